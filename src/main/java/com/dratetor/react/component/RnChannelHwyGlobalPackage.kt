/*
 * Registers RnChannelHwyGlobalModule with React Native. Each createNativeModules call builds a
 * fresh module bound to the given context, and the package supplies no view managers.
 */
package com.dratetor.react.component

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.util.Arrays
import java.util.Collections

class RnChannelHwyGlobalPackage : ReactPackage {
    override fun createNativeModules(reactApplicationContext: ReactApplicationContext): MutableList<NativeModule> {
        // Arrays.asList returns a fixed-size list, so adding or removing modules from it throws
        // UnsupportedOperationException.
        return Arrays.asList(RnChannelHwyGlobalModule(reactApplicationContext))
    }

    override fun createViewManagers(reactApplicationContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return Collections.emptyList()
    }
}
