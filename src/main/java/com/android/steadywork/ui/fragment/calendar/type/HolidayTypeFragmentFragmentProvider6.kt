/*
 * Returns the Fragment it was constructed with, the same instance on every invoke call.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.fragment.app.Fragment

class HolidayTypeFragmentFragmentProvider6(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
