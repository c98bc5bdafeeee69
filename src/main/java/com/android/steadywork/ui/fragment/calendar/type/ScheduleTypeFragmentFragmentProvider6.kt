/*
 * Each invocation yields the fragment passed to the constructor, with no lookup or copy.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.fragment.app.Fragment

class ScheduleTypeFragmentFragmentProvider6(private val thisViewModels: Fragment) : Function0<Fragment>
 {
  override fun invoke() : Fragment = thisViewModels
}
