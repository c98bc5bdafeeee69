/*
 * Text view that draws its own text instead of calling the superclass draw. It cuts the text into
 * lines that fit the padded width and stops after a third line. If there is a third line, the
 * second line is rewritten as a middle slice of the remaining text, then an ellipsis, then the
 * text's last six characters. At most two lines are drawn, stacked by lineHeight from the top
 * padding.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MiddleEllipsisTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        val textPaint = paint
        val availableWidth =
            width - paddingLeft - paddingRight // 可绘制区域宽度

        val lines = mutableListOf<String>()
        var start = 0
        while (start < text.length) {
            // 使用剩余文字计算本行能放下的字符数
            val remainingText = text.substring(start)
            val breakIndex =
                textPaint.breakText(remainingText, true, availableWidth.toFloat(), null)

            // breakText returns 0 when not even one character fits, for example before layout when
            // the width is 0; without this check start would never advance, and with it nothing is
            // drawn.
            if (breakIndex <= 0) break // 防止死循环

            val end = start + breakIndex
            val line = text.substring(start, end)
            lines.add(line)
            start = end

            // 最多拆出3行即可判断是否超过2行
            if (lines.size >= 3) break
        }

        // 超过2行时，第二行改为中间省略
        if (lines.size > 2) {
            val firstLine = lines[0]
            val remainingText = text.substring(firstLine.length)
            val lastPart = text.takeLast(6) // 取最后6字符
            val ellipsis = "..."

            // 扣除省略号和末尾文字后剩余的可用宽度
            val ellipsisWidth = textPaint.measureText(ellipsis + lastPart)
            // This is the room left for the middle slice: with 300px available and 60px for the
            // ellipsis plus tail, the second line shows as many remaining characters as fit in
            // 240px.
            val availableForMiddle = availableWidth - ellipsisWidth

            val middleBreak = textPaint.breakText(
                remainingText, true, availableForMiddle.toFloat(), null
            )
            val middlePart = remainingText.substring(0, middleBreak)

            lines[1] = "$middlePart$ellipsis$lastPart"
            lines.subList(2, lines.size).clear()
        }

        // 逐行绘制，按基线对齐
        var yPos = paddingTop.toFloat()
        // ascent() is negative, so subtracting it pushes each baseline below yPos by enough that
        // the glyph tops line up with yPos.
        lines.forEach { line ->
            canvas?.drawText(line, paddingLeft.toFloat(), yPos - textPaint.ascent(), textPaint)
            yPos += lineHeight
        }
    }
}
