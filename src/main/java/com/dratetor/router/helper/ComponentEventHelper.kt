package com.dratetor.router.helper

import com.dratetor.router.core.Util
import com.dratetor.router.utils.NotFoundComponentException
import com.dratetor.router.utils.Params

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.Executors

/**
 * Game events registered by the mediators, each bound to one component method.
 */
object ComponentEventHelper {

    private class Event(val component: Any, val method: Method, val background: Boolean)

    private val events = HashMap<String, Event>()
    private val background = Executors.newSingleThreadExecutor()

    /**
     * Entries are separated by a backtick; each has the fields event;method;paramClass;0;thread;paramName;
     */
    @Synchronized
    fun register(spec: String, component: Any) {
        spec.split('`').filter { it.isNotEmpty() }.forEach { entry ->
            val fields = entry.split(';')
            val method = if (fields[2].isEmpty()) component.javaClass.getMethod(fields[1])
            else component.javaClass.getMethod(fields[1], Class.forName(fields[2]))
            events[fields[0]] = Event(component, method, fields[4] == "BACKGROUND")
        }
    }

    /**
     * Runs the method of the event and returns its result. A BACKGROUND event runs on the
     * background thread and returns null at once.
     */
    @JvmStatic
    fun eventHandler(eventName: String, params: Any?): Any? {
        val event = synchronized(this) { events[eventName] }
            ?: throw NotFoundComponentException("No component handles the event $eventName")
        val args = if (event.method.parameterCount == 0) emptyArray() else arrayOf<Any?>(Params.from(params))
        if (!event.background) return invoke(event, args)
        background.execute {
            try {
                invoke(event, args)
            } catch (throwable: Throwable) {
                Util.toastError()
                Util.sendErrorMessageWithNkt(throwable)
            }
        }
        return null
    }

    private fun invoke(event: Event, args: Array<Any?>): Any? = try {
        event.method.invoke(event.component, *args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
