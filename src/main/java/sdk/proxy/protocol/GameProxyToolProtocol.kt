package sdk.proxy.protocol

import com.alibaba.fastjson.JSONObject

/**
 * Bridge back to the game engine. An event is {"event": name, "data": data}; a result's data is
 * {"code": "100" success, "101" fail or "102" cancel, "obj": {...}, "msg": "..."}.
 */
interface GameProxyToolProtocol {
    fun createEvent(name: String, data: JSONObject): JSONObject

    fun createEventWithSuccess(name: String, obj: JSONObject, msg: String): JSONObject

    fun createEventWithSuccess(name: String, msg: String): JSONObject

    fun createEventWithFail(name: String, msg: String): JSONObject

    fun createEventWithCancel(name: String, msg: String): JSONObject

    fun callUnity(json: String)

    fun onProxyToGame(name: String, data: Any)

    fun onProxyToEngine(name: String)
}
