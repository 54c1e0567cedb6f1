/*
 * Constructs GameProxyToolComponent on first access and registers it in the component pool at
 * priority 0. Its event spec and autowired field name are empty, so those two calls add nothing.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.tool.GameProxyToolComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val gameProxyToolComponent: GameProxyToolComponent by lazy {
    // lazy's default mode runs this constructor only once, even when threads race for the first
    // read.
    GameProxyToolComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initGameProxyToolComponent() {
    // 初始化组件注解
    initComponent(gameProxyToolComponent, 0)
    adjustComponent(gameProxyToolComponent, "default", "")
    // 初始化事件注解
    initEvent("", gameProxyToolComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredGameProxyToolComponent() {
    // 初始化属性注解
    initAutowired("", gameProxyToolComponent,"")
}
