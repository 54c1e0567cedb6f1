package sdk.proxy.protocol

interface ScreenToolProtocol {
    /**
     * True when the screen is landscape.
     */
    fun screenOrientation(): Boolean
}
