/*
 * Removes an observer from a ProtectedUnPeekLiveData only when a non-null observer is given.
 */
package com.android.steadywork.app.ext

import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData

fun <T> ProtectedUnPeekLiveData<T>.removeObserverIfPresent(observer: Observer<T>?) {
    if (observer != null) {
        removeObserver(observer)
    }
}
