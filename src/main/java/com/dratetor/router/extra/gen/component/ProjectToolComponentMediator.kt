/*
 * Registers the lazily created ProjectToolComponent at priority 0 with no channel tag, so the pool
 * never makes it channelComponent. The empty event spec and field name leave the event and
 * autowired calls without effect.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.tool.ProjectToolComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val projectToolComponent: ProjectToolComponent by lazy {
    ProjectToolComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initProjectToolComponent() {
    // 初始化组件注解
    initComponent(projectToolComponent, 0)
    adjustComponent(projectToolComponent, "default", "")
    // 初始化事件注解
    initEvent("", projectToolComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredProjectToolComponent() {
    // 初始化属性注解
    initAutowired("", projectToolComponent,"")
}
