/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows a looping Lottie animation
 * centred in a row at least 100dp tall. The refresh layout drives it through the RefreshHeader
 * callbacks. Dragging (onMoving), entering PullDownToRefresh and the start of the refresh
 * (onStartAnimator) each start the animation, and onFinish cancels it. Colours, horizontal drag
 * and auto-open are not supported, and the Translate spinner style makes the header move with the
 * content.
 */
package com.android.steadywork.app.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.steadywork.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil

class CustomRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context,
    attrs, 0), RefreshHeader {

    private val animationView = LottieAnimationView(context)

    init {
        gravity = Gravity.CENTER
        animationView.apply {
            setAnimation(R.raw.pull_down_animation)
            // The infinite repeat keeps the animation looping for as long as the refresh lasts,
            // until onFinish cancels it; otherwise it would stop after one pass.
            repeatCount = LottieDrawable.INFINITE
        }
        animationView.let {
            // The animation itself is 25dp square, so the header's height comes from the 100dp
            // minimum and not from its child.
            addView(it, SmartUtil.dp2px(25f), SmartUtil.dp2px(25f))
            minimumHeight = SmartUtil.dp2px(100f)
        }
    }

    override fun getView(): View = this
    /**
     * Translate makes the header slide in together with the content instead of staying fixed
     * behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate
    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // onMoving fires on every drag step, so the isAnimating check keeps playAnimation from
        // being called again on each move.
        if (!animationView.isAnimating) {
            animationView.playAnimation()
        }
    }
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!animationView.isAnimating) {
            animationView.playAnimation()
        }
    }

    /**
     * The animation is cancelled whether or not the refresh succeeded. The returned 200 is the
     * delay in milliseconds that the layout waits before closing the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (animationView.isAnimating) {
            animationView.cancelAnimation()
        }
        return 200
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Only PullDownToRefresh starts playback here; the other states rely on onMoving,
        // onStartAnimator and onFinish.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                animationView.playAnimation()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Returning false tells the layout that this header does not perform automatic opening.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
