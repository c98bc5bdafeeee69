/*
 * Returns the same Fragment on every call, serving as a zero-argument owner producer.
 */
package com.android.steadywork.ui.fragment.calendar

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class SelectUserFragmentOwner(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke() = thisViewModels
}
