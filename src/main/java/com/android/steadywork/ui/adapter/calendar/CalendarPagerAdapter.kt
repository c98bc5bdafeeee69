/*
 * Feeds a ViewPager2 from ready-made fragments that setFragments replaces all at once. The titles
 * are stored alongside the fragments so a tab bar can read them by position.
 */
package com.android.steadywork.ui.adapter.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CalendarPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragmentList: List<Fragment> = emptyList()
    private var titleList: List<String> = emptyList()

    /**
     * 只有当前列表中的Fragment才视为存在
     */
    override fun containsItem(itemId: Long): Boolean =
        fragmentList.any { it.hashCode().toLong() == itemId }

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    /**
     * Item ids are fragment hash codes, so containsItem lets FragmentStateAdapter drop the state
     * of fragments that are no longer in the list.
     */
    override fun getItemId(position: Int): Long = fragmentList[position].hashCode().toLong()

    fun setFragments(fragments: List<Fragment>, titles: List<String>) {
        fragmentList = fragments
        titleList = titles
        notifyDataSetChanged()
    }

    /**
     * Titles are indexed separately from fragments, so a titles list shorter than the fragments
     * throws for the missing positions.
     */
    fun getPageTitle(position: Int): String {
        return titleList[position]
    }
}
