package com.dratetor.router.utils

import com.alibaba.fastjson.JSON

/**
 * Key/value parameters of a component or of a game call. Config keys are p1..p7 or named keys.
 */
class Params() {

    val maps = HashMap<String, String>()

    constructor(map: Map<*, *>) : this() {
        map.forEach { (k, v) -> if (k != null && v != null) maps[k.toString()] = v.toString() }
    }

    fun getString(key: String): String = maps[key] ?: ""

    /**
     * The named key, or the positional key when the named one is missing or empty.
     */
    fun getString(key: String, altKey: String): String = getString(key).ifEmpty { getString(altKey) }

    fun containsKey(key: String): Boolean = maps.containsKey(key)

    fun put(key: String, value: String) {
        maps[key] = value
    }

    override fun toString(): String = maps.toString()

    companion object {
        /**
         * What the game passes: Params, a Map, JSON object text, or nothing.
         */
        @JvmStatic
        fun from(value: Any?): Params = when (value) {
            null -> Params()
            is Params -> value
            is Map<*, *> -> Params(value)
            is String -> if (value.isBlank()) Params() else Params(JSON.parseObject(value))
            else -> throw IllegalArgumentException("Unsupported params: ${value.javaClass.name}")
        }
    }
}
