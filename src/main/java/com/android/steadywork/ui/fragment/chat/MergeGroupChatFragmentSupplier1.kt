/*
 * Returns the fragment passed in at construction, unchanged on every call, as a zero-argument
 * Fragment supplier.
 */
package com.android.steadywork.ui.fragment.chat

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MergeGroupChatFragmentSupplier1(private val thisViewModels: Fragment) :
    Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.thisViewModels
    }

}
