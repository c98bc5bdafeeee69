/*
 * Fills one rounded rectangle behind the items at adapter positions 0 to spanCount − 1 of a grid
 * RecyclerView. Because it draws in onDraw, the shape sits under the item views. Nothing is drawn
 * for a layout manager that isn't a grid, or when none of those items is attached.
 */
package com.tencent.qcloud.tuikit.tuichat.component.popmenu

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 绘制 GridLayoutManager 第一行的圆角背景
 * @param spanCount 列数
 * @param bgColor 背景色
 * @param cornerRadius 圆角
 * @param topBottomMargin 上下额外边距
 * @param sideMargin 左右额外边距（每侧）
 */
class FirstRowBackgroundDecoration(
    private val spanCount: Int,
    private val bgColor: Int,
    private val cornerRadius: Float,
    private val topBottomMargin: Int = 0,
    private val sideMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.FILL
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        if (parent.childCount == 0) return

        // 收集第一行所有 item view
        val firstRowViews = mutableListOf<View>()
        // Only attached children are scanned. A child with no adapter position reports -1 and
        // fails the range check.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos in 0 until spanCount) {
                firstRowViews.add(child)
            }
        }

        if (firstRowViews.isEmpty()) return

        // 计算矩形边界
        val left = firstRowViews.first().left - sideMargin
        val right = firstRowViews.last().right + sideMargin
        val top = firstRowViews.first().top - topBottomMargin
        // Bottom uses the tallest item so uneven rows are covered, while top is taken from the
        // first child only.
        val bottom = firstRowViews.maxOf { it.bottom } + topBottomMargin
        val rectF = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        c.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }
}
