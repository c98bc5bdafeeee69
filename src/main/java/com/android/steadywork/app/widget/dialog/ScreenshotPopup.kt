/*
 * Shows the image at the given path inside a white, rounded bubble whose small arrow points at the
 * anchor view. Tapping the image hands the popup itself to a listener. The popup does not close
 * itself, so the listener decides what to do with the popup reference it receives, such as
 * dismissing it.
 */
package com.android.steadywork.app.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.yz.fastimage.FastImageView
import com.android.steadywork.app.util.DensityUtil

@SuppressLint("ViewConstructor")
class ScreenshotPopup(context: Context, path: String, val listener:
OnScreenshotPopupCLickListener) : BubbleAttachPopupView(context) {
    private val mPath: String = path

    override fun getImplLayoutId(): Int {
        return R.layout.screenshot_popup
    }

    override fun onCreate() {
        super.onCreate()
        val fastImageView = findViewById<FastImageView>(R.id.img_content)
        fastImageView.setImagePath(mPath)
        // Sizes are given in dp and converted to pixels, so the 7 dp arrow and 4 dp corners look
        // the same across screen densities.
        setArrowHeight(DensityUtil.dp2px(context, 7f))
        setArrowWidth(DensityUtil.dp2px(context, 7f))
        setBubbleShadowColor(ContextCompat.getColor(context, R.color.color_2d2d2d))
        setBubbleShadowSize(DensityUtil.dp2px(context, 2f))
        setBubbleBgColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        setBubbleRadius(DensityUtil.dp2px(context, 4f))

        fastImageView.setOnClickListener {
            // Inside this lambda, this refers to the enclosing ScreenshotPopup.
            listener.onClick(this)
        }
    }

    interface OnScreenshotPopupCLickListener {
        fun onClick(popup: ScreenshotPopup)
    }
}
