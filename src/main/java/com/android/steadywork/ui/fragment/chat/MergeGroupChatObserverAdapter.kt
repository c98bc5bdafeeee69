/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value unchanged to that
 * function.
 */
package com.android.steadywork.ui.fragment.chat

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function so it can be registered as a LiveData observer.
 */
internal class MergeGroupChatObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Two adapters are equal when they wrap equal functions, so an adapter built around the same
     * function counts as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function so equal adapters share a hash code, as the equals contract
     * requires.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
