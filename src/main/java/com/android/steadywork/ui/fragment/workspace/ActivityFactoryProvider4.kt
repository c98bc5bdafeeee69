/*
 * Supplies the host activity's default ViewModel factory on each call, for activity-scoped view
 * models.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider4(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Fails with an exception while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
