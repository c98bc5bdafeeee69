package com.library.view.helper

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * The static (tiled) picture view of the preview. Besides zoom it tells the drag-to-close helper
 * whether it is at its resting scale, the only state in which a vertical drag closes the preview.
 */
class SubsamplingScaleImageViewDragClose @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {

    /** True while the picture is not zoomed in beyond its minimum scale. */
    fun isAtMinScale(): Boolean {
        if (!isReady) return true
        return scale <= minScale + 0.01f
    }
}
