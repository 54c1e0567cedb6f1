package sdk.proxy.protocol

interface AppToolProtocol {
    val appVersionName: String
}
