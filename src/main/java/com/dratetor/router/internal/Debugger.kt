/*
 * Writes log lines through android.util.Log with the tag Proxy unless the caller passes another
 * tag; error has no tag parameter and always uses Proxy.
 */
package com.dratetor.router.internal

import android.util.Log

object Debugger {
    private const val TAG = "Proxy"

    @JvmStatic
    fun info(msg: String) = info(msg, TAG)

    @JvmStatic
    fun info(msg: String, tag: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) = debug(msg, TAG)

    @JvmStatic
    fun debug(msg: String, tag: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
