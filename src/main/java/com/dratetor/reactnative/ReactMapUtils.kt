/*
 * Reads from a React Native ReadableMap that may be null.
 */
package com.dratetor.reactnative

import com.facebook.react.bridge.ReadableMap

object ReactMapUtils {

    /**
     * "" when the map or the key is absent.
     */
    @JvmStatic
    fun getMapStringValue(map: ReadableMap?, key: String): String =
        if (map != null && map.hasKey(key)) map.getString(key) ?: "" else ""

    /**
     * False when the map is null or lacks the key; otherwise the stored boolean.
     */
    @JvmStatic
    fun getMapBoolValue(map: ReadableMap?, key: String): Boolean = map != null && map.hasKey(key) && map.getBoolean(key)
}
