package com.dratetor.router.pool

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.component.ExtendChannelComponent
import com.dratetor.router.utils.Params

/**
 * Registry of the components, in priority order. A component is found by its class name and by
 * the name of every superclass and interface it has.
 */
class ComponentPool private constructor() {

    companion object {
        private val instance = ComponentPool()

        @JvmStatic
        fun getInstance() = instance
    }

    val components = ArrayList<BaseComponent>()
    private val priorities = HashMap<BaseComponent, Int>()
    private val byName = HashMap<String, Any>()
    private val params = HashMap<BaseComponent, Params>()

    /**
     * The component registered with a channel tag.
     */
    var channelComponent: ExtendChannelComponent? = null
        private set

    @Synchronized
    fun register(component: BaseComponent, priority: Int, channelTag: String) {
        if (priorities.containsKey(component)) return
        priorities[component] = priority
        components.add(components.indexOfFirst { priorities[it]!! > priority }.takeIf { it >= 0 } ?: components.size, component)
        var type: Class<*>? = component.javaClass
        while (type != null) {
            byName.putIfAbsent(type.name, component)
            type.interfaces.forEach { byName.putIfAbsent(it.name, component) }
            type = type.superclass
        }
        if (channelTag.isNotEmpty() && component is ExtendChannelComponent) channelComponent = component
    }

    fun getComponent(name: String): Any? = byName[name]

    /**
     * The component's params from the config; the same object is handed to each of its hooks.
     */
    fun params(component: BaseComponent): Params = params.getOrPut(component) { Params() }
}
