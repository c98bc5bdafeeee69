/*
 * Hands back the same Fragment it was built with each time it is invoked.
 */
package com.android.steadywork.ui.fragment.cloud

import androidx.fragment.app.Fragment

/**
 * Lambda 表达式 Fragment
 */
private class OwnerFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
