/*
 * Resolves a ViewModelStore lazily: each invoke calls the owner producer anew and returns that
 * owner's viewModelStore.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BirthdayTypeFragmentStoreProvider5(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
