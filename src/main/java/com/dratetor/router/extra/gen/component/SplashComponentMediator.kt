/*
 * Registers the lazily built SplashComponent at priority 0 and binds showPrivatePolicy and
 * u3dCloseSplash to same-named public methods without a parameter, both run on the caller's
 * thread. A later registration of either event name elsewhere replaces this binding, and the
 * autowired step records nothing.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.SplashComponent

/**
 * 组件初始化包装类，不要手写修改
 */
val splashComponent: SplashComponent by lazy {
    SplashComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initSplashComponent() {
    // 初始化组件注解
    initComponent(splashComponent, 0)
    adjustComponent(splashComponent, "default", "")
    // 初始化事件注解
    initEvent("showPrivatePolicy;showPrivatePolicy;;0;DEFAULT;;`u3dCloseSplash;u3dCloseSplash;;0;DEFAULT;;", splashComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredSplashComponent() {
    // 初始化属性注解
    initAutowired("", splashComponent,"")
}
