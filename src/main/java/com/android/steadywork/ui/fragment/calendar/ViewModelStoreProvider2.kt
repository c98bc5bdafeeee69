/*
 * Resolves a ViewModelStore lazily. Each call asks ownerProducer for its owner again, then returns
 * that owner's current viewModelStore.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
