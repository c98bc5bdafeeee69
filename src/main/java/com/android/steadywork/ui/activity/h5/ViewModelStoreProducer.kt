/*
 * Supplies a ViewModelStore to ViewModel lookups by asking the given owner producer each time.
 */
package com.android.steadywork.ui.activity.h5

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @description 提供 ViewModelStore
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * The owner is resolved on every call rather than cached, so the current owner's store is
     * always returned.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
