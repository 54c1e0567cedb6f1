package com.dratetor.router.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.SplashProtocol
import com.dratetor.router.service.ServiceLoader

/**
 * Starts the components with the app and relays the game activity's callbacks to them.
 */
class Proxyer private constructor() {

    companion object {
        const val CONFIG_ASSET = "proxy_config.json"
        private val instance = Proxyer()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Registers the components and hands each its params from the config asset: the "project"
     * section, and the entry of "components" named after the component's class.
     */
    fun initApplication(application: Application) {
        val config = JSON.parseObject(application.assets.open(CONFIG_ASSET).bufferedReader().use { it.readText() })
        val pool = ProxyPool.getInstance()
        pool.context = application
        pool.projectInfo = ProjectInfo(config.getJSONObject("project") ?: JSONObject())
        pool.isPreStatus = config.getBooleanValue("preStatus")
        ServiceLoader.init()
        val params = config.getJSONObject("components") ?: JSONObject()
        ComponentHelper.dispatch { component ->
            params.getJSONObject(component.javaClass.simpleName)?.forEach { (key, value) ->
                ComponentPool.getInstance().params(component).put(key, value.toString())
            }
        }
        ComponentHelper.dispatch { it.initApplication(ComponentPool.getInstance().params(it)) }
    }

    /**
     * Only the splash component is created now; the others follow the privacy policy result
     * (ComponentHelper.dispatchOnCreateUnlessSplash), or at once when there is no splash.
     */
    fun onCreate(activity: Activity) {
        ProxyPool.getInstance().context = activity
        val splash = ComponentPool.getInstance().components.filter { it is SplashProtocol }
        if (splash.isEmpty()) ComponentHelper.dispatchOnCreateUnlessSplash()
        splash.forEach { it.onCreate(activity, ComponentPool.getInstance().params(it)) }
    }

    fun onStart() = ComponentHelper.dispatch { it.onStart() }

    fun onResume() = ComponentHelper.dispatch { it.onResume() }

    fun onPause() = ComponentHelper.dispatch { it.onPause() }

    fun onStop() = ComponentHelper.dispatch { it.onStop() }

    fun onDestroy() {
        ComponentHelper.dispatch { it.onDestroy() }
        ProxyPool.getInstance().context = ProxyPool.getInstance().context.applicationContext
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) =
        ComponentHelper.dispatch { it.onActivityResult(requestCode, resultCode, data) }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        ComponentHelper.dispatch { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }

    fun onConfigurationChanged(newConfig: Configuration) = ComponentHelper.dispatch { it.onConfigurationChanged(newConfig) }
}
