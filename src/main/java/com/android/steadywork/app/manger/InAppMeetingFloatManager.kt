/*
 * Keeps one draggable meeting bubble floating above whichever activity is showing, once a meeting
 * has been marked minimized. The single float view moves between activities: attaching takes it
 * out of any other activity's tagged overlay and puts it into a full-screen overlay FrameLayout
 * added to this activity's decor view, inflating a new view only when no live activity holds one.
 * Its place is kept as centre ratios of the container size, so it reappears at the same relative
 * spot in another activity or screen size. markMinimized must be called before attaching does
 * anything, and destroy clears the flag, the timer, every overlay and the saved place.
 */
package com.android.steadywork.app.manger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.isPadDevice
import com.dalralia.ui.activity.MeetingActivity
import com.dalralia.util.MeetingTimeUtils
import me.hgj.jetpackmvvm.ext.util.dp2px
import kotlin.math.abs

object InAppMeetingFloatManager {

    private const val FLOAT_SIZE_DP = 90
    private const val OVERLAY_CONTAINER_TAG = "in_app_meeting_float_overlay"
    private const val FLOAT_VIEW_TAG = "in_app_meeting_float_view"

    /**
     * Gate checked by every attach path; set only through setMinimized and cleared in destroy, and
     * findActiveFloatView returns null while it is false.
     */
    private var isActive = false
    /**
     * Centre of the bubble divided by the container width, e.g. a centre at 540 in a 1080-px
     * container gives 0.5; null until the first save and after destroy, and used only when both
     * ratios are set.
     */
    private var savedCenterXRatio: Float? = null
    private var savedCenterYRatio: Float? = null
    /**
     * Created only on the first attach, so the same timer keeps running while the bubble moves
     * between activities.
     */
    private var meetingTimer: MeetingTimeUtils? = null

    fun markMinimized() {
        setMinimized(true)
    }

    fun isMinimized(): Boolean = isActive

