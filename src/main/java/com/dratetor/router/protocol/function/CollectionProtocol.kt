/*
 * Declares a contract for debug and environment setup, start and activate calls, device identifier
 * getters, and many reporting calls that take a CollectInfo; it defines no behavior or required
 * call order, so each implementation decides both.
 */
package com.dratetor.router.protocol.function

import android.content.pm.PackageManager

import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.utils.Params

interface CollectionProtocol {

    fun setDebugLog(isDebug: Boolean)
    fun setLocalEnv(env: String)

    fun start()

    fun activate()

    fun getMac(): String

    fun getSimCardCourtryCodeAndWorkCode(): String

    /**
     * Only this method declares NameNotFoundException, so Java callers must handle it, while
     * Kotlin callers are not forced to.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun collectApplication(info: CollectInfo)

    fun collectGameStart(info: CollectInfo)

    fun collectGameBehaviour(info: CollectInfo)

    fun collectZhifuBehavior(info: CollectInfo)

    fun collectEvent(info: CollectInfo)
    fun reportEventToGam(info: CollectInfo)

    fun collectGameDownload(info: CollectInfo)

    fun collectSdkPatchDownload(collectInfo: CollectInfo)

    fun getImei(): String

    fun networkError(info: CollectInfo)

    fun sdkLoginFinish(channelInfo: ChannelInfo)

    fun uploadImgFile(isUseDefault: String, imgPath: String)

    fun uploadLogFile(logFilePath: String)

    fun levelChange(params: Params)

    fun doGAIDTask()

    /**
     * Unlike the other getters, this returns a nullable String, so callers must handle null.
     */
    fun gaid(): String?

    fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray)

}
