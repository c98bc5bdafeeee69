/*
 * Supplies a fixed Fragment as a producer lambda, returning the same instance on every call.
 */
package com.android.steadywork.ui.activity.h5

import androidx.fragment.app.Fragment

/**
 * @description 提供 Fragment 本身
 */
class FragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
