/*
 * No-argument function that always returns the Fragment it was constructed with, unchanged.
 */
package com.android.steadywork.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragment11(val fragment: Fragment) :
    kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
