/*
 * Implements the router's collection protocol by forwarding each call, together with the
 * component's context, to the event collection SDK's singletons. The collect calls unpack a
 * CollectInfo into its em, ep, eb, eone and au fields in that order, while the network error,
 * login and level calls pass other fields. The advertising id is read once on a background thread
 * started by initApplication and then cached, so gaid() returns null until that read has finished.
 */
package sdk.proxy.component

import com.bojoy.collect.BojoyCollect
import com.bojoy.collect.tools.AcquisitionTools
import com.bojoy.collect.utils.UpLoadUtils
import com.bojoy.collect.utils.Utils
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.utils.Params

import kotlin.concurrent.thread

/**
 * The event collection SDK as the collection component: every call is handed on to it.
 */
class HWYCollectComponent : ExtendServiceComponent(), CollectionProtocol {

    /**
     * Volatile because doGAIDTask writes it on the worker thread while gaid() may read it from any
     * other thread.
     */
    @Volatile
    private var gaid: String? = null

    /**
     * A getter rather than a stored value, so each use asks AcquisitionTools for its instance
     * again.
     */
    private val tools get() = AcquisitionTools.getInstance()

    /** Reads the advertising id off the main thread: on a device the read blocks. */
    override fun initApplication(params: Params) {
        thread { doGAIDTask() }
    }

    override fun setDebugLog(isDebug: Boolean) = BojoyCollect.getInstance().setDebugLog(isDebug)

    override fun setLocalEnv(env: String) = BojoyCollect.getInstance().setLocalEnv(env)

    override fun start() = BojoyCollect.getInstance().start(context)

    override fun activate() = BojoyCollect.getInstance().activate(context)

    override fun getMac(): String = Utils.getUniqueId(context)

    override fun getSimCardCourtryCodeAndWorkCode(): String = Utils.getSimCardCourtryCodeAndWorkCode(context)

    override fun collectApplication(info: CollectInfo) = tools.collectApplication(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun collectGameStart(info: CollectInfo) = tools.collectGameStart(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun collectGameBehaviour(info: CollectInfo) = tools.collectGameBehaviour(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun collectZhifuBehavior(info: CollectInfo) = tools.collectZhifuBehavior(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun collectEvent(info: CollectInfo) = tools.collectEvent(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun reportEventToGam(info: CollectInfo) = tools.reportEventToGam(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun collectGameDownload(info: CollectInfo) = tools.collectGameDownload(context, info.em, info.ep, info.eb, info.eone, info.au)

    override fun collectSdkPatchDownload(collectInfo: CollectInfo) =
        tools.collectSdkPatchDownload(context, collectInfo.em, collectInfo.ep, collectInfo.eb, collectInfo.eone, collectInfo.au)

    override fun getImei(): String = Utils.getImei(context)

    /**
     * The third argument passed on is always an empty string; url, askType and errorInfo of the
     * CollectInfo fill the rest.
     */
    override fun networkError(info: CollectInfo) = tools.collectNetWorkError(context, info.url, info.askType, "", info.errorInfo)

    /**
     * Only the uid and loginType of the ChannelInfo reach the SDK.
     */
    override fun sdkLoginFinish(channelInfo: ChannelInfo) = tools.sdkLoginFinish(context, channelInfo.uid, channelInfo.loginType)

    override fun uploadImgFile(isUseDefault: String, imgPath: String) = UpLoadUtils.getInstance().uploadImgFile(context, isUseDefault, imgPath)

    override fun uploadLogFile(logFilePath: String) = UpLoadUtils.getInstance().uploadLogFile(context, logFilePath)

    override fun levelChange(params: Params) = tools.levelChange(context, params.maps)

    /**
     * Runs on whichever thread calls it and overwrites any id cached before.
     */
    override fun doGAIDTask() {
        gaid = Utils.getGAID(context)
    }

    override fun gaid(): String? = gaid

    override fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) =
        BojoyCollect.getInstance().onRequestPermissionsResult(context, permissions, grantResults)

    /**
     * The request code is dropped: this overload hands only the permissions and results to the
     * two-argument one.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        onRequestPermissionsResult(permissions, grantResults)
}
