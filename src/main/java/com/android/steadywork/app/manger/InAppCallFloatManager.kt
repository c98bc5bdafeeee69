/*
 * Keeps a single in-app call bubble on whichever activity is in front. It adds a full-screen
 * overlay FrameLayout to that activity's DecorView and moves the one inflated bubble between
 * activities' overlays instead of inflating a new one each time. show() raises the active flag,
 * then attachToActivity mounts the bubble, waiting for the first pre-draw if the DecorView is not
 * laid out yet. Whenever the bubble leaves a parent, its center is saved as ratios of the parent
 * size, and the next attach rebuilds its margins from those ratios. The bubble is found only by
 * tag lookups across App.instance.activityList, and destroy() clears the flag, the saved ratios
 * and every overlay.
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
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.ui.activity.GroupVoiceCallActivity
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.yz.fastimage.FastImageView
import kotlin.math.abs
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * 多人通话 APP 内全局悬浮窗管理器（非系统悬浮窗，不需要 SYSTEM_ALERT_WINDOW 权限）。
 *
 * 悬浮窗在 Activity 间切换时直接从旧页面的 DecorView 摘下 View，
 * 再挂到当前页面的 DecorView 上，避免同时存在两个悬浮球导致重影。
 */
object InAppCallFloatManager {

    /**
     * Every lookup goes through findViewWithTag with these two tags, so the bubble and its
     * per-activity container must keep them.
     */
    private const val FLOAT_VIEW_TAG = "in_app_call_float_view"
    private const val OVERLAY_CONTAINER_TAG = "in_app_call_float_overlay"

    /**
     * When set, a tap on the bubble calls this instead of starting GroupVoiceCallActivity.
     */
    var onFloatClickListener: (() -> Unit)? = null

    /**
     * Bubble center as a fraction of the parent's width and height, for example a center at x 540
     * in a 1080-wide parent gives 0.5. Both are null until the first save and again after
     * destroy(), and then the default position is used.
     */
    private var savedCenterXRatio: Float? = null
    private var savedCenterYRatio: Float? = null
    /**
     * Gates attaching and finding the bubble; it is written only through setMinimized.
     */
    private var isActive = false

    /**
     * Does nothing while inactive or when no live activity holds the bubble.
     */
    fun updateTime(text: String) {
        findActiveFloatView()?.findViewById<TextView>(R.id.tv_time)?.text = text
    }

    /**
     * 用最新通话类型和文案刷新已在显示的悬浮球。
     */
    fun refreshContent() {
        findActiveFloatView()?.let(::refreshContent)
    }

    /**
     * The !! calls assume layout_float_window contains img_bg and tv_time, and fail fast
     * otherwise.
     */
    private fun refreshContent(view: View) {
        // 根据通话类型显示视频框或音频框
        val imgBg = view.findViewById<FastImageView>(R.id.img_bg)!!
        // Only the two video channel types get the video frame; every other value, including
        // unknown ones, gets the voice frame.
        val channelType = CallManager.mChannelType
        if (channelType == UserCallStatusBean.ChannelType.SINGLE_VIDEO.type ||
            channelType == UserCallStatusBean.ChannelType.GROUP_VIDEO.type
        ) {
            imgBg.setImageName("viodecall_drag_frame.png")
        } else {
            imgBg.setImageName("voicecall_drag_frame.png")
        }

        // 来电/去电时显示"等待中"，其他状态显示悬浮窗文案
        val callStatus = eventViewModel.callPhoneStatus.value
        // CALLING and any unlisted status both show the float-window text, with null turned into
        // an empty string.
        val timeText = when (callStatus) {
            CallStatusType.CALLING.type -> eventViewModel.callFloatWindowText.value.orEmpty()
            CallStatusType.CALL_IN.type -> App.instance.getString(R.string.waiting)
            CallStatusType.CALL_OUT.type -> App.instance.getString(R.string.waiting)
            else -> eventViewModel.callFloatWindowText.value.orEmpty()
        }
        view.findViewById<TextView>(R.id.tv_time)!!.text = timeText
    }

