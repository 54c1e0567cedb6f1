/*
 * Connects the router's ExtendChannelComponent contract to the BJMGFSdk platform SDK and to
 * FBHelper for Facebook features. The router drives it through initApplication, then init, then
 * login, and forwards the Activity lifecycle, activity results and permission results to the SDK.
 * Game-facing calls such as bind, share, friend and login-type queries each start an SDK or
 * Facebook request. Each asynchronous result is turned into a success, fail or cancel event by
 * gameProxyTool and sent with callUnity. Login and bind outcomes arrive in HWYLoginCallback, which
 * shares the companion's mLoginType with queryLoginType.
 */
package sdk.proxy.component

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import com.bojoy.collect.tools.AcquisitionTools
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.share.widget.GameRequestDialog
import com.jalvivel.foundation.bean.AppGameInfo
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.config.NetWorkEnvConstants
import com.jalvivel.foundation.event.AccountBindListCallback
import com.jalvivel.foundation.tools.BaseSdkTools
import com.obbedex.fb.FBHelper
import com.obbedex.fb.callback.FBRequestFriendListCallback
import com.obbedex.fb.model.entity.FBFriendInfo
import com.obbedex.sdk.global.app.BJMGFSdk
import com.dratetor.router.component.ExtendChannelComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.ObbProtocol
import com.dratetor.router.utils.Params

class HWYGlobalComponent:ExtendChannelComponent() {

    companion object{
        const val TAG = "HWYGlobalComponent"
        /**
         * Kept in the companion so HWYLoginCallback can set it and queryLoginType can report it;
         * it starts empty, and no shown code resets it.
         */
        var mLoginType = "" // "5" after a wish account bind
    }
    private var obbProtocol:ObbProtocol? = null
    /**
     * Set only by setLanguage; if that has not run, loginRequestParams sends an empty string as
     * local.
     */
    private var language = ""

    override fun initApplication(params: Params) {
        BaseSdkTools.getInstance().initParams(params.maps)
        Debugger.debug("gameArea:" + projectInfo().area + ",previewenv:")
        // The p7 value is split on backticks and its second part becomes the public key; because
        // of the safe call, the argument is evaluated only when obbProtocol is non-null.
        obbProtocol?.setPublicKey(params.getString("p7").split("`")[1])
    }

    /**
     * HWYSdkCallback and HWYLoginCallback are handed to the SDK here, so bind and login results
     * have their receivers only once init has run.
     */
    override fun init(params: Params) {
        val p1 = params.getString("p1")
        val p2 = params.getString("p2")
        val channelId = projectInfo().channel
        val gameAppId = projectInfo().appId
        val customEmail = params.getString("customer_email");
        Debugger.info("customEmail = $customEmail", TAG)
        AppInfoData.setCustomEmail(customEmail)
        val isUseHttps = params.getString("is_use_https")
        // Only the exact string "1" selects HTTPS; any other string, including an empty one, falls
        // back to HTTP.
        if ("1" == isUseHttps) {
            BaseSdkTools.setNetWorkProxyEnv(NetWorkEnvConstants.HTTPS)
        } else {
            BaseSdkTools.setNetWorkProxyEnv(NetWorkEnvConstants.HTTP)
        }
        // Fixed flags passed straight through to initSdk.
        val isUseOrder = 1
        val isUseAcv2 = 0
        // screenOrientation() returning true gives 0; a null screenTool or a false result gives 1.
        val orientation = if (screenTool()!=null && screenTool()!!.screenOrientation()) {
            0
        } else {
            1
        }
        BJMGFSdk.getInstance().initSdk(
            activity,
            gameAppId,
            p1,
            p2,
            "gl",
            channelId,
            orientation,
            isUseAcv2,
            isUseOrder,
            HWYSdkCallback(),
            HWYLoginCallback()
        )
        FBHelper.getDefaultInstance().init()
    }

    override fun login() {
        BJMGFSdk.getInstance().login(activity)
    }

    /**
     * Copies the current role from roleInfo into the shared AppGameInfo singleton without reading
     * params; HWYLoginCallback checks the serverId written here when deciding whether a wish
     * account bind sets mLoginType.
     */
    override fun enterGame(params: Params) {
        AppGameInfo.getInstance().roleId = roleInfo().id
        AppGameInfo.getInstance().roleName = roleInfo().name
        AppGameInfo.getInstance().roleLevel = roleInfo().level
        AppGameInfo.getInstance().serverId = roleInfo().serverId
        AppGameInfo.getInstance().serverName = roleInfo().serverName
        AppGameInfo.getInstance().professionId = roleInfo().profession
        AppGameInfo.getInstance().unionId = roleInfo().partyId
        AppGameInfo.getInstance().unionName = roleInfo().party
        Debugger.info("game info:" + JSON.toJSONString(roleInfo()))
    }

