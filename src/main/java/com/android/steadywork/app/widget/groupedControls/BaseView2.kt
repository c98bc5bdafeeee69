/*
 * A settings-style row inflated from a two-sided layout: a left label with an optional icon, and
 * on the right a text, a second text, an icon and an image. The constructor fills the private
 * fields with defaults, overwrites them from any BaseView XML attributes, and then initView
 * applies them once to the binding. The fields are not read again after that. Later changes go
 * straight to the binding through the public setters, so these setters work only after
 * construction has finished.
 */
package com.android.steadywork.app.widget.groupedControls

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.databinding.LayoutItem2Binding

@SuppressLint("CustomViewStyleable")
class BaseView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView, which the init block calls, and every public setter dereferences it.
     */
    private lateinit var binding: LayoutItem2Binding
    private var leftText = ""
    private var rightText = ""
    /**
     * Text sizes are held in pixels, and initView applies them with COMPLEX_UNIT_PX so they are
     * not scaled a second time.
     */
    private var leftTextSize = 0f
    private var rightTextSize = 0f
    private var leftTextColor = 0
    private var rightTextColor = 0
    private var rightText2 = ""
    private var rightIconName = ""
    private var isShowSplitLine = false
    private var rightImageName = ""
    private var isShowRightIcon = false // 是否展示右边的icon，默认是展示的
    private var isRoundImage = false // image 是否展示圆角
    private var isSingleLine = false // 右侧文字是否单行
    private var minHeight = 0f // 高度
    private var leftIconName = ""

    /**
     * Custom sizes are in pixels, and 0 keeps the size from the layout, because initView overrides
     * a view only when its width is above 0.
     */
    private var rightImageWidth = 0f
    private var rightImageHeight = 0f
    private var rightIconWidth = 0f
    private var rightIconHeight = 0f
    private var leftIconWidth = 0f
    private var leftIconHeight = 0f
    /**
     * Unlike the other flags, this is not set in init, so the left icon container stays hidden
     * unless the attribute is true.
     */
    private var isShowLeftIcon = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseView)
        // Defaults come first, so any attribute absent from XML keeps these values: 16sp for both
        // texts and a 67dp minimum height.
        leftTextSize = DensityUtil.sp2px(context, 16f).toFloat()
        rightTextSize = DensityUtil.sp2px(context, 16f).toFloat()
        leftTextColor = ContextCompat.getColor(context, R.color.text_color_2d2d2d)
        rightTextColor = ContextCompat.getColor(context, R.color.text_color_747683)
        rightText2 = ""
        rightIconName = ""
        isShowSplitLine = true
        rightImageName = ""
        isShowRightIcon = true
        isRoundImage = true
        isSingleLine = true
        minHeight = DensityUtil.dp2px(context, 67).toFloat()
        leftIconName = ""
        // indexCount covers only attributes that are present. The fallback arguments below are
        // therefore reached only for listed attributes, and an attribute left out keeps its value
        // from above.
        val count = ta.indexCount
        for (i in 0 until count) {
            val attr = ta.getIndex(i)
            when (attr) {
                R.styleable.BaseView_rightText -> rightText = ta.getString(attr).toString()
                R.styleable.BaseView_leftText -> leftText = ta.getString(attr).toString()
                R.styleable.BaseView_leftTextSize -> leftTextSize =
                    ta.getDimension(attr, DensityUtil.sp2px(context, 15f).toFloat())
                R.styleable.BaseView_leftTextColor -> leftTextColor =
                    ta.getColor(attr, ContextCompat.getColor(context, R.color.text_color_2d2d2d))
                R.styleable.BaseView_rightTextSize -> rightTextSize =
                    ta.getDimension(attr, DensityUtil.sp2px(context, 14f).toFloat())
                R.styleable.BaseView_rightTextColor -> rightTextColor =
                    ta.getColor(attr, ContextCompat.getColor(context, R.color.text_color_747683))
                R.styleable.BaseView_rightText2 -> rightText2 = ta.getString(attr).toString()
                R.styleable.BaseView_rightIconName -> rightIconName = ta.getString(attr).toString()
                R.styleable.BaseView_isShowSplitLine -> isShowSplitLine = ta.getBoolean(attr, true)
                R.styleable.BaseView_rightImageName -> rightImageName = ta.getString(attr).toString()
                R.styleable.BaseView_isShowRightIcon -> isShowRightIcon = ta.getBoolean(attr, true)
                R.styleable.BaseView_isRoundImage -> isRoundImage = ta.getBoolean(attr, true)
                R.styleable.BaseView_isSingleLine -> isSingleLine = ta.getBoolean(attr, true)
                R.styleable.BaseView_minHeight -> minHeight =
                    ta.getDimension(attr, DensityUtil.dp2px(context, 67).toFloat())
                R.styleable.BaseView_leftIconName -> leftIconName = ta.getString(attr).toString()
                R.styleable.BaseView_isShowLeftIcon -> isShowLeftIcon = ta.getBoolean(attr, true)
                R.styleable.BaseView_rightImageWidth -> rightImageWidth = ta.getDimension(attr, 0f)
                R.styleable.BaseView_rightImageHeight -> rightImageHeight = ta.getDimension(attr, 0f)
                R.styleable.BaseView_rightIconWidth -> rightIconWidth = ta.getDimension(attr, 0f)
                R.styleable.BaseView_rightIconHeight -> rightIconHeight = ta.getDimension(attr, 0f)
                R.styleable.BaseView_leftIconWidth -> leftIconWidth = ta.getDimension(attr, 0f)
                R.styleable.BaseView_leftIconHeight -> leftIconHeight = ta.getDimension(attr, 0f)
                else -> {}
            }
        }
        // This call must follow the loop, because initView reads the fields the loop fills. It
        // does not touch the TypedArray, so recycling afterwards is fine.
        initView()
        ta.recycle()


    }

    fun setRightText(text: String?) {
        binding.tvRight.text = text
    }

    /**
     * This separate overload lets styled spans reach the TextView, while a plain String? argument
     * resolves to the overload above.
     */
    fun setRightText(text: SpannableString) {
        binding.tvRight.text = text
    }


    private fun initView() {
        binding = LayoutItem2Binding.inflate(LayoutInflater.from(context), this, true)
        // minHeight is already in pixels and is truncated to an int. For example, 67dp at density
        // 3 gives 201.
        binding.rootView.setMinHeight(minHeight.toInt())
        binding.tvLeft.text = leftText
        binding.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
        binding.tvLeft.setTextColor(leftTextColor)
        binding.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
        binding.tvRight.setTextColor(rightTextColor)
        // An empty rightText leaves whatever text the layout declares.
        if (rightText.isNotEmpty()) binding.tvRight.text = rightText
        // The second right text is made visible here only when it is non-empty; otherwise its
        // visibility stays as inflated.
        if (rightText2.isNotEmpty()) {
            binding.tvRight2.text = rightText2
            binding.tvRight2.visibility = VISIBLE
        }
        if (!TextUtils.isEmpty(rightIconName)) {
            binding.rightIcon.setImageName(rightIconName)
        }
        if (!TextUtils.isEmpty(leftIconName)) {
            binding.leftIcon.setImageName(leftIconName)
        }
        // Only the false case touches the line, so true keeps the layout's own visibility.
        if (!isShowSplitLine) {
            binding.line.visibility = GONE
        }

        if (!TextUtils.isEmpty(rightImageName)) {
            binding.rightImage.setImageName(rightImageName)
            binding.rightImage.visibility = VISIBLE
        }
        // Rounded corners are the layout's state, and only the false case resets the radius to 0.
        if (!isRoundImage) {
            binding.rightImage.setCornerRadius(0f)
        }
        if (!isSingleLine) {
            binding.tvRight.isSingleLine = false
        }

        // The width alone decides whether the override runs. When it is above 0, both dimensions
        // are replaced, for example 40px by 40px from XML, and the height is taken as read even
        // when it is 0.
        if (rightImageWidth > 0f) {
            val params = binding.rightImage.layoutParams
            params.width = rightImageWidth.toInt()
            params.height = rightImageHeight.toInt()
            binding.rightImage.layoutParams = params
        }

        if (rightIconWidth > 0f) {
            val params = binding.rightIcon.layoutParams
            params.width = rightIconWidth.toInt()
            params.height = rightIconHeight.toInt()
            binding.rightIcon.layoutParams = params
        }

        if (leftIconWidth > 0f) {
            val params = binding.leftIcon.layoutParams
            params.width = leftIconWidth.toInt()
            params.height = leftIconHeight.toInt()
            binding.leftIcon.layoutParams = params
        }

        // Both branches set visibility explicitly, overriding whatever the layout declared.
        if (isShowRightIcon) {
            binding.rightIcon.visibility = VISIBLE
        }else{
            binding.rightIcon.visibility = GONE
        }

        if (isShowLeftIcon) {
            binding.rlLeftIcon.visibility = VISIBLE
        }else{
            binding.rlLeftIcon.visibility = GONE
        }
    }

    /**
     * @param type 为 7 时显示频道头像，否则显示群头像
     */
    fun setRightGroupImageHeader(imgUrl: String, type: Int = 1) {
        // Any type other than 7, including the default 1, takes the group branch. Either way the
        // image is shown afterwards.
        if (type == 7) {
            binding.rightImage.setChannelImageHeaderUrl(imgUrl)
        } else {

            binding.rightImage.setGroupImageHeaderUrl(imgUrl)
        }
        binding.rightImage.visibility = VISIBLE
    }

    /**
     * 设置右侧图的点击事件
     */
    fun addRightClickListener(callback: (View) -> Unit) {
        // Each call replaces the earlier listener on the image, and the callback receives the
        // image view itself.
        binding.rightImage.setOnClickListener {
            callback(binding.rightImage)
        }
    }

    /**
     * 获取右侧TextView
     */
    fun getTvRight(): TextView = binding.tvRight

    /**
     * 获取右侧第二个TextView
     */
    fun getTvRight2(): TextView = binding.tvRight2

    /**
     * Passes the value to setImageUrl and shows the image whatever the value is.
     */
    fun setRightImage(imgName: String?) {
        binding.rightImage.setImageUrl(imgName)
        binding.rightImage.visibility = VISIBLE
    }

    fun setRightImageHeader(imgUrl: String) {
        binding.rightImage.setImageHeaderUrl(imgUrl)
        binding.rightImage.visibility = VISIBLE
    }

    fun setRightImageHeaderPath(path: String) {
        binding.rightImage.setImageHeaderPath(path)
        binding.rightImage.visibility = VISIBLE
    }

    /**
     * Follows the same path as the rightText2 attribute in initView: setting text always makes the
     * view visible, and nothing here hides it again.
     */
    fun setRightText2(text: String) {
        binding.tvRight2.text = text
        binding.tvRight2.visibility = VISIBLE
    }

    /**
     * Takes a View visibility constant such as View.GONE rather than a boolean, and applies it to
     * the left icon container.
     */
    fun isShowLeftIcon(bool: Int) {
        binding.rlLeftIcon.visibility = bool
    }

    fun isShowRightIcon(bool: Int) {
        binding.rightIcon.visibility = bool
    }

    fun setLeftIconName(img: String) {
        binding.leftIcon.setImageName(img)
    }

    /**
     * A null argument clears the label to an empty string instead of leaving the old text.
     */
    fun setLeftText(str: String?) {
        if(str != null){
            binding.tvLeft.text = str
        }else{
            binding.tvLeft.text = ""
        }
    }

    fun setRightIconName(img: String) {
        binding.rightIcon.setImageName(img)
    }
}
