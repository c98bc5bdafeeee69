/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each changed value to it. Equality
 * and hash code follow the wrapped function, so two adapters around the same function count as the
 * same observer.
 */
package com.android.steadywork.ui.fragment.contact

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class OthersHomePageFragmentObserver(
    private val function: kotlin.Function1<kotlin.Any?, kotlin.Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another Observer that is also a FunctionAdapter can be equal, and only when both
        // wrap an equal function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
