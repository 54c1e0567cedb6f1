/*
 * Registers the single lazily created RnComponent at priority 0 with the react_native label. The
 * empty event spec and empty field name make the other two calls do nothing.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnComponent: RnComponent by lazy {
    RnComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnComponent() {
    // 初始化组件注解
    initComponent(rnComponent, 0)
    adjustComponent(rnComponent, "react_native", "")
    // 初始化事件注解
    initEvent("", rnComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnComponent() {
    // 初始化属性注解
    initAutowired("", rnComponent,"")
}
