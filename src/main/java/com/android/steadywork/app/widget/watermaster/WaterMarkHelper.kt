/*
 * Puts a WaterMarkDrawable on a view as its foreground, or layered over its background. The
 * background before the watermark is kept per view in a weak map, so removeWaterMark can restore
 * it. init sets the density that WaterMarkDrawable uses to turn sp into pixels.
 */
package com.android.steadywork.app.widget.watermaster

import android.app.Application
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import java.util.WeakHashMap

/**
 * 把水印画到 view 的前景或背景上（背景时保留原背景，移除时恢复）
 */
object WaterMarkHelper {

    /** 水印文字按此密度把 sp 换成像素 */
    var scaledDensity = 1f
        private set

    /**
     * A null value is kept on purpose, for a view that had no background.
     */
    private val originalBackgrounds = WeakHashMap<View, Drawable?>()

    fun init(application: Application) {
        scaledDensity = application.resources.displayMetrics.scaledDensity
    }

    /** 水印画在前景 */
    fun addWaterMark(view: View, drawable: WaterMarkDrawable) {
        view.foreground = drawable
    }

    fun removeWaterMarkToForeground(view: View) {
        // Only a watermark is cleared; any other foreground stays.
        if (view.foreground is WaterMarkDrawable) {
            view.foreground = null
        }
    }

    /** 水印叠在原背景之上 */
    fun addWaterMarkToBackground(view: View, drawable: WaterMarkDrawable) {
        // A view added again reuses its first original, so watermarks don't stack on an earlier
        // LayerDrawable; containsKey tells a stored null apart from no entry.
        val original = if (originalBackgrounds.containsKey(view)) originalBackgrounds[view] else view.background
        originalBackgrounds[view] = original
        view.background = if (original == null) drawable else LayerDrawable(arrayOf(original, drawable))
    }

    fun removeWaterMark(view: View) {
        if (originalBackgrounds.containsKey(view)) {
            view.background = originalBackgrounds.remove(view)
        }
    }
}
