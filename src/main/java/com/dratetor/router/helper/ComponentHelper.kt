package com.dratetor.router.helper

import android.app.Activity

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.SplashProtocol

/**
 * Lifecycle dispatch to the registered components, in priority order.
 */
object ComponentHelper {

    @JvmStatic
    fun dispatch(action: (BaseComponent) -> Unit) {
        ArrayList(ComponentPool.getInstance().components).forEach(action)
    }

    /**
     * Sends the deferred onCreate to every component but the splash one, once the privacy policy
     * result is in.
     */
    @JvmStatic
    fun dispatchOnCreateUnlessSplash() {
        val activity = ProxyPool.getInstance().context as? Activity ?: return
        dispatch { if (it !is SplashProtocol) it.onCreate(activity, ComponentPool.getInstance().params(it)) }
    }
}
