// Stand-in for SVGAPlayer's SVGAImageView: plays an SVGAVideoEntity's frames at its frame rate for
// `loops` rounds (0 = endlessly), reporting each step and the end to its SVGACallback. The sprites
// are not drawn: this stand-in has no SVGA renderer.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops = 0

    var callback: SVGACallback? = null

    var isAnimating = false
        private set

    private var videoItem: SVGAVideoEntity? = null

    private var animator: ValueAnimator? = null

    fun setVideoItem(videoEntity: SVGAVideoEntity?) {
        stopAnimation()
        videoItem = videoEntity
    }

    fun startAnimation() {
        val item = videoItem ?: return
        stopAnimation()
        val frames = item.frames.coerceAtLeast(1)
        val fps = item.fps.coerceAtLeast(1)
        isAnimating = true
        // Playback here only counts frame numbers and reports them to the callback, and nothing is
        // drawn, unlike SVGAPlayer, whose view renders each frame's sprites.
        animator = ValueAnimator.ofInt(0, frames - 1).apply {
            duration = frames * 1000L / fps
            interpolator = LinearInterpolator()
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            addUpdateListener {
                val frame = it.animatedValue as Int
                callback?.onStep(frame, (frame + 1).toDouble() / frames)
            }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationRepeat(animation: Animator) {
                    callback?.onRepeat()
                }
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    if (!cancelled) callback?.onFinished()
                }
            })
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        isAnimating = false
    }
}
