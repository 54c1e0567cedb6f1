/*
 * Registers the one lazily made RnGoogleComponent at priority 0 under react_native. A repeat call
 * is ignored because the pool skips a component it already holds, and the empty strings leave
 * events and fields unregistered.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnGoogleComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnGoogleComponent: RnGoogleComponent by lazy {
    RnGoogleComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnGoogleComponent() {
    // 初始化组件注解
    initComponent(rnGoogleComponent, 0)
    adjustComponent(rnGoogleComponent, "react_native", "")
    // 初始化事件注解
    initEvent("", rnGoogleComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnGoogleComponent() {
    // 初始化属性注解
    initAutowired("", rnGoogleComponent,"")
}