    /**
     * The flag must be set before attaching, because attachToActivity returns at once while
     * inactive.
     */
    fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        setMinimized(true)
        attachToActivity(activity, refreshContent = true)
    }

    /**
     * 将悬浮窗挂到当前 Activity 的 DecorView 上。
     * 从其他页面摘下已有悬浮窗复用，避免同屏多个悬浮球导致重影。
     *
     * @param refreshContent 挂载时是否刷新悬浮窗内容
     */
    fun attachToActivity(activity: Activity, refreshContent: Boolean = false) {
        if (!isActive) return
        if (activity.isFinishing || activity.isDestroyed) return

        // 已经在当前页面上，无需重复挂载，仅恢复可见
        val existingView = findFloatViewInActivity(activity)
        if (existingView != null) {
            if (existingView.visibility != View.VISIBLE) {
                existingView.visibility = View.VISIBLE
            }
            return
        }

        val decorView = activity.window.decorView
        // A width above zero means the DecorView has been laid out; otherwise mounting waits for
        // the first pre-draw.
        if (decorView.isAttachedToWindow && decorView.width > 0) {
            attachToActivityInternal(activity, refreshContent)
            return
        }
        // DecorView 尚未完成布局，等到绘制前再挂载
        decorView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself so it runs once, and it checks the flag and activity
                // state again because either may change before the frame draws. Returning true
                // lets that frame proceed.
                decorView.viewTreeObserver.removeOnPreDrawListener(this)
                if (isActive && !activity.isFinishing && !activity.isDestroyed) {
                    if (findFloatViewInActivity(activity) != null) return true
                    attachToActivityInternal(activity, refreshContent)
                }
                return true
            }
        })
    }

    private fun attachToActivityInternal(activity: Activity, forceRefresh: Boolean) {
        if (!isActive) return
        if (activity.isFinishing || activity.isDestroyed) return
        // Guards against a double mount when both the direct path and the pre-draw path reach
        // here.
        if (findFloatViewInActivity(activity) != null) return

        val overlayContainer = getOrCreateOverlayContainer(activity)

        // Each live activity holding a bubble loses it. If more than one did, the bubble from the
        // last activity in the list is reused and the others are dropped.
        val existingView = detachFloatViewFromOtherActivities()
        val isFirstAttach = existingView == null
        // A new bubble is inflated only when no live activity held one, for example after
        // destroy() or after the last holder finished.
        val floatView = existingView ?: createFloatView(activity)

        // Cancelling a running snap also skips its end action, so that animation does not save a
        // position here.
        floatView.animate().cancel()

        (floatView.parent as? ViewGroup)?.removeView(floatView)
        // 复用的悬浮窗在搬运期间开启硬件层，下一帧关闭
        if (!isFirstAttach) {
            // A reused bubble gets a hardware layer while it moves; the post below turns the layer
            // off on the next frame.
            floatView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // A reused bubble keeps its measured size, while a freshly inflated one has width 0 and
        // falls back to 84 x 114 dp.
        val params = buildFloatLayoutParams(floatView, activity)

        // 拖动偏移已折算进 margin，平移归零
        floatView.translationX = 0f
        floatView.translationY = 0f
        floatView.visibility = View.VISIBLE

        overlayContainer.addView(floatView, params)
        // bringToFront moves the overlay to the end of the DecorView's children, so it draws above
        // content added later.
        overlayContainer.bringToFront()

        // 让 Activity 的 DecorView 重新布局
        (activity.window.decorView as? ViewGroup)?.requestLayout()

        if (!isFirstAttach) {
            floatView.post { floatView.setLayerType(View.LAYER_TYPE_NONE, null) }
        }
        // A freshly inflated bubble always needs content, because its texts and frame image start
        // empty.
        if (forceRefresh || isFirstAttach) {
            refreshContent(floatView)
        }
    }

    /**
     * Only the visibility changes; isActive stays true, so a later attach makes the bubble visible
     * again.
     */
    fun hide() {
        findActiveFloatView()?.visibility = View.GONE
    }

    fun markMinimized() {
        setMinimized(true)
    }

    /**
     * Reports the same flag that marks the bubble as active.
     */
    fun isMinimized(): Boolean = isActive

    /**
     * True only when the bubble is active, found in a live activity, visible, and still inside a
     * parent.
     */
    fun isShowing(): Boolean {
        if (!isActive) return false
        val view = findActiveFloatView() ?: return false
        return view.visibility == View.VISIBLE && view.parent != null
    }

    /**
     * Clearing the flag first makes findActiveFloatView return null afterwards, and clearing the
     * ratios sends the next show() to the default position.
     */
    fun destroy() {
        setMinimized(false)
        savedCenterXRatio = null
        savedCenterYRatio = null
        App.instance.activityList.forEach { activity ->
            removeFloatFromActivity(activity)
        }
    }

    /**
     * Activity 销毁时调用，将悬浮窗从该 Activity 摘除。
     */
    fun onActivityDestroyed(activity: Activity) {
        // Saves the position and removes the whole overlay, but only while isDestroyed is still
        // false for this activity.
        removeFloatFromActivity(activity)
    }

    /**
     * postValue delivers the new value to observers later on the main thread.
     */
    private fun setMinimized(isActive: Boolean) {
        this.isActive = isActive
        eventViewModel.callIsMinimized.postValue(isActive)
    }

    /**
     * It is inflated with no parent, so it has no layout params until addView supplies them.
     */
    private fun createFloatView(activity: Activity): View =
        LayoutInflater.from(activity).inflate(R.layout.layout_float_window, null, false).also {
            it.tag = FLOAT_VIEW_TAG
            setupDragAndClick(it)
        }

    /**
     * Reuses the activity's overlay if one is present. The overlay is neither clickable nor
     * focusable, so touches outside the bubble fall through to the page. clipChildren=false lets
     * the bubble draw past the overlay's bounds, and the high elevation keeps it above siblings.
     */
    private fun getOrCreateOverlayContainer(activity: Activity): FrameLayout {
        val decorView = activity.window.decorView as ViewGroup
        val existed = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? FrameLayout
        return existed ?: FrameLayout(activity).apply {
            tag = OVERLAY_CONTAINER_TAG
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            clipChildren = false
            isClickable = false
            isFocusable = false
            elevation = 999f
            decorView.addView(this)
        }.also { it.bringToFront() }
    }

    /**
     * Worked example: a 1080x2340 screen, a 252x342 px view and ratios of 0.5 and 0.3. centerX is
     * 540, which is inside [126, 954], so the left margin is 414; centerY is 702, which is inside
     * [171, 2169], so the top margin is 531. Saved ratios come from the parent size, but here they
     * are applied to the display metrics.
     */
    private fun buildFloatLayoutParams(
        floatView: View,
        activity: Activity,
    ): FrameLayout.LayoutParams {
        val metrics = activity.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val viewWidth = floatView.width.takeIf { it > 0 } ?: activity.dp2px(84)
        val viewHeight = floatView.height.takeIf { it > 0 } ?: activity.dp2px(114)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.TOP
        )

        val centerXRatio = savedCenterXRatio
        val centerYRatio = savedCenterYRatio
        if (centerXRatio != null && centerYRatio != null) {
            val centerX = (screenWidth * centerXRatio)
                .coerceIn(viewWidth / 2f, screenWidth - viewWidth / 2f)
            val centerY = (screenHeight * centerYRatio)
                .coerceIn(viewHeight / 2f, screenHeight - viewHeight / 2f)
            params.leftMargin = (centerX - viewWidth / 2f).toInt().coerceAtLeast(0)
            params.topMargin = (centerY - viewHeight / 2f).toInt().coerceAtLeast(0)
        } else {
            val initialParams = createInitialLayoutParams(activity)
            params.leftMargin = initialParams.leftMargin
            params.topMargin = initialParams.topMargin
        }
        return params
    }

    /**
     * The default spot is 80% of the width (90% on a pad) and 30% of the height, clamped so an 84
     * x 114 dp box fits. Example: width 1080 at density 3 gives 864, capped at 1080-252=828;
     * height 2340 gives 702, below the 1998 cap.
     */
    private fun createInitialLayoutParams(activity: Activity): FrameLayout.LayoutParams {
        val decorView = activity.window.decorView
        val rightRatio = if (App.instance.isPadDevice()) 0.9f else 0.8f
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.TOP
        ).apply {
            val screenWidth = decorView.width
                .takeIf { it > 0 }
                ?: activity.resources.displayMetrics.widthPixels
            val screenHeight = decorView.height
                .takeIf { it > 0 }
                ?: activity.resources.displayMetrics.heightPixels
            val initialX = (screenWidth * rightRatio).toInt()
            val initialY = (screenHeight * 0.3f).toInt()
            leftMargin = initialX.coerceAtMost(screenWidth - activity.dp2px(84)).coerceAtLeast(0)
            topMargin = initialY.coerceAtMost(screenHeight - activity.dp2px(114)).coerceAtLeast(0)
        }
    }

    /**
     * Walks the activity list from its end, skips finishing or destroyed activities, and returns
     * the first bubble found.
     */
    private fun findActiveFloatView(): View? {
        if (!isActive) return null

        App.instance.activityList.asReversed().forEach { activity ->
            if (activity.isFinishing || activity.isDestroyed) return@forEach
            findFloatViewInActivity(activity)?.let { return it }
        }
        return null
    }

    /**
     * Returns null when the activity has no window, no overlay, or no bubble inside its overlay.
     */
    internal fun findFloatViewInActivity(activity: Activity): View? {
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        val overlay = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? ViewGroup ?: return null
        return overlay.findViewWithTag(FLOAT_VIEW_TAG)
    }

    private fun detachFloatViewFromOtherActivities(): View? {
        var detachedView: View? = null
        App.instance.activityList.forEach { activity ->
            if (activity.isFinishing || activity.isDestroyed) return@forEach
            val decorView = activity.window?.decorView as? ViewGroup ?: return@forEach
            val overlay = decorView.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? ViewGroup ?: return@forEach
            val floatView = overlay.findViewWithTag<View>(FLOAT_VIEW_TAG) ?: return@forEach

            saveFloatPosition(floatView)
            floatView.animate().cancel()
            overlay.removeView(floatView)
            removeEmptyOverlayContainer(overlay)
            detachedView = floatView
        }
        return detachedView
    }

    /**
     * Drops an emptied overlay so no empty full-screen layer stays in the old activity.
     */
    private fun removeEmptyOverlayContainer(overlay: ViewGroup) {
        if (overlay.childCount == 0) {
            (overlay.parent as? ViewGroup)?.removeView(overlay)
        }
    }

    /**
     * 从 Activity 摘掉悬浮窗，并保存位置
     */
    private fun removeFloatFromActivity(activity: Activity) {
        // The whole overlay container is removed, not just the bubble.
        if (activity.isDestroyed) return
        val overlay = activity.window?.decorView as? ViewGroup
            ?: return
        val overlayContainer = overlay.findViewWithTag<View>(OVERLAY_CONTAINER_TAG) as? ViewGroup
            ?: return
        overlayContainer.findViewWithTag<View>(FLOAT_VIEW_TAG)?.let { saveFloatPosition(it) }
        overlayContainer.findViewWithTag<View>(FLOAT_VIEW_TAG)?.animate()?.cancel()
        (overlayContainer.parent as? ViewGroup)?.removeView(overlayContainer)
    }

    /**
     * A registered listener takes precedence over reopening the call screen.
     */
    private fun handleFloatClick() {
        val listener = onFloatClickListener
        if (listener != null) {
            listener.invoke()
            return
        }
        restoreGroupVoiceCallActivity()
    }

    /**
     * NEW_TASK is needed because the intent starts from the application context. REORDER_TO_FRONT
     * brings an existing instance forward. The call status goes into the extras, with CALLING as
     * the fallback.
     */
    private fun restoreGroupVoiceCallActivity() {
        val intent = Intent(App.instance, GroupVoiceCallActivity::class.java)
        intent.putExtra("type", eventViewModel.callPhoneStatus.value ?: CallStatusType.CALLING.type)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        App.instance.startActivity(intent)
    }

    /**
     * Keeps the previous ratios when the view has no parent or the parent is not laid out yet.
     * Translation is included, so an offset from dragging or snapping is counted.
     */
    private fun saveFloatPosition(floatView: View) {
        val parentView = floatView.parent as? View ?: return
        val width = parentView.width
        val height = parentView.height
        if (width <= 0 || height <= 0) return
        val centerX = floatView.left + floatView.translationX + floatView.width / 2f
        val centerY = floatView.top + floatView.translationY + floatView.height / 2f
        savedCenterXRatio = centerX / width
        savedCenterYRatio = centerY / height
    }

    /**
     * 松手后吸附到最近的左右边缘，与边缘保留 edgeGapPx 间距。
     * 左贴边：translationX = edgeGapPx - view.left
     * 右贴边：translationX = (parentWidth - edgeGapPx) - (view.left + view.width)
     */
    private fun snapToHorizontalEdge(view: View, edgeGapPx: Float) {
        // Example: edgeGap 18, parent 1080, left 900, width 252, translationX -400. The center is
        // 626, past 540, so the target is 1080-18-252-900=-90, leaving the right edge at 1062.
        val parentView = view.parent as? View ?: return
        val parentWidth = parentView.width
        val centerX = view.left + view.translationX + view.width / 2f
        val targetTranslationX = if (centerX < parentWidth / 2f) {
            edgeGapPx - view.left
        } else {
            parentWidth - edgeGapPx - view.width - view.left
        }
        view.animate()
            .translationX(targetTranslationX)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { saveFloatPosition(view) }
            .start()
    }

    /**
     * Sets up dragging, tapping and edge snapping for one bubble.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragAndClick(floatView: View) {
        // These locals are captured by the listener, so each bubble keeps its own gesture state.
        var lastRawX = 0f
        var lastRawY = 0f
        var downRawX = 0f
        var downRawY = 0f
        // A release counts as a tap only when the finger moved under 10 dp on both axes since the
        // press.
        val dragThreshold = floatView.dp2px(10).toFloat()
        // 吸附时与屏幕左右边缘的间距
        val edgeGapPx = floatView.dp2px(6).toFloat()

        floatView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                // Returning true on ACTION_DOWN is what makes the later MOVE and UP events arrive.
                MotionEvent.ACTION_DOWN -> {
                    // 取消可能正在执行的吸附动画，保证拖拽从当前位置出发
                    view.animate().cancel()
                    lastRawX = motionEvent.rawX
                    lastRawY = motionEvent.rawY
                    downRawX = lastRawX
                    downRawY = lastRawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Raw screen coordinates are used because the view itself moves, which would
                    // skew event-relative coordinates.
                    val dx = motionEvent.rawX - lastRawX
                    val dy = motionEvent.rawY - lastRawY
                    view.translationX += dx
                    view.translationY += dy

                    val parentView = view.parent as? View ?: return@setOnTouchListener true
                    val parentWidth = parentView.width
                    val parentHeight = parentView.height
                    val viewLeft = view.left + view.translationX
                    val viewTop = view.top + view.translationY
                    val viewRight = viewLeft + view.width
                    val viewBottom = viewTop + view.height

                    // Clamps the bubble into the parent. Example: if viewLeft is -20, the
                    // translation grows by 20 so the left edge sits at 0.
                    if (viewLeft < 0) view.translationX -= viewLeft
                    if (viewTop < 0) view.translationY -= viewTop
                    if (viewRight > parentWidth) view.translationX -= viewRight - parentWidth
                    if (viewBottom > parentHeight) view.translationY -= viewBottom - parentHeight
                    lastRawX = motionEvent.rawX
                    lastRawY = motionEvent.rawY
                    true
                }

                // ACTION_CANCEL falls to the else branch, so the bubble stays wherever the drag
                // left it, without a snap or a saved position.
                MotionEvent.ACTION_UP -> {
                    val moveXDistance = abs(motionEvent.rawX - downRawX)
                    val moveYDistance = abs(motionEvent.rawY - downRawY)
                    if (moveXDistance < dragThreshold && moveYDistance < dragThreshold) {
                        handleFloatClick()
                    } else {
                        snapToHorizontalEdge(view, edgeGapPx)
                    }
                    true
                }

                else -> false
            }
        }
    }
}
