/*
 * Contract to show a splash for a duration in seconds, given as a float, and to dismiss it.
 */
package com.dratetor.router.protocol.function

interface SplashProtocol {
    fun showSplash(second: Float)

    fun dissmissSplash()
}
