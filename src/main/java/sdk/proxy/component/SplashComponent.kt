/*
 * Shows the policy and splash screens through PolicySplashSDK and tells the game when each one
 * ends. onCreate builds the config from the params, the project area and the screen orientation,
 * starts the SDK and creates a 10-second timer. The SDK then calls back policyResult, which stores
 * the policy info and notifies the game, and splashResult, which marks the splash complete. The
 * splash closes and sdkSplashFinished is sent only once both splashComplete and gameCallClose are
 * true. gameCallClose is set by u3dCloseSplash, or by splashResult itself when enterType is not 1.
 * If the game never calls, timeOver closes the splash.
 */
package sdk.proxy.component

import android.app.Activity
import android.content.Context

import com.alibaba.fastjson.JSONObject

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.helper.NKTHelper
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.protocol.function.SplashProtocol
import com.dratetor.router.utils.NotFoundComponentException
import com.dratetor.router.utils.Params
import com.quareria.PolicySplashConfig
import com.quareria.PolicySplashListener
import com.quareria.PolicySplashSDK
import com.quareria.SplashTypeEnum
import com.quareria.util.Logger
import com.quareria.util.TimerHelper

/**
 * 闪屏相关
 */
class SplashComponent : ExtendServiceComponent(), SplashProtocol, PolicySplashListener,
    TimerHelper.TimeOver {

    /**
     * Holds the policy info from policyResult and is reused by showPrivatePolicy; until
     * policyResult arrives it is an empty object.
     */
    private var gameCallbackPolicyInfoObject = JSONObject()
    /**
     * Created in onCreate, started only when splashResult must wait for the game, and set to null
     * on timeout.
     */
    private var timerHelper: TimerHelper? = null

    /**
     * Both flags must be true before closeSplashAndSendMessageToGame acts, and they can become
     * true in either order.
     */
    private var gameCallClose = false//游戏调用关闭事件
    private var splashComplete = false//闪屏播放完成

    override fun onCreate(activity: Activity, params: Params) {
        Logger.d("闪屏插件参数" + params.toString())
        val policyUrl = params.getString("p1")
        val policyUrlEvn = params.getString("p2")

        val policySplashConfig = PolicySplashConfig()
        val area = projectInfo().area
        val screenOrientation = screenTool()?.screenOrientation()

        val imageList = ArrayList<String>()


        // Images packed in the app come first, ahead of any channel splash images added for cn.
        imageList.addAll(loadPackSystemConfigSplash())

        when (area) {
            "cn" -> {
                val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val env: String? = prefs.getString("policyEvn", "")
                // Any non-empty policyEvn preference selects the p2 URL; an empty or missing
                // preference falls back to p1.
                val policyUrlCurrent = if ("" != env) {
                    policyUrlEvn
                } else {
                    policyUrl
                }
                policySplashConfig.policyUrl = policyUrlCurrent

                policySplashConfig.channelName = projectInfo().channel
                // A true orientation flag picks the landscape video here and the landscape image
                // list below.
                policySplashConfig.videoName =
                    if (screenOrientation!!) "logo.l.mp4" else "logo_p.mp4"
                //横屏闪屏图片名称跟竖屏名称不一样
                if (screenOrientation) {
                    imageList.addAll(
                        ComponentPool.getInstance().channelComponent?.landscapeSplash()!!
                    )
                } else {
                    imageList.addAll(ComponentPool.getInstance().channelComponent?.portraitSplash()!!)
                }
                //隐私界面的背景图片
                policySplashConfig.policyBackgroundImageName = "policy_bg"
                //闪屏页时间间隔
                policySplashConfig.imageSplashDelay = 1000
                //设置整个闪屏页超时
                policySplashConfig.splashTimeout = 10
                policySplashConfig.typeEnum = SplashTypeEnum.ALL
            }
            else -> {
                // Outside cn the policy page is switched off and only images are shown, using only
                // the packed images.
                policySplashConfig.setPolciySwitch(false)
                policySplashConfig.typeEnum = SplashTypeEnum.IMAGE
            }
        }

        if (imageList.size == 0) { //闪屏防报错，不能让闪屏页播空的情况
            imageList.add("tool_sp")
            // With no images at all, a single tool_sp image is shown for 500 ms instead of the
            // usual delay.
            policySplashConfig.imageSplashDelay = 500
        }
        policySplashConfig.imageList = imageList

        // The SDK is initialised with this object as its listener, so policyResult and
        // splashResult arrive here.
        PolicySplashSDK.getInstance().initSDK(activity, policySplashConfig, this)
        PolicySplashSDK.getInstance().start()

        //等待游戏调用关闭闪屏的计时器，10秒后超时
        timerHelper = TimerHelper.createTimer(10, this)
    }

    override fun policyResult(policyInfo: JSONObject?) {
        Logger.d("隐私政策结束。")
        gameCallbackPolicyInfoObject = policyInfo!!
        // Other components' onCreate is dispatched once the policy ends, before the game is told
        // with event type 1.
        ComponentHelper.dispatchOnCreateUnlessSplash()

        sendEventToGame(1)
    }

    /**
     * 加载安装包中的启动图
     */
    private fun loadPackSystemConfigSplash(): MutableList<String> {
        val images = mutableListOf<String>()
        // Numbered images are probed only when the base bjm_splash exists. Probing stops at the
        // first missing index: bjm_splash, bjm_splash_0 and bjm_splash_1 give three entries, and a
        // gap after _1 hides any later ones.
        if (reflectTool()!!.getDrawableId("bjm_splash") > 0) {
            images.add("bjm_splash")

            var index = 0
            while (reflectTool()!!.getDrawableId("bjm_splash_$index") > 0) {
                images.add("bjm_splash_$index")
                index++
            }
        }

        return images
    }

    private fun closeSplashAndSendMessageToGame() {
        Logger.d("关闭闪屏:" + gameCallClose.toString() + ":" + splashComplete.toString())
        // This is called from both splashResult and u3dCloseSplash, so whichever comes second
        // performs the close; the first call only logs.
        if (gameCallClose && splashComplete) {
            sendEventToGame(0)
            // The wait timer is destroyed as part of the normal close.
            timerHelper?.destroy()
            //销毁闪屏的方法
            PolicySplashSDK.getInstance().closeSplash()
        }
    }


    override fun onPause() {
        PolicySplashSDK.getInstance().onPause()
        // The wait timer pauses and resumes together with the activity and the splash SDK.
        timerHelper?.pause()
    }

    override fun onResume() {
        PolicySplashSDK.getInstance().onResume()
        timerHelper?.resume()
    }

    override fun splashResult(status: Boolean, errMsg: String?) {
        Logger.d("闪屏播放结束")
        splashComplete = true
        //enterType不为1时无需等待游戏调用关闭闪屏
        if (projectInfo().enterType != 1) {
            gameCallClose = true
        } else {
            //等待游戏调用关闭闪屏事件
            if (!gameCallClose) {
                Logger.d("等待游戏发送关闭闪屏事件")
                // The timer starts only here, after the splash has played; if the game has already
                // called close, there is nothing to wait for.
                timerHelper?.start()
            }
        }

        closeSplashAndSendMessageToGame()

        // A failed splash is reported as a network error with askType 128 and url splashVideo,
        // after the close logic above has already run.
        if (!status) {
            try {
                //如果闪屏图片或者视频出错，将相关错误信息返回
                val collection =
                    ComponentPool.getInstance().getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol
                val collectInfo = CollectInfo()
                collectInfo.askType = "128"
                collectInfo.url = "splashVideo"
                collectInfo.errorInfo = errMsg!!
                collection?.networkError(collectInfo)
            } catch (e: NotFoundComponentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the stored policy info to the game as doShowPrivacyPage, then as event_agree_show,
     * which is wrapped in a success event when isYc is set and sent raw otherwise.
     */
    fun showPrivatePolicy() {
        gameProxyTool()?.let {
            it.callUnity(
                it.createEventWithSuccess(
                    "doShowPrivacyPage",
                    gameCallbackPolicyInfoObject,
                    "doShowPrivacyPage"
                ).toString()
            )
            if (projectInfo().isYc) {
                it.onProxyToGame(
                    "event_agree_show",
                    it.createEventWithSuccess(
                        "event_agree_show",
                        gameCallbackPolicyInfoObject,
                        ""
                    )
                )
            } else {
                it.onProxyToGame(
                    "event_agree_show",
                    gameCallbackPolicyInfoObject
                )
            }
        }

    }

    fun u3dCloseSplash() {
        Logger.d("游戏调用关闭闪屏")
        gameCallClose = true
        closeSplashAndSendMessageToGame()
    }

    /**
     * Both SplashProtocol methods are empty; showing and closing are driven by onCreate and the
     * SDK callbacks.
     */
    override fun showSplash(second: Float) {
    }

    override fun dissmissSplash() {
    }

    private fun sendEventToGame(type: Int) {
        // Type 0 reports that the splash finished and any other value reports that the policy
        // finished; each is sent to the engine and then to Unity.
        if (type == 0) {
            gameProxyTool()!!.onProxyToEngine("onSdkSplashFinished")
            gameProxyTool()!!.callUnity(
                gameProxyTool()!!.createEventWithSuccess("sdkSplashFinished", "").toString()
            )
        } else {
            gameProxyTool()!!.onProxyToEngine("policyResult")
            gameProxyTool()!!.callUnity(
                gameProxyTool()!!.createEventWithSuccess("policyResult", "").toString()
            )
        }
    }

    /**
     * 关闭闪屏事件，超时触发机制
     */
    override fun timeOver() {
        Logger.d("游戏调用关闭闪屏事件超时")
        // Unlike the normal close, no sdkSplashFinished event is sent here; an error record is
        // passed to NKTHelper instead, and clearing the timer makes later pause, resume and close
        // calls skip it.
        timerHelper = null
        PolicySplashSDK.getInstance().closeSplash()
        val jsonObject = JSONObject()
        jsonObject["err_desc"] = "游戏调用关闭闪屏事件过晚，闪屏已经触发超时机制。"
        jsonObject["err_info"] = ""
        jsonObject["err_level"] = "普通"

        NKTHelper.setErrorInfo(jsonObject.toJSONString())
    }


}
