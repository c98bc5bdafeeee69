/*
 * Calls the owner producer on each use and returns that owner's ViewModelStore. The cast fails if
 * the result is not a ViewModelStoreOwner.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class SelectContactsViewModelStoreProducer(private val ownerProducer: () -> Any?) :
    Function0<ViewModelStore> {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
