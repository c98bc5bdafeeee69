/*
 * Reads the BaseView attributes into fields, then inflates layout_item1 into itself and copies
 * those fields onto the label, value, split line and arrow. After construction, only the value
 * text can change, through setRightText.
 */
package com.android.steadywork.app.widget.groupedControls

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.databinding.LayoutItem1Binding

/**
 * Row with a label on the left and a value on the right, an optional arrow icon and a split line
 * (layout_item1), set up from the BaseView attributes.
 */
@SuppressLint("CustomViewStyleable")
class BaseView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutItem1Binding

    private var leftText = ""
    private var rightText = ""
    private var leftTextSize = 0f
    private var isShowSplitLine = true
    private var isShowRightIcon = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseView)
        // The default is 16sp converted to px; it is replaced only when leftTextSize is set.
        leftTextSize = DensityUtil.sp2px(context, 16f).toFloat()
        // Only attributes actually set in XML are visited, so the field defaults stay for the
        // rest.
        for (i in 0 until ta.indexCount) {
            when (val attr = ta.getIndex(i)) {
                R.styleable.BaseView_leftText -> leftText = ta.getString(attr).toString()
                R.styleable.BaseView_rightText -> rightText = ta.getString(attr).toString()
                R.styleable.BaseView_leftTextSize -> leftTextSize = ta.getDimension(attr, leftTextSize)
                R.styleable.BaseView_isShowSplitLine -> isShowSplitLine = ta.getBoolean(attr, true)
                // When the attribute is absent, the field keeps false; the fallback of true
                // applies only to an attribute that is present.
                R.styleable.BaseView_isShowRightIcon -> isShowRightIcon = ta.getBoolean(attr, true)
                else -> {}
            }
        }
        // initView must run after every attribute is read, because it applies them; the array is
        // recycled only afterwards.
        initView()
        ta.recycle()
    }

    private fun initView() {
        binding = LayoutItem1Binding.inflate(LayoutInflater.from(context), this, true)
        binding.tvLeft.text = leftText
        // The size is already in px (from sp2px or getDimension), hence COMPLEX_UNIT_PX.
        binding.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
        binding.tvRight.text = rightText
        binding.line.visibility = if (isShowSplitLine) View.VISIBLE else View.GONE
        binding.rightIcon.visibility = if (isShowRightIcon) View.VISIBLE else View.GONE
    }

    /**
     * binding is set during init, so this can be called right after construction.
     */
    fun setRightText(text: String?) {
        binding.tvRight.text = text
    }
}
