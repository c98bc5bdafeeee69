/*
 * Builds a chat title that shows the tenant name as a small rounded tag after the group name.
 * buildTitleWithTenantTag appends a space and the tenant name, cut to six characters plus "...",
 * then covers only the tag text with a RoundedBackgroundSpan, a size span and a style span.
 * RoundedBackgroundSpan is a ReplacementSpan: text layout calls getSize to reserve width and line
 * height, then draw to paint the background and text. Both calls derive the tag paint through
 * createTagPaint, so the measured width matches what is drawn.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import kotlin.jvm.JvmStatic

object TagSpanUtil {

    /**
     * 在群名称后追加租户标签
     */
    @JvmStatic
    fun buildTitleWithTenantTag(
        context: Context,
        groupName: CharSequence?,
        tenantName: String?,
        tenantColor: String?,
        isEnterprise: Boolean,
        isDarkMode: Boolean = false,
    ): CharSequence {
        // A null or empty group name yields "". A non-enterprise title, or one with no tenant
        // name, returns the group name unchanged with no spans.
        if (groupName.isNullOrEmpty()) return ""
        if (!isEnterprise || tenantName.isNullOrEmpty()) {
            return groupName
        }
        // Color.parseColor throws on null or malformed input, and runCatching turns that into the
        // fixed grey fallback.
        val color = runCatching { Color.parseColor(tenantColor) }
            .getOrDefault(Color.parseColor("#707681"))

        val maxLength = 6
        // For example, an 8-character name "ABCDEFGH" becomes "ABCDEF...", while a 6-character
        // name stays whole. Length counts UTF-16 units.
        val displayText = if (tenantName.length > maxLength) {
            tenantName.substring(0, maxLength) + "..."
        } else {
            tenantName
        }

        val builder = SpannableStringBuilder(groupName)
        // The space is appended before start is taken, so the gap stays outside the tag and is not
        // drawn with a background.
        builder.append(" ")
        val start = builder.length
        builder.append(displayText)
        val end = builder.length

        val paddingHPx = DensityUtil.dp2px(context, 6)
        val paddingVPx = DensityUtil.dp2px(context, 1)
        val cornerRadiusPx = DensityUtil.dp2pxF(context, 6f)

        // In dark mode the background is the tag color at alpha 25 of 255; otherwise takeIf yields
        // null and the elvis gives a transparent background.
        builder.setSpan(
            RoundedBackgroundSpan(
                textColor = color,
                bgColor = Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)).takeIf { isDarkMode } ?: Color.TRANSPARENT,
                cornerRadius = cornerRadiusPx,
                paddingH = paddingHPx,
                paddingV = paddingVPx,
                textSize = DensityUtil.sp2px(context, 12f)
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // All three spans cover the same start..end range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge from taking on the tag styling.
        builder.setSpan(
            AbsoluteSizeSpan(12, true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.NORMAL),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * 自定义圆角背景 Span
     */
    class RoundedBackgroundSpan(
        private val textColor: Int,
        private val bgColor: Int,
        private val cornerRadius: Float,
        private val paddingH: Int,
        private val paddingV: Int,
        private val textSize: Int = 12,
    ) : ReplacementSpan() {
        /**
         * Copying the incoming paint leaves the layout's shared paint unchanged. The copy takes
         * the span's textSize, a normal typeface and the tag color, with fake bold off.
         */
        private fun createTagPaint(paint: Paint): Paint {
            return Paint(paint).apply {
                textSize = this@RoundedBackgroundSpan.textSize.toFloat()
                typeface = Typeface.create(typeface, Typeface.NORMAL)
                isFakeBoldText = false
                color = textColor
            }
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val tagPaint = createTagPaint(paint)
            // Width is the tag text plus horizontal padding on both sides; for example, 40 px of
            // text with paddingH 12 gives 64.
            val w = tagPaint.measureText(text, start, end).toInt() + paddingH * 2
            // fm is null when only the width is needed. Otherwise the line metrics are widened by
            // paddingV above and below, with top and bottom matched to ascent and descent.
            fm?.let {
                val metrics = tagPaint.fontMetricsInt
                it.ascent = metrics.ascent - paddingV
                it.descent = metrics.descent + paddingV
                it.top = it.ascent
                it.bottom = it.descent
            }
            return w
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val tagPaint = createTagPaint(paint)

            val textWidth = tagPaint.measureText(text, start, end)
            // The background spans the full line height from top to bottom and has the same width
            // that getSize reported.
            val rectF = RectF(
                x,
                top.toFloat(),
                x + textWidth + paddingH * 2,
                bottom.toFloat()
            )

            // 画背景
            val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = bgColor
            }
            // The background paint is anti-aliased so the rounded corners draw smoothly.
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint)

            // 画文字
            val textY = y - paddingV / 2f
            // The text begins after the left padding, which centers it in the rectangle
            // horizontally.
            canvas.drawText(text, start, end, x + paddingH, textY, tagPaint)
        }
    }
}
