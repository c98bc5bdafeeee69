/*
 * Shows a finger-drawn signature pad: touch events build a Path that onDraw renders live, and each
 * ACTION_UP commits it into an offscreen bitmap through bitmapCanvas. onDraw paints that bitmap,
 * then the pending path, then a centred hint until the first move. The bitmap is created in
 * onSizeChanged, so clearSignature and saveSignatureBitmap need a completed layout first.
 * restoreSignature swaps in a copy of a saved bitmap, and saveSignatureBitmap briefly retargets
 * the shared bitmapCanvas to build a white-backed copy.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.max

class SignatureView @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {

    /**
     * Called from onTouchEvent on every ACTION_MOVE, so it fires many times per stroke rather than
     * once per signature.
     */
    interface SignatureListener {

        fun onSigned()

    }

    /** 画布内容的位图 */
    private var bitmap: Bitmap? = null
    /** 画布 */
    private var bitmapCanvas: Canvas? = null

    /** 当前手写路径对象 */
    private var path = Path()
    /** 画笔 */
    private var paint: Paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    /** 背景颜色: #efefef(239, 239, 239) */
    private var bgColor = Color.parseColor("#efefef")
    /** 外部背景颜色: #ffffff(255, 255, 255) */
    private var outColor = Color.parseColor("#ffffff")

    /** 提示文本默认值 */
    private var hintText = "请在此处签名"
    /** 绘制提示文本的画笔 */
    private var hintPaint = Paint().apply {
        color = Color.GRAY
        textSize = 50f
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }
    private var showHint = true //控制提示文本是否绘制

    /** 记录最后一次绘制的坐标和时间 */
    private var lastX = 0f
    private var lastY = 0f
    private var lastTime = 0L

    /** 设置线条最小宽度 */
    private var minStrokeWidth = 6f
    /** 设置线条最大宽度 */
    private var maxStrokeWidth = 20f

    /** 画笔初始宽度 */
    private var initialStrokeWidth = 20f
    /** 是否是第一次绘制标记 */
    private var isFirstMove = true

    private var signatureListener: SignatureListener? = null

    /**
     * Swaps in a blank transparent bitmap of the same size and rebinds bitmapCanvas to it; bitmap
     * is dereferenced with !!, so calling this before onSizeChanged throws.
     */
    fun clearSignature() {
        // 清空画布内容
        bitmap = Bitmap.createBitmap(bitmap!!.width, bitmap!!.height, Bitmap.Config.ARGB_8888)
        bitmapCanvas?.setBitmap(bitmap)
        path.reset()
        showHint = true
        invalidate() // 强制重绘以更新提示文本
    }

    fun getSignatureBitmap(): Bitmap? {
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制保存的历史内容
        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        // 绘制当前路径
        canvas.drawPath(path, paint)
        // 绘制提示文本（当没有内容时）
        if (showHint) {
            val x = width / 2f
            // ascent is negative and descent positive, so subtracting their half-sum lowers the
            // baseline to centre the glyphs; e.g. ascent -40 and descent 10 give y = height/2 +
            // 15.
            val y = (height / 2f) - ((hintPaint.descent() + hintPaint.ascent()) / 2)
            canvas.drawText(hintText, x, y, hintPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 创建或调整图片
        bitmap = if (bitmap == null) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createScaledBitmap(bitmap!!, w, h, true)
        }
        // A Canvas stays bound to the bitmap it was built with, so it is rebuilt for the new one.
        bitmapCanvas = Canvas(bitmap!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val currentTime = System.currentTimeMillis()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(x, y)
                lastX = x
                lastY = y
                lastTime = currentTime
                // With the default maxStrokeWidth of 20, each stroke is drawn at width 15, since
                // MOVE never changes strokeWidth.
                initialStrokeWidth = maxStrokeWidth - 5f
                paint.strokeWidth = initialStrokeWidth
                isFirstMove = true
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算移动距离和时间差
                val dx = x - lastX
                val dy = y - lastY
                val distance = hypot(dx, dy)
                val timeDiff = max(currentTime - lastTime, 1L)

                // 绘制曲线
                path.lineTo(x, y)

                lastX = x
                lastY = y
                lastTime = currentTime
                showHint = false // 开始绘制后隐藏提示文本

                signatureListener?.onSigned()
            }

            MotionEvent.ACTION_UP -> {
                // 绘制完成后保存到位图

                bitmapCanvas?.drawPath(path, paint)
                path.reset()

            }
        }
        invalidate()
        return true
    }

    /** 恢复签名 */
    fun restoreSignature(sign: Bitmap?) {
        if (sign != null) {
            // The copy is a mutable ARGB_8888 bitmap that can take more strokes; if bitmapCanvas
            // is still null, it gets bound when onSizeChanged builds a canvas.
            bitmap = sign.copy(Bitmap.Config.ARGB_8888, true)
            bitmapCanvas?.setBitmap(bitmap)
            showHint = false
            invalidate()
        }
    }

    fun saveSignatureBitmap(): Bitmap? {
        // Borrows bitmapCanvas: it points it at a new bitmap, fills that with outColor so
        // transparent pixels turn white, and draws the signature on top. It then points it back at
        // the live bitmap so later strokes don't land in the returned image.
        val bitmap = Bitmap.createBitmap(this.bitmap!!.width, this.bitmap!!.height, Bitmap.Config.ARGB_8888)
        bitmapCanvas?.setBitmap(bitmap)
        bitmapCanvas?.drawColor(outColor)
        bitmapCanvas?.drawBitmap(this.bitmap!!, 0f, 0f, null)
        bitmapCanvas?.setBitmap(this.bitmap)
        return bitmap
    }

    fun setSignatureListener(listener: SignatureListener) {
        this.signatureListener = listener
    }

}
