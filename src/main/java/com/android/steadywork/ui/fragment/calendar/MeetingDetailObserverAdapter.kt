/*
 * Wraps a one-argument lambda as a LiveData Observer that forwards each value to it; equals and
 * hashCode delegate to that lambda.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MeetingDetailObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        // Any Observer that is also a FunctionAdapter compares equal when its function is the same
        // one.
        return (other is Observer<*> && other is FunctionAdapter) && (thisFunction == other.functionDelegate)
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
