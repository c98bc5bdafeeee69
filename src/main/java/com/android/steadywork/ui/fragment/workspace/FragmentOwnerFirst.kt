/*
 * Always returns the same fragment it was constructed with, unchanged.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment

class FragmentOwnerFirst(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
