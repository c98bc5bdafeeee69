/*
 * Calls the owner producer on each invocation and returns that owner's ViewModelStore; a result
 * that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ScheduleDetailFragmentViewModelsStore4(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
