/*
 * Draws a single tag as text over a rounded, translucent background in the tag's colour. Init
 * reads the corner radius, text size, colour and text from TagView attributes and then sets a 1dp
 * stroke width. setTagColor rebuilds the background from the colour and selectStatus, and
 * setSelectStatus reapplies the stored colour through it. setTagText may hide the whole view
 * depending on the app view model's enterprise list, truncates the text and redraws the
 * background.
 */
package com.android.steadywork.app.widget.tagView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.textView.NoScaleTextView

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NoScaleTextView(context, attrs, defStyleAttr) {

    /**
     * The radius is in pixels: getDimension returns pixels, and the default 6 is used as pixels
     * too.
     */
    private var tagCornerRadius = 6f
    private var tagColor = Color.parseColor("#327edc")
    private var tagTextSize = 12f
    private var selectStatus = false

    private var strokeWidth = 1

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TagView, 0, 0)
        try {
            tagCornerRadius = array.getDimension(R.styleable.TagView_tvCornerRadius, tagCornerRadius)
            val hasTextSize = array.hasValue(R.styleable.TagView_tvTextSize)
            // The current textSize is only a fallback here; the value is applied only when
            // hasTextSize is true.
            val attrTextSize = array.getDimension(R.styleable.TagView_tvTextSize, textSize)
            tagColor = array.getColor(R.styleable.TagView_tvColor, tagColor)
            val tagText = array.getString(R.styleable.TagView_tvText)
            tagText?.let {
                // setTagText runs here before strokeWidth is converted to 1dp, so a text given in
                // XML draws its first background with a 1px stroke. It can also hide the view
                // based on the view model.
                setTagText(it)
            }
            if (hasTextSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, attrTextSize)
            } else {
                setTextSize(tagTextSize)
            }
            setTextColor(tagColor)

            strokeWidth = DensityUtil.dp2px(context, 1)

        } finally {
            array.recycle()
        }
    }

    fun setTagColor(color: String?) {
        // A null or empty string leaves the colour unchanged, while Color.parseColor throws on a
        // string it cannot parse.
        if (color.isNullOrEmpty()) {
            return
        }
        val color1 = Color.parseColor(color)
        setTagColor(color1)
    }

    fun setTagColor(color: Int?) {
        if (color == null) {
            return
        }
        tagColor = color
        setTextColor(tagColor)
        //设置背景色值
        val backgroundColor = Color.argb(
            (100 * 0.25).toInt(),
            Color.red(tagColor),
            Color.green(tagColor),
            Color.blue(tagColor)
        )
        // The fill built above keeps the tag's RGB at alpha (100 * 0.25).toInt() = 25 out of 255.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = tagCornerRadius
        // A selected tag gets a full-colour stroke over the faint fill. An unselected tag gets a
        // transparent stroke and fill, so only the coloured text remains.
        if (selectStatus) {
            drawable.setStroke(strokeWidth, tagColor)
            drawable.setColor(backgroundColor)
        } else {
            val backgroundColor2 = ContextCompat.getColor(context, R.color.transparent)
            drawable.setStroke(strokeWidth, backgroundColor2)
            drawable.setColor(backgroundColor2)
        }
        background = drawable
    }

    fun setSelectStatus(selectStatus: Boolean) {
        this.selectStatus = selectStatus
        // Passing the stored tagColor through setTagColor rebuilds the background for the new
        // state without changing the colour.
        setTagColor(tagColor)
    }

    fun setTagText(tagText: String?, noHideStatus : Boolean = false) {
        // With noHideStatus false, the tag is visible only when more than one enterprise has a
        // positive tenantId. For example, ids [-99, 5] give a count of 1 and hide the tag. A null
        // list leaves the visibility as it was.
        if (!noHideStatus){
            val list = appViewModel.enterpriseList.getValue()
            val count = list?.count {
                it.tenantId > 0
            }
            if(count != null){
                visibility = if (count > 1) View.VISIBLE else View.GONE
            }
        }
        // Text longer than 6 characters is cut to its first 6 characters plus "...", so "abcdefgh"
        // becomes "abcdef...".
        val strChange = if (tagText.isNullOrEmpty()) {
            ""
        } else if (tagText.length > 6) {
            tagText.substring(0, 6) + "..."
        } else {
            tagText
        }
        // Empty text keeps the previous background and padding. Unlike setTagColor, this
        // background is always filled, and the unselected stroke uses the faint fill colour
        // instead of transparent.
        if (!tagText.isNullOrEmpty()) {
            val backgroundColor = Color.argb(
                (100 * 0.25).toInt(),
                Color.red(tagColor),
                Color.green(tagColor),
                Color.blue(tagColor)
            )
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = tagCornerRadius
            if (selectStatus) {
                drawable.setStroke(strokeWidth, tagColor)
            } else {
                drawable.setStroke(strokeWidth, backgroundColor)
            }
            drawable.setColor(backgroundColor)
            background = drawable

            //动态设置padding
            val rightLeftPadding = DensityUtil.dp2pxF(context, 3F).toInt()
            // The padding is 3dp on the left and right and 1dp on the top and bottom, truncated to
            // whole pixels.
            val topBottomPadding = DensityUtil.dp2pxF(context, 1F).toInt()
            setPadding(
                rightLeftPadding,
                topBottomPadding,
                rightLeftPadding,
                topBottomPadding
            )
        }
        text = strChange
    }
}
