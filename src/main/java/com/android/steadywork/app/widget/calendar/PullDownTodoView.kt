/*
 * A vertical LinearLayout that drags itself down when its content cannot scroll further up, calls
 * onPullDown once per gesture past a threshold, and springs back on release. All decisions are
 * made in dispatchTouchEvent, which searches again for a visible RecyclerView descendant on every
 * event. With no list, any downward drag moves the layout and triggers past 400 px of raw drag.
 * With a list, only gestures whose first move is more vertical than horizontal count. They start
 * only once the list is at its top, and trigger past 600 px measured from where the top was
 * reached. The offset is always distance times damping.
 */
package com.android.steadywork.app.widget.calendar

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 自定义下拉待办的layout
 * 功能简要描述下：
1. 当滑动的view && view的father 不能滑动了（连续判断），且手指往下滑，就view自定义整个跟随手滑动。
2. 手指再滑动 > 阈值就弹出。
3. 手指下跟随滑动（阻尼为0.6），手指抬起自定弹回去。
 */
class PullDownTodoView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * 阻尼系数，越小滑的越难，越大越容易
     */
    private var damping = 0.6f

    /**
     * 按下的y，x
     */
    private var downY = 0f
    private var downX = 0f

    /**
     * 第一次滑动的位置 x，y
     */
    private var firstMoveY = 0f
    private var firstMoveX = 0f

    /**
     * 手指是否处于按下状态
     */
    private var isDownStar = false

    /**
     * 滑到顶时，y向量
     */
    private var scrollTopY = 0f

    /**
     * 是否已经触发了下拉
     */
    private var ok = false

    /**
     * 下拉监听器
     */
    private var onPullDownListener: OnPullDownListener? = null

    /**
     * Refreshed on every touch event, so lists shown or hidden mid-gesture change the path taken.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 递归查找自定义view中的RecyclerView
     * @param view
     * @return
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        // Depth-first search; a hidden RecyclerView is passed over and the search goes on with its
        // following siblings.
        if (view is RecyclerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                val recyclerView = findRecyclerView(childView)
                if (recyclerView != null && recyclerView.visibility == VISIBLE) {
                    return recyclerView
                }
            }
        }
        return null
    }

    /**
     * 平移正在被下拉的view
     */
    private fun translateView(oldY: Float, newY: Float) {
        //平移translationY从(oldY,newY),即从oldY移动到newY
        val translationAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "translationY", oldY, newY)
        //动画时间
        translationAnim.duration = 400
        //开启动画
        translationAnim.start()
    }

    /**
     * 分发触摸事件
     * @param event
     * @return
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        //找到recyclerView
        recyclerView = findRecyclerView(this)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDownStar = true
                downY = event.rawY
                downX = event.rawX
                //找不到recyclerView就消耗事件
                if (recyclerView == null) return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                val dx = event.rawX - downX
                //初始记录
                if (firstMoveY == 0f) firstMoveY = dy
                if (firstMoveX == 0f) firstMoveX = dx
                //找不到recyclerView就整个view跟随手指滑动
                if (recyclerView == null) {
                    //手指往下滑，就纵向消耗
                    if (dy > 0) {
                        translationY = dy * damping
                        if (!ok && dy > 400) {
                            ok = true
                            onPullDownListener?.onPullDown()
                        }
                        return true
                    }
                    //手指往上滑并且当前view已经向下移动了，就纵向消耗
                    if (dy < 0) {
                        if (translationY > 0) {
                            // dy is measured from the down point, so once the finger moves above
                            // it the offset drops straight to 0.
                            translationY = (dy * damping).coerceAtLeast(0f)
                            return true
                        }
                    }
                    return super.dispatchTouchEvent(event)
                }
                //第一次移动偏竖直方向时才处理下拉
                if (abs(firstMoveX) < abs(firstMoveY)) {
                    //手指往下滑
                    if (dy > 0) {
                        //向下滑，向下不能滑动，就记录顶部位置
                        if (!recyclerView!!.canScrollVertically(-1)) {
                            // Anchors the pull at the first move where the list cannot scroll
                            // toward its top; with the top reached at rawY 500, a finger at 800
                            // gives y 300 and an offset of 180.
                            if (scrollTopY == 0f) {
                                scrollTopY = event.rawY
                            }
                            //计算从顶部位置开始的滑动距离
                            val y = event.rawY - scrollTopY
                            if (y > 0) {
                                translationY = y * damping
                                // The pull fires once the finger is more than 600 px past the
                                // anchor, at rawY 1100 in that example.
                                if (!ok && y > 600) {
                                    ok = true
                                    onPullDownListener?.onPullDown()
                                }
                                return true
                            }
                        } else {
                            // While the list can still scroll up the anchor is dropped, so it is
                            // taken again when the top is reached.
                            scrollTopY = 0f
                        }
                    } else if (dy < 0) {
                        if (translationY > 0) {
                            translationY = (dy * damping).coerceAtLeast(0f)
                            return true
                        }
                    }
                }
                // Horizontal gestures and moves the drag does not take go to the children
                // unchanged.
                return super.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDownStar = false
                firstMoveY = 0f
                firstMoveX = 0f
                downY = 0f
                downX = 0f
                scrollTopY = 0f
                // Gesture state is reset on every release. If displaced, the view animates back
                // and consumes the event so children do not see the release.
                ok = false
                if (translationY != 0f) {
                    //弹性translationY归零
                    translateView(translationY, 0f)
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * 下拉监听器回调
     */
    interface OnPullDownListener {
        fun onPullDown()
    }

    /**
     * 设置下拉监听器
     * @param listener
     */
    fun setOnPullDownListener(listener: OnPullDownListener) {
        onPullDownListener = listener
    }

    /**
     * Children are stacked vertically and centered.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }
}
