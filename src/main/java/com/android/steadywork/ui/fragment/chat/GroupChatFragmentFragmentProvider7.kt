/*
 * Zero-argument function object that returns the Fragment it was constructed with each time it is
 * invoked.
 */
package com.android.steadywork.ui.fragment.chat

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class GroupChatFragmentFragmentProvider7(
	private val thisViewModels: Fragment
) : Lambda<Fragment>(0),
    Function0<Fragment> {
  public override operator fun invoke(): Fragment = thisViewModels
}
