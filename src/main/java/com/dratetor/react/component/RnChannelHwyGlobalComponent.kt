/*
 * Registers the channelHwyGlobal React bundle and module, and at application init gives the
 * ObbProtocol component, if one is registered, a public key taken from the launch parameters.
 */
package com.dratetor.react.component

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.ObbProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class RnChannelHwyGlobalComponent : ChannelServiceComponent(), ReactBundleProtocol{
    override fun getReactPackage(): RnChannelHwyGlobalPackage {
        return RnChannelHwyGlobalPackage()
    }

    override fun bundleName(): String? {
        return "channelHwyGlobal"
    }

    override fun moduleName(): String {
        return "channelHwyGlobal"
    }

    override fun initApplication(params: Params) {
        super.initApplication(params)

        // A lookup miss or a wrong type gives null, so the key is skipped; the key is the second
        // "`"-separated segment of p7.
        val obbProtocol = ComponentPool.getInstance().getComponent(ObbProtocol::class.java.canonicalName ?: "") as? ObbProtocol
        obbProtocol?.setPublicKey(params.getString("p7").split("`")[1])
    }
}
