/*
 * Bridges native Android account storage, device and screen queries, native dialogs, permission
 * requests and process exit to React Native JavaScript, registered under the name RnSdkModule.
 * Methods that take a Promise hand their result back as a string or a map, and the rest run only
 * for their side effects. Account methods share the current passport and online flag kept by
 * BaseSdkTools, plus the local stores reached through AccountUtil, AccountSDUtil and
 * AccountSharePUtils, so a save or remove here shows up in later reads such as
 * getLocalAccountList. Dialog methods post their work to the UI thread of an activity, and the
 * dialog that takes a Promise resolves it only when a button callback fires.
 */
package com.dratetor.react.global

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Process
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.alibaba.fastjson.JSON

import com.bojoy.collect.tools.AcquisitionTools
import com.bojoy.collect.utils.UpLoadUtils
import com.bojoy.collect.utils.Utils
import com.facebook.login.LoginManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.bean.PassPort
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.AccountSharePUtils
import com.jalvivel.foundation.utils.AccountUtil
import com.jalvivel.foundation.utils.FileUtil
import com.jalvivel.foundation.utils.ReflectUtils
import com.jalvivel.foundation.utils.SPUtils
import com.jalvivel.foundation.utils.SpUtil
import com.jalvivel.foundation.utils.StringUtility
import com.jalvivel.foundation.utils.Utility
import com.obbedex.component.googlelogin.app.GoogleHelpSDK
import com.obbedex.component.googlelogin.utils.GoogleLoginPlusUtil
import com.obbedex.ft_logger.LogProxy
import com.obbedex.ft_tipsdialog.TipsDialogUtil
import com.obbedex.sdk.global.utils.AccountSDUtil
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.sdkpermission.EasyPermission
import com.dratetor.sdkpermission.PermissionResultCallBack
import com.twitter.sdk.TwitterLoginUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.system.exitProcess

class RnSdkModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        /**
         * Simple class name, used as the log tag by every Debugger and LogProxy call in this
         * module.
         */
        val TAG = RnSdkModule::class.java.simpleName
    }

    /**
     * Looked up once, when the module is built, from ComponentPool by the protocol's canonical
     * name, with an empty name if that is null. The safe cast leaves it null when nothing is
     * registered or the registered object has another type.
     */
    private var reactHelperProtocol: ReactHelperProtocol? =
        ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol

    /**
     * Removes the key from the SPUtils store named after the app package. saveAccountForTry uses
     * it to drop the "tryTime" entry for a uid.
     */
    @ReactMethod
    fun deleteStringValue(key: String) {
        SPUtils.remove(reactContext.packageName, reactContext, key)
    }

    /**
     * Resolves a device or account value for the given key.
     * */
    @ReactMethod
    fun getInfo(key: String, promise: Promise) {
        Debugger.info("key = $key", TAG)
        // Each branch logs the value and then resolves it, calling the getter twice. Only the keys
        // listed here produce a reply.
        when (key) {
            "uuid" -> {
                Debugger.info("value = ${SpUtil.getStringValue(reactContext, key, "")}", TAG)
                promise.resolve(SpUtil.getStringValue(reactContext, key, ""))
            }
            "md5" -> {
                Debugger.info("value = ${StringUtility.md5(key)}", TAG)
                promise.resolve(StringUtility.md5(key))
            }
            "mac" -> {
                Debugger.info("value = ${Utility.getBJMGFMac(reactContext)}", TAG)
                promise.resolve(Utility.getBJMGFMac(reactContext))
            }
            "uniqueId" -> {
                Debugger.info("value = ${Utils.getUniqueId(reactContext)}", TAG)
                promise.resolve(Utils.getUniqueId(reactContext))
            }
            "uniqueIdForGame" -> {
                Debugger.info("value = ${Utils.getUniqueIdForGame(reactContext)}", TAG)
                promise.resolve(Utils.getUniqueIdForGame(reactContext))
            }
            "localPassport" -> {
                // "localPassport" reads only the first stored account. It resolves a map holding
                // that account's uid, pp and token, or an empty string when the list is null or
                // empty.
                val localAccount = AccountSharePUtils.getLocalAccountList(reactContext)
                if (localAccount != null && localAccount.size > 0) {
                    val uid = localAccount[0].uid
                    val pp = localAccount[0].pp
                    val token = localAccount[0].token
                    promise.resolve(Arguments.createMap().apply {
                        putString("uid", uid)
                        putString("pp", pp)
                        putString("token", token)
                    })
                } else {
                    promise.resolve("")
                }
            }
            "model" -> {
                Debugger.info("value = ${Build.MODEL}", TAG)
                promise.resolve(Build.MODEL)
            }
        }

    }

    @ReactMethod
    fun getPpForPosition(position: Int, promise: Promise) {
        // Resolves the pp of the account at the given index in the local list, or an empty string
        // when the list is null or empty.
        val localAccountList = AccountSharePUtils.getLocalAccountList(reactContext)
        val pp: String = if (localAccountList != null && localAccountList.size > 0) {
            localAccountList[position].pp
        } else {
            ""
        }
        promise.resolve(pp)
    }

    @ReactMethod
    fun saveAccountForTry(passPortStr: String, pp: String) {
        // Parses the passport JSON with fastjson and makes it the current, online passport.
        // Removing the uid before saving replaces any stored entry for it instead of keeping two.
        val passPort = JSON.parseObject(passPortStr, PassPort::class.java)
        BaseSdkTools.getInstance().currentPassPort = passPort
        AccountUtil.remove(reactContext, passPort.uid)
        AccountUtil.saveAccount(reactContext, passPort.uid, JSON.toJSONString(passPort))
        // Refreshes AccountSDUtil's list from the just-saved account, a step saveAccount does not
        // take.
        AccountSDUtil.getInstance().updateAccountList(reactContext)
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true
        // clear the stored trial marker of this account
        deleteStringValue("tryTime" + passPort.uid)
    }


    @ReactMethod
    fun sdkInitSuccess() {
        LogProxy.d(TAG, "sdkInitSuccess")
    }


    @ReactMethod
    fun saveAccount(passPortStr: String, loginType: String, promise: Promise) {
        val passPort = JSON.parseObject(passPortStr, PassPort::class.java)
        // With "autoLogin", the password already stored for this uid replaces the one in the
        // incoming JSON before the passport is saved. Other login types save the JSON exactly as
        // it arrived.
        if (loginType == "autoLogin") {
            if (AccountUtil.getPassportByUid(reactContext, passPort.uid) != null) {
                val tryPort = AccountUtil.getPassportByUid(reactContext, passPort.uid)
                passPort.setPassWord(tryPort.passWord)
            }
        }
        BaseSdkTools.getInstance().currentPassPort = passPort
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true
        // Same remove-then-save order as saveAccountForTry, so the stored record for the uid ends
        // up being the passport built above.
        AccountUtil.remove(reactContext, passPort.uid)
        AccountUtil.saveAccount(reactContext, passPort.uid, JSON.toJSONString(passPort))
        promise.resolve("")
    }

    @ReactMethod
    fun initFacebookLogin(permissions: String, promise: Promise) {
        // Logs a message and resolves an empty string without reading the permissions argument.
        Debugger.info("initFacebookLogin removed", TAG)
        promise.resolve("")
    }


    @ReactMethod
    fun logout() {
        //是否是来自google账号 用户
        if (BaseSdkTools.getInstance().getCurrUserPlatform(reactContext, "@gg")) {
            GoogleLoginPlusUtil.getInstance().signOut()
        }
    }

    @ReactMethod
    fun switchAccount() {
        if (BaseSdkTools.getInstance().getCurrUserPlatform(reactContext, "@fb")) {
            LoginManager.getInstance().logOut()
        }
        if (BaseSdkTools.getInstance().getCurrUserPlatform(reactContext, "@gg")) {
            GoogleHelpSDK.getInstance().signOut()

        }
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = false

        TwitterLoginUtil.getInstance().exitTwitter()
        BaseSdkTools.getInstance().clearSessionInfo(reactContext)
    }

    @ReactMethod
    fun isGoogleLogin(promise: Promise) {
        val localAccount = AccountSharePUtils.getLocalAccountList(reactContext)
        // Resolves "1" when the first local account has both a non-empty type and a non-empty
        // openId, and "0" in every other case, including an empty list.
        if (localAccount != null && localAccount.size > 0) {
            val type = localAccount[0].type
            val openId = localAccount[0].openId
            if (!type.isNullOrEmpty() && !openId.isNullOrEmpty()) {
                promise.resolve("1")
                return
            }
        }
        promise.resolve("0")
    }

    @ReactMethod
    fun exitGame(
        title: String,
        msg: String,
        nMsg: String,
        pMsg: String
    ) {


        // Falls back to the ProxyPool context when no activity is current. That context must then
        // be an Activity, or the cast throws before any dialog is shown.
        val activity = this.currentActivity
            ?: ProxyPool.getInstance().context as Activity
        activity.runOnUiThread {
            // Shown with the id "DIALOG_SDK_EXIT" and the flag true. nMsg goes before pMsg in the
            // argument order.
            TipsDialogUtil.getInstance().showBaseDialog(
                activity,
                title,
                msg,
                nMsg,
                pMsg,
                "DIALOG_SDK_EXIT",
                true
            )
            // The positive choice does nothing. The negative choice closes the upload log and ends
            // the process through exitApp.
            TipsDialogUtil.getInstance().setChoiceButton(object : TipsDialogUtil.ChoiceButton {
                override fun postiveChoice() {

                }

                override fun negativeChoice() {
                    UpLoadUtils.getInstance().closeXLog()
                    this@RnSdkModule.exitApp()
                }
            })
        }

    }


    @ReactMethod
    fun exitApp() {
        // The upload log is closed first because killProcess ends the process at once.
        // exitProcess(0) runs only if the kill has not already taken effect.
        UpLoadUtils.getInstance().closeXLog()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    @ReactMethod
    fun doFBLogout() {
        // Logs out of the Facebook session on every call, without checking the current user's
        // platform.
        LoginManager.getInstance().logOut()
    }

    @ReactMethod
    fun removeAccountByPp(currentPp: String) {
        // Looks up the passport with the pp string as the uid key, removes that passport from
        // AccountSDUtil's list, and then deletes the AccountUtil entry stored under the same key.
        val loginPassport = AccountUtil.getPassportByUid(reactContext, currentPp)
        AccountSDUtil.getInstance().removeAccount(reactContext, loginPassport)
        AccountUtil.remove(reactContext, currentPp)
    }

    @ReactMethod
    fun collectLoginErrors(requestSessionEvent: Int, msg: String) {
        // Forwards the event code and message to CollectHelper together with the React context.
        CollectHelper.collectLoginErrors(reactContext, requestSessionEvent, msg)
    }

    @ReactMethod
    fun collectErrorToEventHelper(requestSessionEvent: Int, msg: String) {
        // Forwards the event code and message to AcquisitionTools' event helper.
        AcquisitionTools.getInstance().collectErrorToEventHelper(reactContext, requestSessionEvent, msg)
    }

    @ReactMethod
    fun showNativeDialogWithCollect(
        title: String,
        content: String,
        leftMsg: String,
        rightMsg: String,
        pageId: String,
        promise: Promise
    ) {
        val activity = this.currentActivity
            ?: ProxyPool.getInstance().context as Activity
        activity.runOnUiThread {
            // rightMsg is passed before leftMsg, and pageId names the dialog. The Promise stays
            // pending until a button is chosen.
            TipsDialogUtil.getInstance().showBaseDialog(
                activity,
                title,
                content,
                rightMsg,
                leftMsg,
                pageId
            )
            // The positive choice resolves "left" and the negative choice resolves "right", so
            // JavaScript gets the side that was picked.
            TipsDialogUtil.getInstance().setChoiceButton(object :
                TipsDialogUtil.ChoiceButton {
                override fun postiveChoice() {
                    promise.resolve("left")

                }

                override fun negativeChoice() {
                    promise.resolve("right")
                }
            })


        }
    }

    @ReactMethod
    fun showNativeDialog(title: String, content: String, leftMsg: String, rightMsg: String, promise: Promise) {
        // Same dialog as showNativeDialogWithCollect, with an empty page id.
        showNativeDialogWithCollect(title, content, leftMsg, rightMsg, "", promise)
    }

    @ReactMethod
    fun getUserAccount(promise: Promise){
        // Reads "userAccount" from the private "loginUser" preferences and returns an empty string
        // when it is absent.
        promise.resolve(reactContext.getSharedPreferences("loginUser",Context.MODE_PRIVATE).getString("userAccount",""))
    }
    @ReactMethod
    fun getLocalAccountList(promise: Promise){
        val localAccountList = AccountSharePUtils.getLocalAccountList(reactContext)
        // A null list is sent as the JSON text "[]", so JavaScript always gets an array string.
        // Otherwise fastjson serialises the whole list.
        if (localAccountList==null){
            promise.resolve("[]")
        }else{
            val data=JSON.toJSONString(localAccountList)
           promise.resolve(data)
        }

    }
    @ReactMethod
    fun removeAccount(account: String){
        // Parses the passport JSON and removes it from AccountSDUtil's list only. The AccountUtil
        // entry for the uid stays until removeInAccountUtil is called.
        val passPort = JSON.parseObject(account, PassPort::class.java)
        AccountSDUtil.getInstance().removeAccount(reactContext,passPort)
    }
    @ReactMethod
    fun removeInAccountUtil(uid: String){
        AccountUtil.remove(reactContext,uid)
    }


    @ReactMethod
    fun initAccountInfo(promise: Promise){
        // Requires a current activity, since the !! throws when there is none. The Promise
        // resolves an empty string once initAccountInfo returns.
        AccountSDUtil.getInstance().initAccountInfo(getCurrentActivity()!!)
        promise.resolve("")
    }

    @ReactMethod
    fun sdkLoginSuccess() {
        // Refreshes the account list so that accounts saved during login appear in it.
        AccountSDUtil.getInstance().updateAccountList(reactContext)

    }

    @ReactMethod
    fun hideKeyboard() {
        //强制隐藏键盘
        val imm = this@RnSdkModule.reactContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Debugger.info("${isSoftShowing()}", TAG)
        //强制隐藏键盘
        if (isSoftShowing()) {
            // toggleSoftInput flips the keyboard state, so it is called only when the keyboard is
            // judged visible. Otherwise the toggle would open it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Reports the keyboard as shown when the visible frame's bottom lies above two thirds of the
     * decor view height. For a height of 2400 the threshold is 1600, so a visible bottom of 1500
     * returns true.
     */
    private fun isSoftShowing(): Boolean {
        //获取当屏幕内容的高度
        val screenHeight = this.currentActivity?.window?.decorView?.height
        //获取View可见区域的bottom
        val rect = Rect()
        this.currentActivity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        //若不可视区域高度大于1/3屏幕高度，则键盘显示
        return screenHeight!! * 2 / 3 > rect.bottom
    }

    @ReactMethod
    fun getMetaData(key: String,promise: Promise){
        // Reads the manifest meta-data string for the key and resolves an empty string when it is
        // null or empty.
        val metaDataString = Utility.getMetaDataString(reactContext, key)
        promise.resolve(if (metaDataString.isNullOrEmpty())"" else metaDataString)
    }

    @ReactMethod
    fun setSdkLanguage(language: String) {
        try {
            // Loads the class named in the string by reflection, calls its getInstance, and calls
            // setLanguage on the result with the current activity and the language. Any exception
            // is ignored, so a missing class or method leaves the language unchanged.
            ReflectUtils.reflect(
                ReflectUtils.reflect(
                    "com.obbedex.sdk.global.app.BJMGFSdk"
                ).method("getInstance")
                    .get<Any>()
            ).method("setLanguage", getCurrentActivity(), language)
        } catch (ignored: Exception) {
        }
    }

    @ReactMethod
    fun getTimeStamp(time: String,promise: Promise){
        // Resolves the epoch milliseconds, as a string, for local midnight of a yyyy-MM-dd date. A
        // parse failure gives a null Date, and the safe call then yields the text "null".
        val date  = getDate(time)
        promise.resolve(date?.time.toString())
    }
    private fun getDate(date: String?): Date? {
        // SimpleDateFormat uses the device's default time zone, so the same date string gives
        // different millisecond values in different zones.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }
    @ReactMethod
    fun getNavigationBarHeight(promise: Promise) {
        Debugger.info("checkNavigationBar = ${BaseSdkTools.checkDeviceHasNavigationBar(reactContext)}", TAG)
        // Resolves "0" when BaseSdkTools reports no navigation bar.
        if (BaseSdkTools.checkDeviceHasNavigationBar(reactContext)) {
            val nav =  BaseSdkTools.getInstance().getNavigationBarHeight(getCurrentActivity())
            val scale: Float = this.reactContext.resources.displayMetrics.density
            // Turns pixels into density-independent units and truncates the result. For example,
            // 126 px at density 3.0 gives 42.
            val height = (nav / scale).toInt()
            Debugger.info("nav = $nav, scale =$scale, height = $height", TAG)
            promise.resolve(height.toString())
        } else {
            promise.resolve("0")
        }
    }

    @ReactMethod
    fun getFullScreenRatio(promise: Promise){
        val windowManager = reactContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display : Display = windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        try {
            // getRealMetrics is called through reflection, and any failure lands in the catch
            // block, which resolves an empty map.
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, realDisplayMetrics)
            val scale: Double = this.reactContext.resources.displayMetrics.density.toDouble()

            Debugger.info("width = ${realDisplayMetrics.widthPixels / scale}, height = ${realDisplayMetrics.heightPixels / scale}", TAG)
            promise.resolve(Arguments.createMap().apply {
                // On a screen with a cutout, the size comes from the app's display metrics, which
                // can exclude system areas. Otherwise it comes from the real full-screen metrics.
                // Both are divided by density, so 1080 by 2340 px at density 2.75 gives about
                // 392.7 by 850.9.
                if(hasDisplayCutout()){
                    putDouble("screenWidth", this@RnSdkModule.reactContext.resources.displayMetrics.widthPixels / scale)
                    putDouble("screenHeight", this@RnSdkModule.reactContext.resources.displayMetrics.heightPixels / scale)
                }else {
                    putDouble("screenWidth", realDisplayMetrics.widthPixels / scale)
                    putDouble("screenHeight", realDisplayMetrics.heightPixels / scale)
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
            promise.resolve(Arguments.createMap().apply {  })
        }
    }

    // 是否使用异性屏
    private fun hasDisplayCutout() : Boolean{
        var res = false
        try {
            val resources = this.reactContext.resources
            // getIdentifier returns 0 when the framework has no such string resource, and that
            // counts as no cutout. A non-empty value means a cutout is defined.
            val resId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android")
            val spec = if (resId > 0) resources.getString(resId) else null
            Debugger.info("spec = $spec", TAG)
            res = (!spec.isNullOrEmpty())
        } catch (e: Exception) {
            Debugger.info("Can not update hasDisplayCutout. $e", TAG)
        }
        return res
    }
    @ReactMethod
    fun setPermission(promise: Promise){
        Debugger.info("setPermission start", TAG)
        // The EasyPermission builder must be stored in BaseSdkTools before getPermission below
        // reads it back. A current activity is required by the !!. The Promise resolves "1" when
        // the permissions are granted and "0" when they are denied or a rationale is shown.
        BaseSdkTools.getInstance().setPermission(EasyPermission.with(getCurrentActivity()!!, object : PermissionResultCallBack {
            override fun onPermissionGranted() {
                promise.resolve("1")
            }

            override fun onPermissionDenied(vararg permission: String) {
                promise.resolve("0")
            }

            override fun onRationalShow(vararg permission: String) {
                promise.resolve("0")
            }
        }))
        // Requests the external storage write and read permissions with request code 3156 through
        // the builder stored above.
        BaseSdkTools.getInstance().getPermission().permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).code(3156).request()

    }

    @ReactMethod
    fun deleteUselessRes(promise: Promise){
        val path = this.reactContext.filesDir
        // Deletes the "language" path under the app's internal files directory and then resolves
        // an empty string.
        FileUtil.deleteUselessRes("${path.absolutePath}/language")
        promise.resolve("")
    }


    /**
     * The name JavaScript uses to reach this module through NativeModules.
     */
    override fun getName(): String = "RnSdkModule"
}
