/*
 * Bridges Twitter sign-in, sharing, sign-out and credential reads from JS to TwitterLoginUtil.
 * doTwitterInit stores the consumer key and secret in AppInfoData and initialises the SDK on the
 * activity held by ProxyPool, which login also uses. Login results are pushed to JS as
 * "twitterLogin" events through the instance manager from reactHelperProtocol, which is not set in
 * this class. Share results come back through a promise that resolves with a status string. Two
 * blocking synchronous methods return the current token and secret directly.
 */
package com.dratetor.react.component

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.bean.AppInfoData
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.twitter.sdk.ShareCallBackListener
import com.twitter.sdk.TwitterCallBackListener
import com.twitter.sdk.TwitterLoginUtil

class RnTwitterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * This is lateinit, so if it is unassigned when a login callback or the login catch block
     * runs, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var reactHelperProtocol: ReactHelperProtocol
    private val TAG :String =  RnTwitterModule::class.java.simpleName
    override fun getName(): String {
        return "RnTwitterModule"
    }

    init {
        inject()
    }

    @ReactMethod
    fun doTwitterInit(twitterConsumerKey:String,twitterConsumerSecret:String){
        try {
            Debugger.debug(TAG,"init twitter")
            AppInfoData.setTwitterConsumerKey(twitterConsumerKey)
            AppInfoData.setTwitterConsumerSecret(twitterConsumerSecret)
            TwitterLoginUtil.getInstance().initTwitter(ProxyPool.instance.context as Activity, twitterConsumerKey,twitterConsumerSecret)

        }catch (e : Exception){
            // Failures during init are only printed, and JS receives no signal.
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun doTwitterLogin(){
        try {
            Debugger.debug(TAG,"twitter login")
            // An exception thrown while starting login reaches JS as a failed "twitterLogin".
            TwitterLoginUtil.getInstance().twitterLogin(ProxyPool.instance.context as Activity, object : TwitterCallBackListener {
                override fun loginSuccess(userId: String, userName: String, twitterToken: String, twitterSecret: String) {
                    Debugger.debug(TAG,"twitter login success")

                    // The user fields go into a JSON string, and that string is wrapped under the
                    // "twitterLoginSuccess" tag, so JS receives JSON nested as text.
                    val jsonObject = JSONObject()
                    jsonObject["callback"] = "success"
                    jsonObject["userId"] = userId
                    jsonObject["userName"] = userName
                    jsonObject["twitterToken"] = twitterToken
                    jsonObject["twitterSecret"] = twitterSecret
                    // The manager is looked up when the callback fires, not when login starts.
                    val instanceManager = reactHelperProtocol.reactInstanceManager as ReactInstanceManager
                    RnHelper.emitEvent(instanceManager, "twitterLogin", RnHelper.generateJson("twitterLoginSuccess", jsonObject.toString()))

                }

                override fun loginError(errorMessage: String) {
                    Debugger.debug(TAG,"twitter login error")
                    val instanceManager = reactHelperProtocol.reactInstanceManager as ReactInstanceManager
                    RnHelper.emitEvent(instanceManager, "twitterLogin", RnHelper.generateJson("twitterLoginFail", errorMessage))

                }
            })
        }catch (e : Exception){
            e.printStackTrace()
            // A null exception message becomes "", so the failure event always carries a string.
            RnHelper.emitEvent(reactHelperProtocol.reactInstanceManager as ReactInstanceManager, "twitterLogin", RnHelper.generateJson("twitterLoginFail", e.message ?: ""))
        }
    }

    @ReactMethod
    fun doTwitterShare(sharePath:String,promise: Promise){
        try {
            Debugger.debug(TAG,"twitter share")

            TwitterLoginUtil.getInstance().share(sharePath, object : ShareCallBackListener{
                // Share never rejects. Error and cancel are told apart only by the resolved
                // string, and the SDK's error is reported as "shareFailed", not "shareError".
                override fun shareSuccess() {
                    Debugger.debug(TAG,"shareSuccess")
                    promise.resolve("shareSuccess")

                }

                override fun shareError() {
                    Debugger.debug(TAG,"shareError")
                    promise.resolve("shareFailed")

                }

                override fun shareCancel() {
                    Debugger.debug(TAG,"shareCancel")
                    promise.resolve("shareCancel")
                }

            });
        }catch (e : Exception){
            e.printStackTrace()
            // An exception thrown while starting the share resolves the same "shareFailed" value
            // as an SDK error.
            promise.resolve("shareFailed")
        }
    }

    @ReactMethod
    fun doTwitterExit(){
        try {
            Debugger.debug(TAG,"exit twitter")
            TwitterLoginUtil.getInstance().exitTwitter()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * A blocking synchronous method runs on the JS thread and returns its value directly, holding
     * JS until the SDK getter returns.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTwitterToken():String{
        Debugger.debug(TAG,"get twitter token")
        // The declared return type is non-null, so a null token from the Java getter throws
        // NullPointerException here instead of reaching JS.
        return TwitterLoginUtil.getInstance().twitterToken
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTwitterSecret():String{
        Debugger.debug(TAG,"get twitter secret")
        return TwitterLoginUtil.getInstance().twitterSecret
    }
}
