package com.dratetor.reactnative

import com.alibaba.fastjson.JSONObject
import com.facebook.react.ReactInstanceManager
import com.facebook.react.modules.core.DeviceEventManagerModule

object RnHelper {

    /**
     * Sends the event to JS; nothing is sent while the instance has no context yet.
     */
    @JvmStatic
    fun emitEvent(manager: ReactInstanceManager, eventName: String, data: Any?) {
        manager.currentReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, data)
    }

    /**
     * JSON text {"type": type, "data": data}; data stays a string.
     */
    @JvmStatic
    fun generateJson(type: String, data: String): String {
        val json = JSONObject()
        json["type"] = type
        json["data"] = data
        return json.toString()
    }
}
