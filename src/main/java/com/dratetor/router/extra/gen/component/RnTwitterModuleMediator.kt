package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnTwitterModule
import com.dratetor.router.process.initAutowired

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredRnTwitterModule() {
    // 初始化属性注解
    initAutowired("reactHelperProtocol", RnTwitterModule::class.java,"com.dratetor.router.protocol.function.react.ReactHelperProtocol")
}
