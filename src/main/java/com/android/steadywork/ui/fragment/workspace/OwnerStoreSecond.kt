/*
 * Calls ownerProducer each time, treats the result as a ViewModelStoreOwner and returns its
 * viewModelStore.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSecond(private val ownerProducer: () -> Any) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
