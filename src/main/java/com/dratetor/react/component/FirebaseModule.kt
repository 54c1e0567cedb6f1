/*
 * Exposes Firebase Analytics logging and an event-collection call to React Native JS. getConstants
 * publishes six Firebase event names, so JS can pass Firebase's own names back as the event
 * argument instead of hard-coded strings. Both send methods build a Bundle of string parameters
 * and log it through the FirebaseAnalytics instance for the application context. collectUpdate
 * copies fields from a JS map into a CollectInfo and hands it to CollectionHelper.
 */
package com.dratetor.react.component

import android.os.Bundle
import android.text.TextUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.analytics.FirebaseAnalytics
import com.dratetor.reactnative.ReactMapUtils
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.model.CollectInfo

class FirebaseModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "FirebaseModule"
    }

    /**
     * Each key becomes a property on the JS module object, and its value is the matching
     * FirebaseAnalytics.Event name.
     */
    override fun getConstants(): Map<String, Any> {
        val constants = mutableMapOf<String, Any>()
        constants["SIGN_UP"] = FirebaseAnalytics.Event.SIGN_UP
        constants["LOGIN"] = FirebaseAnalytics.Event.LOGIN
        constants["TUTORIAL_BEGIN"] = FirebaseAnalytics.Event.TUTORIAL_BEGIN
        constants["TUTORIAL_COMPLETE"] = FirebaseAnalytics.Event.TUTORIAL_COMPLETE
        constants["LEVEL_START"] = FirebaseAnalytics.Event.LEVEL_START
        constants["LEVEL_END"] = FirebaseAnalytics.Event.LEVEL_END

        return constants
    }

    @ReactMethod
    fun sendFirebaseEvent(event: String, params: String) {
        val bundle = Bundle()
        // TextUtils.isEmpty is true for an empty string, so "" logs the event with an empty bundle
        // and no "method" entry.
        if (!TextUtils.isEmpty(params)) {
            bundle.putString("method", params)
        }
        FirebaseAnalytics.getInstance(reactApplicationContext).logEvent(event, bundle)

    }

    @ReactMethod
    fun collectUpdate(eb: String,data: ReadableMap?){
        val info = CollectInfo()
        info.eb = eb
        info.ep = ReactMapUtils.getMapStringValue(data,"ep")
        // The source tag is fixed to "FireBase" whatever the caller sends.
        info.em = "FireBase"
        info.eone = ReactMapUtils.getMapStringValue(data,"eone")
        info.au = ReactMapUtils.getMapStringValue(data,"au")
        CollectionHelper.collectEvent(info)
    }

    @ReactMethod
    fun sendFirebaseEventForCustomParams( event: String,  params: ReadableMap) {
        val bundle = Bundle()
        val iterator = params.keySetIterator()
        // toHashMap turns JS numbers into Doubles, so a value of 3 is stored as the string "3.0".
        // A null value puts a null string under its key.
        val values = params.toHashMap()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            bundle.putString(key,values[key]?.toString())
        }
        FirebaseAnalytics.getInstance(reactApplicationContext).logEvent(event, bundle)

    }




}
