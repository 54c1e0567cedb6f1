/*
 * Contract with two string-based operations: look up a bundle file by title, and apply update
 * data.
 */
package com.dratetor.router.protocol.function.react

interface ReactCodePushProtocol {
    fun getJsBundleFile(title: String): String

    fun update(updateData: String)
}
