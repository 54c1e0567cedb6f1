/*
 * Holds one lazily created RnChannelHwyGlobalComponent and registers it.
 * initRnChannelHwyGlobalComponent passes 20000 to initComponent, "react_native" to adjustComponent
 * and an empty event string to initEvent. The autowired function gives initAutowired only empty
 * names.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnChannelHwyGlobalComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnChannelHwyGlobalComponent: RnChannelHwyGlobalComponent by lazy {
    RnChannelHwyGlobalComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnChannelHwyGlobalComponent() {
    // 初始化组件注解
    initComponent(rnChannelHwyGlobalComponent, 20000)
    adjustComponent(rnChannelHwyGlobalComponent, "react_native", "")
    // 初始化事件注解
    initEvent("", rnChannelHwyGlobalComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnChannelHwyGlobalComponent() {
    // 初始化属性注解
    initAutowired("", rnChannelHwyGlobalComponent,"")
}
