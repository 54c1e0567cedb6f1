/*
 * Starts the generated component layer and dispatches events to it. `init` first calls one
 * generated registration function per component, then one autowired-injection function per
 * component, then three further injection targets. Because the method is synchronized on the
 * companion, concurrent calls run one after another, though each call repeats every step.
 * `eventHandler` passes an event name and parameters to `ComponentEventHelper`. If that call
 * throws, it shows an error toast, sends an error report and returns an empty string.
 */
package com.dratetor.router.service

import com.dratetor.router.core.Util
import com.dratetor.router.extra.gen.component.initAppToolComponent
import com.dratetor.router.extra.gen.component.initHWYGlobalComponent
import com.dratetor.router.extra.gen.component.initAutowiredHWYGlobalComponent
import com.dratetor.router.extra.gen.component.initCheckToolComponent
import com.dratetor.router.extra.gen.component.initEventManageComponent
import com.dratetor.router.extra.gen.component.initFoundationComponent
import com.dratetor.router.extra.gen.component.initGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredGoogleCallModule
import com.dratetor.router.extra.gen.component.initHWYCollectComponent
import com.dratetor.router.extra.gen.component.initProjectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredReactFoundationActivity
import com.dratetor.router.extra.gen.component.initReflectToolComponent
import com.dratetor.router.extra.gen.component.initRnAdRouterComponent
import com.dratetor.router.extra.gen.component.initRnAppflyerComponent
import com.dratetor.router.extra.gen.component.initRnChannelHwyGlobalComponent
import com.dratetor.router.extra.gen.component.initRnComponent
import com.dratetor.router.extra.gen.component.initRnFirebaseComponent
import com.dratetor.router.extra.gen.component.initRnGoogleComponent
import com.dratetor.router.extra.gen.component.initRnSdkComponent
import com.dratetor.router.extra.gen.component.initRnTwitterComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnTwitterModule
import com.dratetor.router.extra.gen.component.initScreenToolComponent
import com.dratetor.router.extra.gen.component.initSplashComponent
import com.dratetor.router.extra.gen.component.initAutowiredAppToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredCheckToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredEventManageComponent
import com.dratetor.router.extra.gen.component.initAutowiredFoundationComponent
import com.dratetor.router.extra.gen.component.initAutowiredGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredHWYCollectComponent
import com.dratetor.router.extra.gen.component.initAutowiredProjectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredReflectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnAdRouterComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnAppflyerComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnChannelHwyGlobalComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnFirebaseComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnGoogleComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnSdkComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnTwitterComponent
import com.dratetor.router.extra.gen.component.initAutowiredScreenToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredSplashComponent
import com.dratetor.router.helper.ComponentEventHelper

class ServiceLoader private constructor() {
    companion object {

        // Registers all generated components first, then wires their autowired fields.
        @JvmStatic
        @Synchronized
        fun init() {
            initHWYGlobalComponent()
            initRnChannelHwyGlobalComponent()
            initHWYCollectComponent()
            initSplashComponent()
            initRnComponent()
            initRnGoogleComponent()
            initRnAppflyerComponent()
            initRnFirebaseComponent()
            initRnTwitterComponent()
            initRnAdRouterComponent()
            initFoundationComponent()
            initRnSdkComponent()
            initEventManageComponent()
            initGetInformationComponent()
            initAppToolComponent()
            initCheckToolComponent()
            initGameProxyToolComponent()
            initProjectToolComponent()
            initReflectToolComponent()
            initScreenToolComponent()
            // Injection starts only after all twenty registrations have run. So wiring never
            // depends on where a component sits in the registration list.
            initAutowiredHWYGlobalComponent()
            initAutowiredRnChannelHwyGlobalComponent()
            initAutowiredHWYCollectComponent()
            initAutowiredSplashComponent()
            initAutowiredRnComponent()
            initAutowiredRnGoogleComponent()
            initAutowiredRnAppflyerComponent()
            initAutowiredRnFirebaseComponent()
            initAutowiredRnTwitterComponent()
            initAutowiredRnAdRouterComponent()
            initAutowiredFoundationComponent()
            initAutowiredRnSdkComponent()
            initAutowiredEventManageComponent()
            initAutowiredGetInformationComponent()
            initAutowiredAppToolComponent()
            initAutowiredCheckToolComponent()
            initAutowiredGameProxyToolComponent()
            initAutowiredProjectToolComponent()
            initAutowiredReflectToolComponent()
            initAutowiredScreenToolComponent()
            // These three targets get only an autowired call in this method; no registration call
            // for them appears here.
            initAutowiredGoogleCallModule()
            initAutowiredRnTwitterModule()
            initAutowiredReactFoundationActivity()
        }

        /**
         * The result is whatever the helper returns, which may be null. On failure the result is
         * always an empty string, so callers cannot tell a failure apart from a genuine
         * empty-string result.
         */
        @JvmStatic
        fun eventHandler(eventName: String, params: Any?): Any? {
            return try {
                // The event name and params are forwarded unchanged; this method does no routing
                // of its own.
                ComponentEventHelper.eventHandler(eventName, params)
            } catch (throwable: Throwable) {
                // Catching `Throwable` also traps JVM `Error`s, not only exceptions, so any
                // failure inside the helper ends up here rather than reaching the caller.
                Util.toastError()
                // The report runs after the toast. If either `Util` call throws, that exception
                // escapes `eventHandler`, because nothing catches it here.
                Util.sendErrorMessageWithNkt(throwable)
                ""
            }
        }
    }
}
