/*
 * Supplies, on each call, the host activity's default ViewModel factory; calling before the
 * fragment is attached throws.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryFirst(private val fragment: Fragment) :
    (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
