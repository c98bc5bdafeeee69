/*
 * Draws a scaled icon followed by a file name into a PNG in the app cache directory and returns
 * that file's absolute path. It also holds the observable state for the web page screen.
 * createImageWithIconAndText measures the text and sizes the icon and canvas, then draws both. It
 * passes the bitmap to saveBitmapToFile, which writes it under a millisecond-timestamp name.
 */
package com.android.steadywork.viewmodel.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableParcelable
import androidx.lifecycle.MutableLiveData

import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class WebH5ViewModel : BaseViewModel() {

    /**
     * Writes the bitmap as a PNG into the cache directory. An IOException is only logged and not
     * rethrown, so the caller still builds and returns the path even when no file was written.
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String) {
        val cacheDir: File = context.cacheDir
        val file = File(cacheDir, fileName)
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                Log.d("SaveBitmap", "图片已保存至 ${file.absolutePath}")
            }
        } catch (e: IOException) {
            Log.e("SaveBitmap", "保存图片失败", e)
        }
    }

    val signatureBitmap = MutableLiveData<Bitmap?>()

    /**
     * 创建带图标和文字的图片
     */
    fun createImageWithIconAndText(context: Context, icon: Drawable, pFileName: String): String {
        var imagePath = ""
        var fileName = pFileName
        // Names of 20 or more characters keep their first 10 and last 10 characters with an
        // ellipsis between them, so a 25-character name becomes 23 characters.
        if (fileName.length >= 20) {
            val before = fileName.substring(0, 10)
            val after = fileName.substring(fileName.length - 10)
            fileName = before + "..." + after
        }

        // 初始化文本画笔
        val paint = Paint().apply {
            color = context.getColor(R.color.theme_color)
            textSize = DensityUtil.sp2pxF(context, 16F)
            isAntiAlias = true
        }

        // 计算文本尺寸
        val textBounds = Rect()
        paint.getTextBounds(fileName, 0, fileName.length, textBounds)
        val textWidth = textBounds.width()
        val textHeight = paint.fontMetrics.run { bottom - top }

        // 计算图标尺寸
        val iconWidth = icon.intrinsicWidth
        val iconHeight = icon.intrinsicHeight
        // The icon's height is 1.5 times the 16sp text size, and its width keeps the icon's aspect
        // ratio. For example, if 16sp is 48px, the height is 72, and a 100x50 icon gets a width of
        // 144.
        val senBi = iconWidth * 1.0F / iconHeight
        val height = (DensityUtil.sp2pxF(context, 16F) * 1.5).toInt()
        val width = Math.round(height * senBi)

        // 计算画布尺寸
        val canvasWidth = width + textWidth + 20
        // The canvas width is the icon width plus the text width plus 20px. Its height is the
        // larger of the scaled icon height and the font's full top-to-bottom line height.
        val canvasHeight = maxOf(height, textHeight.toInt())


        // 创建空白Bitmap
        val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制图标到Bitmap
        icon.setBounds(0, 0, width, height)
        icon.draw(canvas)

        // 绘制文字到Bitmap
        if (!TextUtils.isEmpty(fileName)) {
            val textX = width + 10f // 文字距图标10px
            // Places the baseline so that the font's line box is centred vertically. The box's
            // bottom is subtracted to move from the box's lower edge up to the baseline.
            val textY = (canvasHeight + textHeight) / 2 - paint.fontMetrics.bottom
            canvas.drawText(fileName, textX, textY, paint)
        }
        // The file name is the current time in milliseconds, so the same name is reused only by
        // calls made in the same millisecond.
        val now = System.currentTimeMillis()
        imagePath = "$now.png"
        saveBitmapToFile(context, bitmap, imagePath)

        // Joins the cache directory and that name, giving the same file that saveBitmapToFile
        // wrote to.
        imagePath = context.cacheDir.path + "/" + imagePath

        return imagePath
    }

    val isLandActive = MutableLiveData<Boolean>()

    /**
     * 是否在聊天框顶置
     */
    val isTop = BooleanObservableField(false)

    /**
     * 租户id
     */
    val myTenantId = IntObservableField(0)

    val groupAnnouncement = ObservableParcelable<GroupAnnouncementBean?>()

    val floatTag = "WebH5FloatView"

    var mEnterpriseList: MutableList<EnterpriseInfo> = ArrayList()

    var customAdapterTextSize = false

}
