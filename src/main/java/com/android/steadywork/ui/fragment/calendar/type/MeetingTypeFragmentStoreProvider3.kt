package com.android.steadywork.ui.fragment.calendar.type

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MeetingTypeFragmentStoreProvider3(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
  /**
   * Resolves the owner on each invoke; nothing is cached here.
   */
  override fun invoke() : ViewModelStore = ownerProducer().viewModelStore
}
