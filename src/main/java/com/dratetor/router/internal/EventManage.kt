/*
 * Holds one eagerly created instance that remembers the latest channel login and reports init,
 * login and logout results to the game. Each report builds an event through the game proxy tool
 * and sends its string with callUnity. When no tool component is registered, nothing is sent, but
 * login still stores channelInfo and notifies the collection component.
 */
package com.dratetor.router.internal

import com.alibaba.fastjson.JSONObject

import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.utils.Params

/**
 * Session events of the channel SDK, told to the game as "init", "login" and "logout".
 */
class EventManage private constructor() {

    companion object {
        private val instance = EventManage()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * The last successful login; empty after logout.
     */
    var channelInfo = ChannelInfo()
        private set

    fun initFinish(params: Params, success: Boolean) {
        Debugger.info("initFinish:$success")
        ToolHelper.gameProxyTool()?.let {
            // On success, the entries of params.maps are copied into a new JSONObject that becomes
            // the event payload.
            val event = if (success) it.createEventWithSuccess("init", JSONObject(HashMap<String, Any>(params.maps)), "")
            else it.createEventWithFail("init", "")
            it.callUnity(event.toString())
        }
    }

    fun login(info: ChannelInfo) {
        Debugger.info("login uid:${info.uid}")
        val tool = ToolHelper.gameProxyTool()
        // An empty uid only sends a failure event, so channelInfo keeps the previous login.
        if (info.uid.isEmpty()) {
            tool?.let { it.callUnity(it.createEventWithFail("login", "login failed").toString()) }
            return
        }
        channelInfo = info
        CollectionHelper.collection()?.sdkLoginFinish(info)
        val requestParams = HashMap<String, String>()
        // Components add entries in priority order, so a later component overwrites a key an
        // earlier one set.
        ComponentHelper.dispatch { it.loginRequestParams(requestParams) }
        val obj = JSONObject(HashMap<String, Any>(requestParams))
        // These five keys are written after the component entries, so they override any same-named
        // key a component supplied; for example, a component's uid is replaced by info.uid.
        obj["uid"] = info.uid
        obj["token"] = info.token
        obj["loginType"] = info.loginType
        obj["pp"] = info.pp
        obj["designatedAccount"] = info.designatedAccount
        tool?.let { it.callUnity(it.createEventWithSuccess("login", obj, "").toString()) }
    }

    fun logout() {
        // A fresh ChannelInfo has every field empty, so the uid reads as empty after logout.
        channelInfo = ChannelInfo()
        ToolHelper.gameProxyTool()?.let { it.callUnity(it.createEventWithSuccess("logout", "").toString()) }
    }
}
