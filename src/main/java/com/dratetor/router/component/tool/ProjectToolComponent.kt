package com.dratetor.router.component.tool

import android.os.Process

import com.dratetor.router.component.BaseComponent

import sdk.proxy.protocol.ProjectToolProtocol

/**
 * Ends the game: closes its activity and the process.
 */
class ProjectToolComponent : BaseComponent(), ProjectToolProtocol {
    override fun exitGame() {
        activity?.finish()
        Process.killProcess(Process.myPid())
    }
}
