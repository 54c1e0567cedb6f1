package com.dratetor.react

import com.dratetor.react.component.FirebaseModule
import com.dratetor.react.component.RnChannelHwyGlobalModule
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.service.ServiceLoader
import com.evbeto.fs.example.GameActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.google.firebase.analytics.FirebaseAnalytics

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

private fun recorder(got: MutableList<CollectInfo>) = Proxy.newProxyInstance(CollectionProtocol::class.java.classLoader,
    arrayOf(CollectionProtocol::class.java), InvocationHandler { _, method, args ->
        if (method.name == "collectEvent") got.add(args[0] as CollectInfo)
        null
    }) as CollectionProtocol

@RunWith(RobolectricTestRunner::class)
class ReactNativeTest {

    private lateinit var game: GameActivity
    private val resolved = ArrayList<Any?>()
    private val promise = Promise { resolved.add(it) }

    @Before
    fun start() {
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
    }

    private fun manager() = (ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.name) as ReactHelperProtocol)
        .reactInstanceManager as ReactInstanceManager

    /** The running instance, as the JS side starts it. */
    private fun rn(): ReactContext = manager().run { createReactContextInBackground(); currentReactContext!! }

    /** The collection component: keeps the events it gets. */
    class Collect(val got: MutableList<CollectInfo> = ArrayList()) : BaseComponent(), CollectionProtocol by recorder(got)

    @Test
    fun firebaseAndChannelModules() {
        val firebase = rn().getNativeModule(FirebaseModule::class.java)!!
        assertEquals("level_end", firebase.constants["LEVEL_END"])
        firebase.sendFirebaseEvent("login", "google")
        firebase.sendFirebaseEvent("sign_up", "")
        firebase.sendFirebaseEventForCustomParams("level_start", Arguments.createMap().apply { putString("level", "3") })
        val events = FirebaseAnalytics.events.takeLast(3)
        assertEquals(listOf("login", "sign_up", "level_start"), events.map { it.first })
        assertEquals("google", events[0].second.getString("method"))
        assertEquals(0, events[1].second.size())
        assertEquals("3", events[2].second.getString("level"))

        val collect = Collect()
        initComponent(collect, 0)
        firebase.collectUpdate("eb1", Arguments.createMap().apply { putString("ep", "p"); putString("au", "a") })
        firebase.collectUpdate("eb2", null)
        assertEquals(listOf("eb1|p|FireBase||a", "eb2||FireBase||"), collect.got.map { "${it.eb}|${it.ep}|${it.em}|${it.eone}|${it.au}" })

        rn().getNativeModule(RnChannelHwyGlobalModule::class.java)!!.setAreaInfo("""{"id":"7"}""", promise)
        assertEquals(listOf(""), resolved)
        assertEquals("""{"id":"7"}""", ProxyPool.getInstance().getField("areaInfo"))
        assertEquals("""{"id":"7"}""", ServiceLoader.eventHandler("areaInfo", null))
    }
}
