/*
 * Builds the JSON events that components send to the Unity game and delivers messages with
 * UnityPlayer.UnitySendMessage to the GameProxy object. An event wraps a name and data. The
 * success, fail and cancel variants wrap a result holding code "100", "101" or "102", an object
 * and a message.
 */
package com.dratetor.router.component.tool

import com.alibaba.fastjson.JSONObject
import com.dratetor.router.component.BaseComponent
import com.unity3d.player.UnityPlayer

import sdk.proxy.protocol.GameProxyToolProtocol

/**
 * Sends the components' messages to the Unity game object that receives them.
 */
class GameProxyToolComponent : BaseComponent(), GameProxyToolProtocol {

    companion object {
        const val GAME_OBJECT = "GameProxy"
    }

    override fun createEvent(name: String, data: JSONObject): JSONObject {
        val event = JSONObject()
        event["event"] = name
        event["data"] = data
        return event
    }

    /**
     * For example, createEventWithSuccess("login", obj, "ok") gives {event:"login",
     * data:{code:"100", obj:obj, msg:"ok"}}.
     */
    override fun createEventWithSuccess(name: String, obj: JSONObject, msg: String) = createEvent(name, result("100", obj, msg))

    override fun createEventWithSuccess(name: String, msg: String) = createEventWithSuccess(name, JSONObject(), msg)

    override fun createEventWithFail(name: String, msg: String) = createEvent(name, result("101", JSONObject(), msg))

    override fun createEventWithCancel(name: String, msg: String) = createEvent(name, result("102", JSONObject(), msg))

    private fun result(code: String, obj: JSONObject, msg: String): JSONObject {
        val data = JSONObject()
        data["code"] = code
        data["obj"] = obj
        data["msg"] = msg
        return data
    }

    /**
     * callUnity always targets the Unity method callUnity. onProxyToGame uses the given name as
     * the method and sends data's toString.
     */
    override fun callUnity(json: String) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "callUnity", json)
    }

    override fun onProxyToGame(name: String, data: Any) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, name, data.toString())
    }

    override fun onProxyToEngine(name: String) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, name, "")
    }
}
