/*
 * Feeds AccountPresenterImpl and InitSDKPresenterImpl JSON answers built by answer(), calling
 * their onSuccess and onError callbacks directly, with no network. What each test observes goes
 * into seen in order: Page records view calls, Events records bus events, and game callbacks add
 * their own lines. Because whole lists are compared, any extra call fails the test. The last test
 * checks the sign that ParamsTools adds to request params. State lives in SharedPreferences and
 * singletons such as SpUtil, BJMGFSdk and BaseSdkTools, so values set by one test can remain for
 * later tests.
 */
package com.obbedex.sdk.global.presenter

import android.content.DialogInterface

import com.alibaba.fastjson.JSON
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.event.AccountBindListCallback
import com.jalvivel.foundation.event.BJMGFSdkEvent
import com.jalvivel.foundation.event.BaseReceiveEvent
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.ui.IAuthView
import com.jalvivel.foundation.ui.IBaseView
import com.jalvivel.foundation.ui.INetExceptionView
import com.jalvivel.foundation.utils.SpUtil
import com.obbedex.sdk.global.app.BJMGFSdk
import com.obbedex.sdk.global.config.ParamsTools
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl
import com.obbedex.sdk.global.presenter.init.impl.InitSDKPresenterImpl
import com.unity3d.player.UnityPlayer

import de.greenrobot.event.EventBus

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

import sdk.proxy.component.HWYLoginCallback

/**
 * The account presenter's answers to the server's error codes and to a missing answer, the init
 * presenter's count of the two config requests, and the requests' sign.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPresenterImplTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The ordered record of everything the views, the bus and the callbacks reported.
     */
    private val seen = ArrayList<String>()

    /** A page as the presenter sees it. */
    inner class Page : IBaseView, IAuthView, INetExceptionView {
        override fun showError(message: String) { seen.add("error $message") }
        override fun showSuccess() { seen.add("success") }
        override fun tokenExpired(msg: String) { seen.add("expired $msg") }
        override fun showNetExceptionView() { seen.add("net") }
    }

    /** Records the SDK events posted on the bus. */
    inner class Events {
        /**
         * EventBus picks onEvent methods by argument type, so the two overloads keep SDK events
         * and init answers apart.
         */
        fun onEvent(event: BJMGFSdkEvent) { seen.add("event ${event.eventId} ${event.eventNum}") }
        fun onEvent(event: BaseReceiveEvent) { seen.add("init ${event.code}") }
    }

    /**
     * For example, answer(10001) gives {"code":10001,"msg":"why 10001","obj":""}; the message
     * carries the code, so the assertions show which message reached the view.
     */
    private fun answer(code: Int, obj: String = "\"\"") = """{"code":$code,"msg":"why $code","obj":$obj}"""

    @Test
    fun expiredTokenIsForgottenAndThePageTold() {
        SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "t1")
        AccountPresenterImpl(context, Page()).onSuccess(answer(10001), 9, "autoLogin.do")
        assertEquals("expired why 10001", seen[0])
        // Code 10001 marks the passport as expired in prefs and clears the stored token to "", as
        // the "?" default proves the key is still set.
        assertEquals("1", SpUtil.getStringValue(context, "CURR_PASSPORT_IS_EXPIRED", ""))
        assertEquals("", SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", "?"))
    }

    @Test
    fun bindConflictsShowTheirHintsThenFailTheGamesBind() {
        // The bind callback from the proxy component; it reports the bind's outcome to the game as
        // a doBindAccount callUnity message.
        BJMGFSdk.getInstance().mAccountBindAndLoginCallback = HWYLoginCallback()
        for ((code, hint) in listOf(25300 to "This account is already bound to another game account.",
                25301 to "This game account already has an account of this kind bound.")) {
            UnityPlayer.messages.clear()
            AccountPresenterImpl(context, Page()).onSuccess(answer(code), 107, "bind.do")
            // The hint dialog is posted to the main looper, and nothing may reach the game until
            // its button is pressed.
            ShadowLooper.idleMainLooper()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(hint, shadowOf(dialog).message)
            assertEquals(listOf<UnityPlayer.Message>(), UnityPlayer.messages)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            val bind = JSON.parseObject(UnityPlayer.messages.single().message)
            assertEquals("doBindAccount", bind.getString("event"))
            // Only after the click does the game get doBindAccount with code "101".
            assertEquals("101", bind.getJSONObject("data").getString("code"))
        }
        // Neither conflict code reaches the page's views.
        assertEquals(listOf<String>(), seen)
    }

    @Test
    fun bindListErrorGoesToTheGamesCallback() {
        BJMGFSdk.getInstance().mAccountBindListCallback = object : AccountBindListCallback {
            override fun onSuccess(obj: String) { seen.add("list $obj") }
            override fun onError(errorCode: String, msg: String) { seen.add("list error $errorCode $msg") }
        }
        // There is no page (null view); the error code and the answer's obj string go to the
        // game's list callback as code and message.
        AccountPresenterImpl(context, null).onSuccess(answer(20001, "\"no list\""), 106, "bind/list.do")
        assertEquals(listOf("list error 20001 no list"), seen)
    }

    @Test
    fun noAnswerShowsTheNetworkPageAndFailsTheAutoLogin() {
        val events = Events()
        EventBus.getDefault().register(events)
        // A null response with an IOException shows the network page first, then posts the SDK
        // event the test expects, id 7 and number 2.
        AccountPresenterImpl(context, Page()).onError(null, "", IOException("down"), 9, "autoLogin.do")
        EventBus.getDefault().unregister(events)
        assertEquals(listOf("net", "event 7 2"), seen)
    }

    @Test
    fun aConfigRequestFailingAfterTheOtherBroughtTheConfigFailsNoInit() {
        val events = Events()
        EventBus.getDefault().register(events)
        // With the first request already flagged as successful, a clientConf success followed by a
        // failure must post no init answer and call no view; the flag is reset afterwards because
        // it lives on a singleton.
        BaseSdkTools.getInstance().setGetFirstRequestSuccess(true)
        val presenter = InitSDKPresenterImpl(context, null)
        presenter.onSuccess(answer(0), 37, "clientConf")
        presenter.onError(null, "", IOException("down"), 37, "clientConf")
        EventBus.getDefault().unregister(events)
        BaseSdkTools.getInstance().setGetFirstRequestSuccess(false)
        assertEquals(listOf<String>(), seen)
    }

    @Test
    fun paramsAreSignedWithUuidAppIdTimeKeyAndSecret() {
        // Lowercase hex MD5, padded with zeros to 32 characters.
        fun md5(text: String) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
        AppInfoData.setAppId("10")
        AppInfoData.setAppKey("k")
        AppInfoData.setAppSecret("s")
        var params = ParamsTools.getInstance().getFoundationParamsMap(context)
        // With no stored uuid the sign is md5 of app id + vtime + key + secret, here "10" + vtime
        // + "ks".
        assertEquals(md5("10" + params["vtime"] + "ks"), params["sign"])
        SpUtil.setStringValue(context, "uuid", "u1")
        params = ParamsTools.getInstance().getFoundationParamsMap(context)
        // Once uuid "u1" is stored it comes first: "u1" + "10" + vtime + "ks".
        assertEquals(md5("u110" + params["vtime"] + "ks"), params["sign"])
    }
}