    /**
     * If the bubble is already in this activity it is only made visible again, undoing hide(). If
     * the decor view has no width yet, attaching waits for the first pre-draw so margins use the
     * real size.
     */
    fun attachToActivity(activity: Activity) {
        if (!isActive || activity.isFinishing || activity.isDestroyed) return

        val existingFloat = findFloatViewInActivity(activity)
        if (existingFloat != null) {
            existingFloat.isVisible = true
            return
        }

        val decorView = activity.window.decorView
        if (decorView.isAttachedToWindow && decorView.width > 0) {
            attachToActivityInternal(activity)
            return
        }

        decorView.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removes itself so it runs once, then re-checks state because destroy may
                    // have run or the activity may have finished since the listener was added;
                    // returning true lets the frame draw.
                    decorView.viewTreeObserver.removeOnPreDrawListener(this)
                    if (!isActive || activity.isFinishing || activity.isDestroyed) {
                        return true
                    }
                    // Another attach may have placed the bubble before this frame, so a second one
                    // is not added.
                    if (findFloatViewInActivity(activity) == null) {
                        attachToActivityInternal(activity)
                    }
                    return true
                }
            }
        )
    }

    fun onActivityDestroyed(activity: Activity) {
        removeFloatFromActivity(activity)
    }

    /**
     * Only hides the bubble in the topmost live activity; isActive stays true, so the next
     * attachToActivity on that activity shows it again.
     */
    fun hide() {
        findActiveFloatView()?.isVisible = false
    }

    fun destroy() {
        // Returns early when there is nothing to clear, so repeated calls do nothing.
        if (!isActive && findActiveFloatView() == null && meetingTimer == null) return

        // Cleared first so any pending pre-draw listener and attachToActivityInternal bail out.
        isActive = false
        meetingTimer?.cleanup()
        meetingTimer = null

        App.instance.activityList.forEach { activity ->
            removeFloatFromActivity(activity)
        }
        // Reset after the loop because removeFloatFromActivity saves the position again while
        // removing each bubble.
        savedCenterXRatio = null
        savedCenterYRatio = null
    }

    private fun attachToActivityInternal(activity: Activity) {
        if (!isActive || activity.isFinishing || activity.isDestroyed) return
        if (findFloatViewInActivity(activity) != null) return

        val overlayContainer = getOrCreateOverlayContainer(activity)

        // A bubble found in another live activity is reused; isFirstAttach is true only when none
        // exists anywhere, which is the only case that starts the timer.
        val detachedFloatView = detachFloatViewFromOtherActivities()
        val isFirstAttach = detachedFloatView == null
        val floatingView = detachedFloatView ?: createFloatView(activity)

        // Stops a running snap animation and drops any remaining parent, since addView throws if
        // the view still has one.
        floatingView.animate().cancel()
        (floatingView.parent as? ViewGroup)?.removeView(floatingView)

        // A moved bubble is drawn into a hardware layer until the next pass of the message loop,
        // when the post below returns it to no layer.
        if (!isFirstAttach) {
            floatingView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Margins hold the whole position, so translation left from dragging is zeroed; otherwise
        // it would be added on top of the restored margins.
        val params = buildFloatLayoutParams(floatingView, activity)
        floatingView.translationX = 0f
        floatingView.translationY = 0f
        floatingView.isVisible = true

        overlayContainer.addView(floatingView, params)
        // Raised again so the overlay stays above children added to the decor view after it.
        overlayContainer.bringToFront()
        (activity.window.decorView as? ViewGroup)?.requestLayout()

        if (!isFirstAttach) {
            floatingView.post {
                floatingView.setLayerType(View.LAYER_TYPE_NONE, null)
            }
        }

        if (isFirstAttach) {
            startMeetingTimer(floatingView)
        }
    }

    /**
     * Searches from the last activity in App.instance.activityList backwards and skips finishing
     * or destroyed ones.
     */
    private fun findActiveFloatView(): View? {
        if (!isActive) return null
        return App.instance.activityList
            .asReversed()
            .asSequence()
            .filter { !it.isFinishing && !it.isDestroyed }
            .firstNotNullOfOrNull { findFloatViewInActivity(it) }
    }

    /**
     * Finds the bubble only through the two tags, and returns null when the activity has no
     * window.
     */
    private fun findFloatViewInActivity(activity: Activity): View? {
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        val overlay = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? ViewGroup
        return overlay?.findViewWithTag<View>(FLOAT_VIEW_TAG)
    }

    /**
     * Saves the position, stops animation and removes the bubble from every live activity that
     * holds one, dropping each overlay left empty; if several hold one, the last found is
     * returned.
     */
    private fun detachFloatViewFromOtherActivities(): View? {
        var detached: View? = null
        App.instance.activityList.forEach { activity ->
            if (activity.isFinishing || activity.isDestroyed) return@forEach
            val decorView = activity.window?.decorView as? ViewGroup ?: return@forEach
            val overlay = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? ViewGroup ?: return@forEach
            val floatView = overlay.findViewWithTag<View>(FLOAT_VIEW_TAG) ?: return@forEach

            saveFloatPosition(floatView)
            floatView.animate().cancel()
            overlay.removeView(floatView)
            removeEmptyOverlayContainer(overlay)
            detached = floatView
        }
        return detached
    }

    /**
     * Saves the bubble's position before removing the whole overlay from the decor view; a
     * destroyed activity is left untouched.
     */
    private fun removeFloatFromActivity(activity: Activity) {
        if (activity.isDestroyed) return
        val decorView = activity.window?.decorView as? ViewGroup ?: return
        val overlay = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? ViewGroup ?: return
        overlay.findViewWithTag<View>(FLOAT_VIEW_TAG)?.let { saveFloatPosition(it) }
        overlay.findViewWithTag<View>(FLOAT_VIEW_TAG)?.animate()?.cancel()
        (overlay.parent as? ViewGroup)?.removeView(overlay)
    }

    /**
     * Reuses the tagged overlay if present; a new one is non-clickable so touches outside the
     * bubble fall through to the content, and its high elevation draws it above siblings.
     */
    private fun getOrCreateOverlayContainer(activity: Activity): FrameLayout {
        val decorView = activity.window.decorView as ViewGroup
        val existing = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? FrameLayout
        if (existing != null) {
            existing.bringToFront()
            return existing
        }

        return FrameLayout(activity).apply {
            tag = OVERLAY_CONTAINER_TAG
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipChildren = false
            isClickable = false
            isFocusable = false
            elevation = 999f
            decorView.addView(this)
            bringToFront()
        }
    }

    /**
     * The overlay is removed only once it has no children.
     */
    private fun removeEmptyOverlayContainer(container: ViewGroup) {
        if (container.childCount != 0) return
        (container.parent as? ViewGroup)?.removeView(container)
    }

    /**
     * Inflated without a parent; the tag is what every lookup uses to find it.
     */
    private fun createFloatView(activity: Activity): View {
        return LayoutInflater.from(App.instance).inflate(R.layout.layout_float_window_meet, null, false).apply {
            this.tag  = FLOAT_VIEW_TAG
            setupDragAndClick(this)
        }
    }

    /**
     * A moved bubble has a real size; a new one falls back to 90 dp. Example: screen 1080x2340,
     * view 270 px, ratios 0.95 and 0.5 give centreX 1026 clamped to 945, so leftMargin 810, and
     * centreY 1170, so topMargin 1035; clamping keeps the bubble fully on screen.
     */
    private fun buildFloatLayoutParams(
        floatingView: View,
        activity: Activity
    ): FrameLayout.LayoutParams {
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val viewWidth = floatingView.width.takeIf { it > 0 } ?: activity.dp2px(FLOAT_SIZE_DP)
        val viewHeight = floatingView.height.takeIf { it > 0 } ?: activity.dp2px(FLOAT_SIZE_DP)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.START
        )

        val savedCenterX = savedCenterXRatio
        val savedCenterY = savedCenterYRatio
        if (savedCenterX != null && savedCenterY != null) {
            val minCenterX = viewWidth / 2f
            val maxCenterX = screenWidth - viewWidth / 2f
            val minCenterY = viewHeight / 2f
            val maxCenterY = screenHeight - viewHeight / 2f
            val centerX = (screenWidth * savedCenterX).coerceIn(minCenterX, maxCenterX)
            val centerY = (screenHeight * savedCenterY).coerceIn(minCenterY, maxCenterY)
            params.leftMargin = (centerX - viewWidth / 2f).toInt().coerceAtLeast(0)
            params.topMargin = (centerY - viewHeight / 2f).toInt().coerceAtLeast(0)
            return params
        }

        val initialParams = createInitialLayoutParams(activity)
        params.leftMargin = initialParams.leftMargin
        params.topMargin = initialParams.topMargin
        return params
    }

    /**
     * Default place is 90% across and 30% down on pads or 80% down otherwise, clamped so the
     * bubble fits. Example: 1080x2340 at 270 px gives left 972 clamped to 810 and top 1872, which
     * is under the 2070 limit.
     */
    private fun createInitialLayoutParams(activity: Activity): FrameLayout.LayoutParams {
        val decorView = activity.window.decorView
        App.instance.isPadDevice()
        val heightRatio = if (App.instance.isPadDevice()) 0.3f else 0.8f
        val floatSizePx = activity.dp2px(FLOAT_SIZE_DP)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.START
        )
        val containerWidth = decorView.width.takeIf { it > 0 }
            ?: activity.resources.displayMetrics.widthPixels
        val containerHeight = decorView.height.takeIf { it > 0 }
            ?: activity.resources.displayMetrics.heightPixels
        params.leftMargin = (containerWidth * 0.9f).toInt()
            .coerceAtMost((containerWidth - floatSizePx).coerceAtLeast(0))
        params.topMargin = (containerHeight * heightRatio).toInt()
            .coerceAtMost((containerHeight - floatSizePx).coerceAtLeast(0))
        return params
    }

    /**
     * Dragging changes translation, not margins. Each move applies the change since the last
     * event, then clamps the view inside its parent. On release, a total movement under 10 dp on
     * both axes counts as a click; anything else snaps to a side. Other actions return false and
     * neither click nor snap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragAndClick(floatingView: View) {
        var lastRawX = 0f
        var lastRawY = 0f
        var downRawX = 0f
        var downRawY = 0f
        val clickThresholdPx = floatingView.dp2px(10).toFloat()
        val edgeMarginPx = floatingView.dp2px(6).toFloat()

        floatingView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a running snap so the finger takes over at once.
                    view.animate().cancel()
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    downRawX = lastRawX
                    downRawY = lastRawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - lastRawX
                    val deltaY = event.rawY - lastRawY
                    view.translationX += deltaX
                    view.translationY += deltaY

                    val container = view.parent as? View ?: return@setOnTouchListener true
                    val containerWidth = container.width
                    val containerHeight = container.height
                    val globalLeft = view.left + view.translationX
                    val globalTop = view.top + view.translationY
                    val globalRight = globalLeft + view.width
                    val globalBottom = globalTop + view.height

                    // Example: left 810, width 270, container 1080, translationX 300 gives right
                    // 1380, so 300 is subtracted and translationX becomes 0.
                    if (globalLeft < 0f) view.translationX -= globalLeft
                    if (globalTop < 0f) view.translationY -= globalTop
                    if (globalRight > containerWidth) view.translationX -= globalRight - containerWidth
                    if (globalBottom > containerHeight) view.translationY -= globalBottom - containerHeight

                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    true
                }

                MotionEvent.ACTION_UP -> {
                    val moveX = abs(event.rawX - downRawX)
                    val moveY = abs(event.rawY - downRawY)
                    if (moveX < clickThresholdPx && moveY < clickThresholdPx) {
                        handleFloatClick()
                    } else {
                        snapToHorizontalEdge(view, edgeMarginPx)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Picks the nearer side by the bubble's centre and animates translationX only, so its left
     * edge lands at the margin or its right edge at width minus margin. Example: left 810, width
     * 270, container 1080, margin 18 gives a target of -18. The position is saved only when the
     * animation ends normally.
     */
    private fun snapToHorizontalEdge(view: View, edgeMargin: Float) {
        val container = view.parent as? View ?: return
        val containerWidth = container.width
        val viewCenterX = view.left + view.translationX + view.width / 2f
        val targetTranslationX = if (viewCenterX < containerWidth / 2f) {
            edgeMargin - view.left
        } else {
            containerWidth - edgeMargin - view.width - view.left
        }

        view.animate()
            .translationX(targetTranslationX)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                saveFloatPosition(view)
            }
            .start()
    }

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required;
     * REORDER_TO_FRONT brings an existing MeetingActivity forward instead of making a new one.
     */
    private fun handleFloatClick() {
        CallManager.checkIsCalling()
        val intent = Intent(App.instance, MeetingActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        App.instance.startActivity(intent)
    }

    /**
     * Keeps the earlier ratios when the bubble has no parent or the parent is not laid out yet,
     * which avoids dividing by zero.
     */
    private fun saveFloatPosition(floatingView: View) {
        val container = floatingView.parent as? View ?: return
        val containerWidth = container.width
        val containerHeight = container.height
        if (containerWidth <= 0 || containerHeight <= 0) return

        val centerX = floatingView.left + floatingView.translationX + floatingView.width / 2f
        val centerY = floatingView.top + floatingView.translationY + floatingView.height / 2f
        savedCenterXRatio = centerX / containerWidth
        savedCenterYRatio = centerY / containerHeight
    }

    private fun setMinimized(minimized: Boolean) {
        isActive = minimized
    }

    /**
     * Replaces any earlier timer; with no enter-room time recorded (0) no timer is made and the
     * time text is never updated.
     */
    private fun startMeetingTimer(floatingView: View) {
        meetingTimer?.cleanup()
        val timeTextView = floatingView.findViewById<TextView>(R.id.tv_time)!!
        val enterRoomTime = App.enterRoomTime.get()
        if (enterRoomTime == 0L) return
        meetingTimer = MeetingTimeUtils().apply {
            startTracking(enterRoomTime!!, 0L)
            setOnTimeUpdateListener { formattedTime, _ -> timeTextView.text = formattedTime }
        }
    }
}
