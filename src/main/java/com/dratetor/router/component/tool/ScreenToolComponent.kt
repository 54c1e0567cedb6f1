/*
 * True only when the current configuration is landscape; portrait and undefined orientations give
 * false.
 */
package com.dratetor.router.component.tool

import android.content.res.Configuration

import com.dratetor.router.component.BaseComponent

import sdk.proxy.protocol.ScreenToolProtocol

class ScreenToolComponent : BaseComponent(), ScreenToolProtocol {
    override fun screenOrientation(): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
