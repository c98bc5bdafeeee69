/*
 * A simpler row from its own layout, with a left label and icon, a split line and a right icon. It
 * reads a subset of the same BaseView attributes into fields, and initView applies them once to
 * the binding. Afterwards, only the label can be changed.
 */
package com.android.steadywork.app.widget.groupedControls

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.databinding.LayoutItem3Binding

class BaseView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        context, attrs, defStyleAttr
    ) {
    private lateinit var binding: LayoutItem3Binding

    private var leftText = ""
    private var leftImg = ""
    private var leftTextSize = 0f
    private var isShowSplitLine = false
    /**
     * This defaults to false and is not set in init, so the right icon is hidden unless XML sets
     * it to true.
     */
    private var isShowRightIcon = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseView)
        leftTextSize = DensityUtil.sp2px(context, 16f).toFloat()
        isShowSplitLine = true
        val count = ta.indexCount
        for (i in 0 until count) {
            val attr = ta.getIndex(i)
            when (attr) {
                R.styleable.BaseView_leftText -> leftText = ta.getString(attr).toString()
                R.styleable.BaseView_leftIconName -> leftImg = ta.getString(attr).toString()
                // The fallback reuses the 16sp default set above.
                R.styleable.BaseView_leftTextSize -> leftTextSize = ta.getDimension(attr, leftTextSize)
                R.styleable.BaseView_isShowSplitLine -> isShowSplitLine = ta.getBoolean(attr, true)
                R.styleable.BaseView_isShowRightIcon -> isShowRightIcon = ta.getBoolean(attr, true)
                else -> {}
            }
        }
        // Runs after the loop because it reads the fields, and it is also where binding is
        // assigned.
        initView()
        ta.recycle()
    }

    private fun initView() {
        binding = LayoutItem3Binding.inflate(LayoutInflater.from(context), this, true)
        binding.tvLeft.text = leftText
        binding.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
        // Called even when no icon name was given, in which case it passes the empty string.
        binding.leftIcon.setImageName(leftImg)
        if (!isShowSplitLine){
            binding.line.visibility = View.GONE
        }
        if (isShowRightIcon) {
            binding.rightIcon.visibility = View.VISIBLE
        }else{
            binding.rightIcon.visibility = View.GONE
        }
    }

    fun setLeftText(text: String) {
        binding.tvLeft.text = text
    }
}
