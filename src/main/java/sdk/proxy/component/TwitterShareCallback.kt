/*
 * Passes the result of a Twitter share to the game engine. Each of the three callbacks builds a
 * JSON payload with a code, an empty obj and an empty msg, wraps it as a "doShare" event through
 * the game proxy tool, and sends it to Unity. Success reports "100" and also records a collection
 * event. Failure and cancel both report "101", so Unity receives the same payload for either.
 */
package sdk.proxy.component

import com.alibaba.fastjson.JSONObject

import com.bojoy.collect.tools.AcquisitionTools
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.twitter.sdk.ShareCallBackListener

import sdk.proxy.protocol.GameProxyToolProtocol

class TwitterShareCallback : ShareCallBackListener{

    override fun shareSuccess() {
        Debugger.info("twitter share success")

        val dataJson = JSONObject()
        dataJson["code"] = "100"
        dataJson["obj"] = JSONObject()
        dataJson["msg"] = ""

        // Any exception from the collection call is caught and printed here, so it cannot stop the
        // Unity notification below.
        try {
            AcquisitionTools.getInstance().collectEvent(ProxyPool.getInstance().context, "4", "", "Twitter", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val gameTool: GameProxyToolProtocol? = ToolHelper.gameProxyTool()
        // When no game proxy tool is available, the share result is dropped without notice.
        if (gameTool != null) {
            val event = gameTool.createEvent("doShare", dataJson)
            gameTool.callUnity(event.toString())
        }
    }

    override fun shareError() {
        Debugger.info("twitter share failure")

        val dataJson = JSONObject()
        dataJson["code"] = "101"
        dataJson["obj"] = JSONObject()
        dataJson["msg"] = ""

        val gameTool: GameProxyToolProtocol? = ToolHelper.gameProxyTool()
        if (gameTool != null) {
            val event = gameTool.createEvent("doShare", dataJson)
            gameTool.callUnity(event.toString())
        }
    }

    override fun shareCancel() {
        Debugger.info("twitter share cancel")

        val dataJson = JSONObject()
        // A cancel uses the failure code "101", the same as shareError.
        dataJson["code"] = "101"
        dataJson["obj"] = JSONObject()
        dataJson["msg"] = ""

        val gameTool: GameProxyToolProtocol? = ToolHelper.gameProxyTool()
        if (gameTool != null) {
            val event = gameTool.createEvent("doShare", dataJson)
            gameTool.callUnity(event.toString())
        }
    }
}
