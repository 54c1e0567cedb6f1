/*
 * Declares three calls; the pool maps this interface's name to the component that implements it.
 */
package com.dratetor.router.protocol.function

interface AdAppsFlyerProtocol {
    fun customEvent(eventName: String)

    fun getUnigueId(): String

    fun uninstallListener(token: String)
}
