/*
 * Supplies ViewPager2 with a fixed list of fragments that were already created. createFragment and
 * getFragment both return the list element at the given position, and the page count is the list
 * size.
 */
package com.dalralia.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MeetingViewPagerAdapter(
  fragmentActivity: FragmentActivity,
  private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

  /**
   * Returns the existing instance rather than building a new one, so that instance is what the
   * pager hosts.
   */
  override fun createFragment(position: Int): Fragment {
    return fragments[position]
  }
  
  fun getFragment(position: Int): Fragment{
    return fragments[position]
  }
  
  override fun getItemCount(): Int {
    return fragments.size
  }
}
