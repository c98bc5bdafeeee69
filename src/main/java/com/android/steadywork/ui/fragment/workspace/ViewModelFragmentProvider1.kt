/*
 * Returns the given fragment itself, as an owner producer for fragment-scoped view models.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
