/*
 * Returns the ViewModelStore of the owner that ownerProducer yields; the producer is called again
 * on every invoke, so the owner is never cached here.
 */
package com.android.steadywork.ui.fragment.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GroupChatMoreFragmentStoreProvider2(
	private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
