/*
 * Defines the lifecycle and game hooks the router calls on components, all empty by default so a
 * subclass overrides only what it needs. The accessors read the shared context, project and role
 * from the ProxyPool singleton and tools from ToolHelper. A one-time install flag is kept in
 * shared preferences.
 */
package com.dratetor.router.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.model.RoleInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

import sdk.proxy.protocol.GameProxyToolProtocol
import sdk.proxy.protocol.ReflectToolProtocol
import sdk.proxy.protocol.ScreenToolProtocol

/**
 * Root of every component: the hooks the router dispatches, and the shared accessors.
 */
abstract class BaseComponent {

    /**
     * Null when the pool's context is not an Activity.
     */
    val activity: Activity?
        get() = ProxyPool.getInstance().context as? Activity

    val context: Context
        get() = ProxyPool.getInstance().context

    /**
     * A ClassCastException results if the application context is not an Application.
     */
    val application: Application
        get() = context.applicationContext as Application

    open fun initApplication(params: Params) {}

    open fun onCreate(activity: Activity, params: Params) {}

    open fun init(params: Params) {}

    open fun enterGame(params: Params) {}

    open fun createRole(params: Params) {}

    open fun zhifuFinish(info: PurchaseInfo) {}

    open fun sdkAccountRegister(info: ChannelInfo) {}

    open fun loginRequestParams(params: java.util.HashMap<String, String>) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {}

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    open fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * Each call reads the pool again, so a role stored later by gameEnterGame is seen here.
     */
    fun projectInfo(): ProjectInfo = ProxyPool.getInstance().projectInfo

    fun roleInfo(): RoleInfo = ProxyPool.getInstance().roleInfo

    fun proxyPool(): ProxyPool = ProxyPool.getInstance()

    /**
     * These may return null, so callers must check.
     */
    fun gameProxyTool(): GameProxyToolProtocol? = ToolHelper.gameProxyTool()

    fun screenTool(): ScreenToolProtocol? = ToolHelper.screenTool()

    fun reflectTool(): ReflectToolProtocol? = ToolHelper.reflectTool()

    /**
     * True only on the first call after the app is installed.
     */
    fun isSdkInstall(ctx: Context): Boolean {
        // The flag lives in the private "proxy_router" preferences, so clearing the app's data
        // makes the next call return true again.
        val prefs = ctx.getSharedPreferences("proxy_router", Context.MODE_PRIVATE)
        if (prefs.getBoolean("sdk_installed", false)) return false
        // apply writes to disk later, but the in-memory preferences change at once, so a second
        // call in the same process already returns false.
        prefs.edit().putBoolean("sdk_installed", true).apply()
        return true
    }
}
