/*
 * Resizes an activity's content view when the soft keyboard opens or closes. It listens for global
 * layout passes on the first child of android.R.id.content and compares the window's visible
 * height with the root view's height. A single static instance holds the state: enable attaches
 * once, and disable removes the listener, restores the first recorded height and clears the
 * instance so a later enable can attach again.
 */
package com.android.steadywork.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 解决键盘弹出遮蔽住输入框
 */
class AndroidBug5497Workaround1 private constructor(private val activity: Activity) {
    /**
     * First child of the content frame. If the frame has no child this is null, no listener is
     * added and nothing is resized.
     */
    private var mChildOfContent: View? = null
    /**
     * Starts at 0, so the first layout pass always runs the resize check.
     */
    private var usableHeightPrevious = 0
    private var frameLayoutParams: FrameLayout.LayoutParams? = null
    /**
     * The child's height at the first layout pass, used as the keyboard-closed height and restored
     * by disable.
     */
    private var contentHeight = 0
    private val statusBarHeight: Int
    /**
     * this function just only execute in the first time
     */
    private var isfirst = true
    /**
     * Runs on every global layout pass; the first call records contentHeight before any resize
     * changes it.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (isfirst) {
            contentHeight = mChildOfContent?.height ?: 0
            isfirst = false
        }
        possiblyResizeChildOfContent()
    }

    /**
     * 获取当前屏幕的可见高度
     *
     * @return 当前屏幕的可见高度
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent?.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    /**
     * 重置可见布局的高度
     */
    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight() //当前可见高度
        if (usableHeightNow != usableHeightPrevious) { //如果当前可见高度有变化了就重置当前layout的高度
            val usableHeightSansKeyboard = mChildOfContent?.rootView?.height ?: 0
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // Example: root 2400 and visible 1400 give a difference of 1000, above 2400/4 = 600,
            // so the keyboard counts as open and the height becomes 1400 plus statusBarHeight. A
            // difference of 100 stays below 600 and restores contentHeight.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹起
                frameLayoutParams?.height = usableHeightSansKeyboard - heightDifference + statusBarHeight
            } else {
                // 键盘关闭
                frameLayoutParams?.height = contentHeight
            }
            // Without this the changed layout params would not take effect until some other layout
            // pass.
            mChildOfContent?.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * Only detaches the listener; disable also restores the height and clears the instance.
     */
    fun release() {
        mChildOfContent?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AndroidBug5497Workaround1? = null
        fun enable(activity: Activity) {
            // A second enable while an instance exists is ignored, even when it is for a different
            // activity.
            if (instance == null) {
                instance = AndroidBug5497Workaround1(activity)
            }
        }

        fun disable() {
            if (instance != null) {
                instance!!.release()
                // Puts back the height recorded at the first layout pass, undoing any keyboard
                // resize still in effect.
                if (instance!!.frameLayoutParams != null) {
                    instance!!.frameLayoutParams!!.height = instance!!.contentHeight
                }
                if (instance!!.mChildOfContent != null) {
                    instance!!.mChildOfContent!!.requestLayout()
                }
                instance = null
            }
        }

        val isEnabled: Boolean
            get() = null != instance
    }

    init {
        // 获取状态栏高度
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        if (mChildOfContent != null) {
            mChildOfContent!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // The child sits directly in the content FrameLayout, so its params are
            // FrameLayout.LayoutParams, and the resize edits them in place.
            frameLayoutParams = mChildOfContent!!.layoutParams as FrameLayout.LayoutParams
        }
    }
}
