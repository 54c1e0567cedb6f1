/*
 * Answers the game's information queries, each computed when called. Project settings come from
 * the pool's ProjectInfo, package details from PackageManager, and device facts from Build,
 * Settings, TelephonyManager and StatFs. The login's uid and type come from the
 * EventManageComponent it is given.
 */
package com.dratetor.router.component

import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager

import com.dratetor.router.helper.CollectionHelper

import java.util.Locale

/**
 * 游戏获取数据: the values the game queries, from the config, the app, the device and the pool.
 */
class GetInformationComponent : BaseComponent() {

    /**
     * Must be assigned before uid or loginType is called, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventManage: EventManageComponent

    /**
     * Looked up again on every call, with no flags, for the app's own package.
     */
    private fun packageInfo() = context.packageManager.getPackageInfo(context.packageName, 0)

    private fun telephony() = context.getSystemService(TelephonyManager::class.java)

    /**
     * sdTotalSize and sdAvailableSize each build a new StatFs on the external storage root, so
     * each reflects the moment of its own call.
     */
    private fun storage() = StatFs(Environment.getExternalStorageDirectory().path)

    fun channelCode() = projectInfo().channel

    fun channelVersion() = projectInfo().get("channelVersion")

    fun projectId() = projectInfo().get("projectId")

    fun adCode() = projectInfo().get("adCode")

    fun systemVersion(): String = Build.VERSION.RELEASE

    fun versionName() = packageInfo().versionName ?: ""

    @Suppress("DEPRECATION")
    fun versionCode() = packageInfo().versionCode.toString()

    fun deviceModel(): String = Build.MODEL

    /**
     * Empty when CollectionHelper has no collection or the MAC is null.
     */
    fun deviceMac() = CollectionHelper.collection()?.getMac() ?: ""

    fun deviceId() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun buglyId() = projectInfo().get("buglyId")

    fun firstReportTime() = packageInfo().firstInstallTime.toString()

    /**
     * Returns "1" or "0" as text. For example, a MODEL containing "Emulator" alone gives "1".
     */
    fun isEmulator() = if (Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
        || Build.PRODUCT.contains("sdk")) "1" else "0"

    fun sdTotalSize() = storage().totalBytes.toString()

    fun sdAvailableSize() = storage().availableBytes.toString()

    fun productCode() = projectInfo().get("productCode")

    fun deviceLanguage(): String = Locale.getDefault().language

    fun omCode() = projectInfo().get("omCode")

    /**
     * Empty when there is no TelephonyManager or no SIM operator.
     */
    fun carrier(): String = telephony()?.simOperator ?: ""

    fun carrierName(): String = telephony()?.simOperatorName ?: ""

    fun gaid() = CollectionHelper.collection()?.gaid() ?: ""

    fun proxyType() = projectInfo().get("proxyType")

    fun isSelfUpdate() = projectInfo().get("isSelfUpdate")

    fun isHaveShare() = projectInfo().get("isHaveShare")

    fun uid() = eventManage.channelInfo.uid

    /**
     * Width by height in pixels, for example "1080x2340".
     */
    fun resolution() = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }

    fun sdkRegion() = projectInfo().area

    fun loginType() = eventManage.channelInfo.loginType

    fun bugFlyID() = projectInfo().get("bugFlyID")

    fun bugFlyUrl() = projectInfo().get("bugFlyUrl")

    fun sdkParamsAppId() = projectInfo().appId

    /**
     * Falls back to the internal cache when there is no external cache directory.
     */
    fun sdcardCachePath(): String = (context.externalCacheDir ?: context.cacheDir).absolutePath

    /**
     * Read from the pool's named fields, not from ProjectInfo.
     */
    fun areaInfo() = proxyPool().getField("areaInfo")

    fun obbCountVal() = projectInfo().get("obbCountVal")

    fun readyInitCrashReport() = projectInfo().get("readyInitCrashReport")
}
