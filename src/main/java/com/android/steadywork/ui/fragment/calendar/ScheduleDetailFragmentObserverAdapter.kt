/*
 * Adapts a Kotlin function to a LiveData Observer: onChanged passes each value straight to the
 * function. equals and hashCode are both based on the delegate, so they stay consistent in
 * hash-based collections.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper whose equality follows the wrapped function
internal class ScheduleDetailFragmentObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
