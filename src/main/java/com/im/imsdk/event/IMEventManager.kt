/*
 * Delivers IMEvent objects to observers by reflection, calling a public onEvent method whose
 * parameter is the event's exact class. Observers are held through weak references, so an observer
 * that is never unregistered can still be collected. post queues normal delivery on the main
 * thread. Sticky events are also stored and handed to the next observer that registers.
 */
package com.im.imsdk.event

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

object IMEventManager {
    private val observers = CopyOnWriteArrayList<WeakReference<Any>>()
    private val stickyEvents = mutableListOf<IMEvent>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun register(observer: Any) {
        // Registering the same object twice adds nothing and only replays the pending sticky
        // events.
        if (!observers.isNullOrEmpty()) {
            observers.forEach {
                if (observer === it.get()) {
                    dispatchStickyEvents(observer)
                    return
                }
            }
        }
        observers.add(WeakReference(observer))
        dispatchStickyEvents(observer)
    }

    @JvmStatic
    fun unregister(observer: Any) {
        // Also removes references whose observer has already been collected.
        observers.removeAll { it.get() == null || it.get() === observer }
    }

    @JvmStatic
    fun post(event: IMEvent) {
        if (event.isSticky) {
            stickyEvents.add(event)
        }
        mainHandler.post {
            dispatchEvent(event)
        }
    }

    @JvmStatic
    fun clearStickyEvents() {
        stickyEvents.clear()
    }

    private fun dispatchStickyEvents(observer: Any) {
        stickyEvents.toList().forEach {
            try {
                observer::class.java.getMethod("onEvent", it::class.java).invoke(observer, it)
            } catch (e: Exception) {
            }
        }
        // Because the list is cleared here, only the first observer to register after a sticky
        // post receives it.
        stickyEvents.clear()
    }

    /**Calls onEvent(event type) on every live observer by reflection; failures are ignored*/
    private fun dispatchEvent(event: IMEvent) {
        val eventClazz = event::class.java
        observers.forEach {
            it.get()?.let { observer ->
                try {
                    // getMethod matches exact parameter types, so a handler declared for IMEvent
                    // itself is never found; exceptions thrown by handlers are swallowed.
                    observer::class.java.getMethod("onEvent", eventClazz).invoke(observer, event)
                } catch (e: Exception) {
                }
            }
        }
    }

    private inline fun <reified T : IMEvent> clearStickyEvent() {
        stickyEvents.removeAll { it is T }
    }
}
