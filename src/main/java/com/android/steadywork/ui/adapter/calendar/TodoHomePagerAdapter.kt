/*
 * Feeds a ViewPager2 from a fragment list and a matching title list, both swapped together by
 * setFragments, which then refreshes every page. Each page is identified by its fragment's hash
 * code. getItemId reports that code, and containsItem scans the current list for it, so
 * FragmentStateAdapter can tell which saved pages still exist after a swap.
 */
package com.android.steadywork.ui.adapter.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * <pre>
 *     desc   : viewpager adapter
 */
class TodoHomePagerAdapter constructor(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragmentList: List<Fragment> = ArrayList()
    private var titleList: List<String> = ArrayList()

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the instance already held in the list rather than building a new one, so the same
     * fragment object is handed back for that position.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        if (fragmentList.isNullOrEmpty()) {
            return false
        } else {
            for (fragment in fragmentList) {
                if (fragment.hashCode().toLong() == itemId) {
                    return true
                }
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        return fragmentList[position].hashCode().toLong()
    }

    fun setFragments(fragments: List<Fragment>, titles: List<String>) {
        fragmentList = fragments
        titleList = titles
        notifyDataSetChanged()
    }

    /**
     * Reads titles by the same index as the fragments, so the titles passed to setFragments must
     * line up with the fragment list.
     */
    fun getPageTitle(position: Int): String {
        return titleList[position]
    }

}
