/*
 * Registers RnSdkPackage under the module name "rnSdk", with no bundle name. It also keeps a
 * settable ReactSdkProtocol.
 */
package com.dratetor.react.global

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactSdkProtocol

/**
 * Hands RnSdkModule on to React Native.
 */
class RnSdkComponent : ExtendServiceComponent(), ReactBundleProtocol {

    /**
     * Null until assigned.
     */
    var reactSdkProtocol: ReactSdkProtocol? = null

    override fun getReactPackage(): RnSdkPackage = RnSdkPackage()

    override fun bundleName(): String? = null

    override fun moduleName(): String = "rnSdk"
}
