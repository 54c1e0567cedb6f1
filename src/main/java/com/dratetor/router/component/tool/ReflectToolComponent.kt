/*
 * Resolves a drawable's resource id from its name in the app's package; the result is 0 when there
 * is none.
 */
package com.dratetor.router.component.tool

import com.dratetor.router.component.BaseComponent

import sdk.proxy.protocol.ReflectToolProtocol

class ReflectToolComponent : BaseComponent(), ReflectToolProtocol {
    override fun getDrawableId(name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)
}
