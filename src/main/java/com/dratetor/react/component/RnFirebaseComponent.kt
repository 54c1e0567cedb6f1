package com.dratetor.react.component

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.AdFirebaseProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands FirebaseModule on to React Native, and logs the ad events routed to Firebase.
 */
class RnFirebaseComponent : ExtendServiceComponent(), ReactBundleProtocol, AdFirebaseProtocol {
    override fun getReactPackage(): FirebasePackage = FirebasePackage()

    override fun bundleName(): String? = null

    override fun moduleName(): String = "firebase"

    override fun customEvent(json: String) {
        FirebaseAnalytics.getInstance(context).logEvent(json, null)
    }
}
