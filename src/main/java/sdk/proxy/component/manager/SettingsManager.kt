/*
 * Picks which JS bundle file to load for a given name. At construction the stored code-push
 * package info is read from the package JSON file, or left empty when the file is absent.
 * getJsBundlePath returns a downloaded patch bundle when its recorded app version matches and the
 * file exists, and otherwise the built-in assets path. The first time a patch bundle is chosen, it
 * is marked as loaded in the package file and a collection event is reported.
 */
package sdk.proxy.component.manager

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject

import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger

import java.io.File

import sdk.proxy.component.CodePushContext
import sdk.proxy.component.helper.CodePushHelper
import sdk.proxy.component.model.PackageInfo

class SettingsManager(context: CodePushContext) : BaseManager(context) {

    private val BASIC_BUNDLE_PATH = "assets://dratetor/bundles"

    init {
        // This must run before getJsBundlePath, which reads context.localPackageInfo.
        val file = File(context.codePushPackagePath)
        val json = if (file.exists()) CodePushHelper.readFromJson(file) else JSONObject()
        context.localPackageInfo = PackageInfo(json)
    }

    fun getJsBundlePath(name: String): String {
        // default path
        var assetPath = "$BASIC_BUNDLE_PATH${File.separator}$name.bundle"

        val lpk = context.localPackageInfo
        if (lpk.patchFileFullName != null) {
            // For example, patchFileFullName "p1" and name "index" give
            // <codePushBundlesPath>/p1/bundles/index.bundle.
            val bundlePath = String.format("%s%sbundles%s%s.bundle",
                    File(context.codePushBundlesPath, lpk.patchFileFullName).absolutePath,
                    File.separator,
                    File.separator,
                    name)

            val version = ToolHelper.appTool()?.appVersionName
            // A patch recorded for another app version name, or one whose file is missing, is
            // skipped and the assets path is kept.
            if (version == lpk.appVersion && File(bundlePath).exists()) {
                assetPath = bundlePath

                collectBundleInstall(lpk)
            }
        }

        Debugger.info("[CODE_PUSH] => bundle path : $assetPath", TAG)

        return assetPath
    }

    private fun collectBundleInstall(lpk: PackageInfo) {
        // The "0" flag limits this to the first load of a patch, and it needs both a patch code
        // and a URL.
        if ("0" == lpk.isCurrentBundleLoad && !TextUtils.isEmpty(lpk.patchCode) && !TextUtils.isEmpty(lpk.patchUrl)) {
            lpk.isCurrentBundleLoad = "1"
            lpk.jsonObj["isCurrentBundleLoad"] = "1"

            // The flag is saved to the package file, so later launches do not report the install
            // again.
            CodePushHelper.writeToJson(lpk.jsonObj, File(context.codePushPackagePath))

            CodePushHelper.bundleDownloadCollect(lpk.updateMode, "5", "", lpk.patchCode, lpk.patchUrl, "")
        }
    }
}
