/*
 * A button whose background is a GradientDrawable built from custom XML attributes, with separate
 * colours for the active and the disabled look. The constructor reads the attributes first, then
 * creates the drawable, sets its corner radii and assigns isEnabled. Because setEnabled is
 * overridden to call setAction, that assignment, and every later enable change, picks a background
 * mode (stroke, solid colour or left-to-right gradient) and a text colour, then reinstalls the
 * drawable as the background.
 */
package com.android.steadywork.app.widget.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.android.steadywork.R

class CommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Property initialisers run after the superclass constructor, so both text colours start as
     * the text colour already applied from XML and stay that way when no attributes are given.
     */
    private var textColor_action = currentTextColor
    private var textColor_disable = currentTextColor
    private lateinit var gradientDrawable: GradientDrawable

    // 普通用的颜色
    private var normalColor = 0
    /**
     * The disabled colours start as the grey constant, and initAttrs keeps that value whenever the
     * matching attribute is absent.
     */
    private var normalColor_disable: Int = Color.parseColor(color_disable)

    // 渐变用的颜色
    private var startColor = 0
    private var endColor = 0
    private var startColor_disable: Int = Color.parseColor(color_disable)
    private var endColor_disable: Int = Color.parseColor(color_disable)

    /**
     * Any non-zero value here puts setAction into stroke mode, which takes priority over both fill
     * modes.
     */
    private var stokerColor = 0
    private var radius = 0f

    private var radiusTopLeft: Float = 0f
    private var radiusTopRight: Float = 0f
    private var radiusBottomLeft: Float = 0f
    private var radiusBottomRight: Float = 0f

    private var enable: Boolean = true

    private var actionEnable: Boolean = false

    companion object {
        private const val color_disable = "#CCCCCC"
    }

    /**
     * initAttrs must run before init, because init reads radius and enable to fill the corner
     * fallbacks and the enabled state.
     */
    init {
        initAttrs(attrs)
        init()
    }


    private fun init() {
        gravity = Gravity.CENTER
        gradientDrawable = GradientDrawable()

        // initAttrs already defaults each corner to radius, so these checks only matter for a
        // corner explicitly set to 0, or when no attributes were given and radius is also 0.
        if (radiusTopLeft == 0f) {
            radiusTopLeft = radius
        }
        if (radiusTopRight == 0f) {
            radiusTopRight = radius
        }
        if (radiusBottomRight == 0f) {
            radiusBottomRight = radius
        }
        if (radiusBottomLeft == 0f) {
            radiusBottomLeft = radius
        }

        // GradientDrawable expects four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left; each corner uses equal x and y radii.
        gradientDrawable.cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
        // This must come after gradientDrawable is created, because setEnabled calls setAction,
        // which writes to the lateinit drawable.
        isEnabled = enable

    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (null != attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
            // The dimension is truncated to whole pixels, so 10.5px becomes 10f.
            radius = typedArray.getDimension(R.styleable.CommonButton_s_radius, radius).toInt().toFloat()

            //可用时普通背景色
            normalColor = typedArray.getColor(R.styleable.CommonButton_s_normalColor, resources.getColor(R.color.theme_color))
            // The default, transparent, is 0, so stroke mode is only used when a non-zero stroke
            // colour is supplied.
            stokerColor = typedArray.getColor(R.styleable.CommonButton_s_strokeColor, Color.TRANSPARENT)
            normalColor_disable = typedArray.getColor(R.styleable.CommonButton_s_normalColor_disable, normalColor_disable)
            //开始背景色
            startColor = typedArray.getColor(R.styleable.CommonButton_s_startColor, resources.getColor(R.color.theme_color))
            endColor = typedArray.getColor(R.styleable.CommonButton_s_endColor, resources.getColor(R.color.theme_color))

            startColor_disable = typedArray.getColor(R.styleable.CommonButton_s_startColor_disable, startColor_disable)
            endColor_disable = typedArray.getColor(R.styleable.CommonButton_s_endColor_disable, endColor_disable)

            textColor_action = typedArray.getColor(R.styleable.CommonButton_s_textColor_action, currentTextColor)
            textColor_disable = typedArray.getColor(R.styleable.CommonButton_s_textColor_disable, currentTextColor)

            // A corner attribute that is absent takes the truncated radius, so one value can round
            // all four corners.
            radiusTopLeft = typedArray.getDimension(R.styleable.CommonButton_corner_top_left, radius)
            radiusTopRight = typedArray.getDimension(R.styleable.CommonButton_corner_top_right, radius)
            radiusBottomLeft = typedArray.getDimension(R.styleable.CommonButton_corner_bottom_left, radius)
            radiusBottomRight = typedArray.getDimension(R.styleable.CommonButton_corner_bottom_right, radius)
            enable = typedArray.getBoolean(R.styleable.CommonButton_enable, true)
            // The TypedArray must be recycled once all values have been read.
            typedArray.recycle()
        }
    }

    /**
     * The first matching mode wins: a stroke colour gives a 3-pixel stroke with no fill call;
     * otherwise a non-zero normalColor gives a solid fill; otherwise the start and end colours
     * form a gradient. The action flag chooses between the active and the disabled colours in each
     * fill mode and for the text.
     */
    fun setAction(action: Boolean) {
        actionEnable = action
        if (stokerColor != 0) {
            gradientDrawable.setStroke(3, stokerColor)
        } else if (normalColor != 0) {
            gradientDrawable.setColor(if (action) normalColor else normalColor_disable)
        } else {
            gradientDrawable.setColors(if (action) intArrayOf(startColor, endColor) else intArrayOf(startColor_disable, endColor_disable))
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        setTextColor(if (action) textColor_action else textColor_disable)
        // The same drawable object is reassigned on every call, so a change in mode or colour
        // takes effect right away.
        background = gradientDrawable
    }

    fun getAction() = actionEnable

    /**
     * Enabling or disabling also switches the look, so isEnabled = false shows the disabled
     * colours and disabled text colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setAction(enabled)
    }
}
