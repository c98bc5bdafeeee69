/*
 * A RecyclerView that, while canScrollUp is false, lets a downward drag shift the list itself by
 * 0.6 of the finger's raw distance. Once per gesture, after more than 400 px, it calls
 * onPullDownListener. On release it animates back to zero over 400 ms.
 */
package com.android.steadywork.app.widget.calendar

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * 阻尼系数，越小滑的越难，越大越容易
     */
    private var damping = 0.6f

    /**
     * 按下的y
     */
    private var downY = 0f

    /**
     * 是否已经下拉刷新了
     */
    private var ok = false

    /**
     * 是否还能向上滑动
     */
    private var canScrollUp = true

    /**
     * 下拉监听器
     */
    private var onPullDownListener: PullDownTodoView.OnPullDownListener? = null



    /**
     * 平移正在被下拉的view
     */
    private fun translateView(oldY: Float, newY: Float) {
        //平移translationY从(oldY,newY),即从oldY移动到newY
        val translationAnim: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationY", oldY, newY)
        //动画时间
        translationAnim.duration = 400
        //开启动画
        translationAnim.start()
    }

    /**
     * 重写触摸事件
     * @param event
     * @return
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (!canScrollUp) {
                    translationY = (event.rawY - downY) * damping
                    // After the trigger, later moves still update the offset but return false, so
                    // they never reach RecyclerView's scrolling.
                    if (ok) return false
                    if (event.rawY - downY > 400) {
                        ok = true
                        onPullDownListener?.onPullDown()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!canScrollUp) {
                    // Animates from the offset the last move produced, and clears ok so the next
                    // gesture can trigger again.
                    translateView((event.rawY - downY) * damping, 0F)
                    ok = false
                }
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnPullDownListener {
        fun onPullDown()
    }
}