    override fun exitGame() {
        BJMGFSdk.getInstance().sdkExit(activity)
    }

    override fun loginRequestParams(params: java.util.HashMap<String, String>) {
        params["local"] = language
    }

    override fun onStart() {
        BJMGFSdk.getInstance().onStart(activity)
    }

    override fun onPause() {
        BJMGFSdk.getInstance().onPause(activity)
    }

    override fun onResume() {
        BJMGFSdk.getInstance().onResume(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        BJMGFSdk.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onStop() {
        BJMGFSdk.getInstance().onStop(activity)
    }

    override fun onDestroy() {
        BJMGFSdk.getInstance().onDestroy(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)
        Debugger.info(
            ("onActivityResult,"
                    + "requestCode:" + requestCode)
                    + ",resultCode:" + resultCode
                    + ",data:" + data
        )
        BJMGFSdk.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stores the language for later login requests and also pushes it to the SDK at once with the
     * context.
     */
    fun setLanguage(params: Params) {
        language = params.getString("language")
        Debugger.info("language:$language")
        BJMGFSdk.getInstance().setLanguage(context, language)
    }

    fun accountLogin() {
        // Uses the same SDK call as the wish account bind, with a different tag; HWYLoginCallback
        // does not exclude wish_account_login, so success still emits a doBindAccount event.
        BJMGFSdk.getInstance().bindAndLoginWishAccount(activity, "wish_account_login")

    }

    /**
     * With the google_login tag, HWYLoginCallback skips the doBindAccount success event, though
     * errors and cancels still send one.
     */
    fun googleLoginLogin() {
        BJMGFSdk.getInstance().GoogleLoginAndBind(activity, "google_login")
    }

    fun facebookLogin() {
        BJMGFSdk.getInstance().FacebookLoginAndBind(activity, "facebook_login")
    }

    fun tryLogin() {
        BJMGFSdk.getInstance().tryLogin(activity)
    }

    fun bindAccount(params: Params) {
        Debugger.info("bindAccount,params = $params")
        val type:String = params.getString("type")
        // "0" wish account, "3" google, "1" facebook
        when (type) {
            "0" -> BJMGFSdk.getInstance().bindAndLoginWishAccount(activity, "wish_account_bind")
            "3" -> BJMGFSdk.getInstance().GoogleLoginAndBind(activity, "google_bind")
            "1" -> BJMGFSdk.getInstance().FacebookLoginAndBind(activity, "facebook_bind")
        }
    }

    fun queryBindList() {
        Debugger.info("doQueryLoginType start")
        // The result arrives asynchronously, and both paths report under doQueryBindList; when
        // gameProxyTool is null, nothing reaches the game but the log line still runs.
        BJMGFSdk.getInstance().getAccountBindingList(activity, object : AccountBindListCallback {
            override fun onError(errorCode: String, msg: String) {
                gameProxyTool()?.let {
                    val result = it.createEventWithFail("doQueryBindList", msg).toString()
                    it.callUnity(result)
                }
                Debugger.info("doQueryLoginType onError|end|errorCode|$errorCode")
            }

            override fun onSuccess(obj: String) {
                Debugger.info("queryBindList,result = $obj")
                val json = JSONObject()
                // The SDK's string is parsed as a JSON array and nested under bindList, so the
                // game receives an object rather than a bare array.
                json["bindList"] = JSON.parseArray(obj)
                gameProxyTool()?.let {
                    val result = it.createEventWithSuccess("doQueryBindList", json, "").toString()
                    it.callUnity(result)
                }
                Debugger.info("doQueryLoginType onSuccess|end|obj|$json")
            }
        })
    }

    /**
     * Answers at once with the current mLoginType, so the game gets an empty loginType unless a
     * wish account bind has already set it.
     */
    fun queryLoginType() {
        Debugger.info("doQueryLoginType mLoginType = $mLoginType")
        val obj = JSONObject()
        obj["loginType"] = mLoginType
        Debugger.info("doQueryLoginType obj = $obj")
        gameProxyTool()?.let {
            val result = it.createEventWithSuccess("doQueryLoginType", obj, "").toString()
            it.callUnity(result)
        }
        Debugger.info("doQueryLoginType end")
    }

    fun requestFacebookFriendList() {
        Debugger.info("call requestfbfriendlist")
        FBHelper.getDefaultInstance()
            .requestFriendList(activity, object : FBRequestFriendListCallback {
                override fun onSuccess(fbFriendList: List<FBFriendInfo>) {
                    val infoList = JSONArray()
                    // Each friend's json is added as is; an empty friend list still succeeds, with
                    // an empty info_list.
                    for (info in fbFriendList) infoList.add(info.json)
                    val result = JSONObject()
                    result["info_list"] = infoList
                    gameProxyTool()?.let {
                        val valueBack = it.createEventWithSuccess("requestFbFriendList", result, "").toString()
                        it.callUnity(valueBack)
                    }
                }

                override fun onFail(msg: String) {
                    gameProxyTool()?.let {
                        val valueBack = it.createEventWithFail("requestFbFriendList", msg).toString()
                        it.callUnity(valueBack)
                    }
                }

                override fun beforeRequest() {}
            })
    }

    /**
     * Returns the stored area JSON string directly to the caller instead of sending it through
     * callUnity.
     */
    fun getAreaInfo(): String {
        val areaInfo = AppGameInfo.getInstance().currAreaDataJson
        Debugger.debug("getAreaInfo|$areaInfo")
        return areaInfo
    }

    fun doFBInviteFriends(params:Params) {
        val title = params.getString("tittle")
        val msg = params.getString("message")
        Debugger.info(("doFBInviteFriends title :" + title)
                + ",msg:" + msg)
        FBHelper.getDefaultInstance()
            .inviteFriend(
                activity,
                title,
                msg,
                object : FacebookCallback<GameRequestDialog.Result> {
                    override fun onSuccess(result: GameRequestDialog.Result) {
                        val jsonObject = JSONObject()
                        // The request id and recipient list are forwarded unchanged.
                        jsonObject["request"] = result.getRequestId()
                        jsonObject["list"] = result.getRequestRecipients()
                        Debugger.info("doFBInviteFriends success,$jsonObject")
                        gameProxyTool()?.let {
                            val valueBack = it.createEventWithSuccess("doFBInviteFriends", jsonObject, "").toString()
                            it.callUnity(valueBack)
                        }
                    }

                    override fun onCancel() {
                        Debugger.info("doFBInviteFriends onCancel")
                        gameProxyTool()?.let {
                            // A user cancel is reported as a fail event with the fixed message
                            // "user cancel", not as a cancel event.
                            val valueBack = it.createEventWithFail("doFBInviteFriends", "user cancel").toString()
                            it.callUnity(valueBack)
                        }
                    }

                    override fun onError(error: FacebookException) {
                        Debugger.info("doFBInviteFriends error,msg:" + error.message)
                        gameProxyTool()?.let {
                            // A null exception message becomes an empty string.
                            val valueBack = it.createEventWithFail("doFBInviteFriends", error.message ?: "").toString()
                            it.callUnity(valueBack)
                        }
                    }
                })
    }

    fun doQueryFBUserInfo() {
        FBHelper.getDefaultInstance()
            .getFacebookAccountInfo(
                activity,
                GraphRequest.GraphJSONObjectCallback { `object`: org.json.JSONObject?, response: GraphResponse ->
                    Debugger.info("doQueryFBUserInfo ,info:" + response.rawResponse)
                    gameProxyTool()?.let {
                        val eventObject: JSONObject
                        // Success depends on the parsed object being non-null, but the payload
                        // sent is re-parsed from rawResponse with fastjson; the fail path uses the
                        // error message carried on the response.
                        eventObject = if (`object` != null) {
                            val jsonObj = JSON.parseObject(response.rawResponse)
                            it.createEventWithSuccess("doQueryFBUserInfo", jsonObj, "")
                        } else {
                            it.createEventWithFail("doQueryFBUserInfo", response.error.errorMessage)
                        }
                        it.callUnity(eventObject.toString())
                    }
                })
    }

    fun gameFBShare(params:Params) {
        // An acquisition event tagged Facebook is recorded before the share starts, whatever the
        // share's outcome.
        AcquisitionTools.getInstance().collectEvent(context, "1", "", "Facebook", "")
        BJMGFSdk.getInstance().share(params.getString("contentUrl"),FacebookShareCallback())
    }

    fun gameTwitterShare(params:Params) {
        AcquisitionTools.getInstance().collectEvent(context, "1", "", "Twitter", "")
        var shareUrl = ""
        // A non-empty sharePath wins; for example, an empty sharePath with a url set shares the
        // url.
        if(!TextUtils.isEmpty(params.getString("sharePath"))) {
            shareUrl = params.getString("sharePath")
        } else {
            shareUrl = params.getString("url")
        }
        BJMGFSdk.getInstance().twitterShare(shareUrl, TwitterShareCallback())
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every code goes to super first; only the three listed codes reach the SDK's permission
        // handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // request codes of the permissions asked for by the SDK
        if (3155 == requestCode || 3156 == requestCode ||
            3158 == requestCode
        ) {
            // Here activity must be non-null or the !! throws, and nothing is forwarded when the
            // SDK has no permission object.
            BaseSdkTools.getInstance().permission?.handleResult(
                activity!!, requestCode, permissions, grantResults
            )
        }
    }
}
