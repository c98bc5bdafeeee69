// Stand-in for FragmentStatePagerAdapterEx (com.github.kongpf8848:pageadapter, not served): a
// FragmentStatePagerAdapter whose pages follow their data, so notifyDataSetChanged rebuilds a page
// whose item changed or moved and keeps the others.
package com.github.kongpf8848.pageadapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

abstract class FragmentStatePagerAdapterEx<T>(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Each page shown, with the position and the item it was made for. */
    private val shown = HashMap<Any, Pair<Int, T>>()

    abstract fun dataEquals(oldData: T, newData: T): Boolean

    abstract fun getDataPosition(data: T): Int

    abstract fun getItemData(position: Int): T

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        shown[fragment] = Pair(position, getItemData(position))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        shown.remove(obj)
        super.destroyItem(container, position, obj)
    }

    override fun getItemPosition(obj: Any): Int {
        val (oldPosition, data) = shown[obj] ?: return PagerAdapter.POSITION_NONE
        // The state adapter keeps its pages by position, so a page stays only where its item still is.
        val position = getDataPosition(data)
        return if (position == oldPosition && dataEquals(data, getItemData(position)))
            PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
    }
}
