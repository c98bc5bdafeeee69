/*
 * Adapts a one-argument function into a LiveData Observer. Each value is passed straight to that
 * function. Equality and hashing follow the wrapped function.
 */
package com.android.steadywork.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Any?>) : Observer<Any?>,
    FunctionAdapter {
    /**
     * 比较是否相等
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
    /**
     * Hashes the delegate, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
