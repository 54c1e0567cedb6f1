/*
 * Reports a failed game call in two ways: a short toast on the main thread, and the throwable's
 * text and stack trace sent to NKTHelper as JSON.
 */
package com.dratetor.router.core

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.alibaba.fastjson.JSONObject

import com.dratetor.router.helper.NKTHelper
import com.dratetor.router.pool.ProxyPool

/**
 * Error reporting when a game call fails.
 */
object Util {

    @JvmStatic
    fun toastError() {
        val context = ProxyPool.getInstance().context
        // Posted to the main looper so the toast can be shown from any thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, "SDK call failed", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun sendErrorMessageWithNkt(throwable: Throwable) {
        val jsonObject = JSONObject()
        jsonObject["err_desc"] = throwable.toString()
        // The full stack trace goes in err_info, beside err_desc's one-line summary.
        jsonObject["err_info"] = Log.getStackTraceString(throwable)
        jsonObject["err_level"] = "严重"
        NKTHelper.setErrorInfo(jsonObject.toJSONString())
    }
}
