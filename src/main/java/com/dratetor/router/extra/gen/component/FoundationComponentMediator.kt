/*
 * Lazily creates the single FoundationComponent and registers it in the component pool at priority
 * 0. The empty event spec and empty field name leave the event and autowired steps without effect.
 */
package com.dratetor.router.extra.gen.component

import sdk.proxy.component.FoundationComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val foundationComponent: FoundationComponent by lazy {
    // The pool files this instance under its class name, which is the key
    // ReactFoundationActivity's foundationComponent field is injected from.
    FoundationComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initFoundationComponent() {
    // 初始化组件注解
    initComponent(foundationComponent, 0)
    adjustComponent(foundationComponent, "default", "")
    // 初始化事件注解
    initEvent("", foundationComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredFoundationComponent() {
    // 初始化属性注解
    initAutowired("", foundationComponent,"")
}
