/*
 * Contract with one method that hands on a custom event given as JSON text.
 */
package com.dratetor.router.protocol.function

interface AdFirebaseProtocol {
    fun customEvent(json: String)
}
