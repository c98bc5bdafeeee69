/*
 * Turns an image name into a Bitmap and shows it as an inline icon at the start of a TextView's
 * text. setImageName and setImageNameGray search three places in turn: an asset bitmap, then a
 * drawable resource id, then a drawable loaded from a file. At each stage they prefer a "_night"
 * variant when NightModeManager reports night mode support; the gray lookup also desaturates the
 * result through toGrayBitmap. The setImageWithText* methods scale the bitmap to a dp-sized square
 * and optionally tint it. They then lay it as an ImageSpan over a leading placeholder character,
 * with zero-width spaces between the characters of the text. Whenever no bitmap is found, they
 * show plain text.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.android.steadywork.R
import com.yz.fastimage.FastImageView
import com.yz.fastimage.FastImageUtils

import app.util.NightModeManager
import com.blankj.utilcode.util.ImageUtils

object ImageTextUtils {

    /**
     * Rounds to the nearest pixel, e.g. 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * With no bitmap, the name is passed straight to FastImageView.setImageName. An empty
     * tintColor skips tinting, and a string Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    fun setImageBackGroundColor(imageView: FastImageView, context: Context, imageName: String, tintColor: String = "") {
        var bitmap = setImageName(context, imageName)
        if(bitmap == null) {
            imageView.setImageName(imageName)
            return
        }
        var drawable = BitmapDrawable(context.resources, bitmap)
        if(!TextUtils.isEmpty(tintColor)) {
            DrawableCompat.setTint(drawable, Color.parseColor(tintColor))
        }
        imageView.setImageDrawable(drawable)
    }

    /**
     * Uses the same asset, resource and file search as setImageName, but grays whichever bitmap it
     * settles on when isGrey is true. An empty name returns null.
     */
    private fun setImageNameGray(context: Context?, imageName: String, isGrey: Boolean): Bitmap? {
        if(TextUtils.isEmpty(imageName)) {
            return null
        }
        val bitmap: Bitmap? = FastImageUtils.loadAssetBitmap(context, imageName)
        if(bitmap != null) {

            if (context != null && NightModeManager.isNightModeSupported(context)) {
                // Only a name with exactly one dot yields two parts, e.g. "icon.png" gives
                // ["icon", "png"]. The asset night name then becomes "icon_night", with no
                // extension.
                val defaultPicName: List<String> = imageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                if (defaultPicName.size == 2) {
                    val imgDefaultNameAll: String = defaultPicName[0]
                    val imageNightNames = imgDefaultNameAll + "_night"
                    val defaultBitmapNight: Bitmap? = FastImageUtils.loadAssetBitmap(context, imageNightNames)
                    if (defaultBitmapNight != null) {
                        if(isGrey) {
                            // A night asset wins over the day asset, and is grayed in its place.
                            return toGrayBitmap(defaultBitmapNight)
                        }
                        return defaultBitmapNight
                    }
                }
            }
            if(isGrey) {
                return toGrayBitmap(bitmap)
            }
            return bitmap
        }
        // Strips ".png" to form the resource name, e.g. "icon.png" becomes "icon". A positive id
        // counts as found.
        var drawableResId = FastImageUtils.getDrawableResId(imageName.replace(".png", ""))
        if (drawableResId > 0) {
            if (context != null && NightModeManager.isNightModeSupported(context)) {
                val defaultPicName: List<String> = imageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                if (defaultPicName.size == 2) {
                    val imgDefaultNameAll: String = defaultPicName[0]
                    val imageNightNames = imgDefaultNameAll + "_night"
                    val nightResId = FastImageUtils.getDrawableResId(imageNightNames.replace(".png", ""))
                    if (nightResId > 0) {
                        drawableResId = nightResId
                    }
                }
            }
            if(isGrey) {
                // If the resource cannot be decoded, the gray path returns null rather than
                // passing null to toGrayBitmap.
                val defaultBitmap = BitmapFactory.decodeResource(context?.resources, drawableResId) ?: return null
                return toGrayBitmap(defaultBitmap)
            }
            return BitmapFactory.decodeResource(context?.resources, drawableResId)
        } else {
            var drawable:Drawable? = null

            if (context != null && NightModeManager.isNightModeSupported(context)) {
                val defaultPicName: List<String> = imageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                if (defaultPicName.size == 2) {
                    val subList: List<String> = defaultPicName
                    val imgDefaultNameAll: String = subList[0]
                    // File lookups keep the extension, e.g. "icon.png" becomes "icon_night.png",
                    // and fall back to the plain file if the night file is missing.
                    val imageNightFileName = imgDefaultNameAll + "_night" + "." + subList[1]
                    drawable = FastImageUtils.loadDrawableFromFile(imageNightFileName)
                    if (drawable == null) {
                        drawable = FastImageUtils.loadDrawableFromFile(imageName)
                    }
                } else {
                    drawable = FastImageUtils.loadDrawableFromFile(imageName)
                }
            } else {
                drawable = FastImageUtils.loadDrawableFromFile(imageName)
            }

            if (drawable != null) {
                if(isGrey) {
                    val resources = context?.resources
                    // Graying needs Resources to wrap the result, so without a context the
                    // drawable is set to null here.
                    drawable = if (resources != null) {
                        BitmapDrawable(resources, toGrayBitmap(ImageUtils.drawable2Bitmap(drawable)))
                    } else {
                        null
                    }
                }
                return ImageUtils.drawable2Bitmap(drawable)
            } else {
                return null
            }
        }
    }

    /**
     * 图标后的文字按字符换行：字符间插入零宽空格，长单词不会整体折到下一行留下空白
     */
    private fun processTextForLineBreak(text: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < text.length) {
            if (i > 0) sb.append('\u200B')
            val cp = text.codePointAt(i)
            sb.appendCodePoint(cp)
            i += Character.charCount(cp)
        }
        return sb.toString()
    }

    /**
     * When the bitmap is null, the fallback shows mText alone, without the known-title prefix even
     * when isKnownTitilePrefix is true.
     */
    fun setImageWithText(context: Context, textView: TextView, drawable: Bitmap?, mText: String, imageSize: Int = 24, color: String = "", isKnownTitilePrefix: Boolean = false) {
        if(drawable == null) {
            textView.text = mText
            return
        }

        val processText: String = processTextForLineBreak(
            if (isKnownTitilePrefix) context.getString(R.string.known_title_prefix) + mText else mText
        )

        val iconSize: Int = dpToPx(context, imageSize)

        // Scales to a square of iconSize on both sides, so a non-square source is stretched rather
        // than letterboxed.
        val drawableResized = Bitmap.createScaledBitmap(drawable, iconSize, iconSize, true)
        var imgDrawable = BitmapDrawable(context.resources, drawableResized)

        imgDrawable.setBounds(0, 0, iconSize, iconSize) // 设置图标大小
        var ssb = SpannableStringBuilder()
        // The leading "1" exists only to carry the image span, which is drawn in its place. The
        // space keeps the icon apart from the text.
        ssb.append("1 $processText")

        if(!TextUtils.isEmpty(color)) {
            DrawableCompat.setTint(imgDrawable, Color.parseColor(color))
        }
        // DynamicDrawableSpan.ALIGN_CENTER exists only from Android Q (API 29), so older versions
        // use AlignImageSpan instead.
        val imgSpan: ImageSpan  = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            AlignImageSpan(imgDrawable)
        } else {
            ImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_CENTER)
        }
        // The span covers only index 0. EXCLUSIVE_INCLUSIVE lets text inserted right after the
        // placeholder join the span.
        ssb.setSpan(
            imgSpan,
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        textView.text = ssb
    }

    // knownTitle
    fun setImageWithTextImageName(context: Context, textView: TextView, imageName: String, mText: String, imageSize: Int = 24, color: String = "", isKnownTitilePrefix: Boolean = false) {

        var text: String = mText
        if(isKnownTitilePrefix) {
            text = context.getString(R.string.known_title_prefix) + text
        }
        var processText: String = processTextForLineBreak(text)

        var drawable = setImageName(context, imageName)
        if(drawable == null) {
            textView.text = text
            return
        }
        val iconSize: Int = dpToPx(context, imageSize)

        val drawableResized = Bitmap.createScaledBitmap(drawable, iconSize, iconSize, true)
        var imgDrawable = BitmapDrawable(context.resources, drawableResized)
        imgDrawable.setBounds(0, 0, iconSize, iconSize) // 设置图标大小
        var ssb = SpannableStringBuilder()
        ssb.append("1 $processText")

        if(!TextUtils.isEmpty(color)) {
            DrawableCompat.setTint(imgDrawable, Color.parseColor(color))
        }

        val imgSpan: ImageSpan  = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            AlignImageSpan(imgDrawable)
        } else {
            ImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_CENTER)
        }
        ssb.setSpan(
            imgSpan,
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        textView.text = ssb
    }

    /**
     * Uses setImageNameGray so the icon can be desaturated. The span is EXCLUSIVE_EXCLUSIVE, so
     * text inserted at its edges stays outside it.
     */
    fun setImageWithTextNameGray(context: Context, textView: TextView, imageName: String, text: String, imageSize: Int = 24, isGrey: Boolean, color: String = "") {
        var processText: String = processTextForLineBreak(text)
        var drawable = setImageNameGray(context, imageName, isGrey)
        if(drawable == null) {
            textView.text = text
            return
        }
        val iconSize: Int = dpToPx(context, imageSize)

        val drawableResized = Bitmap.createScaledBitmap(drawable, iconSize, iconSize, true)
        var imgDrawable = BitmapDrawable(context.resources, drawableResized)
        imgDrawable.setBounds(0, 0, iconSize, iconSize) // 设置图标大小
        var ssb = SpannableStringBuilder()
        ssb.append("1 $processText")

        if(!TextUtils.isEmpty(color)) {
            DrawableCompat.setTint(imgDrawable, Color.parseColor(color))
        }
        val imgSpan: ImageSpan  = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            AlignImageSpan(imgDrawable)
        } else {
            ImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_CENTER)
        }
        ssb.setSpan(
            imgSpan, 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = ssb
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size through a zero-saturation
     * color matrix. This turns each pixel gray while keeping its alpha, and leaves the source
     * untouched.
     */
    private fun toGrayBitmap(source: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isFilterBitmap = false
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        canvas.drawBitmap(source, 0f, 0f, paint)
        return bitmap
    }

    /**
     * For example, "#FF8800" becomes "#59FF8800". An 8-digit input such as "#80FF8800" comes back
     * unchanged.
     */
    fun add35PercentAlpha(originalColor: String): String {
        // Remove the '#' character from the original color if it exists
        val colorWithoutHash = originalColor.removePrefix("#")

        // If the original color is not a 6-character hex color, return the original string
        if (colorWithoutHash.length != 6) {
            return originalColor
        }

        // 59 represents 35% alpha in hex
        val alphaHex = "59"

        // Construct the new color with alpha
        return "#$alphaHex$colorWithoutHash"
    }

    /**
     * Tries an asset bitmap first, then a drawable resource, then a file. In night mode each stage
     * prefers a "_night" variant, and an empty name returns null.
     */
    fun setImageName(context: Context?, imageName: String): Bitmap? {
        if(TextUtils.isEmpty(imageName)) {
            return null
        }
        val bitmap: Bitmap? = FastImageUtils.loadAssetBitmap(context, imageName)
        if(bitmap != null) {

            if (context != null && NightModeManager.isNightModeSupported(context)) {
                val defaultPicName: List<String> = imageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                if (defaultPicName.size == 2) {
                    val imgDefaultNameAll: String = defaultPicName[0]
                    val imageNightNames = imgDefaultNameAll + "_night"
                    val defaultBitmapNight: Bitmap? = FastImageUtils.loadAssetBitmap(context, imageNightNames)
                    if (defaultBitmapNight != null) {

                        return defaultBitmapNight

                    }
                    // Night mode is on but no "_night" asset exists, so the day asset is used.
                    return bitmap
                }
            } else {
                return bitmap
            }
            // Reached when night mode is supported but the name does not split into exactly two
            // parts. The day asset is returned.
            return bitmap
        }
        val drawableResId = FastImageUtils.getDrawableResId(imageName.replace(".png", ""))
        if (drawableResId > 0) {
            if (context != null && NightModeManager.isNightModeSupported(context)) {
                val defaultPicName: List<String> = imageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                if (defaultPicName.size == 2) {
                    val imgDefaultNameAll: String = defaultPicName[0]
                    val imageNightNames = imgDefaultNameAll + "_night"
                    val nightResId = FastImageUtils.getDrawableResId(imageNightNames.replace(".png", ""))
                    // A night resource is decoded in place of the day one only when its id is
                    // positive.
                    if(nightResId > 0) {
                        return BitmapFactory.decodeResource(context.resources, nightResId)
                    }
                    return BitmapFactory.decodeResource(context.resources, drawableResId)
                }
            } else {
                return BitmapFactory.decodeResource(context?.resources, drawableResId)
            }
            // Reached when the name lacks exactly one dot, so the day resource is decoded.
            return BitmapFactory.decodeResource(context?.resources, drawableResId)
        }
        // Last stage: the drawable is loaded from a file, night file first when it applies, and
        // converted to a Bitmap. If nothing loads, the result is null.
        var drawable:Drawable? = null

        if (context != null && NightModeManager.isNightModeSupported(context)) {
            val defaultPicName: List<String> = imageName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            if (defaultPicName.size == 2) {
                val subList: List<String> = defaultPicName
                val imgDefaultNameAll: String = subList[0]
                val imageNightFileName = imgDefaultNameAll + "_night" + "." + subList[1]
                drawable = FastImageUtils.loadDrawableFromFile(imageNightFileName)
                if (drawable == null) {
                    drawable = FastImageUtils.loadDrawableFromFile(imageName)
                }
            } else {
                drawable = FastImageUtils.loadDrawableFromFile(imageName)
            }
        } else {
            drawable = FastImageUtils.loadDrawableFromFile(imageName)
        }

        if (drawable != null) {
            return ImageUtils.drawable2Bitmap(drawable)
        } else {
            return null
        }
    }

}
