/*
 * Registers RnTwitterPackage under the module name "twitter", with no bundle name.
 */
package com.dratetor.react.component

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

/**
 * Hands RnTwitterModule on to React Native.
 */
class RnTwitterComponent : ExtendServiceComponent(), ReactBundleProtocol {
    /**
     * A fresh package on each call.
     */
    override fun getReactPackage(): RnTwitterPackage = RnTwitterPackage()

    override fun bundleName(): String? = null

    override fun moduleName(): String = "twitter"
}
