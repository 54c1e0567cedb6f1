/*
 * Drives the router through the game's entry points under Robolectric: GameActivity start-up fills
 * ComponentPool and ProxyPool, and ServiceLoader.eventHandler sends named events to component
 * methods and returns their answers. Each test then reads what reached the game from
 * UnityPlayer.messages. The @Before method empties that list so one test's messages do not count
 * in the next. ComponentPool is a shared singleton, so anything a test registers in it, such as
 * the probe events, stays there for later tests.
 */
package com.dratetor.router

import android.os.Build

import com.alibaba.fastjson.JSON
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.component.EventManageComponent
import com.dratetor.router.component.GetInformationComponent
import com.dratetor.router.internal.EventManage
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initEvent
import com.dratetor.router.service.ServiceLoader
import com.dratetor.router.utils.Params
import com.evbeto.fs.example.GameActivity
import com.unity3d.player.UnityPlayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    /**
     * Components are looked up by their fully qualified class name, or for the protocol tools by a
     * name prefixed with "sdk.proxy.protocol.".
     */
    private val pool = ComponentPool.getInstance()

    @Before
    fun clear() = UnityPlayer.messages.clear()

    /**
     * Returns, in send order, the bodies sent to the game under one UnityPlayer method:
     * "callUnity" carries the JSON events and "setErrorInfo" the error reports.
     */
    private fun messages(method: String) = UnityPlayer.messages.filter { it.method == method }.map { it.message }

    @Test
    fun startRegistersAndWiresTheComponents() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup()
        // setup() runs the activity from create through resume, so the activity must now be the
        // proxy's context; after destroy it must no longer be, as the last assert checks.
        assertSame(game.get(), ProxyPool.getInstance().context)
        val info = pool.getComponent(GetInformationComponent::class.java.name) as GetInformationComponent
        // The information component must hold the very EventManageComponent instance that the pool
        // holds.
        assertSame(pool.getComponent(EventManageComponent::class.java.name), info.eventManage)
        listOf("GameProxyToolProtocol", "ProjectToolProtocol", "ReflectToolProtocol", "ScreenToolProtocol",
            "CheckToolProtocol").forEach { assertTrue(it, pool.getComponent("sdk.proxy.protocol.$it") != null) }
        game.pause().stop().destroy()
        assertNotEquals(game.get(), ProxyPool.getInstance().context)
    }

    @Test
    fun gameCallsReachTheComponentMethods() {
        // The JSON params become the role info kept on ProxyPool, so the game's enterGame call
        // ends up in the proxy state.
        ServiceLoader.eventHandler("enterGame", """{"id":"r1","name":"Hero","serverId":"s9"}""")
        assertEquals("r1", ProxyPool.getInstance().roleInfo.id)
        assertEquals("s9", ProxyPool.getInstance().roleInfo.serverId)
        assertEquals("gl_googleplay", ServiceLoader.eventHandler("channelCode", null))
    }

    @Test
    fun informationEventsAnswerFromConfigAppDeviceAndPool() {
        // areaInfo is stored as a raw string and is answered back unchanged.
        ProxyPool.getInstance().putField("areaInfo", """{"id":"2"}""")
        val login = ChannelInfo()
        login.uid = "u42"
        login.loginType = "5"
        // login stores uid and loginType for later queries and also sends one "login" callUnity
        // event, which is checked at the end.
        EventManage.getInstance().login(login)
        val answers = listOf("channelCode", "versionName", "versionCode", "deviceModel", "areaInfo", "uid", "loginType",
            "sdkRegion", "sdkParamsAppId", "projectId").map { ServiceLoader.eventHandler(it, null) }
        // The answers come from config, app, device and pool: versionCode, sdkParamsAppId and
        // projectId all answer "1001", and deviceModel matches Build.MODEL.
        assertEquals(listOf("gl_googleplay", "1.0.0", "1001", Build.MODEL, """{"id":"2"}""", "u42", "5", "cn", "1001", "1001"), answers)
        // gaid is answered as "" until the background lookup ends, so it is polled every 10 ms for
        // up to 300 tries (about 3 s); a second call must then give the same value.
        val gaid = generateSequence { Thread.sleep(10); ServiceLoader.eventHandler("gaid", null) }.take(300).first { it != "" }
        assertEquals(gaid, ServiceLoader.eventHandler("gaid", null))
        val loginEvent = JSON.parseObject(messages("callUnity").single())
        assertEquals("login", loginEvent.getString("event"))
        assertEquals("u42", loginEvent.getJSONObject("data").getJSONObject("obj").getString("uid"))
    }

    @Test
    fun unknownOrMisspelledEventsAndBadParamsToastReportAndAnswerEmpty() {
        // Event names are case-sensitive, so "ChannelCode" is unknown, while enterGame is known
        // but gets JSON that cannot be parsed; both must answer "" instead of throwing.
        for ((event, params) in listOf("ChannelCode" to null, "enterGame" to "{not json")) {
            ShadowToast.reset()
            assertEquals("", ServiceLoader.eventHandler(event, params))
            // The toast is posted to the main looper, so the looper is run before the toast is
            // read.
            ShadowLooper.idleMainLooper()
            assertEquals("SDK call failed", ShadowToast.getTextOfLatestToast())
        }
        // Each failure sends one error report, and the first one names the unknown event.
        assertEquals(2, messages("setErrorInfo").size)
        assertTrue(JSON.parseObject(messages("setErrorInfo")[0]).getString("err_desc").contains("ChannelCode"))
    }

    /**
     * A component whose two methods the test registers itself: read keeps the Params it got and
     * returns key "k", and slow records its thread and then releases the latch.
     */
    class Probe : BaseComponent() {
        val threads = ArrayList<Thread>()
        var got: Params? = null
        val done = CountDownLatch(1)
        fun read(params: Params): String { got = params; return params.getString("k") }
        fun slow() { threads.add(Thread.currentThread()); done.countDown() }
    }

    @Test
    fun paramsAreConvertedAndBackgroundEventsRunOffTheCallingThread() {
        val probe = Probe()
        // Two entries separated by a backtick, each with fields separated by semicolons; probeSlow
        // names no parameter type and runs BACKGROUND, while probeRead runs DEFAULT and takes
        // Params.
        initEvent("probeRead;read;com.dratetor.router.utils.Params;0;DEFAULT;params;`probeSlow;slow;;0;BACKGROUND;;", probe)
        // Both a JSON string and a Map are turned into Params, so both calls answer "v".
        assertEquals("v", ServiceLoader.eventHandler("probeRead", """{"k":"v"}"""))
        assertEquals("v", ServiceLoader.eventHandler("probeRead", mapOf("k" to "v")))
        val params = Params()
        ServiceLoader.eventHandler("probeRead", params)
        // An argument that already is a Params reaches the method as the same object.
        assertSame(params, probe.got)
        assertEquals("", ServiceLoader.eventHandler("probeRead", null))
        // A background event returns null at once; the latch then waits up to 5 s for slow to run,
        // and slow must have run on a different thread.
        assertNull(ServiceLoader.eventHandler("probeSlow", null))
        assertTrue(probe.done.await(5, TimeUnit.SECONDS))
        assertNotEquals(Thread.currentThread(), probe.threads.single())
    }
}
