/*
 * Supplies React Native with no native modules and a single view manager, a new EditTextManager
 * built on each createViewManagers call.
 */
package sdk.proxy.component.react.widget

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class FoundationPackage : ReactPackage {
    override fun createNativeModules(reactApplicationContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf()

    override fun createViewManagers(reactApplicationContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        mutableListOf(EditTextManager())
}
