/*
 * Declares the single call through which the game is exited.
 */
package sdk.proxy.protocol

interface ProjectToolProtocol {
    fun exitGame()
}
