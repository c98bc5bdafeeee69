// Stand-in for MagicIndicator's CommonNavigator: lays the adapter's tab titles out side by side
// (equal widths) with the indicator over them, and moves the selection as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    private val titleContainer = LinearLayout(context)
    private val indicatorContainer = FrameLayout(context)
    private var indicator: IPagerIndicator? = null
    private val titles = ArrayList<IPagerTitleView>()
    private val positions = ArrayList<PositionData>()
    private var selected = 0

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field?.onChanged = null
            field = value
            value?.onChanged = { build() }
            build()
        }

    override fun onAttachToMagicIndicator() {
        build()
    }

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() {
        build()
    }

    private fun build() {
        removeAllViews()
        titleContainer.removeAllViews()
        indicatorContainer.removeAllViews()
        titles.clear()
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            titles.add(title)
            if (title is View) {
                // Every title gets an equal share of the width, as CommonNavigator does only in
                // adjust mode; otherwise it sizes titles to their content in a scrolling row.
                titleContainer.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            indicatorContainer.addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        addView(titleContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(indicatorContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        selected = selected.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        titles.forEachIndexed { i, t -> if (i == selected) t.onSelected(i, titles.size) else t.onDeselected(i, titles.size) }
    }

    /** A bar of no set height is as tall as its titles; the indicator's line lies at their bottom. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        titleContainer.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(titleContainer.measuredHeight, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        positions.clear()
        for (i in 0 until titleContainer.childCount) {
            val child = titleContainer.getChildAt(i)
            positions.add(PositionData().apply {
                mLeft = child.left; mTop = child.top; mRight = child.right; mBottom = child.bottom
            })
        }
        indicator?.onPositionDataProvide(positions)
        indicator?.onPageScrolled(selected, 0f, 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val count = titles.size
        // Titles hear only of the step from position to position + 1, and always with leftToRight
        // true; CommonNavigator works out the real direction of the scroll.
        if (position in 0 until count - 1 && positionOffset > 0f) {
            titles[position].onLeave(position, count, positionOffset, true)
            titles[position + 1].onEnter(position + 1, count, positionOffset, true)
        }
    }

    override fun onPageSelected(position: Int) {
        selected = position
        indicator?.onPageSelected(position)
        val count = titles.size
        titles.forEachIndexed { i, t ->
            if (i == position) {
                t.onEnter(i, count, 1f, true)
                t.onSelected(i, count)
            } else {
                t.onLeave(i, count, 1f, true)
                t.onDeselected(i, count)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }
}
