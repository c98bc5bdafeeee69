/*
 * Equality and hash follow the wrapped function, so two adapters around the same function act as
 * one observer in equals- or hash-based lookups.
 */
package com.android.steadywork.ui.activity.h5

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
internal class WebCloudObserverAdapter(private val function: Function1<*, Unit>) : Observer<Any?>,
    FunctionAdapter {
    /**
     * The cast is unchecked, so a value of the wrong type reaches the function and fails only
     * where it is used.
     */
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Unit>).invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
