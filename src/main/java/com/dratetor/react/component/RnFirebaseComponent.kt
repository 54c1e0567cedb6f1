package com.dratetor.react.component

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

/**
 * Hands FirebaseModule on to React Native.
 */
class RnFirebaseComponent : ExtendServiceComponent(), ReactBundleProtocol {
    override fun getReactPackage(): FirebasePackage = FirebasePackage()

    override fun bundleName(): String? = null

    override fun moduleName(): String = "firebase"
}
