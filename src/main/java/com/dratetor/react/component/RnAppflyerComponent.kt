/*
 * Wraps the AppsFlyer SDK as an attribution component. initApplication configures and starts the
 * SDK from launch parameters, and the lifecycle hooks for install, register, role creation and
 * payment each log an AppsFlyer event. Every logged event is mirrored to the internal collector
 * via updateCollectEvent, which reuses one CollectInfo and consumes the sandbox flag set by
 * zhifuFinish. Purchase amounts are scaled by multiple, which is read at init, except for Taiwan
 * pg-channel projects, which use a fixed factor of three.
 */
package com.dratetor.react.component

import com.alibaba.fastjson.JSONObject

import com.appsflyer.AppsFlyerLib
import com.dratetor.router.component.OverseasAdServiceComponent
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.AdAppsFlyerProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class RnAppflyerComponent : OverseasAdServiceComponent(), AdAppsFlyerProtocol, ReactBundleProtocol {

    /**
     * Set by zhifuFinish and cleared when a purchase is collected, so it marks at most one
     * collected purchase.
     */
    private var sandbox = false
    /**
     * Revenue multiplier; it stays 1 unless the multiple parameter is non-empty.
     */
    private var multiple = 1

    /**
     * True only until the first initApplication call passes this point.
     */
    private var isFirst = true

    private val collectInfo: CollectInfo by lazy {
        CollectInfo()
    }

    private var mCurrency = ""

    private val afParams: JSONObject = JSONObject()

    companion object {
        val TAG: String = RnAppflyerComponent::class.java.simpleName
    }

    override fun initApplication(params: Params) {
        super.initApplication(params)

        // Runs only on repeat calls and takes the second "_"-separated segment of extraSign, e.g.
        // "a_b_c" gives "b".
        if (!isFirst){
            CollectionHelper.setLocalEnv(projectInfo().extraSign.split("_")[1])
        }

        isFirst = false
        val appsFlyKey = params.getString("appkey", "p2")
        val multipleStr = params.getString("multiple", "p3")
        // An empty string keeps the previous value, while non-numeric text makes toInt throw.
        multiple = if (multipleStr.isNotEmpty()) multipleStr.toInt() else multiple
        mCurrency = params.getString("currency", "p5")

        Debugger.info("appsFlyKey : $appsFlyKey", TAG)
        //initAppsFlyer 
        AppsFlyerLib.getInstance().setDebugLog(ProxyPool.getInstance().isPreStatus)
        AppsFlyerLib.getInstance().init(appsFlyKey, CompAppsFlyerConversionListener(), application)
        AppsFlyerLib.getInstance().start(application)
        // Kept only for afterInit, which hands the key and the raw multiple text to the tool
        // check.
        afParams.put("appsFlyKey", appsFlyKey)
        afParams.put("multipleParam", multipleStr)

    }

    override fun init(params: Params) {
        Debugger.info("init", TAG)
        // sdk_installs is logged each time init runs while isSdkInstall reports true.
        if (isSdkInstall(context)) {
            customEvent("sdk_installs")
        }
    }

    fun afterInit() {
        ToolHelper.checkTool()?.checkComponentParams("AppsFlyer插件", afParams.toJSONString())
    }

    override fun sdkAccountRegister(info: ChannelInfo) {
        Debugger.info("AF注册事件:area:${projectInfo().area.lowercase()}-AccountsType:${info.accountsType}", TAG)
        customEvent("register")
    }


    override fun createRole(params: Params) {
        Debugger.info("AF创角事件", TAG)
        customEvent("createrole")
    }

    override fun zhifuFinish(info: PurchaseInfo) {
        //支付充值事件

        Debugger.info("支付完成,即将上报支付事件.info:$info", TAG)

        sandbox = info.isSandbox
        // A failure while reading project info leaves isPG false, so the payment falls through to
        // the multiplier path.
        var isPG = false

        try {
            if (projectInfo().area.equals("tw", true)
                && projectInfo().channel.contains("pg")
            ) {
                isPG = true
            }
        } catch (ignore: Exception) {
        }
        Debugger.info("是否为台湾代理游戏:$isPG", TAG)

        //台湾pg代理游戏
        if (isPG) {
            var money: String?
            try {
                // Uses float arithmetic, e.g. money "10" gives "30.0"; unparsable money is
                // reported unscaled.
                money = "" + info.money.toFloat() * 3
            } catch (e: Exception) {
                money = info.money
            }
            this.trackPurchaseEvent(money, info.contentType, info.contentId, info.currency)
            return
        }

        // e.g. money "4.99" with multiple 2 reports "9.98".
        this.trackPurchaseEvent((info.money.toDouble() * multiple).toString(), info.contentType, info.contentId, info.currency)
    }

    override fun customEvent(eventName: String) {
        Debugger.info("appFlyer TrackSelfDefine  eventName :$eventName", TAG)
        // The map carries one entry: the role id when it is known, otherwise the event name mapped
        // to itself.
        val eventValue = HashMap<String, Any>(1)
        if (proxyPool().roleInfo.id.isNotEmpty()) {
            eventValue["af_role_id"] = proxyPool().roleInfo.id
        } else {
            eventValue[eventName] = eventName
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue)
        //统计上报
        updateCollectEvent("", eventName)

    }


    /**
     * 获取AF id
     * @return String
     */
    override fun getUnigueId(): String {
        // Any SDK exception yields an empty id.
        var guid: String? = ""
        try {
            guid = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        } catch (e: Exception) {
            e.printStackTrace()
            guid = ""
        }

        Debugger.info("appFlyer GetAppflyerUnigueId :$guid", TAG)
        return guid!!
    }

    //统计上报
    private fun updateCollectEvent(ep: String, eb: String) {
        Debugger.info("CollectUpdateEvent ep:$ep-eb:$eb-eone:$sandbox- au:" + proxyPool().roleInfo.id, TAG)
        // collectInfo is one shared instance, so au set here carries over to later events; eone
        // marks only the sandbox purchase.
        if (proxyPool().roleInfo.id.isNotEmpty()) {
            collectInfo.au = proxyPool().roleInfo.id
        }
        collectInfo.eone = ""

        // customEvent always passes an empty ep, so only trackPurchaseEvent can match here; once
        // sandbox is cleared, a later purchase needs zhifuFinish to set it again.
        if ((ep == "af_purchase" || ep == "purchase") && sandbox) {
            collectInfo.eone = "1"
            sandbox = false
        }

        collectInfo.em = "AF"
        collectInfo.ep = ep
        collectInfo.eb = eb

        //SDKCollectEvent
        CollectionHelper.collectEvent(collectInfo)
    }


    /**
     * 传入token 卸载Appsflyer
     * @param token String
     */
    override fun uninstallListener(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(application, token)
    }


    private fun trackPurchaseEvent(money: String?, contentType: String?, contentId: String?, currency: String?) {
        Debugger.info("appFlyer trackPurchaseEvent appflyer money : " + money + "contentType :" + contentType + "contentId :" + contentId + "currency :" + currency + ",multiple:" + multiple, TAG)

        // A null or empty amount aborts both the SDK event and the collection.
        if (money.isNullOrEmpty()) {
            Debugger.info("金额为空,取消上报", TAG)
            return
        }

        // LinkedHashMap keeps insertion order; null contentType, contentId or currency values are
        // passed through as they are.
        val result = LinkedHashMap<String, Any?>()
        result["af_revenue"] = money
        result["af_content_type"] = contentType
        result["af_content_id"] = contentId
        result["af_currency"] = currency

        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", result)
        // The collected body carries only revenue and currency, as a JSON string in eb.
        val tempJson = JSONObject()
        tempJson["af_revenue"] = money
        tempJson["af_currency"] = currency
        val eb = tempJson.toString()
        updateCollectEvent("af_purchase", eb)

    }


    override fun getReactPackage(): AppflyerPackage {
        return AppflyerPackage()
    }

    override fun bundleName(): String? {
        return null
    }

    override fun moduleName(): String {
        return "AppflyerComponent"
    }
}
