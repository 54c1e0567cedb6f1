package com.dratetor.react.component

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The component has no native module or view of its own for JS.
 */
class AppflyerPackage : ReactPackage {
    override fun createNativeModules(reactApplicationContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf()

    override fun createViewManagers(reactApplicationContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        mutableListOf()
}
