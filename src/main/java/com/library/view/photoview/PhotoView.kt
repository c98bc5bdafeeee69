/*
 * Shows a drawable through a matrix built from two parts: baseMatrix fits the picture into the
 * view according to the requested scale type, and suppMatrix holds the user's zoom and pan on top
 * of that fit. Pinches and double taps scale suppMatrix, and drags pan it only while zoomed in.
 * Every change goes through applyMatrix, which combines the two into the image matrix. A new
 * drawable, a size change or a new scale type rebuilds baseMatrix, and a new drawable also clears
 * the zoom.
 */
package com.library.view.photoview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view for animated pictures (GIF/WebP) that zooms with pinch and double tap and pans
 * when zoomed. The picture rests fitted into the view (centre); taps and long presses reach the
 * view's click and long-click listeners.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The resting fit of the picture into the view.
     */
    private val baseMatrix = Matrix()
    /**
     * The user's zoom and pan, applied after the fit; identity means the picture is at rest.
     */
    private val suppMatrix = Matrix()
    /**
     * Scratch matrix holding baseMatrix followed by suppMatrix.
     */
    private val drawMatrix = Matrix()
    /**
     * Scratch array filled by getScale; animateScaleTo also reads translations from it.
     */
    private val values = FloatArray(9)
    /**
     * Scale limits measured in suppMatrix terms, where 1 is the fitted picture.
     */
    private var minScale = 1f
    private var maxScale = 3f
    private var zoomDuration = 200L
    /**
     * The scale type callers asked for. The view itself always stays in MATRIX mode and uses this
     * value only to build baseMatrix.
     */
    private var pendingScaleType: ScaleType = ScaleType.FIT_CENTER
    private var animator: ValueAnimator? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = getScale()
            var factor = detector.scaleFactor
            // Each pinch step is capped so the zoom stays between 0.75 times minScale and
            // maxScale. For example, at scale 2.8 with a maximum of 3, a factor of 1.2 is cut to 3
            // / 2.8, about 1.07. Going below minScale is allowed here so that releasing can
            // animate back.
            if (current * factor > maxScale) factor = maxScale / current
            if (current * factor < minScale * 0.75f) factor = minScale * 0.75f / current
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down keeps the detector receiving the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // At the resting scale a drag is not consumed as a pan.
            if (getScale() <= minScale + 0.01f) return false
            suppMatrix.postTranslate(-dx, -dy)
            applyMatrix()
            return true
        }

        // Taps are reported only after the double-tap window has passed, so a double tap does not
        // also fire a click.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A double tap toggles the zoom: below the midpoint of the limits it zooms to
            // maxScale, otherwise back to minScale. With the defaults of 1 and 3, the midpoint is
            // 2.
            val target = if (getScale() < (minScale + maxScale) / 2) maxScale else minScale
            animateScaleTo(target, e.x, e.y)
            return true
        }
    })

    // False while the ImageView constructor runs (it may set a drawable or scale type before
    // this class's fields exist).
    private var ready: Boolean = false

    init {
        super.setScaleType(ScaleType.MATRIX)
        ready = true
        // Builds the fit for any drawable set during the superclass constructor, when the
        // overrides below skipped that work.
        updateBaseMatrix()
    }

    fun setZoomTransitionDuration(duration: Int) {
        zoomDuration = duration.coerceAtLeast(0).toLong()
    }

    fun setMinimumScale(scale: Float) {
        if (scale > 0f) minScale = scale
    }

    fun setMaximumScale(scale: Float) {
        // The maximum must stay above the current minimum; a value at or below it is ignored.
        if (scale > minScale) maxScale = scale
    }

    /** The zoom relative to the fitted picture (1 = resting). */
    fun getScale(): Float {
        suppMatrix.getValues(values)
        // Only the X scale is read; every zoom here uses equal X and Y factors, so it equals the Y
        // scale.
        return values[Matrix.MSCALE_X]
    }

    override fun setScaleType(scaleType: ScaleType?) {
        // The view always draws through its matrix; the type decides the resting fit.
        if (!ready) {
            // During construction only MATRIX is passed up, and the requested type is not
            // recorded.
            super.setScaleType(ScaleType.MATRIX)
            return
        }
        // null or MATRIX is ignored, because the view draws through its matrix in either case.
        if (scaleType != null && scaleType != ScaleType.MATRIX) {
            pendingScaleType = scaleType
            updateBaseMatrix()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (!ready) return
        // A new picture starts unzoomed and unpanned.
        suppMatrix.reset()
        updateBaseMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ready) updateBaseMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a drawable, touches fall back to normal ImageView handling.
        if (drawable == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A pinch that ended below the minimum (down to 0.75 times) animates back to minScale
            // about the view's centre.
            if (getScale() < minScale) animateScaleTo(minScale, width / 2f, height / 2f)
        }
        // While zoomed the pager must not take the drag away.
        parent?.requestDisallowInterceptTouchEvent(getScale() > minScale + 0.01f || event.pointerCount > 1)
        return true
    }

    private fun animateScaleTo(target: Float, focusX: Float, focusY: Float) {
        // Cancelling first stops an earlier animation from multiplying more factors into the
        // matrix.
        animator?.cancel()
        val start = getScale()
        // Back to the resting scale the picture comes back to the centre too: it scales about the
        // one point that takes the panned picture there.
        val r = target / start
        val home = target == minScale && r != 1f
        val pivotX = if (home) (width / 2f * (1 - target) - r * values[Matrix.MTRANS_X]) / (1 - r) else focusX
        val pivotY = if (home) (height / 2f * (1 - target) - r * values[Matrix.MTRANS_Y]) / (1 - r) else focusY
        animator = ValueAnimator.ofFloat(start, target).apply {
            duration = zoomDuration
            // postScale multiplies onto the current matrix, so each frame applies only its ratio
            // to the previous frame. For example, 1 to 1.5 to 3 applies 1.5 and then 2. Repeated
            // scales about one pivot compose to the full change.
            var last = start
            addUpdateListener {
                val value = it.animatedValue as Float
                val factor = value / last
                last = value
                suppMatrix.postScale(factor, factor, pivotX, pivotY)
                applyMatrix()
            }
            start()
        }
    }

    private fun updateBaseMatrix() {
        // Without a drawable nothing changes, and baseMatrix keeps its previous value.
        val d = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        baseMatrix.reset()
        // Before layout, or with a drawable of unknown size, the fit stays identity, so the
        // picture draws unscaled until a later size change rebuilds it.
        if (viewWidth <= 0 || viewHeight <= 0 || dw <= 0 || dh <= 0) {
            applyMatrix()
            return
        }
        val src = RectF(0f, 0f, dw, dh)
        val dst = RectF(0f, 0f, viewWidth, viewHeight)
        when (pendingScaleType) {
            ScaleType.CENTER -> baseMatrix.postTranslate((viewWidth - dw) / 2, (viewHeight - dh) / 2)
            ScaleType.CENTER_CROP -> {
                // The larger ratio is used so the picture covers the view. For example, 400x200
                // into 1000x1000 gives max(2.5, 5) = 5, a 2000x1000 picture shifted by (-500, 0).
                val s = maxOf(viewWidth / dw, viewHeight / dh)
                baseMatrix.postScale(s, s)
                baseMatrix.postTranslate((viewWidth - dw * s) / 2, (viewHeight - dh * s) / 2)
            }
            ScaleType.FIT_START -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START)
            ScaleType.FIT_END -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END)
            ScaleType.FIT_XY -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
            else -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
        }
        applyMatrix()
    }

    private fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        imageMatrix = drawMatrix
    }
}
