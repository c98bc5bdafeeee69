/*
 * Function that yields a ViewModelStore by calling the owner producer and reading that owner's
 * store.
 */
package com.android.steadywork.ui.fragment

import androidx.lifecycle.ViewModelStore

class ViewModelsStore2(val ownerProducer: kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner>) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The producer runs again on every invoke; nothing is cached here.
        return ownerProducer().viewModelStore
    }
}
