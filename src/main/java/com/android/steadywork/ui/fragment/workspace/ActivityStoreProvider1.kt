/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive this fragment.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
