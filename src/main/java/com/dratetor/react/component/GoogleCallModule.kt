/*
 * Bridges Google sign-in from JS to GoogleHelpSDK. initLoginJava stores the server client id in
 * AppInfoData and initialises the SDK against the activity held by ProxyPool. googleLoginJava then
 * starts sign-in and reports the result back to JS as a "googleLogin" event. reactHelperProtocol
 * is not set in this class, and it supplies the instance manager used for those events. Logout is
 * passed straight to the SDK.
 */
package com.dratetor.react.component

import android.app.Activity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.bean.AppInfoData
import com.obbedex.component.googlelogin.app.GoogleHelpSDK
import com.obbedex.component.googlelogin.utils.google.GoogleLoginCallBack
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

/**
 * The nullable argument is forced non-null, so constructing the module with null throws
 * NullPointerException.
 */
class GoogleCallModule(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {

    companion object {
        private const val TAG = "GoogleCallModule"
    }

    override fun getName(): String {
        return "GoogleCall"
    }

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reactHelperProtocol: ReactHelperProtocol
    init {
        inject()
    }

    @ReactMethod
    fun initLoginJava(params: String) {
        Debugger.info(TAG, "initLogin: $params")
        AppInfoData.setGoogleServerClientId(params)
        // The cast throws ClassCastException if ProxyPool's context is not an Activity.
        GoogleHelpSDK.getInstance().initGoogleLogin(ProxyPool.instance.context as Activity)
    }

    @ReactMethod
    fun googleLoginJava() {
        Debugger.info(TAG, "googleLogin: ")
        // The manager is resolved before sign-in starts, and both callbacks emit through it.
        val instanceManager = reactHelperProtocol.reactInstanceManager as ReactInstanceManager
        GoogleHelpSDK.getInstance().googleLogin(ProxyPool.instance.context as Activity, object : GoogleLoginCallBack {

            override fun onGoogleLoginSuccess(accessToken: String) {
                //Google登录成功之后的回调，免支付登录需要游戏在这里提交Google登录的Token进行登录
                Debugger.info(TAG, "onGoogleLoginSuccess")

                // Success and failure share the "googleLogin" event. JS tells them apart by the
                // "googleLoginSuccess" or "googleLoginFail" tag sent with the token or message.
                RnHelper.emitEvent(instanceManager, "googleLogin", RnHelper.generateJson("googleLoginSuccess", accessToken))

            }

            override fun onGoogleLoginFail(message: String) {
                //Google登录之后的回调,如果失败需要游戏在这里进行失败提示
                Debugger.info(TAG, "onGoogleLoginFail: ")
                RnHelper.emitEvent(instanceManager, "googleLogin", RnHelper.generateJson("googleLoginFail", message))
            }

            // The game-login callbacks only log and send nothing to JS.
            override fun onGameLoginSuccess() {
                //联运登录成功后的回调
                Debugger.info(TAG, "onGameLoginSuccess: ")
            }

            override fun onGameLoginFail(errorMessage: String) {
                //联运登录失败后的回调
                Debugger.info(TAG, "onGameLoginFail: ")
            }
        })//开始Google登录的流程


    }

    @ReactMethod
    fun googleLoginInSdkJava(token: String) {
        Debugger.info(TAG, "googleLoginInSdkJava: ")

    }


    @ReactMethod
    fun googleLogoutJava() {
        Debugger.info(TAG, "googleLogoutJava: ")

        GoogleHelpSDK.getInstance().signOut()//Google登出
    }
}
