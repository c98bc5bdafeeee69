/*
 * Always returns the wrapped fragment, usable as a ViewModel owner producer.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
