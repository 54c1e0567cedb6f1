/*
 * Registers the one lazily built HWYCollectComponent in the pool at priority 0 under the default
 * label. The event and autowired steps receive empty strings and do nothing.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.HWYCollectComponent

/**
 * 组件初始化包装类，不要手写修改
 */
val hWYCollectComponent: HWYCollectComponent by lazy {
    // The pool keys this instance under its class name and under each supertype name that no
    // earlier component took.
    HWYCollectComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initHWYCollectComponent() {
    // 初始化组件注解
    initComponent(hWYCollectComponent, 0)
    adjustComponent(hWYCollectComponent, "default", "")
    // 初始化事件注解
    initEvent("", hWYCollectComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredHWYCollectComponent() {
    // 初始化属性注解
    initAutowired("", hWYCollectComponent,"")
}
