/*
 * Keeps UI state holders and builds a label image. createImageWithIconAndText shortens a file name
 * and draws the icon at the left of a new bitmap, with the name centred vertically to its right.
 * saveBitmapToFile then writes that bitmap as a PNG into the cache directory, and the method
 * returns the file's path. The state fields are only holders, and the class never reads them
 * itself.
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
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.roundToInt
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class WebCloudViewModel : BaseViewModel(){
    /**
     * Both LiveData fields hold null until they are first set, and this one also accepts null
     * afterwards.
     */
    val signatureBitmap = MutableLiveData<Bitmap?>()
    val isLandActive = MutableLiveData<Boolean>()
    val isTop = BooleanObservableField(false)
    //我的组织id，默认未0
    var myTenantId = IntObservableField(0)

    var showCompanyList = BooleanObservableField(false)
    //监听群公告，类型是ObservableParcelable
    val groupAnnouncement = ObservableParcelable<GroupAnnouncementBean>()

    //企业快捷列表
    val mEnterpriseList= arrayListOf<EnterpriseInfo>()

    //悬浮窗标签
    val floatTag = "WebCloudFloatView"

    /**
     * 将 Bitmap 保存到内部文件目录
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String) {
        val file = File(context.cacheDir, fileName)
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                Log.d("SaveBitmap", "图片已保存至 ${file.absolutePath}")
            }
        } catch (e: IOException) {
            // Failures are logged and not rethrown, so the caller still gets a path.
            Log.e("SaveBitmap", "保存图片失败", e)
        }
    }
    fun createImageWithIconAndText(context: Context,icon: Drawable,pFileName: String): String {
        var fileName = pFileName
        // At 20 or more characters, the first and last 10 characters surround an ellipsis, so a
        // 30-character name becomes 23 characters.
        if (fileName.length >= 20) {
            val ksY = fileName.substring(0, (10))
            val jsY = fileName.substring((fileName.length - 10))
            fileName = ksY + "..." + jsY
        }
        val paint = Paint()
        paint.color = context.getColor(R.color.theme_color)
        paint.textSize = DensityUtil.sp2pxF(context,16f)//单位sp
        paint.isAntiAlias = true//抗锯齿
        val boundsRect = Rect()
        // 获取文字的宽度和高度
        paint.getTextBounds(fileName, 0, (fileName.length), boundsRect)
        val textWidth = boundsRect.width()
        val ftm = paint.fontMetrics
        // This uses the full font extent rather than the glyph bounds, so the height does not
        // depend on which characters the text contains.
        val textHeight = ftm.bottom - ftm.top

        val scaleFactor = icon.intrinsicWidth.toFloat() / icon.intrinsicHeight
        val bitmapIconHeight = (((DensityUtil.sp2pxF(context,16f) * 1.5)).toInt())// 图标一般比字体稍微大一点
        val bitmapIconWidth = ((bitmapIconHeight * scaleFactor).roundToInt())
        // Example: if sp2pxF returns 48, the icon is 72 high and 144 wide for a 2:1 icon, and a 56
        // px text height gives a 72 px bitmap.
        val bitmapHeight = max((bitmapIconHeight).toDouble(),(textHeight).toDouble()).toInt()
        val textMargin = 10
        // Text starts textMargin to the right of the icon, and the second margin pads the right
        // edge.
        val bitmapWidth = (textWidth + bitmapIconWidth + textMargin * 2)
        val bitmap = Bitmap.createBitmap(bitmapWidth,bitmapHeight,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)


        // 绘制图标图片
        icon.setBounds(0, 0, bitmapIconWidth, bitmapIconHeight)
        icon.draw(canvas)
        //获取字体居中的baseLine
        val baseLine = (bitmapHeight + textHeight)/2f - ftm.bottom
        canvas.drawText(fileName, (bitmapIconWidth + textMargin).toFloat(), baseLine, paint)

        val exportFileName = System.currentTimeMillis().toString() + ".png"
        // 保存 Bitmap 到文件
        saveBitmapToFile(context, bitmap, exportFileName)

        return context.cacheDir.path + "/" + exportFileName
    }
}
