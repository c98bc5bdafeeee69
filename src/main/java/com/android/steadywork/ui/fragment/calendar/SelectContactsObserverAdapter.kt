/*
 * Wraps a plain function as a LiveData Observer that passes each value on unchanged.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData 持有一个被观察者，适配 LiveData 消息监听
 */
internal class SelectContactsObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda count
     * as one observer.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        return (other is Observer<*> && other is FunctionAdapter && thisFunction == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
