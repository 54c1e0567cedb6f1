/*
 * Exposes FirebaseModule, built on the given React context, as its single native module, with no
 * view managers.
 */
package com.dratetor.react.component

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class FirebasePackage : ReactPackage {
    /**
     * Each call builds a new module instance.
     */
    override fun createNativeModules(reactApplicationContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(FirebaseModule(reactApplicationContext))

    override fun createViewManagers(reactApplicationContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        mutableListOf()
}
