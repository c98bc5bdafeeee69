/*
 * Scales a pager tab title between minScale and full size as its page enters or leaves, on top of
 * the parent's color blending.
 */
package com.android.steadywork.app.widget.viewpager

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 缩放动画的标题
 */
class ScaleTransitionPagerTitleView(context: Context)
    : ColorTransitionPagerTitleView(context){

    var minScale = 0.7f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Example: enterPercent 0.5 with minScale 0.7 gives 0.7 + 0.3 × 0.5 = 0.85.
        this.scaleX = minScale + (1.0f - minScale) * enterPercent
        this.scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // leavePercent 0 keeps full size, and 1 shrinks the title to minScale.
        this.scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        this.scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }

}
