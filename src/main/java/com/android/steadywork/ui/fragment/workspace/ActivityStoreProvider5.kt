/*
 * Returns the ViewModelStore of the activity hosting the fragment, giving activity-wide view model
 * scope.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider5(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if no activity is attached.
        return fragment.requireActivity().viewModelStore
    }
}
