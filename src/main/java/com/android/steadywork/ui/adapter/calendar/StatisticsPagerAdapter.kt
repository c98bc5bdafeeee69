/*
 * Supplies ViewPager2 with fragments registered through addFragment, in insertion order.
 * fragmentList and titleList grow together, so a title shares its fragment's index. addFragment
 * does not notify the adapter, so fragments should be added before the pager is bound to it.
 */
package com.android.steadywork.ui.adapter.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class StatisticsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val titleList: MutableList<String> = mutableListOf()

    fun addFragment(fragment: Fragment, title: String) {

        fragmentList.add(fragment)
        titleList.add(title)

    }

    override fun createFragment(position: Int): Fragment {

        // Hands back the stored instance rather than creating one; position must lie in 0 until
        // fragmentList.size.
        return fragmentList[position]

    }

    override fun getItemCount(): Int {

        return fragmentList.size

    }

}
