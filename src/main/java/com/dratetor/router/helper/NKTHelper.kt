package com.dratetor.router.helper

import com.dratetor.router.internal.Debugger

/**
 * Error channel: the error JSON (err_desc, err_info, err_level) is logged and handed to the game.
 */
object NKTHelper {

    @JvmStatic
    fun setErrorInfo(json: String) {
        Debugger.error("errorInfo:$json")
        ToolHelper.gameProxyTool()?.onProxyToGame("setErrorInfo", json)
    }
}
