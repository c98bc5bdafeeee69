package com.android.steadywork.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import app.util.Logger
import com.android.steadywork.app.App
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.ceil

// default target size in pixels for compressImage
private const val DEFAULT_MAX_WIDTH = 2048f

object BitmapUtils {
    /**
     * A call with only a path resolves to this overload, because Kotlin prefers a match that needs
     * no default arguments; it passes 2048 and quality 70.
     */
    fun compressImage(filePath: String): String {
        return compressImage(filePath, DEFAULT_MAX_WIDTH, 70)
    }

    /**
     * Returns the path of a new, smaller file, or filePath itself when the image is small enough,
     * cannot be read or cannot be written. The sizes used are those after EXIF rotation, so a
     * photo rotated to portrait is sized as portrait.
     */
    fun compressImage(filePath:String,maxWidth: Float = DEFAULT_MAX_WIDTH,quality:Int = 70):String{
        val bitmap=pathToBitmap(filePath)
        return if (bitmap!=null){
            Log.i("BitmapUtils","${bitmap.width}    ${bitmap.height}")
            val biggerSide=bitmap.width.coerceAtLeast(bitmap.height)
            val smallerSide=bitmap.width.coerceAtMost(bitmap.height)
            val ratio=biggerSide/smallerSide.toFloat()
            // Work is skipped only when both sides are under maxWidth; a side exactly equal to
            // 2048 still goes through scaling by 1 and re-encoding.
            if (biggerSide.toFloat()<maxWidth&&smallerSide.toFloat()<maxWidth) filePath
            else {
                val matrix = Matrix()
                var targetWidth=0f
                var targetHeight=0f
                // Up to ratio 2 the longer side becomes maxWidth. For example, 3000x2000 gives
                // scale 1.46484375, so the height is ceil(1365.33) = 1366 and the result is
                // 2048x1366.
                if (ratio <= 2) {
                    val scale=biggerSide/maxWidth
                    if (bitmap.width<=bitmap.height){
                        // height >= width
                        targetWidth=ceil(bitmap.width/scale)
                        targetHeight=maxWidth
                    }else{
                        // width > height
                        targetHeight= ceil(bitmap.height/scale)
                        targetWidth=maxWidth
                    }
                }else{
                    // Beyond ratio 2 the shorter side is capped at maxWidth instead, never enlarged, e.g.
                    // 3000x9000 gives scale 1.46484375 and 2048x6144.
                    val scale=(smallerSide/maxWidth).coerceAtLeast(1f)
                    // Because the scale is floored at 1, a narrow image with a short side under
                    // maxWidth keeps its size. For example, 5000x1000 gives scale 1, width 5000
                    // and height min(2048, 1000) = 1000, so it is only re-encoded.
                    if (bitmap.width>=bitmap.height){
                        // the height pads the maxWidth
                        targetWidth= ceil(bitmap.width/scale)
                        targetHeight=maxWidth.coerceAtMost(bitmap.height.toFloat())
                    }else{
                        // the width pads the maxWidth
                        targetHeight= ceil(bitmap.height/scale)
                        targetWidth=maxWidth.coerceAtMost(bitmap.width.toFloat())
                    }
                }
                // Each axis factor is derived from its own target, so ceil rounding can make the
                // two factors differ slightly; createBitmap then yields the target size from this
                // matrix.
                matrix.postScale(
                    targetWidth / bitmap.width,
                    targetHeight / bitmap.height
                )
                val dstBmp = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height,
                    matrix, true
                )
                compressImageToQuality(bitmap=dstBmp,filePath, quality)
            }
        }else
            filePath
    }

    /**
     * Writes bitmap under getPath()/image with a millisecond timestamp name and returns that path.
     * A null bitmap or any exception while writing returns path unchanged. The default quality of
     * 80 is used only by callers that omit it; compressImage always passes its own.
     */
    private fun compressImageToQuality(bitmap: Bitmap?, path:String, quality:Int=80):String{
        return if (bitmap!=null){
            val newPath = "${
                getPath(App.instance)
            }/image/" + System.currentTimeMillis() + ".png"
            // Creates the image folder on first use. Its result is not checked, so a folder that
            // cannot be made shows up as the FileOutputStream exception below.
            File(newPath).parentFile?.mkdirs()
            try {
                // bitmaps with alpha use WEBP_LOSSY on API 30+, everything else JPEG
                val compressFormat=
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&bitmap.hasAlpha())
                        Bitmap.CompressFormat.WEBP_LOSSY
                    else Bitmap.CompressFormat.JPEG

                FileOutputStream(newPath).use { out ->
                    bitmap.compress(compressFormat, quality, out)
                    Logger.info("BitmapUtils newPath:",newPath)
                }
                newPath
            } catch (e: Exception) {
                e.printStackTrace()
                e.message?.let { Logger.error("BitmapUtils", it) }
                path
            }
        }else path
    }

    private fun imagePathToFile(path: String): File {
        // A content URI cannot be opened as a plain file, so its bytes are copied into a
        // timestamp-named file in cacheDir and that copy is returned. Any other string is used as
        // a file path as is.
        return if (path.startsWith("content://")) {
            val uri = Uri.parse(path)
            val inputStream = App.instance.contentResolver.openInputStream(uri)
            val tempFile = File(App.instance.cacheDir, "${System.currentTimeMillis()}.jpeg")
            try {
                // A null stream from the resolver throws here. The catch deletes the partial temp
                // file and rethrows, and pathToBitmap turns that into a null result.
                inputStream!!.use { input ->
                    FileOutputStream(tempFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
            } catch (e: Exception) {
                tempFile.delete()
                throw e
            }
            tempFile
        } else {
            File(path)
        }
    }

    /**
     * Returns an upright bitmap, or null when the file is missing, cannot be copied, or anything
     * in decoding or rotating throws; that includes a file BitmapFactory cannot decode.
     */
    private fun pathToBitmap(imagePath: String): Bitmap? {
        val file=try {
            imagePathToFile(imagePath)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { Logger.error("BitmapUtils", "pathToBitmap    $it") }
            return null
        }
        if (!file.exists()) return null
        try {
            val exifInterface = ExifInterface(file.absolutePath)
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val matrix = Matrix()
            // Orientation defaults to -1 when the tag is absent. That value, like the flip and
            // transpose values, leaves the matrix as identity, so the bitmap is not rotated.
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                -1
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> //旋转90度
                    matrix.setRotate(90f, bitmap.width / 2f, bitmap.height / 2f)

                ExifInterface.ORIENTATION_ROTATE_180 -> //旋轉180度
                    matrix.setRotate(
                        180f, bitmap.width / 2f,
                        bitmap.height / 2f
                    )

                ExifInterface.ORIENTATION_ROTATE_270 -> //旋轉270度
                    matrix.setRotate(
                        270f, bitmap.width / 2f,
                        bitmap.height / 2f
                    )

                else -> {}
            }
            // createBitmap maps the source bounds through the matrix, so a 90 or 270 degree
            // rotation swaps width and height; for example, 4000x3000 becomes 3000x4000.
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height,
                matrix, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { Logger.error("BitmapUtils", "pathToBitmap    $it") }
        }
        return null
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio follows dstWidth and dstHeight rather
     * than the source. When the size already matches, the matrix stays identity.
     */
    fun createScaledBitmap(src: Bitmap, dstWidth: Int, dstHeight: Int, filter: Boolean): Bitmap {
        val matrix = Matrix()
        val srcWidth: Int = src.width
        val srcHeight: Int = src.height

        if (srcWidth != dstWidth || srcHeight != dstHeight) {
            val scaleWidth = dstWidth.toFloat() / srcWidth.toFloat()
            val scaleHeight = dstHeight.toFloat() / srcHeight.toFloat()
            matrix.setScale(scaleWidth, scaleHeight)
        }

        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, filter)
    }

    /**
     * Uses the app-specific external files directory on Android 10 and later and the shared
     * external storage root on older versions. Falls back to the system root directory when
     * external storage is not mounted.
     */
    fun getPath(context: Context):String?{
        val ext =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.getExternalFilesDir(null)
                else Environment.getExternalStorageDirectory()
            }else Environment.getRootDirectory()
        return ext.toString()
    }
}
