/*
 * Adapts a function into a LiveData Observer that forwards each value to it; equality and hash
 * code come from the wrapped function, so separate wrappers of one function compare equal as
 * observers.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class TeamStatisticsObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // 与包装同一函数的任何观察者适配器相等
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
