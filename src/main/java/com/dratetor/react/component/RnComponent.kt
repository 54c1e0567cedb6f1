/*
 * Builds the app's ReactNativeHost in initApplication and exposes it and its instance manager
 * through ReactHelperProtocol. The host's package list comes from ComponentPool: one package from
 * each registered component that implements ReactBundleProtocol.
 */
package com.dratetor.react.component

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.Params

/**
 * The app's React Native host, made when the app starts: its instance manager holds the package
 * of every registered ReactBundleProtocol component.
 */
class RnComponent : ExtendServiceComponent(), ReactHelperProtocol {

    override var reactNativeHost: ReactNativeHost? = null
        private set

    /**
     * Throws if read before initApplication has set the host, because of the !! dereference.
     */
    override val reactInstanceManager: ReactInstanceManager
        get() = reactNativeHost!!.reactInstanceManager

    override fun initApplication(params: Params) {
        reactNativeHost = object : ReactNativeHost(application) {
            override fun getUseDeveloperSupport(): Boolean = false

            // Collected from the pool's current components on each call; for example,
            // RnGoogleComponent and RnTwitterComponent each add their own package.
            override fun getPackages(): List<ReactPackage> = ComponentPool.getInstance().components
                .filterIsInstance<ReactBundleProtocol>().map { it.getReactPackage() }
        }
    }
}
