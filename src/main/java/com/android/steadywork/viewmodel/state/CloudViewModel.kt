/*
 * Keeps data-binding and LiveData state for a screen that shows email settings, a company list,
 * search results, a signature bitmap and a group announcement. It also renders a file icon and a
 * shortened file name side by side into a PNG in the app cache and returns that file's path.
 * createImageWithIconAndText sizes and draws the bitmap, then passes it to saveBitmapToFile. The
 * returned path is built from the same cache directory and file name, so it matches the file that
 * saveBitmapToFile writes.
 */
package com.android.steadywork.viewmodel.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.databinding.ObservableParcelable
import androidx.lifecycle.MutableLiveData
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.email.EmailConfig
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import kotlin.math.max
import kotlin.math.roundToInt

class CloudViewModel : BaseViewModel() {

    var emailConfig: EmailConfig? = null

    val showCompanyList = BooleanObservableField(false)

    val searchKey = StringObservableField("")

    val whiteBg = R.color.bg_color_FFFFFF

    val blueBg = R.drawable.theme_gradient_bg_shape

    val searchResultEmpty = BooleanObservableField(false)

    /**
     * Read once from the shared appViewModel when this view model is created, falling back to 0
     * when no tenant is set; later tenant changes do not update it.
     */
    var tenantId : Int = appViewModel.currentTenantId.value ?: 0

    var accountId:Long = 0

    val signatureBitmap = MutableLiveData<Bitmap>()

    val isLandActive = MutableLiveData<Boolean>()

    val isTop = BooleanObservableField(false)

    val groupAnnouncement = ObservableParcelable<GroupAnnouncementBean>()

    val isRootDir = BooleanObservableField(true)

    val mEnterpriseList: MutableList<EnterpriseInfo> = ArrayList()

    var email = ""

    fun createImageWithIconAndText(
        context: Context,
        icon: Drawable,
        pFileName: String
    ): String {



        // Names of 20 or more characters keep their first and last 10 characters with "..."
        // between them, so a 20-character name grows to 23 characters; shorter names pass through
        // unchanged.
        val shortText: String = if (pFileName.length >= 20) {
            pFileName.substring(0,10) + "..." + pFileName.substring(pFileName.length - 10)
        } else {
            pFileName
        }

        val textPaint = Paint()
        textPaint.color = context.getColor(R.color.theme_color)
        textPaint.textSize = DensityUtil.sp2pxF(context, 16f)  //设置
        textPaint.isAntiAlias = true  //抗锯齿
        // 计算文本的宽度和高度
        val textBounds = Rect()
        textPaint.getTextBounds(shortText, 0, shortText.length, textBounds)
        // 计算padding
        val padding = 5
        // The extra 20 px leaves 10 px between icon and text and 10 px after the text, matching
        // the x offset used in drawText.
        val textWidth = textBounds.width() + (padding * 4)
        // Uses the font's full line height rather than the glyph bounds, so every name gets the
        // same vertical space.
        val textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top


        // 计算图标的宽度和高度
        val iconWidth = 1f
        // The icon's width over its height, so it keeps its shape; for example, 48 wide and 32
        // high gives 1.5.
        val iconHeight = icon.intrinsicWidth.toFloat() / icon.intrinsicHeight * iconWidth
        val density = 1.5
        // For example, if sp2pxF returns 32, width is 48, and with an icon ratio of 1.5, height is
        // 72; from here on, `width` is used as the vertical size and `height` as the horizontal
        // one.
        val width = (density * DensityUtil.sp2pxF(context, 16f)).toInt()
        val height = (iconHeight * width).roundToInt()
        // 计算bitmap的大小
        val bitmapHeight = max(width.toDouble(), textHeight.toDouble()).toInt()
        val bitmapWidth = height + textWidth
        // 创建一个新的Bitmap
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // 获取Canvas并绘制
        val canvas = Canvas(bitmap)
        // 绘制图标
        icon.setBounds(0, 0, height, width)
        icon.draw(canvas)
        // 绘制文本
        val text_y = (bitmapHeight + textHeight) / 2 - textPaint.fontMetrics.bottom //计算y坐标
        canvas.drawText(shortText, height + padding * 2.toFloat(), text_y, textPaint)



        // 生成图片名称
        val random = System.currentTimeMillis()
        // The name is the current time in milliseconds, so two calls in the same millisecond write
        // to the same file and the later image replaces the earlier one.
        val fileName = "$random.png"
        // 将合成后的图片保存到文件
        saveBitmapToFile(context, bitmap, fileName)

        // 返回保存图片的文件路径
        return context.cacheDir.path+"/"+fileName
    }

    /**
     * 保存bitmap到指定文件
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String) {
        val directory = context.cacheDir
        val file = File(directory, fileName)
        // An IOException is only logged, not rethrown, so createImageWithIconAndText returns the
        // path whether or not the write succeeded. `use` closes the stream even if compress
        // throws. PNG is lossless, so the quality value 100 has no effect.
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                Log.d("SaveBitmap", "图片已保存至 ${file.absolutePath}")
            }
        } catch (e: IOException) {
            Log.e("SaveBitmap", "保存图片失败", e)
        }
    }
}
