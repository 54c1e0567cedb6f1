/*
 * Looks up each tool protocol in the component pool by the protocol's class name.
 */
package com.dratetor.router.helper

import com.dratetor.router.pool.ComponentPool

import sdk.proxy.protocol.CheckToolProtocol
import sdk.proxy.protocol.GameProxyToolProtocol
import sdk.proxy.protocol.ProjectToolProtocol
import sdk.proxy.protocol.ReflectToolProtocol
import sdk.proxy.protocol.ScreenToolProtocol

/**
 * The tool components, null when not registered.
 */
object ToolHelper {

    /**
     * The pool maps each interface name to the first component registered with it, so with two
     * implementers the earlier registration wins; as? yields null when none matches.
     */
    private inline fun <reified T> tool(): T? = ComponentPool.getInstance().getComponent(T::class.java.name) as? T

    @JvmStatic
    fun gameProxyTool(): GameProxyToolProtocol? = tool()

    @JvmStatic
    fun projectTool(): ProjectToolProtocol? = tool()

    @JvmStatic
    fun checkTool(): CheckToolProtocol? = tool()

    @JvmStatic
    fun screenTool(): ScreenToolProtocol? = tool()

    @JvmStatic
    fun reflectTool(): ReflectToolProtocol? = tool()
}
