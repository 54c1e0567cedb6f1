/*
 * Hosts a React Native screen for an injected foundation component. onCreate sets the cutout
 * layout and orientation, registers this activity as the current one and injects its protocols. It
 * then mounts the component's module either at once or after a React context built in the
 * background is ready. Pause, resume and destroy are passed to the React instance manager, back
 * presses are sent to JS as an "onBackPressed" event, and activity and permission results go to
 * Proxyer. The companion starts this screen with an orientation and lets other code finish the
 * instance currently registered.
 */
package sdk.proxy.component.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.dratetor.multibundle.protocol.MultiBundleProtocol
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactCodePushProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

import sdk.proxy.component.FoundationComponent

class ReactFoundationActivity : Activity() {

    private lateinit var mReactRootView: ReactRootView

    /**
     * The value is cast again on every read, so reading it before inject has filled
     * reactHelperProtocol throws.
     */
    private val reactNativeHost: ReactNativeHost
        get() = (reactHelperProtocol?.reactNativeHost as ReactNativeHost)
    private val reactInstanceManager: ReactInstanceManager
        get() = reactNativeHost.reactInstanceManager

    /**
     * Its moduleName selects the JS component that initView mounts, and a null name mounts
     * nothing.
     */
    private var foundationComponent: FoundationComponent? = null

    private var reactHelperProtocol: ReactHelperProtocol? = null
    private var multiBundleProtocol: MultiBundleProtocol? = null
    private var codePushProtocol: ReactCodePushProtocol? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device must declare a cutout, and the API must be P or later because
        // layoutInDisplayCutoutMode only exists from that level; short-edges mode lets content
        // draw into the notch.
        if (hasDisplayCutout() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        // A later instance overwrites this, so finishActivity always targets the screen created
        // most recently.
        currentActivity = this

        // When the caller sends no "orientation" extra, the screen opens in portrait.
        val orientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        requestedOrientation = orientation

        // fills the protocol and component fields
        inject(this)

        // The root view must exist before either branch below, because both the listener and
        // initView mount into it.
        mReactRootView = ReactRootView(this)

        val manager = reactNativeHost.reactInstanceManager
        // In release mode, with no context creation started yet, the context is built in the
        // background and mounted once it is ready. With developer support on, or once creation has
        // started, the module is mounted at once.
        if (!reactNativeHost.useDeveloperSupport && !manager.hasStartedCreatingInitialContext()) {
            manager.addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext) {
                    // A screen closed before the context was ready mounts nothing.
                    if (!isDestroyed) initView()
                    // The listener removes itself, so it runs only once and stops holding this
                    // activity.
                    manager.removeReactInstanceEventListener(this)
                }
            })

            reactNativeHost.reactInstanceManager.createReactContextInBackground()
        } else {
            initView()
        }
    }

    private fun initView() {
        val module = foundationComponent?.moduleName
        if (module != null) {
            mReactRootView.startReactApplication(reactInstanceManager, module, null)
            setContentView(mReactRootView)
        }
    }

    override fun onPause() {
        super.onPause()

        reactInstanceManager?.onHostPause(this)
    }

    override fun onResume() {
        super.onResume()

        reactInstanceManager?.onHostResume(this)
    }

    /**
     * super is not called, so back presses never finish the activity here; JS listeners decide
     * what happens, and a press before the context exists is ignored.
     */
    override fun onBackPressed() {
        val reactInstanceManager = reactInstanceManager
        if (reactInstanceManager != null) {
            val ctx = reactInstanceManager.currentReactContext
            if (ctx != null) {
                val rctDeviceEventEmitter = ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                rctDeviceEventEmitter?.emit("onBackPressed", "")
            }
        }
    }

    override fun onDestroy() {
        // The parent cast throws when initView never set the content view; the catch lets cleanup
        // and super.onDestroy still run.
        try {
            reactInstanceManager?.onHostDestroy(this)
            mReactRootView.unmountReactApplication()
            (mReactRootView.parent as ViewGroup).removeView(mReactRootView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The field is cleared only if it still points here, so a newer instance stays registered.
        if (currentActivity === this) currentActivity = null

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data Intent is replaced by an empty one before it reaches Proxyer.
        Proxyer.getInstance().onActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The SDK's permission requests made from this screen get their answer like the game's.
        Proxyer.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only finishes the activity; the React unmount happens later in onDestroy.
     */
    fun releaseReactRootView() {
        finish()
    }

    private fun hasDisplayCutout(): Boolean {
        var hasDisplayCutout = false
        try {
            // The platform's built-in cutout spec string is read, and a non-empty value counts as
            // a cutout; a missing resource or any lookup error counts as none.
            val resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android")
            val spec = if (resourceId > 0) resources.getString(resourceId) else null
            if (spec != null && !TextUtils.isEmpty(spec)) {
                hasDisplayCutout = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasDisplayCutout
    }

    companion object {
        private var currentActivity: ReactFoundationActivity? = null

        /**
         * requestedOrientation is an ActivityInfo screen-orientation value, read back in onCreate.
         */
        fun navToActivitiy(activity: Activity, requestedOrientation: Int) {
            val intent = Intent(activity, ReactFoundationActivity::class.java)
            intent.putExtra("orientation", requestedOrientation)
            activity.startActivity(intent)
        }

        fun finishActivity() {
            currentActivity?.releaseReactRootView()
        }
    }
}
