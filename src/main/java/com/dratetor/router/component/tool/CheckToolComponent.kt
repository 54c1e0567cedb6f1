package com.dratetor.router.component.tool

import com.alibaba.fastjson.JSON
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.internal.Debugger

import sdk.proxy.protocol.CheckToolProtocol

/**
 * Logs a component's params, with an error naming every key that has no value.
 */
class CheckToolComponent : BaseComponent(), CheckToolProtocol {
    override fun checkComponentParams(name: String, json: String) {
        val empty = JSON.parseObject(json).filterValues { it == null || it.toString().isEmpty() }.keys
        if (empty.isEmpty()) Debugger.info("$name params: $json") else Debugger.error("$name params missing: $empty")
    }
}
