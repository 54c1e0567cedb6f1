package com.dratetor.router.process

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.pool.ComponentPool

import java.lang.reflect.Field

/**
 * Autowired fields per class: field name to the pool key of the component that fills it.
 */
private val autowired = HashMap<Class<*>, LinkedHashMap<String, String>>()

fun initComponent(component: BaseComponent, priority: Int, channelTag: String = "") {
    ComponentPool.getInstance().register(component, priority, channelTag)
}

/**
 * The generator's group and description labels: nothing in this program reads them.
 */
fun adjustComponent(component: BaseComponent, group: String, doc: String) {
}

fun initEvent(spec: String, component: Any) {
    ComponentEventHelper.register(spec, component)
}

/**
 * Records that the field of the target is filled with the component registered under typeFqn.
 * An instance is filled at once; a Class (objects that Android or React Native create later)
 * waits for inject().
 */
fun initAutowired(fieldName: String, target: Any, typeFqn: String) {
    if (fieldName.isEmpty()) return
    synchronized(autowired) {
        autowired.getOrPut(target as? Class<*> ?: target.javaClass) { LinkedHashMap() }[fieldName] = typeFqn
    }
    if (target !is Class<*>) target.inject()
}

/**
 * Fills the autowired fields of the target from the component pool.
 */
fun Any.inject(target: Any = this) {
    val fields = synchronized(autowired) { autowired[target.javaClass]?.toMap() } ?: return
    fields.forEach { (name, type) ->
        val component = ComponentPool.getInstance().getComponent(type) ?: return@forEach
        findField(target.javaClass, name).apply { isAccessible = true }.set(target, component)
    }
}

private fun findField(type: Class<*>, name: String): Field = try {
    type.getDeclaredField(name)
} catch (e: NoSuchFieldException) {
    findField(type.superclass ?: throw e, name)
}
