package com.dratetor.router.service

import com.dratetor.router.core.Util
import com.dratetor.router.extra.gen.component.initApcgComponent
import com.dratetor.router.extra.gen.component.initAppToolComponent
import com.dratetor.router.extra.gen.component.initBatteryComponent
import com.dratetor.router.extra.gen.component.initAutowiredBatteryModule
import com.dratetor.router.extra.gen.component.initChannelToolComponent
import com.dratetor.router.extra.gen.component.initCheckToolComponent
import com.dratetor.router.extra.gen.component.initCocos2dComponent
import com.dratetor.router.extra.gen.component.initCodePushComponent
import com.dratetor.router.extra.gen.component.initAutowiredCodePushModule
import com.dratetor.router.extra.gen.component.initDeviceCapComponent
import com.dratetor.router.extra.gen.component.initAutowiredDeviceInfoModule
import com.dratetor.router.extra.gen.component.initDiskToolComponent
import com.dratetor.router.extra.gen.component.initDownloadToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredEditTextModule
import com.dratetor.router.extra.gen.component.initEventManageComponent
import com.dratetor.router.extra.gen.component.initAutowiredEventModule
import com.dratetor.router.extra.gen.component.initFileToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredForceUpdateModule
import com.dratetor.router.extra.gen.component.initFoundationComponent
import com.dratetor.router.extra.gen.component.initAutowiredFoundationModule
import com.dratetor.router.extra.gen.component.initGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initGeneralComponent
import com.dratetor.router.extra.gen.component.initGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredGoogleCallModule
import com.dratetor.router.extra.gen.component.initHWYCollectComponent
import com.dratetor.router.extra.gen.component.initHWYFirebaseCoreComponent
import com.dratetor.router.extra.gen.component.initImageComponent
import com.dratetor.router.extra.gen.component.initAutowiredInstallGlobalConsumer
import com.dratetor.router.extra.gen.component.initIoToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredLoginObservable
import com.dratetor.router.extra.gen.component.initAutowiredLoginObserver
import com.dratetor.router.extra.gen.component.initMediaToolComponent
import com.dratetor.router.extra.gen.component.initMultiBundleComponent
import com.dratetor.router.extra.gen.component.initNetworkComponent
import com.dratetor.router.extra.gen.component.initObbDownloaderComponent
import com.dratetor.router.extra.gen.component.initPermissionComponent
import com.dratetor.router.extra.gen.component.initAutowiredProjectInfoModule
import com.dratetor.router.extra.gen.component.initProjectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredReactFoundationActivity
import com.dratetor.router.extra.gen.component.initReflectToolComponent
import com.dratetor.router.extra.gen.component.initRnAdRouterComponent
import com.dratetor.router.extra.gen.component.initRnAppflyerComponent
import com.dratetor.router.extra.gen.component.initRnChannelHwyGlobalComponent
import com.dratetor.router.extra.gen.component.initRnComponent
import com.dratetor.router.extra.gen.component.initRnFacebookComponent
import com.dratetor.router.extra.gen.component.initRnFcmComponent
import com.dratetor.router.extra.gen.component.initRnFirebaseComponent
import com.dratetor.router.extra.gen.component.initRnForceUpdateComponent
import com.dratetor.router.extra.gen.component.initRnGetInformationComponent
import com.dratetor.router.extra.gen.component.initRnGoogleComponent
import com.dratetor.router.extra.gen.component.initRnGooglepayComponent
import com.dratetor.router.extra.gen.component.initRnRoundTableComponent
import com.dratetor.router.extra.gen.component.initRnSdkComponent
import com.dratetor.router.extra.gen.component.initRnSdkInitComponent
import com.dratetor.router.extra.gen.component.initRnSdkRuleComponent
import com.dratetor.router.extra.gen.component.initRnShareComponent
import com.dratetor.router.extra.gen.component.initRnTwitterComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnTwitterModule
import com.dratetor.router.extra.gen.component.initRnYcComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnYcModule
import com.dratetor.router.extra.gen.component.initScreenShotComponent
import com.dratetor.router.extra.gen.component.initScreenToolComponent
import com.dratetor.router.extra.gen.component.initSetInformationComponent
import com.dratetor.router.extra.gen.component.initShareRouterComponent
import com.dratetor.router.extra.gen.component.initSmartServiceComponent
import com.dratetor.router.extra.gen.component.initSpToolComponent
import com.dratetor.router.extra.gen.component.initSplashComponent
import com.dratetor.router.extra.gen.component.initStringToolComponent
import com.dratetor.router.extra.gen.component.initTimeToolComponent
import com.dratetor.router.extra.gen.component.initUniversalComponent
import com.dratetor.router.extra.gen.component.initXmlToJsonComponent
import com.dratetor.router.extra.gen.component.initAutowiredYCBasic
import com.dratetor.router.extra.gen.component.initYcComponent
import com.dratetor.router.extra.gen.component.initAutowiredZhifuObservable
import com.dratetor.router.extra.gen.component.initAutowiredApcgComponent
import com.dratetor.router.extra.gen.component.initAutowiredAppToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredBatteryComponent
import com.dratetor.router.extra.gen.component.initAutowiredCheckToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredChannelToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredCocos2dComponent
import com.dratetor.router.extra.gen.component.initAutowiredCodePushComponent
import com.dratetor.router.extra.gen.component.initAutowiredDeviceCapComponent
import com.dratetor.router.extra.gen.component.initAutowiredDiskToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredDownloadToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredEventManageComponent
import com.dratetor.router.extra.gen.component.initAutowiredFileToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredFoundationComponent
import com.dratetor.router.extra.gen.component.initAutowiredGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredGeneralComponent
import com.dratetor.router.extra.gen.component.initAutowiredGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredHWYCollectComponent
import com.dratetor.router.extra.gen.component.initAutowiredHWYFirebaseCoreComponent
import com.dratetor.router.extra.gen.component.initAutowiredImageComponent
import com.dratetor.router.extra.gen.component.initAutowiredIoToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredMediaToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredMultiBundleComponent
import com.dratetor.router.extra.gen.component.initAutowiredNetworkComponent
import com.dratetor.router.extra.gen.component.initAutowiredObbDownloaderComponent
import com.dratetor.router.extra.gen.component.initAutowiredPermissionComponent
import com.dratetor.router.extra.gen.component.initAutowiredProjectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredReflectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnAdRouterComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnAppflyerComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnChannelHwyGlobalComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnFacebookComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnFcmComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnFirebaseComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnForceUpdateComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnGoogleComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnGooglepayComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnRoundTableComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnSdkComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnSdkInitComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnSdkRuleComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnShareComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnTwitterComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnYcComponent
import com.dratetor.router.extra.gen.component.initAutowiredScreenShotComponent
import com.dratetor.router.extra.gen.component.initAutowiredScreenToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredSetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredShareRouterComponent
import com.dratetor.router.extra.gen.component.initAutowiredSmartServiceComponent
import com.dratetor.router.extra.gen.component.initAutowiredSpToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredSplashComponent
import com.dratetor.router.extra.gen.component.initAutowiredStringToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredTimeToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredUniversalComponent
import com.dratetor.router.extra.gen.component.initAutowiredXmlToJsonComponent
import com.dratetor.router.extra.gen.component.initAutowiredYcComponent
import com.dratetor.router.helper.ComponentEventHelper

