/*
 * Hands out the activity's ViewModelStore, letting fragments of that activity share view models.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider3(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Resolved on every call; throws when detached.
        return fragment.requireActivity().viewModelStore
    }
}
