/*
 * Holds one lazily created RnSdkComponent and registers it with 0 and "default", and with an empty
 * event string. initAutowiredRnSdkComponent passes the field name reactSdkProtocol and the
 * ReactSdkProtocol class name to initAutowired.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.global.RnSdkComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnSdkComponent: RnSdkComponent by lazy {
    RnSdkComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnSdkComponent() {
    // 初始化组件注解
    initComponent(rnSdkComponent, 0)
    adjustComponent(rnSdkComponent, "default", "")
    // 初始化事件注解
    initEvent("", rnSdkComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnSdkComponent() {
    // 初始化属性注解
    initAutowired("reactSdkProtocol", rnSdkComponent,"com.dratetor.router.protocol.function.react.ReactSdkProtocol")
}
