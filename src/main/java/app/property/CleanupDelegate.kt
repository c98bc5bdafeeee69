package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Setting null cleans up the old value, but the value held last is never cleaned up here.
 */
open class CleanupDelegate<T : Any>(
    value: T? = null,
    private val cleanupFunction: (T) -> Unit
) : ReadWriteProperty<Any?, T?> {
    private var value: T? = value

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // The previous value is cleaned up only when it is replaced by a different instance
        this.value?.let { if (it !== value) cleanupFunction(it) }
        this.value = value
    }
}
