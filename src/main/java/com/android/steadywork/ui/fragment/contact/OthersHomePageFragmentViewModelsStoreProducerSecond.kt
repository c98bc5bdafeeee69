/*
 * Returns the ViewModelStore of the owner given by the wrapped producer. The owner is looked up
 * again on each call rather than once at construction.
 */
package com.android.steadywork.ui.fragment.contact

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OthersHomePageFragmentViewModelsStoreProducerSecond(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
