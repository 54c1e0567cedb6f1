/*
 * Each callback logs through Debugger, then, if ToolHelper supplies a game proxy tool, builds the
 * doShare result event with it and passes the event's JSON text to callUnity; without a tool the
 * result is only logged.
 */
package sdk.proxy.component

import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.facebook.FacebookCallback
import com.facebook.FacebookException

/**
 * Relays Facebook share results to the game as "doShare" events, as TwitterShareCallback does:
 * success "100", error and cancel "101".
 */
class FacebookShareCallback : FacebookCallback<Any?> {

    override fun onSuccess(result: Any?) {
        Debugger.info("facebook share success")
        ToolHelper.gameProxyTool()?.let { it.callUnity(it.createEventWithSuccess("doShare", "").toString()) }
    }

    override fun onCancel() {
        Debugger.info("facebook share cancel")
        ToolHelper.gameProxyTool()?.let { it.callUnity(it.createEventWithFail("doShare", "").toString()) }
    }

    override fun onError(error: FacebookException) {
        Debugger.info("facebook share failure")
        // A FacebookException without a message is sent with an empty msg.
        ToolHelper.gameProxyTool()?.let { it.callUnity(it.createEventWithFail("doShare", error.message ?: "").toString()) }
    }
}
