/*
 * Builds a pool of per-ad event mappings from a Base64-encoded JSON array passed at creation, then
 * turns ad reports from React into AppsFlyer and Firebase custom events. onCreate fills eventPool
 * once. Both report entry points go through analysisEvent, which sends purchase payloads straight
 * to both senders and routes ad_custom reports through adCustomEvent, where the pool decides what
 * value each platform gets. Reports that arrive before onCreate has filled the pool find no entry
 * and are only logged. The AdEventProtocol callbacks at the end have empty bodies.
 */
package com.dratetor.react.component

import android.app.Activity
import android.util.Base64

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.AdAppsFlyerProtocol
import com.dratetor.router.protocol.function.AdEventProtocol
import com.dratetor.router.protocol.function.AdFirebaseProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class RnAdRouterComponent : ExtendServiceComponent(), ReactBundleProtocol, AdEventProtocol {


    /**
     * 广告事件池
     */
    private val eventPool = LinkedHashMap<String, JSONObject>()

    private var adAppsFlyerProtocol: AdAppsFlyerProtocol? = null

    private var adFirebaseProtocol: AdFirebaseProtocol? = null

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)

        val jsonArrStr = params.getString("p1")
        if (jsonArrStr.isNullOrEmpty()) {
            Debugger.error("Ad Event JsonArray is empty")
            return
        }
        // The parameter holds Base64 text whose decoded bytes are the JSON array, turned into text
        // with the platform's default charset.
        val jsonArr = String(Base64.decode(jsonArrStr, Base64.DEFAULT))
        Debugger.info("AD event jsonArr:$jsonArr")
        // A null parse result becomes an empty array, so the loop below simply does nothing.
        val adJsonArr = JSON.parseArray(jsonArr) ?: JSONArray()

        // Each entry is parsed inside its own try, so a malformed entry is logged and skipped
        // without dropping the rest.
        for (i in 0 until adJsonArr.size) {
            try {
                val json = adJsonArr.getJSONObject(i) ?: JSONObject()
                val key = json.getString("ad_name") ?: ""
                // The first occurrence of an ad_name wins and later duplicates are ignored; an
                // entry without ad_name falls back to an empty key.
                if (!eventPool.containsKey(key)) {
                    eventPool[key] = json.getJSONObject("ad_data") ?: JSONObject()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Debugger.info(eventPool.toString())
    }

    /**
     * eventName selects the pool entry, and eventValue is appended to it to form the lookup key in
     * each platform's map; e.g. eventName "ad_custom" with eventValue "level5" looks up
     * "ad_custom_level5" under "af" and under "firebase".
     */
    private fun adCustomEvent(eventName: String, platform: String, eventValue: String) {
        Debugger.info("adCustomEvent eventName: $eventName, platform: $platform, eventValue: $eventValue")
        if (eventValue.isEmpty()) {
            Debugger.info("广告事件值为空")
            return
        }

        if (!eventPool.containsKey(eventName)) {
            Debugger.info("广告事件与配置json不匹配:$eventName")
            return
        }

        val keyValue: JSONObject? = eventPool[eventName]
        if (keyValue == null || keyValue.isEmpty()) {
            Debugger.info("广告事件配置数据为空:$eventName")
            return
        }

        val key = eventName + "_" + eventValue

        //--------- AF ---------// 
        if (keyValue.containsKey("af")) {
            val afEventJson = keyValue.getJSONObject("af") ?: JSONObject()
            if (!afEventJson.isEmpty()) {
                val afValue = afEventJson.getString(key)
                Debugger.info("adCustomEvent afValue = $afValue")
                // With no mapped value, the raw eventValue is sent, but only when platform
                // contains "af"; a mapped value is sent in place of eventValue whatever the
                // platform says.
                if (afValue.isNullOrEmpty() && platform.isNotEmpty()) {
                    if (platform.contains("af")) {
                        sendAfEvent(eventValue)
                    }
                } else if (!afValue.isNullOrEmpty()) {
                    sendAfEvent(afValue)
                }
            } else {
                Debugger.info("afEventJson is empty")
            }
        }

        //-------- Firebase ----------//
        if (keyValue.containsKey("firebase")) {
            val firebaseEventJson = keyValue.getJSONObject("firebase") ?: JSONObject()
            if (!firebaseEventJson.isEmpty()) {
                val firebaseValue = firebaseEventJson.getString(key)
                Debugger.info("adCustomEvent firebaseValue = $firebaseValue")
                // Same rule as for AppsFlyer; the return only ends the method, since nothing
                // follows this block.
                if (firebaseValue.isNullOrEmpty() && platform.isNotEmpty()) {
                    if (platform.contains("firebase")) {
                        sendFirebaseEvent(eventValue)
                    }
                    return
                }
                if (!firebaseValue.isNullOrEmpty()) {
                    sendFirebaseEvent(firebaseValue)
                }
            } else {
                Debugger.info("firebaseEventJson is empty")
            }
        }
    }


    /**
     * ad 广告事件解析
     */
    private fun analysisEvent(params: Params) {
        val eventName = params.getString("selfEventName")

        // A missing or empty values parameter yields an empty JSON object without any parse call.
        val eventValue: String? = if (params.containsKey("values")) {
            val values = params.getString("values")
            if (values.isNotEmpty()) values else null
        } else {
            null
        }

        val json: JSONObject = if (eventValue != null) JSON.parseObject(eventValue) ?: JSONObject() else JSONObject()

        when (eventName) {


            //============ 支付完成事件 ============//
            "purchase" -> {
                // The whole parsed values object, re-serialized, is sent unchanged to both
                // platforms.
                val jsonStr = json.toString()
                sendAfEvent(jsonStr)
                sendFirebaseEvent(jsonStr)
            }

            //============ 广告事件 ============//
            "ad_custom" -> {

                // Only the customName field of values is passed on; the pool lookup always uses
                // "ad_custom", since eventName is fixed in this branch.
                val pf = params.getString("platform")
                val customName = json.getString("customName") ?: ""
                adCustomEvent(eventName, pf, customName)


            }

            else -> {
                Debugger.info("广告事件未匹配:$eventName")
                Debugger.info("广告事未匹配的值:$json")
            }
        }
    }


    /**
     * Both report entry points share analysisEvent; only their log label differs.
     */
    fun doAdEventCustomReport(params: Params) {
        Debugger.info("doAdEventCustomReport:${params.toString()}")
        analysisEvent(params)
    }

    fun doAdEventCommonReport(params: Params) {
        Debugger.info("doAdEventCommonReport:${params.toString()}")
        analysisEvent(params)
    }

    /**
     * Both senders do nothing while the matching protocol field is null.
     */
    private fun sendAfEvent(json: String) {
        adAppsFlyerProtocol?.customEvent(json)
    }

    private fun sendFirebaseEvent(json: String) {
        adFirebaseProtocol?.customEvent(json)
    }

    /**
     * Forwards the token only to the AppsFlyer protocol, and only if it is set.
     */
    override fun uninstallListener(token: String) {
        adAppsFlyerProtocol?.uninstallListener(token)
    }

    override fun getReactPackage(): AdRouterPackage {
        return AdRouterPackage()
    }

    override fun moduleName(): String {
        return "AdRouterComponent"
    }

    override fun bundleName(): String? {
        return null
    }

    override fun adOnlineTime(jsonObject: JSONObject) {}

    override fun adSecondLogin() {}

    override fun adCreateRoleStart() {}

    override fun adLevelChange(jsonObject: JSONObject) {}

    override fun adCreateRoleComplete() {}

    override fun adCustom(jsonObject: JSONObject) {}

    override fun adPatchStart() {}

    override fun adGuideStart() {}

    override fun adGameStart() {}

    override fun adGuideComplete() {}

    override fun adPatchComplete() {}


}
