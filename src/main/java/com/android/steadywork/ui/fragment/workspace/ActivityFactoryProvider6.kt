/*
 * Looks up the host activity's default ViewModel factory each time it is invoked, for
 * activity-scoped creation.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws when no activity is attached yet.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
