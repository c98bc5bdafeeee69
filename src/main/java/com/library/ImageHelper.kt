package com.library

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * Looks at a previewed picture file (type from its header, size from its bounds) to choose how it
 * is shown: static pictures in the tiled zoom view, GIF / animated WebP in the animated view, and
 * zoom limits that fit long and wide pictures.
 */
object ImageHelper {

    private fun header(path: String?, count: Int): ByteArray? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.exists() || file.length() < count) return null
        return try {
            FileInputStream(file).use { input ->
                val bytes = ByteArray(count)
                if (input.read(bytes) == count) bytes else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun urlEnds(url: String?, vararg ext: String): Boolean {
        val clean = url?.substringBefore('?')?.lowercase(Locale.ROOT) ?: return false
        return ext.any { clean.endsWith(".$it") }
    }

    @JvmStatic
    fun isGifImage(context: Context?, path: String?): Boolean {
        val h = header(path, 6)
        if (h != null) return h[0] == 'G'.code.toByte() && h[1] == 'I'.code.toByte() && h[2] == 'F'.code.toByte()
        return urlEnds(path, "gif")
    }

    /** A WebP file (by header), or a URL ending in .webp when the file cannot be read. */
    @JvmStatic
    fun isWebp(url: String?, path: String?): Boolean {
        val h = header(path, 12)
        if (h != null) {
            return String(h, 0, 4, Charsets.US_ASCII) == "RIFF" && String(h, 8, 4, Charsets.US_ASCII) == "WEBP"
        }
        return urlEnds(url, "webp") || urlEnds(path, "webp")
    }

    @JvmStatic
    fun isBmpImage(url: String?, path: String?): Boolean {
        val h = header(path, 2)
        if (h != null) return h[0] == 'B'.code.toByte() && h[1] == 'M'.code.toByte()
        return urlEnds(url, "bmp") || urlEnds(path, "bmp")
    }

    /**
     * Whether the picture is a still one that the tiled view can show (not GIF, not WebP); the
     * others go to the animated view.
     */
    @JvmStatic
    fun isOriginalReady(url: String?, path: String?): Boolean {
        return !isGifImage(null, path) && !isWebp(url, path) && !(header(path, 1) == null && urlEnds(url, "gif"))
    }

    private fun size(path: String?): IntArray {
        if (path.isNullOrEmpty()) return intArrayOf(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    private fun screen(context: Context?): IntArray {
        val dm = context?.resources?.displayMetrics ?: return intArrayOf(1080, 1920)
        return intArrayOf(dm.widthPixels.coerceAtLeast(1), dm.heightPixels.coerceAtLeast(1))
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** Taller than three times its width (chat screenshots, long pictures). */
    @JvmStatic
    fun isLongImage(context: Context?, path: String?): Boolean {
        val (w, h) = size(path).let { it[0] to it[1] }
        return w > 0 && h > w * 3
    }

    /** Wider than twice its height (panoramas). */
    @JvmStatic
    fun isWideImage(context: Context?, path: String?): Boolean {
        val (w, h) = size(path).let { it[0] to it[1] }
        return h > 0 && w > h * 2
    }

    /** A long picture rests filling the screen width. */
    @JvmStatic
    fun minScaleFor(context: Context?, path: String?): Float {
        val w = size(path)[0]
        if (w <= 0) return 1f
        return screen(context)[0].toFloat() / w
    }

    @JvmStatic
    fun maxScaleFor(context: Context?, path: String?): Float {
        return (minScaleFor(context, path) * 2f).coerceAtLeast(2f)
    }

    /** A wide picture zooms on double tap to fill the screen height. */
    @JvmStatic
    fun doubleTapScaleFor(context: Context?, path: String?): Float {
        val h = size(path)[1]
        if (h <= 0) return 2f
        return (screen(context)[1].toFloat() / h).coerceAtLeast(1f)
    }

    @JvmStatic
    fun gifMinScale(context: Context?, path: String?): Float {
        val w = size(path)[0]
        if (w <= 0) return 1f
        return (screen(context)[0].toFloat() / w).coerceAtMost(1f)
    }

    @JvmStatic
    fun gifMaxScale(context: Context?, path: String?): Float {
        return (gifMinScale(context, path) * 3f).coerceAtLeast(2f)
    }
}
