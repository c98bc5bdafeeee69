/*
 * Returns the ViewModelStore of whatever owner the producer gives, calling the producer again on
 * each invocation instead of caching the owner.
 */
package com.android.steadywork.ui.fragment.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MergeGroupChatStoreSupplier2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.ownerProducer().viewModelStore
        return viewModelStore
    }

}
