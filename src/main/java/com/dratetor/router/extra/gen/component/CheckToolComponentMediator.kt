/*
 * Keeps the single lazily built CheckToolComponent and the two entry points that hand it to the
 * router's setup functions. Both are @Synchronized on this file's class, so neither runs while the
 * other is running.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.tool.CheckToolComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val checkToolComponent: CheckToolComponent by lazy {
    CheckToolComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initCheckToolComponent() {
    // 初始化组件注解
    initComponent(checkToolComponent, 0)
    adjustComponent(checkToolComponent, "default", "")
    // 初始化事件注解
    initEvent("", checkToolComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredCheckToolComponent() {
    // 初始化属性注解
    initAutowired("", checkToolComponent,"")
}
