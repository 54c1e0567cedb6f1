/*
 * Lazily builds RnAppflyerComponent and registers it in the component pool at priority 0 under the
 * react_native label. No events are bound, and no fields are recorded, because both strings are
 * empty.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnAppflyerComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnAppflyerComponent: RnAppflyerComponent by lazy {
    RnAppflyerComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnAppflyerComponent() {
    // 初始化组件注解
    initComponent(rnAppflyerComponent, 0)
    adjustComponent(rnAppflyerComponent, "react_native", "")
    // 初始化事件注解
    initEvent("", rnAppflyerComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnAppflyerComponent() {
    // 初始化属性注解
    initAutowired("", rnAppflyerComponent,"")
}
