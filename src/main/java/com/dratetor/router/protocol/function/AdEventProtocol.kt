package com.dratetor.router.protocol.function

import com.alibaba.fastjson.JSONObject

/**
 * Ad events of the game, routed to the ad platforms.
 */
interface AdEventProtocol {
    fun uninstallListener(token: String)
    fun adOnlineTime(jsonObject: JSONObject)
    fun adSecondLogin()
    fun adCreateRoleStart()
    fun adLevelChange(jsonObject: JSONObject)
    fun adCreateRoleComplete()
    fun adCustom(jsonObject: JSONObject)
    fun adPatchStart()
    fun adGuideStart()
    fun adGameStart()
    fun adGuideComplete()
    fun adPatchComplete()
}
