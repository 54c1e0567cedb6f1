package sdk.proxy.component

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.service.ServiceLoader
import com.evbeto.fs.example.GameActivity
import com.jalvivel.foundation.bean.AppGameInfo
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

import standin.StandInServer

import java.util.concurrent.TimeUnit

/**
 * The account SDK's jobs as the game plays them: its activity through Proxyer, its calls through
 * ServiceLoader.eventHandler, the stand-in account server behind.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var url: String
    private lateinit var game: ActivityController<GameActivity>
    private val component get() = ComponentPool.getInstance().getComponent(HWYGlobalComponent::class.java.name) as HWYGlobalComponent

    @Before
    fun start() {
        url = StandInServer.start(0)
        UnityPlayer.messages.clear()
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = false
        BaseSdkTools.getInstance().setGetFirstRequestSuccess(false)
        AppGameInfo.getInstance().serverId = null
        HWYGlobalComponent.mLoginType = ""
        game = Robolectric.buildActivity(GameActivity::class.java).setup()
        ComponentPool.getInstance().params(component).put("config_root", url)
    }

    @After
    fun stop() = StandInServer.stop()

    /** Runs the main looper until the game got the event (method "callUnity" by default). */
    private fun await(event: String, method: String = "callUnity"): JSONObject {
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            synchronized(UnityPlayer.messages) {
                UnityPlayer.messages.firstOrNull { it.method == method && (method != "callUnity" || JSON.parseObject(it.message).getString("event") == event) }
                    ?.let { UnityPlayer.messages.remove(it); return if (method == "callUnity") JSON.parseObject(it.message).getJSONObject("data") else JSONObject() }
            }
            Thread.sleep(10)
        }
        throw AssertionError("the game got no $event: ${UnityPlayer.messages}")
    }

    private fun init(grant: Boolean = true) {
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ServiceLoader.eventHandler("init", null)
    }

    @Test
    fun job7InitAsksStorageFetchesConfigAndSendsAreaData() {
        init(grant = false)
        val asked = shadowOf(game.get()).lastRequestedPermission
        assertEquals(3158, asked.requestCode)
        Proxyer.getInstance().onRequestPermissionsResult(3158, asked.requestedPermissions, IntArray(2))
        assertEquals("100", await("init").getString("code"))
        val area = await("doForeignGameAreaInfo").getJSONObject("obj").getJSONObject("areaInfo")
        assertEquals("Asia", area.getString("areaName"))
        await("sendGameAreaData", "sendGameAreaData")
    }
}
