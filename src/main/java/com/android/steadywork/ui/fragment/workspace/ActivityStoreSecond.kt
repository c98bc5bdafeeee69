/*
 * Looks up the host activity's ViewModelStore on every invocation; requireActivity throws when the
 * fragment is detached.
 */
package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSecond(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
