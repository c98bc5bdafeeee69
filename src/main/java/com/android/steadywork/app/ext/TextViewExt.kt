package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * TextView常用扩展函数
 */

/**
 * 将文本内容中指定部分的文字设置为不同的颜色
 * @param fullText 完整的文本内容
 * @param color 普通文本的颜色
 * @param heightText 需要高亮显示的部分
 * @param heightColor 高亮部分的颜色
 */
fun TextView.setMultiPartClickableText(
    fullText: String,
    @ColorInt color: Int = this.currentTextColor,
    heightText: String,
    @ColorInt heightColor: Int = this.currentTextColor
) {
    // The base color covers the whole text, and highlight spans are layered on top of it.
    val spannableString = SpannableString(fullText)

    // 普通文本颜色片段
    spannableString.setSpan(
        ForegroundColorSpan(color),
        0,
        fullText.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // 高亮文本部分
    var startIndex = 0
    while (startIndex >= 0) {
        startIndex = spannableString.indexOf(heightText, startIndex)
        if (startIndex != -1) {
            // The search resumes after each match, so matches never overlap. For example, "aa" is
            // colored twice in "aaaa" but only once in "aaa".
            val endIndex = startIndex + heightText.length
            spannableString.setSpan(
                ForegroundColorSpan(heightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = endIndex // 继续查找下一个匹配项
        }
    }
    // 设置文本
    this.text = spannableString

    // 启用可点击效果
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT // 去除点击时的背景高亮
}

/**
 * Extension function to color multiple parts of the text in a TextView, with each part's click handler,
 * underline and style.
 * @param fullText The complete text content
 * @param parts List of parts with their colors, click handlers, underlines and styles
 * @param color The base text color
 */
@SuppressLint("SetTextI18n")
fun TextView.setMultiPartClickableText(
    fullText: String,
    parts: List<ClickablePart>,
    @ColorInt color: Int = this.currentTextColor
) {
    val spannableString = SpannableString(fullText)

    // Base color for all text
    spannableString.setSpan(
        ForegroundColorSpan(
            color
        ), 0, fullText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // Color (and style) every occurrence of each part
    for (part in parts) {
        var startIndex = 0
        while (startIndex >= 0) {
            // Each part is searched for separately from the start of the text, so every occurrence
            // of every part gets its color.
            startIndex = spannableString.indexOf(part.text, startIndex)
            if (startIndex != -1) {
                val endIndex = startIndex + part.text.length
                spannableString.setSpan(
                    ForegroundColorSpan(part.color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The part's tap, underline and style on the same range; the tap keeps the part's colour
                part.onClick?.let { onClick ->
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = onClick()
                        override fun updateDrawState(ds: TextPaint) {}
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (part.underline) spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(part.style), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                startIndex = endIndex // Continue searching for the next match
            }
        }
    }

    // Set the spannable text
    this.text = spannableString

    // Enable clickable links
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT // Remove highlight color on click
}

/**
 * TextView 扩展：部分文本加点击事件和颜色
 * @param textRes 完整字符串资源ID (如 "I agree to the %1\$s and %2\$s")
 * @param linkTextRes 点击文本资源ID (如 "terms")
 * @param colorRes 链接颜色资源ID
 * @param clickAction 点击回调
 */
fun TextView.setClickableText(
    @StringRes textRes: Int,
    @StringRes linkTextRes: Int,
    @ColorRes colorRes: Int,
    clickAction: () -> Unit
) {
    // fullText is used as it is, with no format arguments, so the link text must appear in it word
    // for word.
    val fullText = context.getString(textRes)
    val clickText = context.getString(linkTextRes)
    val spannable = SpannableString(fullText)
    // Only the first case-sensitive occurrence becomes clickable.
    val start = fullText.indexOf(clickText)

    if (start != -1) { // 仅当找到文本时处理
        val end = start + clickText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The color resource is resolved each time the span is drawn, and the default link
                // underline is turned off.
                ds.color = ContextCompat.getColor(context, colorRes)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        text = spannable
        // LinkMovementMethod is required for the ClickableSpan to receive taps. The transparent
        // highlight avoids a pressed background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    } else {
        // With no match, the text is shown plain, without click handling, and the movement method
        // is left unchanged.
        text = fullText // 无匹配时直接显示原文
    }
}

/**
 * Extension function to set multiple colored parts in a TextView from string and color resources.
 * @param textRes The resource ID of the full text (e.g., "I agree to the %1\$s and %2\$s")
 * @param parts List of parts with their text resIds, colors, and click handlers
 * @param color The default text color
 */
fun TextView.setMultiPartClickableTextRes(
    @StringRes textRes: Int,
    parts: List<ClickablePartRes>,
    @ColorInt color: Int = this.currentTextColor // Default text color
) {
    // Fetch the full text using the resource ID
    val fullText = this.context.getString(textRes)

    // Resolve each ClickablePartRes to a ClickablePart
    val resolvedParts = parts.map { clickablePartRes ->
        ClickablePart(
            text = context.getString(clickablePartRes.textResId), // Resolve the clickable text
            color = ContextCompat.getColor(
                context,
                clickablePartRes.colorResId
            ), // Resolve the text color
            onClick = clickablePartRes.onClick, // Use the provided click handler
            underline = clickablePartRes.underline, // Pass the underline setting
            style = clickablePartRes.style // Pass the style
        )
    }

    // Set up the SpannableString with the resolved parts
    this.setMultiPartClickableText(
        fullText = fullText, // Full text
        parts = resolvedParts, // Resolved parts
        color = color // Default color
    )
}
