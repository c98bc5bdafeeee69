/*
 * Yields the ViewModelStore of whatever the wrapped producer returns; invoking fails unless that
 * result is a ViewModelStoreOwner.
 */
package com.android.steadywork.ui.fragment.cloud

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda 表达式 ViewModelStore
 */
private class OwnerStoreProducer(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
