package com.dalralia.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A meeting state value that always holds one: get() reads it, set() writes it (from another thread
 * than the main one the value is posted to it).
 */
open class LiveData<T>(value: T) : MutableLiveData<T>(value) {

    @Suppress("UNCHECKED_CAST")
    fun get(): T = value as T

    fun set(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
