/*
 * Gives a view a rounded-rectangle outline with 12 dp corners. The outline is inset by margin on
 * every side when isImageOrVideo is set, and covers the whole view otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.component.popmenu

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.android.steadywork.app.util.DensityUtil

/**
 * 遮罩层轮廓提供者：圆角矩形，图片/视频时四边内缩 margin
 */
class OverlayOutlineProvider(
    private val isImageOrVideo: Boolean,
    private val margin: Int
) : ViewOutlineProvider() {
    
    override fun getOutline(view: View, outline: Outline) {
        // Example: a 200×100 view with margin 8 gets the rectangle (8, 8) to (192, 92). The radius
        // is recomputed from density on every call.
        val left = if (isImageOrVideo) margin else 0
        val top = if (isImageOrVideo) margin else 0
        val right = if (isImageOrVideo) view.width - margin else view.width
        val bottom = if (isImageOrVideo) view.height - margin else view.height
        
        val cornerRadius = DensityUtil.dp2px(view.context, 12).toFloat()
        outline.setRoundRect(left, top, right, bottom, cornerRadius)
    }
}
