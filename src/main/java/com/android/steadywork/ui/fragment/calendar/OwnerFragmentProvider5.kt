/*
 * Supplies one fixed Fragment through a no-argument function, the same instance on every call.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider5(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