class ServiceLoader private constructor() {
    companion object {

        // Registers all generated components first, then wires their autowired fields.
        @JvmStatic
        @Synchronized
        fun init() {
            // @Synchronized on this @JvmStatic companion function locks the companion object, so
            // concurrent calls to init run one after another and never interleave. No flag records
            // that init has already run, so each call repeats every registration and every wiring
            // step below. Nothing here catches exceptions. If any call throws, init stops at that
            // point, and every component after it stays unregistered or unwired.
            initRnChannelHwyGlobalComponent()
            initSmartServiceComponent()
            initHWYCollectComponent()
            initSplashComponent()
            initRnSdkInitComponent()
            initRnComponent()
            initRnGetInformationComponent()
            initCodePushComponent()
            initRnRoundTableComponent()
            initRnGoogleComponent()
            initRnFacebookComponent()
            initRnAppflyerComponent()
            initRnFirebaseComponent()
            initHWYFirebaseCoreComponent()
            initRnGooglepayComponent()
            initObbDownloaderComponent()
            initRnFcmComponent()
            initRnShareComponent()
            initShareRouterComponent()
            initBatteryComponent()
            initDeviceCapComponent()
            initGeneralComponent()
            initImageComponent()
            initNetworkComponent()
            initPermissionComponent()
            initScreenShotComponent()
            initRnForceUpdateComponent()
            initRnTwitterComponent()
            initRnAdRouterComponent()
            initFoundationComponent()
            initRnSdkComponent()
            initApcgComponent()
            initCocos2dComponent()
            initEventManageComponent()
            initGetInformationComponent()
            initSetInformationComponent()
            initUniversalComponent()
            initAppToolComponent()
            initCheckToolComponent()
            initDiskToolComponent()
            initDownloadToolComponent()
            initFileToolComponent()
            initGameProxyToolComponent()
            initIoToolComponent()
            initMediaToolComponent()
            initProjectToolComponent()
            initReflectToolComponent()
            initScreenToolComponent()
            initSpToolComponent()
            initStringToolComponent()
            initTimeToolComponent()
            initYcComponent()
            initRnYcComponent()
            initRnSdkRuleComponent()
            initChannelToolComponent()
            initMultiBundleComponent()
            initXmlToJsonComponent()
            // Wiring starts only after the last registration above, so a component referenced by a
            // wired field is already registered wherever it sits in the list. When adding a
            // component, put its registration in the first block and its initAutowired call in
            // this one. This block follows the registration order one-for-one, which makes a
            // missing pair easy to spot.
            initAutowiredRnChannelHwyGlobalComponent()
            initAutowiredSmartServiceComponent()
            initAutowiredHWYCollectComponent()
            initAutowiredSplashComponent()
            initAutowiredRnSdkInitComponent()
            initAutowiredRnComponent()
            initAutowiredRnGetInformationComponent()
            initAutowiredCodePushComponent()
            initAutowiredRnRoundTableComponent()
            initAutowiredRnGoogleComponent()
            initAutowiredRnFacebookComponent()
            initAutowiredRnAppflyerComponent()
            initAutowiredRnFirebaseComponent()
            initAutowiredHWYFirebaseCoreComponent()
            initAutowiredRnGooglepayComponent()
            initAutowiredObbDownloaderComponent()
            initAutowiredRnFcmComponent()
            initAutowiredRnShareComponent()
            initAutowiredShareRouterComponent()
            initAutowiredBatteryComponent()
            initAutowiredDeviceCapComponent()
            initAutowiredGeneralComponent()
            initAutowiredImageComponent()
            initAutowiredNetworkComponent()
            initAutowiredPermissionComponent()
            initAutowiredScreenShotComponent()
            initAutowiredRnForceUpdateComponent()
            initAutowiredRnTwitterComponent()
            initAutowiredRnAdRouterComponent()
            initAutowiredFoundationComponent()
            initAutowiredRnSdkComponent()
            initAutowiredApcgComponent()
            initAutowiredCocos2dComponent()
            initAutowiredEventManageComponent()
            initAutowiredGetInformationComponent()
            initAutowiredSetInformationComponent()
            initAutowiredUniversalComponent()
            initAutowiredAppToolComponent()
            initAutowiredCheckToolComponent()
            initAutowiredDiskToolComponent()
            initAutowiredDownloadToolComponent()
            initAutowiredFileToolComponent()
            initAutowiredGameProxyToolComponent()
            initAutowiredIoToolComponent()
            initAutowiredMediaToolComponent()
            initAutowiredProjectToolComponent()
            initAutowiredReflectToolComponent()
            initAutowiredScreenToolComponent()
            initAutowiredSpToolComponent()
            initAutowiredStringToolComponent()
            initAutowiredTimeToolComponent()
            initAutowiredYcComponent()
            initAutowiredRnYcComponent()
            initAutowiredRnSdkRuleComponent()
            initAutowiredChannelToolComponent()
            initAutowiredMultiBundleComponent()
            initAutowiredXmlToJsonComponent()
            // These targets have no registration call in this method, only wiring. They run last,
            // after every component has been both registered and wired, so new targets of this
            // kind belong in this tail.
            initAutowiredDeviceInfoModule()
            initAutowiredEventModule()
            initAutowiredProjectInfoModule()
            initAutowiredCodePushModule()
            initAutowiredGoogleCallModule()
            initAutowiredBatteryModule()
            initAutowiredForceUpdateModule()
            initAutowiredRnTwitterModule()
            initAutowiredEditTextModule()
            initAutowiredFoundationModule()
            initAutowiredReactFoundationActivity()
            initAutowiredInstallGlobalConsumer()
            initAutowiredLoginObservable()
            initAutowiredLoginObserver()
            initAutowiredYCBasic()
            initAutowiredZhifuObservable()
            initAutowiredRnYcModule()
        }

        /**
         * Returns whatever ComponentEventHelper returns, which may be null. Any Throwable raised
         * during dispatch is caught and turned into an empty string, and that includes Errors.
         * Callers therefore never receive an exception from dispatch, and a failed call looks the
         * same as a handler that returned an empty string.
         */
        @JvmStatic
        fun eventHandler(eventName: String, params: Any?): Any? {
            return try {
                // eventName and params pass through unchanged, so an empty or unknown name reaches
                // the helper as given.
                ComponentEventHelper.eventHandler(eventName, params)
            } catch (throwable: Throwable) {
                // These reporting calls are outside the try. If toastError throws,
                // sendErrorMessageWithNkt never runs and the new exception escapes eventHandler.
                // toastError always runs before the throwable is reported.
                Util.toastError()
                Util.sendErrorMessageWithNkt(throwable)
                ""
            }
        }
    }
}
