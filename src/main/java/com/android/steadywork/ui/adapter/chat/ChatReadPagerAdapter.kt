/*
 * Hands a fixed list of fragments to a FragmentPagerAdapter, so the page count and page order are
 * those of the list passed in.
 */
package com.android.steadywork.ui.adapter.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ChatReadPagerAdapter(fm: FragmentManager, val list: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }
}
