/*
 * Lets a Kotlin function be registered wherever an androidx Observer is expected, forwarding each
 * value it receives.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equality and hash follow the wrapped function.
internal class ObserverAdapter<X>(private val function: (X) -> Unit) : Observer<X>, FunctionAdapter {
    override fun onChanged(value: X) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters wrapping the same function compare equal, so collections that use equals treat
     * them as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
