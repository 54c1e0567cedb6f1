package com.dratetor.router.protocol.function.react

import com.facebook.react.ReactPackage

/**
 * A component that brings React Native modules: its package joins the instance manager.
 */
interface ReactBundleProtocol {
    fun getReactPackage(): ReactPackage

    /**
     * The JS bundle of the component; null when it has none.
     */
    fun bundleName(): String?

    fun moduleName(): String
}
