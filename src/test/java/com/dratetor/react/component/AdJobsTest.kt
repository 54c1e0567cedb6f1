/*
 * Robolectric tests that start GameActivity, optionally after setting the project's area and
 * channel, send the game's events through ServiceLoader.eventHandler and check what AppsFlyer,
 * Firebase, the collection tools and UnityPlayer recorded. Each case clears those recordings and
 * resets the role info first, and the config server is stopped after each case. Answers the game
 * gets asynchronously are awaited by polling UnityPlayer's messages.
 */
package com.dratetor.react.component

import android.Manifest
import android.util.Pair

import com.alibaba.fastjson.JSON
import com.appsflyer.AppsFlyerLib
import com.bojoy.collect.tools.AcquisitionTools
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.model.RoleInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.AdAppsFlyerProtocol
import com.dratetor.router.protocol.function.AdEventProtocol
import com.dratetor.router.service.ServiceLoader
import com.evbeto.fs.example.GameActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvivel.foundation.tools.BaseSdkTools
import com.unity3d.player.UnityPlayer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import sdk.proxy.component.HWYGlobalComponent
import sdk.proxy.component.SplashComponent
import standin.StandInServer

/**
 * AppsFlyer and ad event routing as the game plays them, with what reaches the
 * AppsFlyer, Firebase and event collection stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    /**
     * Singletons shared by every case, which is why start() clears their recordings.
     */
    private val af = AppsFlyerLib.getInstance()
    private val reports = AcquisitionTools.getInstance().reports
    private val pool = ComponentPool.getInstance()

    @Before
    fun start() {
        listOf(af.events, reports, FirebaseAnalytics.events, UnityPlayer.messages).forEach { it.clear() }
        // A fresh RoleInfo keeps a role id set by an earlier case out of later reports.
        ProxyPool.getInstance().roleInfo = RoleInfo()
    }

    @After
    fun stop() = StandInServer.stop()

    /** The game starts; outside the config's area "cn" there is no policy to agree to. */
    private fun game(area: String? = null, channel: String = "") {
        // Area and channel go into ProjectInfo before the activity is built, so the game starts
        // with them; with no area the current project info stays.
        if (area != null) ProxyPool.getInstance().projectInfo = ProjectInfo(JSON.parseObject("""{"area":"$area","channel":"$channel"}"""))
        Robolectric.buildActivity(GameActivity::class.java).setup()
    }

    private fun call(event: String, params: String? = null) = ServiceLoader.eventHandler(event, params)

    /** The AppsFlyer events: name and values. */
    private fun afEvents() = af.events.map { it.first to it.second.toString() }

    private fun firebaseEvents() = FirebaseAnalytics.events.map(Pair<String, *>::first)

    /**
     * Polls up to 300 rounds, each advancing the main looper 100 ms and then sleeping 10 ms so
     * background threads can post; it returns on the first true check and otherwise fails listing
     * every message the game got.
     */
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the game got ${UnityPlayer.messages}")
    }

    /**
     * Any earlier callUnity message with that event also counts, so this does not wait for a new
     * one.
     */
    private fun gameGot(event: String) = until {
        UnityPlayer.messages.any { it.method == "callUnity" && JSON.parseObject(it.message).getString("event") == event }
    }

    @Test
    fun appsFlyerStartsAndReportsTheSessionAndPurchases() {
        // AppsFlyer is already started before this case builds any game activity, with the dev key
        // and the component's conversion listener.
        assertTrue(af.started && af.devKey == "af_dev_key_10001" && af.conversionListener is CompAppsFlyerConversionListener)
        val hwy = pool.getComponent(HWYGlobalComponent::class.java.name) as HWYGlobalComponent
        // The global component is pointed at the local config server through its config_root
        // param.
        pool.params(hwy).put("config_root", StandInServer.start(0))
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = false
        BaseSdkTools.getInstance().setGetFirstRequestSuccess(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        game()
        call("init")
        gameGot("init")
        call("doTryLogin")
        gameGot("login")
        // Worked purchase: 4.99 goes to AppsFlyer as revenue 9.98 with content type and id, while
        // the report's JSON keeps only currency and revenue, its fourth field is 1 for a sandbox
        // purchase and the last holds role id r7.
        call("enterGame", """{"id":"r7","name":"Hero"}""")
        call("createRole", """{"id":"r7"}""")
        call("zhifuFinish", """{"money":"4.99","currency":"USD","contentType":"gem","contentId":"g1","isSandbox":"true"}""")
        assertEquals(listOf("sdk_installs" to "{sdk_installs=sdk_installs}", "register" to "{register=register}",
            "createrole" to "{af_role_id=r7}",
            "af_purchase" to "{af_revenue=9.98, af_content_type=gem, af_content_id=g1, af_currency=USD}"), afEvents())
        assertEquals(listOf("event AF||sdk_installs||", "event AF||register||", "event AF||createrole||r7",
            """event AF|af_purchase|{"af_currency":"USD","af_revenue":"9.98"}|1|r7"""), reports.filter { it.startsWith("event AF") })
        // Without isSandbox the fourth field is empty, and 1.00 doubles to 2.0.
        call("zhifuFinish", """{"money":"1.00","currency":"USD"}""")
        assertEquals("""event AF|af_purchase|{"af_currency":"USD","af_revenue":"2.0"}||r7""", reports.last())

        (pool.getComponent(AdEventProtocol::class.java.name) as AdEventProtocol).uninstallListener("push-token-1")
        assertEquals("push-token-1", af.uninstallToken)
        // A second init sends no second sdk_installs.
        call("init")
        assertEquals(1, afEvents().count { it.first == "sdk_installs" })
        val appsFlyer = pool.getComponent(AdAppsFlyerProtocol::class.java.name) as AdAppsFlyerProtocol
        // The unique id is AppsFlyer's UID for the application.
        assertTrue(appsFlyer.getUnigueId().isNotEmpty())
        assertEquals(appsFlyer.getUnigueId(), af.getAppsFlyerUID(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun adEventsGoToAppsFlyerAndFirebaseByTheConfig() {
        game(area = "tw")
        // With area tw the custom event named reward maps to af_ad_reward for AppsFlyer and
        // ad_reward for Firebase.
        call("doAdEventCustomReport", """{"selfEventName":"ad_custom","values":{"customName":"reward"}}""")
        call("doAdEventCommonReport", """{"selfEventName":"purchase","values":{"af_revenue":"1.99"}}""")
        assertEquals(listOf("af_ad_reward", """{"af_revenue":"1.99"}"""), afEvents().map { it.first })
        assertEquals(listOf("ad_reward", """{"af_revenue":"1.99"}"""), firebaseEvents())
        assertTrue(reports.first().startsWith("event AF||af_ad_reward|"))
    }

    @Test
    fun adEventsWithoutAMappingGoByPlatformAndUnknownOnesOnlyLog() {
        game(area = "tw")
        // Without a mapping the platform decides: af sends the customName open to AppsFlyer only
        // and firebase sends close to Firebase only; no platform, no values or an unmapped common
        // event reach neither.
        call("doAdEventCustomReport", """{"selfEventName":"ad_custom","platform":"af","values":{"customName":"open"}}""")
        call("doAdEventCustomReport", """{"selfEventName":"ad_custom","platform":"firebase","values":{"customName":"close"}}""")
        call("doAdEventCustomReport", """{"selfEventName":"ad_custom","values":{"customName":"skip"}}""")
        call("doAdEventCustomReport", """{"selfEventName":"ad_custom","platform":"af_firebase"}""")
        call("doAdEventCommonReport", """{"selfEventName":"level_up","values":{"customName":"reward"}}""")
        assertEquals(listOf("open"), afEvents().map { it.first })
        assertEquals(listOf("close"), firebaseEvents())
    }

    @Test
    fun taiwanPgGamesReportThreeTimesTheAmountAndSkipAnEmptyOne() {
        // For area TW with channel gl_pg, 100 is reported as 300.0, and an empty amount reaches
        // neither AppsFlyer nor a second purchase report.
        game(area = "TW", channel = "gl_pg")
        call("zhifuFinish", """{"money":"100","currency":"TWD"}""")
        call("zhifuFinish", """{"money":"","currency":"TWD"}""")
        assertEquals(listOf("300.0"), af.events.map { it.second["af_revenue"] })
        assertEquals(1, reports.count { it.contains("af_purchase") })
    }

    @Test
    fun theSplashErrorReachesTheCollection() {
        game(area = "tw")
        (pool.getComponent(SplashComponent::class.java.name) as SplashComponent).splashResult(false, "播放失败")
        // A failed splash reaches collectNetWorkError with url splashVideo and ask type 128; the
        // empty field before the message matches the "" that HWYCollectComponent.networkError
        // passes.
        assertTrue(reports.toString(), reports.contains("netWorkError splashVideo 128  播放失败"))
    }
}
