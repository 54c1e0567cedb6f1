/*
 * Robolectric tests that start GameActivity before each case and drive the React Native layer
 * through the ReactInstanceManager held by the ReactHelperProtocol component. Most cases open
 * ReactFoundationActivity as the game does, through navToActivitiy and the intent the game then
 * started, and read what native code sent to JS from the context's recorded jsCalls. Native
 * modules answer through one shared promise that appends each resolved value to a list, compared
 * in call order and cleared between groups.
 */
package com.dratetor.react

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.bojoy.collect.tools.AcquisitionTools
import com.dratetor.react.component.FirebaseModule
import com.dratetor.react.component.GoogleCallModule
import com.dratetor.react.component.RnChannelHwyGlobalModule
import com.dratetor.react.component.RnTwitterModule
import com.dratetor.react.global.RnSdkModule
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.service.ServiceLoader
import com.evbeto.fs.example.GameActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.tools.BaseSdkTools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import sdk.proxy.component.activity.ReactFoundationActivity
import sdk.proxy.component.react.widget.EditTextManager
import sdk.proxy.component.react.widget.ProgressDialogUtil

@RunWith(RobolectricTestRunner::class)
class ReactNativeTest {

    private lateinit var game: GameActivity
    /**
     * Every value the shared promise resolves, in call order; an extra or missing resolve shifts
     * every later position a test compares.
     */
    private val resolved = ArrayList<Any?>()
    private val promise = Promise { resolved.add(it) }

