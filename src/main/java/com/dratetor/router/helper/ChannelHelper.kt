package com.dratetor.router.helper

import com.dratetor.router.model.ChannelInfo

object ChannelHelper {

    /**
     * An account registered in the channel SDK, told to every component.
     */
    @JvmStatic
    fun sdkAccountRegister(info: ChannelInfo) {
        ComponentHelper.dispatch { it.sdkAccountRegister(info) }
    }
}
