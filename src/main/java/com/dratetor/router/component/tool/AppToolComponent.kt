package com.dratetor.router.component.tool

import com.dratetor.router.component.BaseComponent

import sdk.proxy.protocol.AppToolProtocol

class AppToolComponent : BaseComponent(), AppToolProtocol {
    override val appVersionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
