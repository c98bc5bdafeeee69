/*
 * Adapts a one-argument lambda to a lifecycle Observer, passing each onChanged value straight to
 * it and basing equality and hash on that lambda.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ScheduleTypeFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Two adapters match when both expose equal function delegates, whatever their concrete
        // class.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