    /**
     * Records each activity result as "requestCode resultCode extras"; request 7 with RESULT_OK,
     * which is -1, and no data is expected as "7 -1 null".
     */
    class Results : BaseComponent() {
        val got = ArrayList<String>()
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
            got.add("$requestCode $resultCode ${data.extras}")
        }
    }

    @Before
    fun start() {
        // setup() takes the game through create, start and resume, so each case begins with the
        // game running.
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
    }

    /**
     * The lookup is by the protocol's class name; the casts throw if that component is absent or
     * of another type.
     */
    private fun manager() = (ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.name) as ReactHelperProtocol)
        .reactInstanceManager as ReactInstanceManager

    /** The running instance, as the JS side starts it. */
    private fun rn(): ReactContext = manager().run { createReactContextInBackground(); currentReactContext!! }

    /**
     * The intent the game started is taken from its shadow to build the activity, so the screen
     * sees exactly what navToActivitiy put in it; landscape unless a caller asks otherwise.
     */
    private fun openFoundation(orientation: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE): ReactFoundationActivity {
        ReactFoundationActivity.navToActivitiy(game, orientation)
        return Robolectric.buildActivity(ReactFoundationActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
    }

    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView

    /** What JS got through the device event emitter: event name and the payload's type and data. */
    private fun emitted() = manager().currentReactContext!!.jsCalls.filter { it.method == "emit" }
        .map { it.args[0].toString() + " " + JSON.parseObject(it.args[1] as String).let { p -> p.getString("type") + " " + p.getString("data") } }

    /** The sign-in or share screen the game opened answers. */
    private fun answer(resultCode: Int, data: Intent?) {
        // Consumes the next recorded start-for-result and feeds the code and data back to the
        // game, so each call must follow the launch it answers.
        shadowOf(game).receiveResult(shadowOf(game).nextStartedActivityForResult.intent, resultCode, data)
    }

    /**
     * Idling the main looper afterwards lets whatever the click posted, such as a resolve, run
     * before the next assertion.
     */
    private fun click(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun foundationActivityMountsTheFoundationModuleAndRelaysBackAndResults() {
        val activity = openFoundation()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        val root = root(activity)
        // The root runs the JS module "foundation" on the shared manager, and the screen becomes
        // the context's current activity.
        assertEquals("foundation", root.jsModuleName)
        assertSame(manager(), root.reactInstanceManager)
        assertSame(activity, manager().currentReactContext!!.currentActivity)

        // Back is passed to JS as an onBackPressed device event with no payload, and the screen
        // stays open.
        activity.onBackPressed()
        assertEquals("RCTDeviceEventEmitter.emit[onBackPressed, ]", manager().currentReactContext!!.jsCalls.last().toString())
        assertFalse(activity.isFinishing)

        val results = Results()
        initComponent(results, 0)
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null)
        assertEquals(listOf("7 -1 null"), results.got)

        ReactFoundationActivity.finishActivity()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rnSdkModuleAnswersAsTheCodeSays() {
        val activity = openFoundation()
        val sdk = manager().currentReactContext!!.getNativeModule(RnSdkModule::class.java)!!
        // Worked answers: model gives Build.MODEL; a yyyy-MM-dd string gives its epoch
        // milliseconds in the default time zone as text; another format gives "null";
        // localPassport before any login gives ""; isGoogleLogin gives "0".
        sdk.getInfo("model", promise)
        sdk.getTimeStamp("2024-01-31", promise)
        sdk.getTimeStamp("31.01.2024", promise)
        sdk.getInfo("localPassport", promise)
        sdk.isGoogleLogin(promise)
        assertEquals(listOf(Build.MODEL, SimpleDateFormat("yyyy-MM-dd").parse("2024-01-31")!!.time.toString(), "null", "", "0"), resolved)

        resolved.clear()
        // Two saves for uid u1: a login carrying a password, then an autoLogin carrying a new
        // token, type "2" and an openId; each resolves "".
        sdk.saveAccount("""{"uid":"u1","pp":"p1@gg","token":"t1","passWord":"pw"}""", "login", promise)
        sdk.sdkLoginSuccess()
        sdk.saveAccount("""{"uid":"u1","pp":"p1@gg","token":"t2","type":"2","openId":"o1"}""", "autoLogin", promise)
        sdk.sdkLoginSuccess()
        sdk.getLocalAccountList(promise)
        sdk.isGoogleLogin(promise)
        sdk.getUserAccount(promise)
        sdk.getPpForPosition(0, promise)
        sdk.getInfo("localPassport", promise)
        // The third and seventh answers, the account list and a map, are checked apart; after the
        // type "2" save isGoogleLogin resolves "1".
        assertEquals(listOf("", "", "1", "p1@gg", "p1@gg"), resolved.filterIndexed { i, _ -> i != 2 && i != 6 })
        val saved = JSON.parseArray(resolved[2] as String).getJSONObject(0)
        // The second save merged into the entry: the token became t2 while passWord pw, absent
        // from its JSON, stayed.
        assertEquals(listOf("u1", "t2", "pw"), listOf(saved.getString("uid"), saved.getString("token"), saved.getString("passWord")))
        assertEquals("t2", (resolved[6] as ReadableMap).getString("token"))
        // Removing by "u1" leaves the list empty, so it resolves "[]".
        sdk.removeAccountByPp("u1")
        sdk.getLocalAccountList(promise)
        assertEquals("[]", resolved.last())
        sdk.switchAccount()
        assertNull(BaseSdkTools.getInstance().currentPassPort)

        resolved.clear()
        // Each dialog resolves once: "left" from the positive button, "right" from the negative
        // one.
        sdk.showNativeDialog("Title", "Text", "Left", "Right", promise)
        click(AlertDialog.BUTTON_POSITIVE)
        sdk.showNativeDialog("Title", "Text", "Left", "Right", promise)
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf("left", "right"), resolved)
        // The first button label, Leave, sits on the negative button; pressing the positive one
        // dismisses the dialog.
        sdk.exitGame("Exit", "Leave the game?", "Leave", "Stay")
        val exit = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Leave", exit.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        click(AlertDialog.BUTTON_POSITIVE)
        assertFalse(exit.isShowing)

        resolved.clear()
        // The request uses code 3156; the pending promise resolves "0" once both storage
        // permissions come back denied, and after both are granted a new call resolves "1".
        sdk.setPermission(promise)
        assertEquals(3156, shadowOf(activity).lastRequestedPermission.requestCode)
        activity.onRequestPermissionsResult(3156, arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        shadowOf(activity.application).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        sdk.setPermission(promise)
        assertEquals(listOf("0", "1"), resolved)

        // A login error reaches the collection tools as the report "error 5 login failed".
        sdk.collectLoginErrors(5, "login failed")
        assertEquals("error 5 login failed", AcquisitionTools.getInstance().reports.last())
        val language = File(activity.filesDir, "language").apply { mkdirs() }
        sdk.deleteUselessRes(promise)
        assertFalse(language.exists())
    }

    @Test
    fun twitterGoogleFirebaseAndChannelModules() {
        val ctx = rn()
        val twitter = ctx.getNativeModule(RnTwitterModule::class.java)!!
        twitter.doTwitterInit("key", "secret")
        twitter.doTwitterLogin()
        // A successful login carries user id, name, token and secret as extras; the later cancel
        // keeps the stored token tk and secret sc.
        answer(Activity.RESULT_OK, Intent().putExtra("user_id", "42").putExtra("user_name", "bird").putExtra("token", "tk").putExtra("secret", "sc"))
        twitter.doTwitterLogin()
        answer(Activity.RESULT_CANCELED, null)
        assertEquals(listOf("tk", "sc"), listOf(twitter.getTwitterToken(), twitter.getTwitterSecret()))
        // Share results map RESULT_OK to shareSuccess, RESULT_CANCELED to shareCancel and
        // RESULT_FIRST_USER to shareFailed.
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER)) {
            twitter.doTwitterShare("/sdcard/shot.png", promise)
            answer(result, null)
        }
        assertEquals(listOf("shareSuccess", "shareCancel", "shareFailed"), resolved)
        twitter.doTwitterExit()
        assertEquals("", twitter.getTwitterToken())

        val google = ctx.getNativeModule(GoogleCallModule::class.java)!!
        google.initLoginJava("client-1")
        assertEquals("client-1", AppInfoData.getGoogleServerClientId())
        google.googleLoginJava()
        answer(Activity.RESULT_OK, Intent().putExtra("id_token", "gt"))
        google.googleLoginJava()
        answer(Activity.RESULT_CANCELED, null)
        google.googleLogoutJava()
        // Exactly four emits happen, none from shares, exit or logout; the Twitter success carries
        // JSON with twitterToken, the Google one the id_token, both cancels "user cancel".
        val events = emitted()
        assertEquals("twitterLogin twitterLoginSuccess", events[0].substringBefore(" {"))
        assertEquals("tk", JSON.parseObject(events[0].substringAfter("Success ")).getString("twitterToken"))
        assertEquals(listOf("twitterLogin twitterLoginFail user cancel", "googleLogin googleLoginSuccess gt",
            "googleLogin googleLoginFail user cancel"), events.drop(1))
        // With the pool's context set to the application rather than an activity, Twitter login
        // fails at once with twitterLoginFail; the game activity is put back before the check.
        ProxyPool.getInstance().context = game.application
        twitter.doTwitterLogin()
        ProxyPool.getInstance().context = game
        assertTrue(emitted().last().startsWith("twitterLogin twitterLoginFail "))

        val firebase = ctx.getNativeModule(FirebaseModule::class.java)!!
        assertEquals("level_end", firebase.constants["LEVEL_END"])
        // A login event puts its value under "method"; sign_up with an empty value logs an empty
        // bundle; custom params log the double 2.5 as text.
        firebase.sendFirebaseEvent("login", "google")
        firebase.sendFirebaseEvent("sign_up", "")
        firebase.sendFirebaseEventForCustomParams("level_start", Arguments.createMap().apply { putString("level", "3"); putDouble("score", 2.5) })
        val logged = FirebaseAnalytics.events.takeLast(3)
        assertEquals(listOf("login", "sign_up", "level_start"), logged.map { it.first })
        assertEquals(listOf("google", 0, "3", "2.5"), listOf(logged[0].second.getString("method"), logged[1].second.size(),
            logged[2].second.getString("level"), logged[2].second.getString("score")))
        // collectUpdate sends an event under the name FireBase with eb1 and the map's ep and au; a
        // null map leaves those fields empty.
        firebase.collectUpdate("eb1", Arguments.createMap().apply { putString("ep", "p"); putString("au", "a") })
        firebase.collectUpdate("eb2", null)
        assertEquals(listOf("event FireBase|p|eb1||a", "event FireBase||eb2||"), AcquisitionTools.getInstance().reports.takeLast(2))

        resolved.clear()
        // setAreaInfo resolves "", keeps the JSON as ProxyPool's areaInfo field and makes it
        // answer the areaInfo event.
        ctx.getNativeModule(RnChannelHwyGlobalModule::class.java)!!.setAreaInfo("""{"id":"7"}""", promise)
        assertEquals(listOf(""), resolved)
        assertEquals("""{"id":"7"}""", ProxyPool.getInstance().getField("areaInfo"))
        assertEquals("""{"id":"7"}""", ServiceLoader.eventHandler("areaInfo", null))
    }

    private lateinit var editTexts: EditTextManager
    private lateinit var themed: ThemedReactContext

    /** A field as JS creates it in the foundation screen. */
    private fun field(activity: ReactFoundationActivity, tag: Int): EditText {
        // The manager comes from the instance's own view managers, and the view, created under the
        // React tag, is added to the root so it can take touches and focus.
        val ctx = manager().currentReactContext as ReactApplicationContext
        editTexts = manager().getOrCreateViewManagers(ctx).single { it.name == "EditText" } as EditTextManager
        themed = ThemedReactContext(ctx, activity)
        return editTexts.createView(tag, themed).also { root(activity).addView(it) }
    }

    /**
     * receiveEvent calls carry view tag, event name and payload; this keeps those of one name as
     * "tag payload".
     */
    private fun events(name: String) = manager().currentReactContext!!.jsCalls.filter { it.method == "receiveEvent" && it.args[1] == name }
        .map { "${it.args[0]} ${it.args[2]}" }

    private fun tap(field: EditText) = field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    @Test
    fun editTextViewPropsEventsKeyboardOverlayAndProgressDialog() {
        val activity = openFoundation()
        val field = field(activity, 9)
        // Text hello keeps all five characters with the cursor at its end although limitLength 3
        // arrives in the same update.
        editTexts.updateProperties(field, mapOf("text" to "hello", "hint" to "name", "limitLength" to 3, "inputType" to "number",
            "ellipsize" to "MIDDLE", "imeOptions" to "IME_ACTION_DONE", "textColor" to "#FF0000", "hintTextColor" to "green",
            "background" to "blue", "tag" to "t1"))
        assertEquals(listOf("hello", 5, "name"), listOf(field.text.toString(), field.selectionStart, field.hint))
        assertEquals(listOf(InputType.TYPE_CLASS_NUMBER, TextUtils.TruncateAt.MIDDLE, EditorInfo.IME_ACTION_DONE),
            listOf(field.inputType, field.ellipsize, field.imeOptions))
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), listOf(field.currentTextColor, field.currentHintTextColor,
            (field.background as ColorDrawable).color))
        assertEquals("t1", field.getTag(sdk.proxy.component.haowanyou.foundation.R.id.rnTagId))
        // A new limitLength replaces the old filter rather than adding one, and an unknown
        // imeOptions name keeps IME_ACTION_DONE.
        editTexts.updateProperties(field, mapOf("limitLength" to 5, "imeOptions" to "NO_SUCH_OPTION"))
        assertEquals(listOf(5), field.filters.map { (it as InputFilter.LengthFilter).max })
        assertEquals(EditorInfo.IME_ACTION_DONE, field.imeOptions)
        // passwordVisible true adds the visible-password variation to text and password; false
        // takes it off again.
        editTexts.updateProperties(field, mapOf("passwordVisible" to true))
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.inputType)
        editTexts.updateProperties(field, mapOf("passwordVisible" to false))
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType)

        // One tap under tag 9 sends onChange with the current text, one onClick with isClick and
        // one onFocusChange with hasFocus; distinct() folds repeated onChange events.
        tap(field)
        assertEquals(listOf("9 {text=hello}"), events("onChange").distinct())
        assertEquals(listOf("9 {isClick=true}"), events("onClick"))
        assertEquals(listOf("9 {hasFocus=true}"), events("onFocusChange"))

        val dialog = Dialog(activity).apply { setContentView(FrameLayout(activity)); show() }
        EditTextHelper.init(activity)
        EditTextHelper.addShowDialog(dialog)
        try {
            // With a registered dialog, a tap shows the field's text in the dialog's et_dialog
            // box, and typing there writes through to the field.
            assertTrue(tap(field))
            val overlay = dialog.window!!.decorView.findViewById<EditText>(com.jalvivel.foundation.R.id.et_dialog)!!
            assertEquals("hello", overlay.text.toString())
            overlay.setText("typed")
            assertEquals("typed", field.text.toString())

            // a dialog registered before a new init takes the overlay, and a release before its
            // focus request runs ends it quietly
            val next = Dialog(activity).apply { setContentView(FrameLayout(activity)); show() }
            EditTextHelper.addShowDialog(next)
            EditTextHelper.init(activity)
            tap(field)
            assertEquals("typed", next.window!!.decorView.findViewById<EditText>(com.jalvivel.foundation.R.id.et_dialog)!!.text.toString())
            EditTextHelper.release()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            EditTextHelper.removeDialog(next)
        } finally {
            // The helper's registrations live on the class, so they are released here even when an
            // assertion fails.
            EditTextHelper.release()
            EditTextHelper.removeDialog(dialog)
        }
        // Under the limit of 5, "longer than five" becomes "longe" with the cursor at 5, and
        // updateText with enable true is cut the same way.
        editTexts.updateProperties(field, mapOf("text" to "longer than five"))
        assertEquals(listOf("longe", 5), listOf(field.text.toString(), field.selectionStart))
        editTexts.updateProperties(field, mapOf("updateText" to Arguments.createMap().apply { putBoolean("enable", true); putString("text", "also long") }))
        assertEquals("also ", field.text.toString())

        resolved.clear()
        // A second show while one is open keeps the same dialog; show, show and dismiss each
        // resolve "".
        ProgressDialogUtil.instance.showProgressDialog(activity, promise)
        val progress = ShadowDialog.getLatestDialog()
        ProgressDialogUtil.instance.showProgressDialog(activity, promise)
        assertSame(progress, ShadowDialog.getLatestDialog())
        assertTrue(progress.isShowing)
        ProgressDialogUtil.instance.dismissProgressDialog(promise)
        assertFalse(progress.isShowing)
        assertEquals(listOf("", "", ""), resolved)
    }

    @Test
    fun digitsKeyFiltersEmailCharactersOrLettersAndDigits() {
        val activity = openFoundation()
        val email = field(activity, 1)
        // With digitsKey true only letters, digits, '.', '@' and '-' pass and the limit of 6 cuts
        // the rest, giving "a.b@c-"; with false only ASCII letters and digits pass, giving "abc1".
        editTexts.updateProperties(email, mapOf("digitsKey" to true, "limitLength" to 6))
        email.setText("a.b@c-12345")
        val digits = field(activity, 2)
        editTexts.updateProperties(digits, mapOf("digitsKey" to false))
        digits.setText("a.b@c-1 é!")
        assertEquals(listOf("a.b@c-", "abc1"), listOf(email.text.toString(), digits.text.toString()))
    }

    @Test
    fun gravityReplacesOnlyTheHorizontalBits() {
        val field = field(openFoundation(), 1)
        field.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Starting from START with CENTER_VERTICAL, center, right and left each swap in
        // CENTER_HORIZONTAL, RIGHT or LEFT and keep CENTER_VERTICAL.
        val got = listOf("center", "right", "left").map {
            editTexts.updateProperties(field, mapOf("gravity" to it))
            field.gravity
        }
        assertEquals(listOf(Gravity.CENTER_HORIZONTAL, Gravity.RIGHT, Gravity.LEFT).map { it or Gravity.CENTER_VERTICAL }, got)
        field.gravity = Gravity.END or Gravity.TOP
        // An unknown value such as justify leaves END with TOP as it was.
        editTexts.updateProperties(field, mapOf("gravity" to "justify"))
        assertEquals(Gravity.END or Gravity.TOP, field.gravity)
    }
}
