/*
 * Adapts a plain Kotlin function into a LiveData Observer, passing each emitted value straight to
 * it.
 */
package com.android.steadywork.ui.activity.h5

import androidx.lifecycle.Observer

/**
 * @description 观察者封装
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
