/*
 * Acts as a zero-argument producer that returns the fragment it was built with on every call.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.fragment.app.Fragment

class ScheduleDetailFragmentViewModelsFragment7(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
