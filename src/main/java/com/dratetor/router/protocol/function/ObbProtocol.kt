/*
 * Contract through which a caller hands the implementer a public key as a string.
 */
package com.dratetor.router.protocol.function

interface ObbProtocol {
    fun setPublicKey(key: String)
}
