/*
 * Resolves the owner through its producer on each call and returns that owner's ViewModelStore.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider4(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore

}
