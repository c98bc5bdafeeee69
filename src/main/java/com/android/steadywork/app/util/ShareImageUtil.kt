/*
 * Renders a view into an ARGB_8888 bitmap for sharing or saving.
 */
package com.android.steadywork.app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 分享/保存用的视图截图
 */
object ShareImageUtil {

    /** 把 view 当前的样子画成位图（未布局时先按 wrap_content 测量） */
    @JvmStatic
    fun getViewBitmap(view: View): Bitmap {
        if (view.width <= 0 || view.height <= 0) {
            // UNSPECIFIED lets a view that has never been laid out take its natural size. Laying
            // it out at that size gives draw real bounds.
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // Kept to at least 1 px each way, because createBitmap rejects zero sizes.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
