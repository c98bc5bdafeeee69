/*
 * Groups file helpers: size checks against upload limits, drawing a file name beside an icon into
 * a PNG, MIME lookup, and turning a Uri into a readable path. The size checks and the max-size
 * getters share one limit object, loaded from CacheUtil on first use and kept afterwards, since
 * nothing here resets it. The image helper draws into a bitmap, saves it to the app cache
 * directory and returns its path. getPath may also copy content into that cache directory.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.ConfigResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {
    /**
     * 文件大小限制配置，首次使用时从缓存读取
     * */
    private var fileSizeLimitBean: ConfigResponse.FileSizeLimitBean? = null

    /**
     * 是否超出文件上传限制
     * fileType: 1 图片，2 文件，3 帖子文件，4 帖子图片
     * */
    fun isOverUploadLimit(file: File, fileType: Int): Boolean {
        try {
            if (fileSizeLimitBean == null) {
                fileSizeLimitBean = CacheUtil.getFileSizeLimit()
            }
            if (fileSizeLimitBean ==null){
                return false
            }
            fileSizeLimitBean?.let {
                if (fileType == 1) {
                    return it.imageSize > 0 && file.length() > it.imageSize
                } else if (fileType == 2) {
                    return it.fileSize > 0 && file.length() > it.fileSize
                } else if (fileType == 3) {
                    return it.postFileSize > 0 && file.length() > it.postFileSize
                } else if (fileType == 4) {
                    return it.postImageSize > 0 && file.length() > it.postImageSize
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 文件是否超出上传大小限制
     * fileType: 1 图片，2 文件，3 帖子文件，4 帖子图片
     * */
    fun isOverUploadLimit(fileSize: Long, fileType: Int): Boolean {
        try {
            if (fileSizeLimitBean == null) {
                fileSizeLimitBean = CacheUtil.getFileSizeLimit()
            }
            if (fileSizeLimitBean ==null){
                return false
            }
            fileSizeLimitBean?.let {
                if (fileType == 1) {
                    return it.imageSize > 0 && fileSize > it.imageSize
                } else if (fileType == 2) {
                    return it.fileSize > 0 && fileSize > it.fileSize
                } else if (fileType == 3) {
                    return it.postFileSize > 0 && fileSize > it.postFileSize
                } else if (fileType == 4) {
                    return it.postImageSize > 0 && fileSize > it.postImageSize
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Writes the bitmap as a PNG into the cache directory and replaces any file with that name; an
     * IOException is only logged, so the caller is not told.
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String) {
        // 指定保存路径为应用内部存储的Cache目录
        val cacheDir = context.cacheDir
        val file = File(cacheDir, fileName)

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

    /**
     * 创建漂亮的文件名图片
     * */
    fun createImageWithIconAndText(context: Context?, icon: Drawable, pFileName: String): String {
        if (context == null) {
            return ""
        }

        var fileName =pFileName
        // Long names keep their first and last ten characters around an ellipsis, so a
        // 25-character name becomes 23 characters.
        if (fileName.length >= 20) {
            fileName = fileName.substring(0, 10) + "..." + fileName.substring(fileName.length - 10)
        }
        // 创建Paint对象用于绘制文本
        val textPaint = Paint().apply {
            color = context?.getColor(R.color.theme_color)!!
            textSize = context?.let { DensityUtil.sp2pxF(it, 16F) }!!
            isAntiAlias = true
        }

        // 计算文本的宽度
        val textBounds = Rect()
        textPaint.getTextBounds(fileName, 0, fileName.length, textBounds)
        val textWidth = textBounds.width()
        var fontMetrics = textPaint.fontMetrics
        var textHeight = (fontMetrics.bottom - fontMetrics.top)
        //计算图片将要放入的位置信息
        val ratio = icon.intrinsicWidth.toFloat() / icon.intrinsicHeight   //宽高比
        // The icon is 1.5 times the 16sp text size tall, and its width keeps the drawable's aspect
        // ratio. Example: if 16sp converts to 32px, the icon is 48px tall, and a 2:1 drawable is
        // 96px wide.
        val height = (DensityUtil.sp2pxF(context, 16F) * 1.5).toInt()
        val width = Math.round(height * ratio)//按照比例计算图标宽度

        // The bitmap is as tall as the taller of the icon and the text. Its width is the icon plus
        // the text plus 20px: 10px between the icon and the text and 10px after the text.
        val bitH = Math.max(height,textHeight.toInt())
        val padding = 10

        // 创建Bitmap对象，并指定其宽度和高度
        val bitmap = Bitmap.createBitmap(width+textWidth+padding*2, bitH, Bitmap.Config.ARGB_8888)

        // 创建一个Canvas对象，用于绘制图片和文本
        val canvas = Canvas(bitmap)

        // 绘制图片
        icon.setBounds(0, 0, width, height)
        icon.draw(canvas)

        // This baseline centres the text's top-to-bottom box vertically in the bitmap.
        canvas.drawText(fileName,  padding+width.toFloat(), (bitH + textHeight) / 2 - fontMetrics.bottom, textPaint)


        // The file is named by a millisecond timestamp, so two images made in the same millisecond
        // share one file.
        val fullFileName: String = System.currentTimeMillis().toString() + ".png"
        saveBitmapToFile(context, bitmap, fullFileName)
        return context.cacheDir.path + "/" + fullFileName
    }


    /**
     * Returns the general file limit, or 0 when no limits are loaded or the lookup throws.
     */
    fun getFileMaxSize(): Long {
        try {
            if (fileSizeLimitBean == null) {
                fileSizeLimitBean = CacheUtil.getFileSizeLimit()
            }
            fileSizeLimitBean?.let {
                return it.fileSize
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getImageMaxSize(): Long {
        try {
            if (fileSizeLimitBean == null) {
                fileSizeLimitBean = CacheUtil.getFileSizeLimit()
            }
            fileSizeLimitBean?.let {
                return it.imageSize
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * 获取文件类型
     * */
    fun getMimeType(file: File): String {
        // A name without an extension gives an empty extension, which falls back to
        // application/octet-stream.
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
       return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "application/octet-stream"
    }


    /**
     * 通过Uri获取获取到文件的绝对路径，
     * filename只有在文件路径是通过Uri返回的时候才会生效，如果返回的file://这样的路径的话不会生效
     * */
    fun getPath(context: Context, uri: Uri, filename: String?): String? {
        try {
            if (uri.path?.startsWith("file://") == true) {
                return uri.path
            }

            // In this case the DATA column of the first row is returned, or null when the query
            // gives no cursor or no rows.
            if (uri.path?.startsWith("content://") == true) {
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                val cursor: Cursor = context.contentResolver.query(uri, projection, null, null, null)
                    ?: return null
                cursor.use {
                    return if (cursor.moveToFirst()) {
                        val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        cursor.getString(columnIndex)
                    } else {
                        null
                    }
                }
            }
            // Any other Uri is copied into the cache directory under filename, or under a
            // timestamp with .temp when filename is null; an existing file with that name is
            // overwritten.
            val destinationPath: String =   filename ?: (System.currentTimeMillis().toString() + ".temp")
            val file: File = File(context.getCacheDir(), destinationPath)

            try {
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                inputStream?.use {
                    FileOutputStream(file).use { outputStream ->
                        it.copyTo(outputStream)
                    }
                }
                return file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached when the copy throws; the outer catch also turns errors from the query into
            // null.
            return null
        } catch (e: Exception) {
            return null
        }
    }

}
