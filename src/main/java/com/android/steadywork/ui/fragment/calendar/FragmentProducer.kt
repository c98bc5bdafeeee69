/*
 * Supplies one fixed fragment as a no-argument function, returning the same instance on every
 * call.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment;
    }
}
