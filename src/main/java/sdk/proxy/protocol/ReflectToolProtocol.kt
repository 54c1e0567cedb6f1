package sdk.proxy.protocol

interface ReflectToolProtocol {
    /**
     * The drawable's id, 0 when the app has none of that name.
     */
    fun getDrawableId(name: String): Int
}
