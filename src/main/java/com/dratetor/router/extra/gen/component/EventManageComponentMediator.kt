/*
 * Builds one shared EventManageComponent, registers it in the component pool at priority 0 and
 * binds six game events to its methods, all run on the caller's thread. login and exitGame call
 * methods without a parameter, while the other four hand over the payload converted to Params. The
 * empty field name makes initAutowired return at once.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.EventManageComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val eventManageComponent: EventManageComponent by lazy {
    EventManageComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initEventManageComponent() {
    // 初始化组件注解
    initComponent(eventManageComponent, 0)
    // The group label has no effect, since adjustComponent's body is empty.
    adjustComponent(eventManageComponent, "default", "")
    // 初始化事件注解
    initEvent("init;gameInit;com.dratetor.router.utils.Params;0;DEFAULT;params;`login;gameLogin;;0;DEFAULT;;`enterGame;gameEnterGame;com.dratetor.router.utils.Params;0;DEFAULT;params;`createRole;gameCreateRole;com.dratetor.router.utils.Params;0;DEFAULT;params;`exitGame;gameExitGame;;0;DEFAULT;;`zhifuFinish;gameZhifuFinish;com.dratetor.router.utils.Params;0;DEFAULT;params;", eventManageComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredEventManageComponent() {
    // 初始化属性注解
    initAutowired("", eventManageComponent,"")
}
