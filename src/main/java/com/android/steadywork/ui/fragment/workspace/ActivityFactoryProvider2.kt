/*
 * Returns the host activity's default ViewModel factory, for view models scoped to that activity.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity yet.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
