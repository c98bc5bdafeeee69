/*
 * Adapts a Kotlin function to a lifecycle Observer and passes each onChanged value to it. Equality
 * and hash code follow the wrapped function, so two wrappers of one lambda match.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

@Suppress("EqualsOrHashCode")
class CalendarObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter, null included, is unequal.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
