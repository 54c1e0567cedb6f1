/*
 * Declares one check taking a component name and a JSON string.
 */
package sdk.proxy.protocol

interface CheckToolProtocol {
    fun checkComponentParams(name: String, json: String)
}
