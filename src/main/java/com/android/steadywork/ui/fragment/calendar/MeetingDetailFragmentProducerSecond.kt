/*
 * Returns the fragment given at construction on every call, as a Fragment-producing function.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.fragment.app.Fragment

/**
 * @描述 获取 fragment
 */
class MeetingDetailFragmentProducerSecond(
    private val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = thisViewModels
}
