/*
 * Runs the game activity with the splash component and checks, through the messages sent to Unity
 * and the ft_sdk_info preferences, how it shows the privacy policy, stores and updates the policy
 * copy, and plays the splash. The policy copy is fetched from StandInServer at the URL in the
 * component's p1 param. The packaged localxy.json asset is used when that fetch fails, and a copy
 * stored in preferences is used before the download lands. Time is driven by hand: run advances
 * the main looper's clock, and waitFor also sleeps so background downloads can finish. game()
 * clears two private flags of the component so each call acts as a new start.
 */
package sdk.proxy.component

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.service.ServiceLoader
import com.evbeto.fs.example.GameActivity
import com.obbedex.common.webview.FTWebviewActivity
import com.quareria.PolicySplashSDK
import com.splash.policy.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

import standin.StandInServer

import java.util.concurrent.TimeUnit

/** Privacy policy and splash, as the game drives them; the device is in China. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class SplashComponentTest {

    /**
     * Base URL returned by StandInServer for this test; policy paths are appended to it.
     */
    private lateinit var base: String
    /**
     * A getter, so the component is read from the pool at each use; game() resets its flags and
     * policyAt configures it.
     */
    private val splash get() = ComponentPool.getInstance().getComponent(SplashComponent::class.java.name) as SplashComponent
    /**
     * The SDK's store: isShowPrivacyPage, the policy copy under nativeJsonKeyName and the
     * localUpdateLabel flag, as stored() writes them.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("ft_sdk_info", Context.MODE_PRIVATE)
    /**
     * The packaged policy copy; its ver is "1", as the server-failure test shows, against "2" from
     * the server.
     */
    private val localCopy get() = RuntimeEnvironment.getApplication().assets.open("localxy.json").bufferedReader().readText()

    @Before
    fun start() {
        // UnityPlayer.messages outlives a test, so it is cleared for sent and events to see only
        // this test's messages.
        UnityPlayer.messages.clear()
        base = StandInServer.start(0)
        // Each test starts with the server's copy at p1; tests that need another path call
        // policyAt before game().
        policyAt("policy/xy.json")
        // Every media file reports a 2000 ms duration and no preparation delay, which fixes the
        // splash video's length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    /** Lets the last background policy download land in this test. */
    @After
    fun stop() {
        Thread.sleep(200)
        run(200)
        StandInServer.stop()
    }

    /**
     * p1 holds the URL the policy copy is fetched from.
     */
    private fun policyAt(path: String) = ComponentPool.getInstance().params(splash).put("p1", base + path)

    private fun project(json: String) {
        // Replaces the project info the SDK reads; the tests set area, enterType and isYc through
        // it.
        ProxyPool.getInstance().projectInfo = ProjectInfo(JSON.parseObject(json))
    }

    /** A new start of the game: the component's state as in a new process. */
    private fun game(): ActivityController<GameActivity> {
        listOf("gameCallClose", "splashComplete").forEach {
            // These two private flags stay set in the component between starts; clearing them by
            // reflection lets a second game() in one test act as a new process. Renaming either
            // field makes getDeclaredField throw.
            SplashComponent::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(splash, false)
        }
        // setup() runs create, start, postCreate, resume and visible, so the start reaches the
        // splash component as a real launch would.
        return Robolectric.buildActivity(GameActivity::class.java).setup()
    }

    private fun stored(copy: String, updated: Boolean) =
        prefs.edit().putString("isShowPrivacyPage", "policy").putString("nativeJsonKeyName", copy).putBoolean("localUpdateLabel", updated).commit()

    /**
     * Advances the main looper's clock by ms and runs everything due, so splash timers fire
     * without real waits.
     */
    private fun run(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun waitFor(what: () -> Boolean) {
        // A 20 s real-time limit, so a condition that never comes fails with "timed out" instead
        // of hanging.
        val end = System.currentTimeMillis() + 20000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Sleeping gives the download thread real time, and running the looper then runs any
            // main-thread work it posted; the looper clock moves 20 ms per turn.
            Thread.sleep(20)
            run(20)
        }
    }

    private fun sent(method: String) = UnityPlayer.messages.filter { it.method == method }.map { it.message }

    /**
     * callUnity messages are JSON with an event field; only those for name are kept, oldest first.
     */
    private fun events(name: String) = sent("callUnity").map { JSON.parseObject(it) }.filter { it.getString("event") == name }

    /**
     * Robolectric keeps the latest dialog after it is dismissed, so a dismissed one reads as null
     * here.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The policy dialog is told apart from the splash dialogs by its policy_content view.
     */
    private fun policyDialog(): Dialog? = dialog()?.takeIf { it.findViewById<View>(R.id.policy_content) != null }

    /**
     * Throws if the dialog lacks the view, so a wrong layout fails at the lookup.
     */
    private fun Dialog.view(id: Int): View = findViewById<View>(id)!!

    private fun Dialog.text(id: Int) = (view(id) as TextView).text

    /** The policy info the game gets for showPrivatePolicy. */
    private fun policyInfo(): JSONObject {
        ServiceLoader.eventHandler("showPrivatePolicy", null)
        // Each call adds a new doShowPrivacyPage event, so the last one answers this call.
        return events("doShowPrivacyPage").last().getJSONObject("data").getJSONObject("obj")
    }

    private fun shownImage(): String {
        val view = (dialog()!!.view(android.R.id.content) as ViewGroup).getChildAt(0) as ImageView
        // Robolectric records which resource a bitmap was decoded from; its entry name identifies
        // the image shown.
        val id = shadowOf((view.drawable as BitmapDrawable).bitmap).createdFromResId
        return RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)
    }

    /** Plays the splash to its end and the game closes it. */
    private fun closeSplash() {
        // 8000 ms covers the two images and the 2000 ms video as timed in the splash test; the
        // splash then waits for u3dCloseSplash.
        run(8000)
        ServiceLoader.eventHandler("u3dCloseSplash", null)
    }

    private fun ver(json: String?) = JSON.parseObject(json).getString("ver")

    @Test
    fun firstStartShowsThePolicyOfTheDeviceCountryAndAgreeingSendsItsLinks() {
        val game = game()
        // The first-start dialog comes after a background fetch, so it is polled for.
        waitFor { policyDialog() != null }
        val policy = dialog()!!
        val text = policy.view(R.id.policy_content_txt)
        val content = policy.text(R.id.policy_content_txt) as Spanned
        val links = content.getSpans(0, content.length, ClickableSpan::class.java)
        // The links are the clickable spans in text order; each is also coloured, hence the two
        // colour spans below.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { content.substring(content.getSpanStart(it), content.getSpanEnd(it)) })
        assertEquals(2, content.getSpans(0, content.length, ForegroundColorSpan::class.java).size)

        links[0].onClick(text)
        val page = shadowOf(game.get()).nextStartedActivity
        assertEquals(FTWebviewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(FTWebviewActivity::class.java, page).setup().get()
        // The WebView is the second child of the page's root layout.
        val webView = (web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(1) as WebView
        assertEquals("http://127.0.0.1:18080/policy/user.html", shadowOf(webView).lastLoadedUrl)

        // positiveButton only shows the toast and keeps the dialog open; no policyResult is sent
        // until negativeButton is pressed.
        policy.view(R.id.positiveButton).performClick()
        assertEquals("需要您同意后，我们才可以为您提供服务~", ShadowToast.getTextOfLatestToast())
        assertTrue(policy.isShowing)
        assertTrue(events("policyResult").isEmpty())

        policy.view(R.id.negativeButton).performClick()
        assertFalse(policy.isShowing)
        // policyResult reaches Unity twice: as a raw empty message and as one callUnity event.
        assertEquals(listOf(""), sent("policyResult"))
        assertEquals(1, events("policyResult").size)
        assertEquals(setOf("userUrl", "privacyUrl"), policyInfo().keys)
        // The stored copy is now the server's, with ver "2".
        assertEquals("2", ver(prefs.getString("nativeJsonKeyName", null)))
        closeSplash()
    }

    @Test
    fun whenThePolicyServerFailsThePackagedCopyIsShown() {
        // A path the server cannot serve makes the start use the packaged copy, stored with ver
        // "1".
        policyAt("policy/missing.json")
        game()
        waitFor { policyDialog() != null }
        dialog()!!.view(R.id.negativeButton).performClick()
        assertEquals("1", ver(prefs.getString("nativeJsonKeyName", null)))
        closeSplash()
    }

    @Test
    fun aFirstStartWithoutAPolicyToShowAsksAgainOnTheNextStart() {
        // A path that is not a policy copy leaves nothing to show: policyResult is sent without a
        // dialog and isShowPrivacyPage stays empty, so the next start shows the dialog.
        policyAt("policy/user.html")
        game()
        waitFor { events("policyResult").isNotEmpty() }
        assertEquals("", prefs.getString("isShowPrivacyPage", ""))
        closeSplash()
        policyAt("policy/xy.json")
        game()
        waitFor { policyDialog() != null }
        dialog()!!.view(R.id.negativeButton).performClick()
        closeSplash()
    }

    @Test
    fun laterStartsUseTheStoredCopyAndANewerServerCopyBringsTheUpdateDialog() {
        // The packaged copy, stored as not updated: policyInfo answers from it at once, while the
        // download replaces it with ver "2" and sets localUpdateLabel.
        stored(localCopy, false)
        game()
        assertEquals(setOf("userUrl", "privacyUrl"), policyInfo().keys)
        waitFor { prefs.getBoolean("localUpdateLabel", false) }
        assertEquals("2", ver(prefs.getString("nativeJsonKeyName", null)))
        closeSplash()

        // This start sees localUpdateLabel and shows the update dialog instead of the first-start
        // one.
        game()
        waitFor { policyDialog() != null }
        assertTrue(dialog()!!.text(R.id.policy_content_txt).startsWith("我们更新了《隐私政策》"))
        dialog()!!.view(R.id.negativeButton).performClick()
        // After the update dialog, only privacyUrl is listed and localUpdateLabel is cleared.
        assertEquals(setOf("privacyUrl"), policyInfo().keys)
        assertFalse(prefs.getBoolean("localUpdateLabel", false))
        closeSplash()
    }

    @Test
    fun anUpdateNotShownBySdkListsItsLinksAndAnEqualServerVersionKeepsTheCopy() {
        // A copy already at ver "2" and marked updated: no dialog shows, only privacyUrl is
        // listed, and the copy is kept because the server's ver is not newer.
        val copy = JSON.parseObject(localCopy).apply { put("ver", "2") }.toJSONString()
        stored(copy, true)
        game()
        assertEquals(setOf("privacyUrl"), policyInfo().keys)
        assertEquals(null, policyDialog())
        // Real time for the download, then looper time for its result.
        Thread.sleep(1000)
        run(500)
        assertFalse(prefs.getBoolean("localUpdateLabel", false))
        assertEquals(copy, prefs.getString("nativeJsonKeyName", null))
        closeSplash()
    }

    @Test
    fun aStoredCopyWithoutVersionIsKept() {
        // A copy with no ver is not replaced by the server's ver "2" copy.
        val copy = JSON.parseObject(localCopy).apply { remove("ver") }.toJSONString()
        stored(copy, false)
        game()
        Thread.sleep(1000)
        run(500)
        assertEquals(copy, prefs.getString("nativeJsonKeyName", null))
        closeSplash()
    }

    @Test
    fun aMissingCountryOrAnEmptyLinkListGivesAnEmptyResultWithoutDialog() {
        val copy = JSON.parseObject(localCopy)
        // sdkShow "1" with an empty placeholder list under cn.changeTips leaves no links, so the
        // info is empty and no dialog shows.
        copy.put("sdkShow", "1")
        copy.getJSONObject("cn").getJSONObject("changeTips").put("placeholder", emptyList<Any>())
        stored(copy.toJSONString(), true)
        game()
        assertTrue(policyInfo().isEmpty())
        run(300)
        assertEquals(null, policyDialog())
        closeSplash()

        // Under fr-rFR the copy has no entry for the device's country, so the info is empty.
        RuntimeEnvironment.setQualifiers("fr-rFR")
        stored(localCopy, false)
        game()
        assertTrue(policyInfo().isEmpty())
        closeSplash()
    }

    @Test
    fun showPrivatePolicySendsThePolicyResultRawOrWrappedAsIsYcDecides() {
        stored(localCopy, false)
        game()
        ServiceLoader.eventHandler("showPrivatePolicy", null)
        val page = events("doShowPrivacyPage").single().getJSONObject("data")
        assertEquals("100", page.getString("code"))
        assertEquals(setOf("userUrl", "privacyUrl"), page.getJSONObject("obj").keys)
        // Without isYc, event_agree_show carries the obj JSON itself.
        assertEquals(page.getJSONObject("obj"), JSON.parseObject(sent("event_agree_show").single()))

        // projectInfo is read when showPrivatePolicy runs, so setting it after the start changes
        // this answer.
        project("""{"area":"cn","enterType":1,"isYc":true}""")
        ServiceLoader.eventHandler("showPrivatePolicy", null)
        // With isYc true, the same obj comes wrapped as data.obj next to an event field.
        val wrapped = JSON.parseObject(sent("event_agree_show").last())
        assertEquals("event_agree_show", wrapped.getString("event"))
        assertEquals(page.getJSONObject("obj"), wrapped.getJSONObject("data").getJSONObject("obj"))
        closeSplash()
    }

    @Test
    fun theSplashPlaysImagesInOrderThenTheVideoAndEndsOnTheGamesClose() {
        game()
        waitFor { policyDialog() != null }
        dialog()!!.view(R.id.negativeButton).performClick()
        // 250 ms after agreement the first image shows; each image lasts 1000 ms.
        run(250)
        assertEquals("bjm_splash", shownImage())
        run(1000)
        assertEquals("bjm_splash_0", shownImage())
        run(1000)
        // Another 250 ms after the second image, the video view is shown.
        run(250)
        val video = dialog()!!
        assertEquals(View.VISIBLE, video.view(R.id.ijkPlayer).visibility)
        // 3000 ms is past the 2000 ms video, yet the splash stays until the game closes it.
        run(3000)
        assertTrue(video.isShowing)
        assertTrue(events("sdkSplashFinished").isEmpty())

        // u3dCloseSplash ends the splash: one sdkSplashFinished event, an empty
        // onSdkSplashFinished message, and the dialog is gone.
        ServiceLoader.eventHandler("u3dCloseSplash", null)
        assertEquals(1, events("sdkSplashFinished").size)
        assertEquals(listOf(""), sent("onSdkSplashFinished"))
        assertFalse(video.isShowing)
        // Waiting longer than the timeout error takes in the last test shows that closing stopped
        // the timer.
        Thread.sleep(10500)
        run(100)
        assertEquals(listOf<String>(), sent("setErrorInfo"))
    }

    @Test
    fun closingTheSplashWhileItsImagesPlayStartsNoVideo() {
        game()
        waitFor { policyDialog() != null }
        dialog()!!.view(R.id.negativeButton).performClick()
        run(250)
        // Closed through PolicySplashSDK during the first image, so neither the remaining image
        // nor the video shows.
        PolicySplashSDK.getInstance().closeSplash()
        run(3000)
        assertEquals(null, dialog())
    }

    @Test
    fun elsewhereThePolicyIsOffAndOnlyImagesPlayThenTheSplashEndsByItself() {
        // Area us with enterType 2 sends policyResult at start with no policy dialog.
        project("""{"area":"us","enterType":2}""")
        game()
        assertEquals(1, events("policyResult").size)
        run(250)
        assertEquals("bjm_splash", shownImage())
        val images = dialog()!!
        run(1000)
        assertEquals("bjm_splash_0", shownImage())
        run(1000)
        // Here the splash finishes by itself after the second image, without u3dCloseSplash.
        assertEquals(1, events("sdkSplashFinished").size)
        assertFalse(images.isShowing)
    }

    @Test
    fun withoutTheGamesCloseTheTimerClosesTheSplashAndRecordsAnErrorPausingStopsIt() {
        // Unlike enterType 2, this start does not end on its own after the images.
        project("""{"area":"us","enterType":1}""")
        val game = game()
        run(2300)
        val images = dialog()!!
        val waiting = System.currentTimeMillis()
        // The 3 s paused count toward the real-time gap checked below.
        game.pause()
        Thread.sleep(3000)
        game.resume()
        waitFor { sent("setErrorInfo").isNotEmpty() }
        assertTrue(System.currentTimeMillis() - waiting > 11500)
        assertFalse(images.isShowing)
        // A timer close records setErrorInfo instead of sending sdkSplashFinished.
        assertTrue(events("sdkSplashFinished").isEmpty())
        assertTrue(JSON.parseObject(sent("setErrorInfo").single()).getString("err_desc").contains("超时"))
    }
}
