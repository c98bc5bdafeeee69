/*
 * Runs the owner producer on each call and returns its ViewModelStore. The cast fails unless the
 * result is a ViewModelStoreOwner.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class SelectUserViewModelStoreProducer(private val ownerProducer: () -> Any?) : Function0<ViewModelStore> {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
