/*
 * Hands back the given fragment as the owner for a lazy view-model lookup, the same instance on
 * every call.
 */
package com.android.steadywork.ui.fragment.contact

import androidx.fragment.app.Fragment

internal class OthersHomePageFragmentViewModelsFragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
