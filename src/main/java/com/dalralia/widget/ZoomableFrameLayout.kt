/*
 * Wraps a single child view at index 0 so it can be pinch-zoomed and dragged, and turns raw
 * touches into click, double-click and long-press callbacks. dispatchTouchEvent sees every event
 * first: it records the down point, arms and cancels the long-press and single-click runnables on
 * a main-thread handler, and enables or locks out the enclosing RecyclerView depending on the
 * current scale. It then feeds the ScaleGestureDetector and lets onInterceptTouchEvent and
 * onTouchEvent decide whether this layout takes the gesture for panning. Scale lives in
 * currentScale and is applied to the child around its center, while translation is clamped so the
 * scaled child never shows a gap at the edges. Zoom and drag stay off until
 * setZoomAndDragEnabled(true), but clicks are reported either way.
 */
package com.dalralia.widget

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ZoomableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Window in ms for a second tap; it is also the delay before a single click is delivered, so
     * single clicks always arrive that late.
     */
    private val DOUBLE_CLICK_THRESHOLD = 300L
    /**
     * Uptime of the first tap of a possible double click; 0 means no tap is pending.
     */
    private var lastClickTime = 0L

    /**
     * Runs after the double-click window if no second tap removed it; isPureClick is checked again
     * because a move or pinch may have started after it was posted.
     */
    private val singleClickRunnable = Runnable {
        if (!isPureClick) return@Runnable
        val childView = getChildAt(0) ?: return@Runnable
        val event = lastClickMotionEvent ?: return@Runnable
        childViewClickListener?.onChildViewClick(childView, event)
    }

    /**
     * Main-looper handler shared by the click and long-press timers; onDetachedFromWindow clears
     * all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copy of the last tap's up event, handed to the single-click listener because the runnable
     * runs after the original event's dispatch is over.
     */
    private var lastClickMotionEvent: MotionEvent? = null

    private var childViewLongClickListener: OnChildViewLongClickListener? = null
    private var childViewClickListener: OnChildViewClickListener? = null
    private var childViewDoubleClickListener: OnChildViewDoubleClickListener? = null

    fun interface OnChildViewLongClickListener {
        fun onChildViewLongClick(childView: View, event: MotionEvent)
    }

    fun interface OnChildViewClickListener {
        fun onChildViewClick(childView: View, event: MotionEvent)
    }

    fun interface OnChildViewDoubleClickListener {
        fun onChildViewDoubleClick(childView: View, event: MotionEvent)
    }

    private val LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * Posted on every ACTION_DOWN; if the finger is still within slop and no pinch began, it
     * reports a long press with the down event and drops any pending single tap, so the following
     * ACTION_UP gives no click.
     */
    private val longPressRunnable = Runnable {
            if (longPressTriggered || !isPureClick || isScaling) return@Runnable
            val childView = getChildAt(0) ?: return@Runnable
            handler.removeCallbacks(singleClickRunnable)
            lastClickTime = 0L
            lastClickMotionEvent = null
            longPressTriggered = true
            val event = lastDownMotionEvent ?: return@Runnable
            childViewLongClickListener?.onChildViewLongClick(childView, event)
    }
    /**
     * Blocks the click path on the following ACTION_UP and is reset on the next ACTION_DOWN.
     */
    private var longPressTriggered = false
    private var lastDownMotionEvent: MotionEvent? = null

    /**
     * Gesture modes; onTouchEvent sets DRAG on down, a second pointer sets ZOOM, and only DRAG
     * allows panning.
     */
    private val NONE = 0
    private val DRAG = 1
    private val ZOOM = 2
    private var mode = NONE

    /**
     * Kept within minScale..maxScale; at or below minScale the parent list is allowed to scroll.
     */
    private var currentScale = 1.0f
    private val minScale = 1.0f
    private var maxScale = 3.0f

    /**
     * Raw screen position at ACTION_DOWN; downViewPoint holds the child's translation at that
     * moment, and a drag adds the finger offset to it.
     */
    private val downTouchPoint = PointF()
    private val downViewPoint = PointF()
    private var isDragging = false
    private var isScaling = false

    /**
     * True until the finger moves past touch slop or a pinch starts; it gates both the single
     * click and the long press.
     */
    private var isPureClick = true
    private var pureClickPositon = PointF()

    private val scaleGestureDetector: ScaleGestureDetector
    //自动获取父布局的recyclerview
    private var parentRecyclerView: ViewGroup? = null
    private val scaledTouchSlop: Float


    private var isZoomAndDragEnabled: Boolean = false

    init {
      setClickable(true)
      setFocusable(true)
      setFocusableInTouchMode(true)
      // Quick scale is on, so a double tap followed by a vertical drag also zooms.
      scaleGestureDetector = ScaleGestureDetector(context, ScaleListener()).apply { isQuickScaleEnabled = true }
      val config = ViewConfiguration.get(context)
      scaledTouchSlop = config.scaledTouchSlop*1.0f

      // Posted because the view has no parent during construction; walks up the parent chain and
      // keeps the first RecyclerView found, or leaves it null.
      post {
          var parent: ViewParent? = this@ZoomableFrameLayout.parent
          while (parent != null) {
              if (parent is RecyclerView) {
                  parentRecyclerView = parent
                  break
              }
              parent = parent.parent
          }
      }
    }

    /**
     * Splits taps by spacing. Example: an up at t=1000 stores lastClickTime and schedules the
     * single click for 1300; an up at t=1200 gives 200 < 300, so the pending click is removed, the
     * double-click listener fires and lastClickTime goes back to 0 so a third tap starts fresh.
     */
    private fun handleClickEvent(view: View,event: MotionEvent) {

        val currentTime = SystemClock.uptimeMillis()

        if (currentTime - lastClickTime < DOUBLE_CLICK_THRESHOLD) {
            handler.removeCallbacks(singleClickRunnable)
            childViewDoubleClickListener?.onChildViewDoubleClick(view,event)
            lastClickTime = 0L
            lastClickMotionEvent = null
        } else {
            lastClickTime = currentTime
            handler.postDelayed(singleClickRunnable, DOUBLE_CLICK_THRESHOLD)
        }
    }

    /**
     * Runs for every event before interception, so click and long-press tracking work even when
     * the child consumes the gesture; returning true keeps the whole gesture in this view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action and MotionEvent.ACTION_MASK) {
            // Resets per-gesture flags. When zoomed in, the parent list is disabled and told not
            // to intercept so a drag pans the child instead of scrolling; otherwise scrolling is
            // handed back.
            MotionEvent.ACTION_DOWN -> {
                downTouchPoint.set(ev.rawX, ev.rawY)
                isDragging = false
                isScaling = false
                isPureClick = true
                longPressTriggered = false
                lastDownMotionEvent?.recycle()
                lastDownMotionEvent = MotionEvent.obtain(ev)
                handler.removeCallbacks(longPressRunnable)
                handler.postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT)
                if (isZoomAndDragEnabled) {
                    if (currentScale <= minScale) {
                        parentRecyclerView?.isEnabled = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parentRecyclerView?.isEnabled = false
                        parent?.requestDisallowInterceptTouchEvent(true)

                    }
                } else {
                        parentRecyclerView?.isEnabled = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                }

            }

            // A second finger means a pinch, so clicks and the long press are cancelled and the
            // parent is locked out.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (isZoomAndDragEnabled) {
                    isScaling = true
                    isPureClick = false
                    handler.removeCallbacks(longPressRunnable)
                    mode = ZOOM
                    // 禁用父RecyclerView的滑动事件，确保触摸事件传递到childview
                    parentRecyclerView?.isEnabled = false
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

            }
            // Movement beyond slop on either axis from the down point makes the gesture a
            // non-click and cancels both timers.
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.rawX - downTouchPoint.x)
                val dy = abs(ev.rawY - downTouchPoint.y)

                if (dx > scaledTouchSlop || dy > scaledTouchSlop) {
                    isPureClick = false
                    handler.removeCallbacks(singleClickRunnable)
                    handler.removeCallbacks(longPressRunnable)
                }

            }

            // Lifting one finger ends scaling; if the pinch ended at minScale the parent list may
            // scroll again.
            MotionEvent.ACTION_POINTER_UP -> {
                if (isZoomAndDragEnabled) {
                    isScaling = false
                    if (currentScale <= minScale) {
                        // 重新启用父RecyclerView的滑动事件
                        parentRecyclerView?.isEnabled = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // A cancelled gesture never clicks; when not zoomed, the child is animated back to
            // center.
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(singleClickRunnable)
                handler.removeCallbacks(longPressRunnable)
                if (isZoomAndDragEnabled && currentScale <= minScale) {
                    isScaling = false
                    resetViewPosition()
                    parentRecyclerView?.isEnabled = true
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
                mode = NONE
                lastDownMotionEvent?.recycle()
                lastDownMotionEvent = null

            }

            // A tap counts only if no long press fired, the finger stayed within slop and no pinch
            // is active; the event is copied because ev may be reused after dispatch.
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable)
                if (!longPressTriggered && isPureClick && !isScaling) {
                    val childView = getChildAt(0)
                    if (childView != null) {
                        lastClickMotionEvent?.recycle()
                        lastClickMotionEvent = MotionEvent.obtain(ev)
                        handleClickEvent(childView,ev)
                    }
                }
                // A gesture ending at minScale animates any leftover translation back to zero and
                // releases the parent.
                if (isZoomAndDragEnabled && currentScale <= minScale) {
                    isScaling = false
                    resetViewPosition()
                    parentRecyclerView?.isEnabled = true
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
                mode = NONE
                lastDownMotionEvent?.recycle()
                lastDownMotionEvent = null
            }

        }


        // The detector sees every event, including those the child consumes, so pinches work over
        // clickable children.
        if (isZoomAndDragEnabled) {
            scaleGestureDetector.onTouchEvent(ev)
        }
        super.dispatchTouchEvent(ev)
        return true
    }

    /**
     * Animates the child to minScale and zero translation over 200 ms, but sets currentScale at
     * once, so clamping and touch handling treat it as unzoomed during the animation.
     */
    private fun resetViewPosition() {
        val childView = getChildAt(0) ?: return
        
        childView.animate()
            .translationX(0f)
            .translationY(0f)
            .scaleX(minScale)
            .scaleY(minScale)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // 重新启用父RecyclerView的滑动事件
        parentRecyclerView?.isEnabled = true
        parent?.requestDisallowInterceptTouchEvent(false)

        currentScale = minScale
    }

    /**
     * Keeps the scaled child's edges outside this layout's edges. Example: layout 1000 px wide,
     * child 1000 px at scale 2 gives scaledWidth 2000, so the offset is limited to ±500; at scale
     * 1, or when the scaled child is no wider than the layout, it returns 0.
     */
    private fun clampX(view: View, targetX: Float): Float {
        val viewPagerWidth = this.width.toFloat()
        val scaledWidth = view.width * currentScale

        if (currentScale <= minScale || scaledWidth <= viewPagerWidth) {
            return 0f
        }

        val maxHorizontalOffset = (scaledWidth - viewPagerWidth) / 2 // 单边偏移量

        return targetX.coerceIn(-maxHorizontalOffset, maxHorizontalOffset)
    }

    /**
     * Same rule as clampX on the vertical axis, using this layout's height.
     */
    private fun clampY(view: View, targetY: Float): Float {
        val viewPagerHeight = this.height.toFloat()
        val scaledHeight = view.height * currentScale

        if (currentScale <= minScale || scaledHeight <= viewPagerHeight) {
            return 0f
        }

        val maxVerticalOffset = (scaledHeight - viewPagerHeight) / 2 // 单边偏移量

        return targetY.coerceIn(-maxVerticalOffset, maxVerticalOffset)
    }

    /**
     * Takes the gesture from children whenever zoomed, pinching or already dragging; at minScale
     * it takes only a move past slop.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isZoomAndDragEnabled) return false
        if (currentScale > minScale || isScaling || isDragging) {
            return true
        }
        when (ev.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.rawX - downTouchPoint.x)
                val dy = abs(ev.rawY - downTouchPoint.y)
                if (dx > scaledTouchSlop || dy > scaledTouchSlop) {
                    isDragging = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * Consumes every event it receives while zoom and drag are enabled, even with no child.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isZoomAndDragEnabled) return false
        val childView = getChildAt(0) ?: return true
        when (event.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_DOWN -> {
                // 记录初始状态
                downViewPoint.set(childView.translationX, childView.translationY)
                mode = DRAG
            }

            // Panning happens only when zoomed; offsets use raw coordinates, so the child's own
            // scale and translation don't affect them.
            MotionEvent.ACTION_MOVE -> {
                if (mode == DRAG && currentScale > minScale) {
                    // 计算拖动偏移量
                    val dx = event.rawX - downTouchPoint.x
                    val dy = event.rawY - downTouchPoint.y

                    // 计算新的位置
                    val newX = downViewPoint.x + dx
                    val newY = downViewPoint.y + dy

                    val clampedX = clampX(childView, newX)
                    val clampedY = clampY(childView, newY)

                    // 应用平移
                    childView.translationX = clampedX
                    childView.translationY = clampedY

                    isDragging = true
                }
            }
        }
        return true
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            if (!isZoomAndDragEnabled) return false
            isScaling = true
            isPureClick = false
            handler.removeCallbacks(singleClickRunnable)
            handler.removeCallbacks(longPressRunnable)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!isZoomAndDragEnabled) return false
            val childView = getChildAt(0) ?: return false
            val scaleFactor = detector.scaleFactor
            // Multiplies by the step factor and clamps. Example: currentScale 2.8 with factor 1.2
            // gives 3.36, clamped to maxScale 3.0.
            currentScale = (currentScale * scaleFactor) .coerceIn(minScale, maxScale)

            // 设置缩放中心为当前view的中心
            childView.pivotX = childView.width / 2f
            childView.pivotY = childView.height / 2f
            childView.scaleX = currentScale
            childView.scaleY = currentScale

            // 防止越界拉伸
            childView.translationX = clampX(childView, childView.translationX)
            childView.translationY = clampY(childView, childView.translationY)

            return true
        }
    }

    /**
     * Restores scale and translation without animation and clears all gesture and click state,
     * including pending timers.
     */
    fun resetMatrix() {
        val childView = getChildAt(0) ?: return
        childView.scaleX = minScale
        childView.scaleY = minScale
        childView.translationX = 0f
        childView.translationY = 0f
        currentScale = minScale
        mode = NONE
        isDragging = false
        isScaling = false
        isPureClick = true
        handler.removeCallbacks(singleClickRunnable)
        handler.removeCallbacks(longPressRunnable)
        lastClickTime = 0L
        lastClickMotionEvent = null
        longPressTriggered = false
        lastDownMotionEvent?.recycle()
        lastDownMotionEvent = null
    }

    /**
     * Values below minScale are ignored; a lower limit does not shrink the current scale until the
     * next scale step.
     */
    fun setMaxScale(scale: Float) {
        if (scale >= minScale) {
            maxScale = scale
        }
    }

    fun setOnChildViewLongClickListener(listener: OnChildViewLongClickListener?) {
        this.childViewLongClickListener = listener
    }

    fun setOnChildViewClickListener(listener: OnChildViewClickListener?) {
        this.childViewClickListener = listener
    }

    fun setOnChildViewDoubleClickListener(listener: OnChildViewDoubleClickListener?) {
        this.childViewDoubleClickListener = listener
    }
    /**
     * Removes every pending runnable so no click or long-press callback runs after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //页面销毁及时释放资源,避免Handler造成内存泄漏
        handler.removeCallbacksAndMessages(null)
        lastDownMotionEvent?.recycle()
        lastDownMotionEvent = null

    }
    fun getCurrentScale(): Float = currentScale

    fun isZoomAndDragEnabled(): Boolean = isZoomAndDragEnabled

    /**
     * Disabling resets the zoom immediately; enabling keeps the current state.
     */
    fun setZoomAndDragEnabled(enabled: Boolean) {
        isZoomAndDragEnabled = enabled
        if (!enabled) {
            resetMatrix()
        }
    }
}
