/*
 * Adapts a one-argument Kotlin function into a LiveData Observer whose identity is defined by the
 * wrapped function, and passes every delivered value straight to that function.
 */
package com.android.steadywork.ui.fragment.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class GroupChatMoreFragmentObserverAdapter(val function: Function1<*, Unit>)
    : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters wrapping the same function compare equal, and hashCode is taken from that same
     * delegate so hashing agrees with equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(it: Any?) {
        (function as Function1<Any?, Unit>).invoke(it)
    }
}
