/*
 * Reads typed values from the project JSON on each access: a missing string key gives an empty
 * string, a missing number gives 0, and a missing flag gives false.
 */
package com.dratetor.router.model

import com.alibaba.fastjson.JSONObject

/**
 * The project section of the config asset.
 */
class ProjectInfo(private val values: JSONObject = JSONObject()) {
    val area: String get() = get("area")
    val channel: String get() = get("channel")
    val appId: String get() = get("appId")
    val enterType: Int get() = values.getIntValue("enterType")
    val isYc: Boolean get() = values.getBooleanValue("isYc")
    val extraSign: String get() = get("extraSign")

    fun get(key: String): String = values.getString(key) ?: ""
}
