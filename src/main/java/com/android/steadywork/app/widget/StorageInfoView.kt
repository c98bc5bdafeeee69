/*
 * Draws a left-aligned storage bar defaultHeight pixels tall as three stacked rectangles: a grey
 * full-width track, a light-blue used part and a darker app part. setStorageData turns byte counts
 * into fractions of the view width and invalidates the view, and onDraw reads those fractions on
 * each pass.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil

class StorageInfoView : View {
    var usedSizePercent = 0f
    var appSizePercent = 0f
    private val ROUND_CORNER = DensityUtil.dp2px(context, 2).toFloat()
    var defaultHeight = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun init() {
        defaultHeight = DensityUtil.dp2px(context, 12)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after the property initializers above it in declaration order, whichever constructor is
     * used, so defaultHeight is 12 dp before the first draw.
     */
    init {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制背景
        mPaint.color = resources.getColor(R.color.color_CCCCCC)
        canvas.drawRect(0f, defaultHeight.toFloat(), width.toFloat(), 0f, mPaint)
        //已使用空间
        mPaint.color = resources.getColor(R.color.color_CCE8FF)
        val usedAreaLeft = 0f
        val usedAreaTop = 0f
        val usedAreaBottom = defaultHeight.toFloat()
        val usedAreaRight = width * usedSizePercent
        canvas.drawRect(usedAreaLeft, usedAreaBottom, usedAreaRight, usedAreaTop, mPaint)

        //应用所占空间
        mPaint.color = resources.getColor(R.color.color_3a93de)
        val appAreaTop = 0f
        val appAreaLeft = 0f
        val appAreaBottom = defaultHeight.toFloat()
        // The app fraction is scaled by 10 before use; e.g. width 300 and appSizePercent 0.05 give
        // a right edge of 150.
        val appAreaRight = width * appSizePercent * 10
        canvas.drawRect(appAreaLeft, appAreaBottom, appAreaRight, appAreaTop, mPaint)
    }

    /**
     * @param appUsedBytes 应用所占空间大小
     * @param freeBytes    空闲空间大小
     * @param totalBytes   总空间大小
     */
    fun setStorageData(appUsedBytes: Long, freeBytes: Long, totalBytes: Long) {
        // Float division means totalBytes of zero yields Infinity or NaN rather than throwing;
        // e.g. total 100, free 40 and app 5 give used 0.6 and app 0.05.
        this.appSizePercent = appUsedBytes.toFloat() / totalBytes.toFloat()
        this.usedSizePercent = (totalBytes - freeBytes).toFloat() / totalBytes.toFloat()
        invalidate()
    }
}
