package com.dratetor.router.pool

import android.content.Context

import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.model.RoleInfo

/**
 * Shared runtime state. `context` is the game's activity while it lives, else the application.
 */
class ProxyPool private constructor() {

    companion object {
        @JvmField
        val instance = ProxyPool()

        @JvmStatic
        fun getInstance() = instance
    }

    lateinit var context: Context
    var isPreStatus = false
    var projectInfo = ProjectInfo()
    var roleInfo = RoleInfo()
    private val fields = HashMap<String, String>()

    fun putField(key: String, value: String) {
        fields[key] = value
    }

    fun getField(key: String): String = fields[key] ?: ""
}
