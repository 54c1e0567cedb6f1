package com.dratetor.react.global

import android.content.Context

import com.bojoy.collect.tools.AcquisitionTools

object CollectHelper {

    /**
     * Login errors go to the event collection like any other error.
     */
    @JvmStatic
    fun collectLoginErrors(context: Context, requestSessionEvent: Int, msg: String) {
        AcquisitionTools.getInstance().collectErrorToEventHelper(context, requestSessionEvent, msg)
    }
}
