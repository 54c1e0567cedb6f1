/*
 * Receives numbered events from the SDK listener and turns them into calls on the routing layer.
 * Most ids only log. Init success pushes area data to the game and finishes init. The
 * login-related ids build a ChannelInfo and pass it to EventManage.login, while switch account,
 * restart and logout call EventManage.logout. The class keeps no fields of its own: it reads the
 * current passport from BaseSdkTools and area data from AppGameInfo, and it writes the login type
 * into HWYGlobalComponent.mLoginType and the token into SpUtil.
 */
package sdk.proxy.component

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import com.jalvivel.foundation.bean.AppGameInfo
import com.jalvivel.foundation.event.SdkListenter
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.SpUtil
import com.dratetor.router.helper.ChannelHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.internal.EventManage
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

/**
 * 供sdk返回方法使用的对象
 * 接受到Sdk登录、注册等开放接口的返回后进行处理
 */
class HWYSdkCallback : SdkListenter {

    /**
     * 处理sdk回调事件
     *
     * @param eventId    状态id
     * @param eventValue 必要参数
     */
    override fun onBJMGFEvent(eventId: Int, eventValue: String?) {
        // Every event is logged first, including ids that the when below does not handle, which
        // then do nothing else.
        Debugger.info("event throw,eventId=$eventId,eventValue=$eventValue")
        // The context is used only by the login branches, to look up the passport type code and to
        // store the token.
        val context = ProxyPool.getInstance().context
        when (eventId) {
            1 -> {
                Debugger.info("app init offline")
            }
            15 -> {
                Debugger.info("app init success")
                val appGameInfo = AppGameInfo.getInstance()
                val currAreaDataJson =
                    appGameInfo.currAreaDataJson
                Debugger.info("initSuccess curr AreaInfo Dat:$currAreaDataJson")
                val gameProxyTool = ToolHelper.gameProxyTool()
                // Without a game proxy tool the area data is not sent, but init is still marked
                // finished below.
                if (gameProxyTool != null) {
                    gameProxyTool
                        .onProxyToGame("sendGameAreaData", currAreaDataJson)
                    val jsonObject = JSONObject()
                    val obj = JSONObject()
                    // The string is parsed so that areaInfo nests as a JSON object rather than a
                    // quoted string, giving an envelope of {code:"100", obj:{areaInfo:{...}},
                    // msg:""}.
                    obj["areaInfo"] = JSON.parseObject(currAreaDataJson)
                    jsonObject["code"] = "100"
                    jsonObject["obj"] = obj
                    jsonObject["msg"] = ""
                    val areaInfoEvent =
                        gameProxyTool.createEvent("doForeignGameAreaInfo", jsonObject)

                    gameProxyTool.callUnity(areaInfoEvent.toString())
                    gameProxyTool
                        .onProxyToGame("event_area_data", areaInfoEvent)
                    // The unparsed string is stored in the proxy pool under areaInfo so that later
                    // code can read it.
                    ProxyPool.getInstance().putField("areaInfo", currAreaDataJson)
                }

                // This runs after the optional game notification, so init completes even when no
                // game proxy tool exists.
                EventManage.getInstance().initFinish(Params(), true)
            }
            19 -> {
                Debugger.info("recharge success")
            }
            20 -> {
                Debugger.info("recharge fail")
            }
            5 -> {
                Debugger.info("app exit")
                ToolHelper.projectTool()?.exitGame()
            }
            8 -> {
                Debugger.info("app switch account")
                EventManage.getInstance().logout()
            }
            10 -> {
                Debugger.info("register success")
                val channelInfo = ChannelInfo()
                // A null eventValue becomes an empty login type.
                channelInfo.loginType = eventValue ?: ""
                ChannelHelper.sdkAccountRegister(channelInfo)
            }
            21 -> {
                Debugger.info("app restart")
                EventManage.getInstance().logout()
            }
            3 -> {
                Debugger.info("app login success")
                // When eventValue is "2", the login type is replaced by the type code the SDK
                // reports for the current passport; any other value is used as the login type as
                // it is.
                if ("2" == eventValue) {
                    HWYGlobalComponent.mLoginType = BaseSdkTools.getInstance().getCurrentPassportTypeCode(context)
                } else {
                    HWYGlobalComponent.mLoginType = eventValue ?: ""
                }

                // The token comes from the SDK's current passport, not from eventValue, and it is
                // saved under CURRENT_USERA_TOKEN before the login is routed.
                val token: String = BaseSdkTools.getInstance().currentPassPort.token
                SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", token)
                val channelInfo = ChannelInfo()
                channelInfo.passport = ""
                // The token fills both password and token, and passport is left empty.
                channelInfo.password = token
                channelInfo.uid = BaseSdkTools.getInstance().currentPassPort.uid
                channelInfo.token = token
                channelInfo.loginType = eventValue ?: ""
                // designatedAccount is set only when sp is non-empty; otherwise it keeps the
                // ChannelInfo default.
                if (!TextUtils.isEmpty(BaseSdkTools.getInstance().currentPassPort.sp)) {
                    channelInfo.designatedAccount = BaseSdkTools.getInstance().currentPassPort.sp
                }
                EventManage.getInstance().login(channelInfo)
            }
            6 -> {
                Debugger.info("app need wifi")
            }
            2 -> {
                Debugger.info("app closed")
            }
            7 -> {
                Debugger.info("app login fail")
                // A login failure still calls login, with an empty ChannelInfo that carries no uid
                // or token.
                EventManage.getInstance().login(ChannelInfo())
            }
            16 -> {
                Debugger.info("recharge perfect data")
            }
            13 -> {
                Debugger.info("get offline  message")
            }
            42 -> {
                Debugger.info("try change success,$eventValue")
                val channelInfo = ChannelInfo()
                channelInfo.uid = BaseSdkTools.getInstance().currentPassPort.uid
                channelInfo.loginType = eventValue ?: ""
                // Unlike the login-success branch, this one passes uid and pp but no token.
                channelInfo.pp = BaseSdkTools.getInstance().currentPassPort.pp
                EventManage.getInstance().login(channelInfo)
            }
            4 -> {
                Debugger.info("app logout")
                EventManage.getInstance().logout()
            }
            14 -> {
                Debugger.info("app welcome show")
            }
            17 -> {
                // This only refreshes the stored login type; no login or logout is triggered.
                HWYGlobalComponent.mLoginType = BaseSdkTools.getInstance().getCurrentPassportTypeCode(context)
                Debugger.info("mLoginType = ${HWYGlobalComponent.mLoginType}")
            }
            45 -> {
                Debugger.info("recharge cancel")

            }
            44 -> {
                Debugger.info("open welcome dialog")
            }
            46 -> {
                Debugger.info("get first  prefs")
            }
        }
    }


}
