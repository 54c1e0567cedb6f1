package com.dratetor.router.launcher

import android.app.Application

/**
 * The app: registers and starts the components.
 */
class ProxyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Proxyer.getInstance().initApplication(this)
    }
}
