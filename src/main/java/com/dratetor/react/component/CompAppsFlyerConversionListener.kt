/*
 * Implements AppsFlyer's conversion listener by logging each callback's payload or error through
 * Debugger under RnAppflyerComponent's tag. It stores and forwards nothing.
 */
package com.dratetor.react.component

import com.appsflyer.AppsFlyerConversionListener
import com.dratetor.router.internal.Debugger

/**
 * The install's attribution as AppsFlyer reports it: logged.
 */
class CompAppsFlyerConversionListener : AppsFlyerConversionListener {

    /**
     * The map is logged through its toString, as one line per callback.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
        Debugger.info("onConversionDataSuccess:$conversionData", RnAppflyerComponent.TAG)
    }

    override fun onConversionDataFail(error: String) {
        Debugger.info("onConversionDataFail:$error", RnAppflyerComponent.TAG)
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
        Debugger.info("onAppOpenAttribution:$attributionData", RnAppflyerComponent.TAG)
    }

    override fun onAttributionFailure(error: String) {
        Debugger.info("onAttributionFailure:$error", RnAppflyerComponent.TAG)
    }
}
