/*
 * Registers RnAdRouterComponent at priority 0 under the react_native label and binds two report
 * events to same-named methods taking Params on the caller's thread. It also injects two protocol
 * fields at once, so their implementing components must already be in the pool, or the fields stay
 * unset.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnAdRouterComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val rnAdRouterComponent: RnAdRouterComponent by lazy {
    RnAdRouterComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initRnAdRouterComponent() {
    // 初始化组件注解
    initComponent(rnAdRouterComponent, 0)
    adjustComponent(rnAdRouterComponent, "react_native", "")
    // 初始化事件注解
    initEvent("doAdEventCustomReport;doAdEventCustomReport;com.dratetor.router.utils.Params;0;DEFAULT;params;`doAdEventCommonReport;doAdEventCommonReport;com.dratetor.router.utils.Params;0;DEFAULT;params;", rnAdRouterComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnAdRouterComponent() {
    // 初始化属性注解
    initAutowired("adAppsFlyerProtocol", rnAdRouterComponent,"com.dratetor.router.protocol.function.AdAppsFlyerProtocol")
    // Each call reruns inject over every field recorded so far for this class, so
    // adAppFlyerProtocol is looked up and set again here.
    initAutowired("adFirebaseProtocol", rnAdRouterComponent,"com.dratetor.router.protocol.function.AdFirebaseProtocol")
}
