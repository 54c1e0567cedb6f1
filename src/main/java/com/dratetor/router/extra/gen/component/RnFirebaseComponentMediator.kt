/*
 * Builds RnFirebaseComponent on first use and adds it to the component pool at priority 0, behind
 * components already registered at that priority. Its event and autowired steps receive empty
 * strings and register nothing.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnFirebaseComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnFirebaseComponent: RnFirebaseComponent by lazy {
    RnFirebaseComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnFirebaseComponent() {
    // 初始化组件注解
    initComponent(rnFirebaseComponent, 0)
    adjustComponent(rnFirebaseComponent, "react_native", "")
    // 初始化事件注解
    initEvent("", rnFirebaseComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnFirebaseComponent() {
    // 初始化属性注解
    initAutowired("", rnFirebaseComponent,"")
}
