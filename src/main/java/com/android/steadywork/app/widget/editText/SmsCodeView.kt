/*
 * Extends EditText but draws the code as separate boxes. onDraw splits the width into one equal
 * cell per allowed digit, outlines each cell, and centres each typed digit in its cell. The box
 * count comes from CodeHelper.maxLength and falls back to six when that reports none. The init
 * block installs a matching length filter only in that case.
 */
package com.android.steadywork.app.widget.editText

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input for the SMS code: digits only, one box a digit (six boxes unless the layout sets another
 * maxLength). The typed digits are drawn centred in their boxes.
 */
class SmsCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    /**
     * Inset of 4 dp on each side of a box, so neighbouring boxes are 8 dp apart.
     */
    private val gap = 4 * resources.displayMetrics.density

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        if (CodeHelper.maxLength(this) <= 0) {
            filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        }
        // With no background and no cursor, only the drawn boxes show.
        background = null
        isCursorVisible = false
    }

    fun hideKeyboard() {
        clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * super.onDraw is not called, so the drawing below fully replaces EditText's own text
     * rendering.
     */
    override fun onDraw(canvas: Canvas) {
        val count = CodeHelper.maxLength(this).takeIf { it > 0 } ?: CODE_LENGTH
        // For example, a 300 px wide view with six cells gives 50 px cells.
        val cellWidth = width.toFloat() / count
        val code = text?.toString().orEmpty()
        val textPaint = paint
        textPaint.color = currentTextColor
        for (i in 0 until count) {
            val left = i * cellWidth
            // Filled boxes take the text colour, empty ones the hint colour.
            boxPaint.color = if (i < code.length) currentTextColor else currentHintTextColor
            // Top and bottom are inset by the stroke width so the outline is not clipped at the
            // view's edges.
            canvas.drawRect(left + gap, boxPaint.strokeWidth, left + cellWidth - gap,
                height - boxPaint.strokeWidth, boxPaint)
            if (i < code.length) {
                val digit = code[i].toString()
                val x = left + (cellWidth - CodeHelper.getTextWidth(digit, textPaint)) / 2
                // drawText positions by baseline. Adding the text height to the view height and
                // halving puts the glyph's top at (height - textHeight) / 2, which centres it
                // vertically.
                val y = (height + CodeHelper.getTextHeight(digit, textPaint)) / 2
                canvas.drawText(digit, x, y, textPaint)
            }
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
