/*
 * Records four fields of ReactFoundationActivity, each paired with the pool key of the component
 * meant to fill it. Because the target is a Class, no field is set until inject() runs on an
 * activity instance.
 */
package com.dratetor.router.extra.gen.component

import sdk.proxy.component.activity.ReactFoundationActivity
import com.dratetor.router.process.initAutowired

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredReactFoundationActivity() {
    // 初始化属性注解
    initAutowired("foundationComponent", ReactFoundationActivity::class.java,"sdk.proxy.component.FoundationComponent")
    // At inject time, a key with no registered component leaves its field untouched.
    initAutowired("reactHelperProtocol", ReactFoundationActivity::class.java,"com.dratetor.router.protocol.function.react.ReactHelperProtocol")
    initAutowired("multiBundleProtocol", ReactFoundationActivity::class.java,"com.dratetor.multibundle.protocol.MultiBundleProtocol")
    initAutowired("codePushProtocol", ReactFoundationActivity::class.java,"com.dratetor.router.protocol.function.react.ReactCodePushProtocol")
}
