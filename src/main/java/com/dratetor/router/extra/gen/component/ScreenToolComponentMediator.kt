/*
 * Lazily constructs ScreenToolComponent and registers it at priority 0 without a channel tag,
 * under the default label. Because the event spec and field name are empty, registration is the
 * only effect.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.tool.ScreenToolComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val screenToolComponent: ScreenToolComponent by lazy {
    // The first read of screenToolComponent runs this constructor, and every later call shares
    // that instance.
    ScreenToolComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initScreenToolComponent() {
    // 初始化组件注解
    initComponent(screenToolComponent, 0)
    adjustComponent(screenToolComponent, "default", "")
    // 初始化事件注解
    initEvent("", screenToolComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredScreenToolComponent() {
    // 初始化属性注解
    initAutowired("", screenToolComponent,"")
}
