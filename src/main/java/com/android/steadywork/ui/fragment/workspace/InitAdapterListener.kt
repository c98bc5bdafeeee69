/*
 * Animates a dragged list row's background: on drag start it fades from white to light gray over
 * 300 ms, and on drag end it fades back from gray to white. Both handlers cast the holder to
 * BaseViewHolder and run a ValueAnimator whose updates set the row's background color; moving a
 * row needs no extra work here.
 */
package com.android.steadywork.ui.fragment.workspace

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemDragListener

class InitAdapterListener : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        //tip: viewHolder is BaseViewHolder
        val holder = viewHolder as BaseViewHolder

        //here you should use argb-version color
        val startColor = Color.rgb(245, 245, 245) // 拖动时的背景颜色
        val endColor = Color.WHITE // 原背景颜色（白色）
        // ofArgb interpolates each color channel separately, so every step in between is a shade
        // between white and the light gray.
        val colorAnimation = ValueAnimator.ofArgb(endColor, startColor)
        colorAnimation.addUpdateListener { animator: ValueAnimator ->
            holder.itemView.setBackgroundColor(
                animator.animatedValue as Int
            )
        }
        colorAnimation.duration = 300 // 动画时间
        colorAnimation.start()
    }

    /**
     * Left empty, so rows keep the gray background for as long as they are being moved.
     */
    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        //tip: viewHolder is BaseViewHolder
        val holder = viewHolder as BaseViewHolder

        val startColor = Color.rgb(245, 245, 245) // 起始颜色，你可以根据你的背景颜色来设置
        val endColor = Color.WHITE // 结束颜色，这里假设你的背景是白色
        // Uses the start animation's endpoints in reverse, so the dropped row settles back on
        // plain white.
        val backgroundColor = ValueAnimator.ofArgb(startColor, endColor)
        backgroundColor.addUpdateListener { animator: ValueAnimator ->
            holder.itemView.setBackgroundColor(
                animator.animatedValue as Int
            )
        }
        backgroundColor.duration = 300 // 动画时间
        backgroundColor.start()
    }

}
