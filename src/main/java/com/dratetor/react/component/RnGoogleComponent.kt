/*
 * Registers GoogleCallPackage under the module name "google", with no bundle name.
 */
package com.dratetor.react.component

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

/**
 * Hands GoogleCallModule on to React Native.
 */
class RnGoogleComponent : ExtendServiceComponent(), ReactBundleProtocol {
    /**
     * A fresh package on each call.
     */
    override fun getReactPackage(): GoogleCallPackage = GoogleCallPackage()

    override fun bundleName(): String? = null

    override fun moduleName(): String = "google"
}
