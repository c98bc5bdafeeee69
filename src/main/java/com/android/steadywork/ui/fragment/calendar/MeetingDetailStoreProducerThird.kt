/*
 * Calls the owner producer on each invoke and returns its ViewModelStore; the produced object must
 * be a ViewModelStoreOwner, or the cast throws.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @描述 获取 viewModelStore
 */
class MeetingDetailStoreProducerThird(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
