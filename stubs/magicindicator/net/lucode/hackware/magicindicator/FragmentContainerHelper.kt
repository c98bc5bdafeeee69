// Stand-in for MagicIndicator's FragmentContainerHelper: drives the attached MagicIndicators from
// page changes that do not come from a pager (selecting a page selects it on each indicator).
package net.lucode.hackware.magicindicator

import androidx.viewpager.widget.ViewPager

class FragmentContainerHelper {
    private val indicators = mutableListOf<MagicIndicator>()
    private var lastIndex = 0

    fun attachMagicIndicator(indicator: MagicIndicator) {
        indicators += indicator
    }

    fun handlePageSelected(selectedIndex: Int, smooth: Boolean) {
        if (lastIndex == selectedIndex) return
        indicators.forEach { indicator ->
            indicator.onPageScrollStateChanged(if (smooth) ViewPager.SCROLL_STATE_SETTLING else ViewPager.SCROLL_STATE_IDLE)
            indicator.onPageSelected(selectedIndex)
            indicator.onPageScrolled(selectedIndex, 0f, 0)
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
        }
        lastIndex = selectedIndex
    }
}
