/*
 * Receives account bind and login outcomes from the SDK, which gets it during init, and reports
 * them to the game as doBindAccount events. A wish account bind made while AppGameInfo has no
 * serverId also sets the shared mLoginType.
 */
package sdk.proxy.component

import android.text.TextUtils

import com.jalvivel.foundation.bean.AppGameInfo
import com.jalvivel.foundation.event.AccountBindAndLoginCallback
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger

class HWYLoginCallback : AccountBindAndLoginCallback {

    override fun onSuccess(type: String) {
        if ("wish_account_bind" == type) {
            if (TextUtils.isEmpty(AppGameInfo.getInstance().serverId)) {
                HWYGlobalComponent.mLoginType = "5"
                Debugger.info("onSuccess mLoginType = ${HWYGlobalComponent.mLoginType}")
            }
        }

        // Google and Facebook logins send no success event here, while binds and
        // wish_account_login do; the error and cancel handlers below report for every type.
        if ("google_login" != type && "facebook_login" != type) {
            ToolHelper.gameProxyTool()?.let {
                val valueBack = it.createEventWithSuccess("doBindAccount", "").toString()
                it.callUnity(valueBack)
            }
        }
    }

    override fun onError(errcode: String?, msg: String?) {
        ToolHelper.gameProxyTool()?.let {
            val valueBack = it.createEventWithFail("doBindAccount", msg?:"").toString()
            it.callUnity(valueBack)
        }
    }


    override fun onCancel() {
        ToolHelper.gameProxyTool()?.let {
            val valueBack = it.createEventWithCancel("doBindAccount", "").toString()
            it.callUnity(valueBack)
        }
    }
}
