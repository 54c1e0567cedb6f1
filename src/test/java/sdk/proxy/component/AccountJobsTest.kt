/*
 * Plays the SDK end to end: a GameActivity is set up, game calls go in through
 * ServiceLoader.eventHandler and Proxyer, and the SDK talks over HTTP to StandInServer, whose
 * address is put in the component's config_root. Answers come back on other threads, so await
 * reads UnityPlayer.messages while until keeps turning the main looper. Pages are driven through
 * their shown dialogs with type and click. Each test starts a new server and resets login state
 * first, and stops the server afterwards.
 */
package sdk.proxy.component

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Process
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bojoy.collect.BojoyCollect
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.service.ServiceLoader
import com.evbeto.fs.example.GameActivity
import com.jalvivel.foundation.bean.AppGameInfo
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.AccountUtil
import com.jalvivel.foundation.widget.ClearEditTextAccHint
import com.jalvivel.foundation.widget.EditTextWithVisPwd
import com.obbedex.sdk.global.R
import com.obbedex.sdk.global.app.BJMGFSdk
import com.unity3d.player.UnityPlayer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

import standin.AccountServer
import standin.StandInServer

import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import java.util.concurrent.TimeUnit

/**
 * The account SDK's jobs as the game plays them: its activity through Proxyer, its calls through
 * ServiceLoader.eventHandler, the stand-in account server behind.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The base address of this test's server, used for config_root and by account().
     */
    private lateinit var url: String
    lateinit var game: ActivityController<GameActivity>
    /**
     * Read from the pool at each use rather than kept in a field.
     */
    private val component get() = ComponentPool.getInstance().getComponent(HWYGlobalComponent::class.java.name) as HWYGlobalComponent

    @Before
    fun start() {
        url = StandInServer.start(0)
        UnityPlayer.messages.clear()
        // Login state lives on singletons that outlast a test, so it is reset here so that earlier
        // logins, server ids or login types do not carry over.
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = false
        BaseSdkTools.getInstance().setGetFirstRequestSuccess(false)
        AppGameInfo.getInstance().serverId = null
        HWYGlobalComponent.mLoginType = ""
        game = Robolectric.buildActivity(GameActivity::class.java).setup()
        // Must follow setup(), because the component is looked up from the pool only after the
        // activity has started.
        ComponentPool.getInstance().params(component).put("config_root", url)
    }

    @After
    fun stop() = StandInServer.stop()

    /** Runs the main looper (and the server) until the condition holds. */
    fun until(what: String, condition: () -> Boolean) {
        // Up to 300 rounds, each advancing the main looper 100 ms and then sleeping 10 ms so other
        // threads can answer; on timeout the error lists every message the game got.
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("no $what; the game got ${UnityPlayer.messages}")
    }

    /** The data of the first event of that name the game got ("callUnity"), taken off the list. */
    fun await(event: String, method: String = "callUnity"): JSONObject {
        var data: JSONObject? = null
        until(event) {
            // The list is locked so that the search and the removal happen as one step while the
            // SDK may be adding messages.
            synchronized(UnityPlayer.messages) {
                // For callUnity the JSON "event" field must match, and the event's data is
                // returned; other methods match on the method name alone and give an empty object.
                // Removing the match makes a second await of the same event wait for a new
                // message.
                UnityPlayer.messages.firstOrNull { it.method == method && (method != "callUnity" || JSON.parseObject(it.message).getString("event") == event) }
                    ?.let { UnityPlayer.messages.remove(it); data = if (method == "callUnity") JSON.parseObject(it.message).getJSONObject("data") else JSONObject() }
            }
            data != null
        }
        return data!!
    }

    /**
     * The first view with that id among the dialogs still showing; firstNotNullOf throws if none
     * has it.
     */
    private fun <T : View> view(id: Int): T = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { it.findViewById<T>(id) }

    private fun type(id: Int, text: String) = view<View>(id).let {
        // The two input widgets keep their text in different places, so each kind is set its own
        // way.
        if (it is ClearEditTextAccHint) it.setEditText(text) else (it as EditTextWithVisPwd).edit.setText(text)
    }

    private fun click(id: Int) = view<View>(id).performClick()

    private fun toast(text: String) = until("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Fails with the whole data printed unless the code is "100", and returns the data's obj.
     */
    fun login(event: String = "login"): JSONObject = await(event).also { assertEquals(it.toString(), "100", it.getString("code")) }.getJSONObject("obj")

    /**
     * Acts as a game restart: offline with no current passport, so the next login must come from
     * the stored account.
     */
    private fun restart() {
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = false
        BaseSdkTools.getInstance().currentPassPort = null
    }

    fun init(grant: Boolean = true) {
        // Storage permissions are granted first unless the test checks the permission request
        // itself.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ServiceLoader.eventHandler("init", null)
    }

    @Test
    fun initAsksStorageFetchesConfigAndSendsAreaData() {
        init(grant = false)
        val asked = shadowOf(game.get()).lastRequestedPermission
        assertEquals(3158, asked.requestCode)
        // IntArray(2) is two zeros, which Android reads as PERMISSION_GRANTED, so both permissions
        // count as granted.
        Proxyer.getInstance().onRequestPermissionsResult(3158, asked.requestedPermissions, IntArray(2))
        // The results are also passed on to BojoyCollect, whose last recorded call must show them.
        assertEquals("onRequestPermissionsResult ${asked.requestedPermissions.contentToString()} [0, 0]", BojoyCollect.getInstance().calls.last())
        assertEquals("100", await("init").getString("code"))
        val area = await("doForeignGameAreaInfo").getJSONObject("obj").getJSONObject("areaInfo")
        assertEquals("Asia", area.getString("areaName"))
        // sendGameAreaData is its own UnityPlayer method, so await matches it by method name.
        await("sendGameAreaData", "sendGameAreaData")
    }

    @Test
    fun versionBelowTheServersMinimumShowsTheUpdateAndEndsNoInit() {
        // The server reads this property as its minimum version; it is cleared in finally so that
        // later tests see no minimum.
        System.setProperty("standin.minVersion", "1.0.1")
        try {
            init()
            until("update text") { view<TextView>(R.id.bjmgf_sdk_init_dialog_textView).text == "A new version is required. Please update the game." }
        } finally {
            System.clearProperty("standin.minVersion")
        }
        // The game must not be told that init ended.
        assertTrue(UnityPlayer.messages.none { it.message.contains("\"init\"") })
        // the init page stays open on a forced update: closed so that the next init opens its own
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
    }

    @Test
    fun serverDownFailsInitUntilRetried() {
        // With the server down the config fetch fails, the init page shows its retry button, and
        // the game gets nothing.
        StandInServer.stop()
        init()
        until("retry button") { view<View>(R.id.bjmgf_sdk_init_dialog_BtnByone).visibility == View.VISIBLE }
        assertTrue(UnityPlayer.messages.isEmpty())
        // A new server may have a new address, so config_root is updated before the retry.
        ComponentPool.getInstance().params(component).put("config_root", StandInServer.start(0))
        click(R.id.bjmgf_sdk_init_dialog_BtnByone)
        assertEquals("100", await("init").getString("code"))
    }

    @Test
    fun loginWindowGoogleElseGuestThenAutoLogin() {
        // With the gms package installed, login starts the sign-in activity with request code
        // 9001; a cancelled result falls back to a guest login of type "6".
        shadowOf(game.get().packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        init()
        await("init")
        ServiceLoader.eventHandler("login", null)
        until("google sign-in") { shadowOf(game.get()).nextStartedActivityForResult?.requestCode == 9001 }
        Proxyer.getInstance().onActivityResult(9001, Activity.RESULT_CANCELED, Intent())
        val guest = login()
        assertEquals("6", guest.getString("loginType"))
        restart()
        ServiceLoader.eventHandler("login", null)
        // After a restart, login logs in the stored guest again with the same uid.
        assertEquals(guest.getString("uid"), login().getString("uid"))
        BJMGFSdk.getInstance().switchAccount(game.get())
        // switchAccount logs out, so the next login opens sign-in again; a result carrying an
        // id_token gives login type "12".
        await("logout")
        ServiceLoader.eventHandler("login", null)
        until("google sign-in") { shadowOf(game.get()).nextStartedActivityForResult?.requestCode == 9001 }
        Proxyer.getInstance().onActivityResult(9001, Activity.RESULT_OK, Intent().putExtra("id_token", "alice"))
        assertEquals("12", login().getString("loginType"))
    }

    /** An e-mail account made on the server as its register page would. */
    private fun account(email: String, password: String) {
        fun post(path: String, body: String) = (URL(url + path).openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.write(body.toByteArray())
            // The whole response is read so that the request completes before the next one.
            inputStream.readBytes()
        }
        post("gf/pp/sdk/global/email.do", "email=$email")
        // AccountServer.mailCode gives the code the server mailed for that address.
        post("gf/pp/sdk/global/reg.do", "email=$email&password=$password&code=${AccountServer.mailCode(email)}")
    }

    @Test
    fun accountLoginPageRefusesEmptyFieldsShowsServerErrorsAndResetsPassword() {
        init()
        await("init")
        account("bob@mail.example", "secret1")
        ServiceLoader.eventHandler("doAccountLogin", null)
        ShadowLooper.idleMainLooper()
        // Each click fills in one more field: an empty account, then a missing password, then a
        // wrong password answered by the server.
        click(R.id.bjmgf_sdk_account_login_buttonId)
        toast("Please enter your account.")
        type(R.id.bjmgf_sdk_account_login_nameEditTextId, "bob@mail.example")
        click(R.id.bjmgf_sdk_account_login_buttonId)
        toast("Password of 6 to 20 characters")
        type(R.id.bjmgf_sdk_account_login_passwordEditTextId, "wrong12")
        click(R.id.bjmgf_sdk_account_login_buttonId)
        toast("Wrong account or password.")
        // The forgot-password page mails a code, and after the change the login page comes back
        // with the e-mail filled in.
        click(R.id.bjmgf_sdk_account_login_txt_forget_pwd)
        type(R.id.bjmgf_sdk_find_pwd_email_ed, "bob@mail.example")
        click(R.id.bjmgf_sdk_find_pwd_send_bt)
        toast("A verification code was sent to your mailbox.")
        type(R.id.bjmgf_sdk_find_pwd_code_ed, AccountServer.mailCode("bob@mail.example"))
        type(R.id.bjmgf_sdk_find_pwd_password_ed, "secret2")
        click(R.id.bjmgf_sdk_find_pwd_confirm_btn)
        toast("Your password was changed.")
        assertEquals("bob@mail.example", view<ClearEditTextAccHint>(R.id.bjmgf_sdk_account_login_nameEditTextId).editText)
        type(R.id.bjmgf_sdk_account_login_passwordEditTextId, "secret2")
        click(R.id.bjmgf_sdk_account_login_buttonId)
        // An e-mail login is type "5".
        assertEquals("5", login().getString("loginType"))
    }

    /** Page 21: the code mailed to the address, the password "secret1" twice, confirm. */
    private fun confirmWithMailedCode(email: String) {
        type(R.id.bjmgf_sdk_register_email_ed, email)
        click(R.id.bjmgf_sdk_register_get_checkCode_bt)
        toast("A verification code was sent to your mailbox.")
        type(R.id.bjmgf_sdk_register_checkCode_ed, AccountServer.mailCode(email))
        type(R.id.bjmgf_sdk_register_password_ed, "secret1")
        type(R.id.bjmgf_sdk_register_confirm_password_ed, "secret1")
        click(R.id.bjmgf_sdk_register_confirm_btn)
    }

    @Test
    fun bindPageMailsCodeAndBindsThenLoginTypeIs5() {
        init()
        await("init")
        // doTryLogin logs in as a guest, whose uid the bind must keep.
        ServiceLoader.eventHandler("doTryLogin", null)
        val uid = login().getString("uid")
        ServiceLoader.eventHandler("doBindAccount", """{"type":"0"}""")
        ShadowLooper.idleMainLooper()
        confirmWithMailedCode("carol@mail.example")
        assertEquals("100", await("doBindAccount").getString("code"))
        // The bound password is stored locally with the passport for the same uid.
        assertEquals("secret1", AccountUtil.getPassportByUid(game.get(), uid).passWord)
        ServiceLoader.eventHandler("doQueryLoginType", null)
        assertEquals("5", login("doQueryLoginType").getString("loginType"))
        ServiceLoader.eventHandler("doQueryBindList", null)
        assertEquals("carol@mail.example", login("doQueryBindList").getJSONArray("bindList").getJSONObject(0).getString("name"))
        restart()
        ServiceLoader.eventHandler("login", null)
        // After a restart, the bound account logs in with the guest's uid.
        assertEquals(uid, login().getString("uid"))
    }

    @Test
    fun registerFromTheAccountPageKeepsThePassword() {
        init()
        await("init")
        ServiceLoader.eventHandler("doAccountLogin", null)
        ShadowLooper.idleMainLooper()
        // Switches from the account login page to the register page.
        click(R.id.bjmgf_sdk_login_use_other_account)
        confirmWithMailedCode("dave@mail.example")
        // The new account's password is stored locally with its passport.
        assertEquals("secret1", AccountUtil.getPassportByUid(game.get(), login().getString("uid")).passWord)
    }

    @Test
    fun gameCallsReachTheSdkAndExitAsksFirst() {
        init()
        await("init")
        ServiceLoader.eventHandler("setLanguage", """{"language":"fr"}""")
        ServiceLoader.eventHandler("doTryLogin", null)
        // The language set by the game appears as "local" in the login data.
        assertEquals("fr", login().getString("local"))
        ServiceLoader.eventHandler("doQueryLoginType", null)
        assertEquals("6", login("doQueryLoginType").getString("loginType"))
        ServiceLoader.eventHandler("enterGame", """{"id":"r1","serverId":"s1"}""")
        assertEquals("s1", AppGameInfo.getInstance().serverId)
        // AreaInfo answers at once with a JSON string.
        assertEquals("Asia", JSON.parseObject(ServiceLoader.eventHandler("AreaInfo", null) as String).getString("areaName"))
        ServiceLoader.eventHandler("exitGame", null)
        ShadowLooper.idleMainLooper()
        // The negative button keeps the game running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        ServiceLoader.eventHandler("exitGame", null)
        ShadowLooper.idleMainLooper()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The security manager turns System.exit into an exception so the test JVM keeps running,
        // while ShadowProcess records the process kill.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit")
        })
        try {
            ShadowLooper.idleMainLooper()
        } catch (e: SecurityException) {
            // the SDK ends the process
        } finally {
            // Removed in finally so that nothing after this test is blocked from exiting.
            System.setSecurityManager(null)
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()) && game.get().isFinishing)
    }
}
