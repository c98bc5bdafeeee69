/*
 * Stateless helpers that render a drawable into a bitmap of a chosen size, measure the pixel
 * bounds of a string under a given Paint, and read the character cap set on an EditText by its
 * length filter.
 */
package com.android.steadywork.app.widget.editText

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.EditText

object CodeHelper
{
    /**
     * Drawable转成Bitmap
     * @param width 自定义宽高
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap
    {
        // Width or height of 0 makes createBitmap throw; the drawable is then stretched to fill
        // the whole bitmap whatever its intrinsic size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 计算文字的高度
     */
    fun getTextHeight(str: String, paint: Paint): Float
    {
        val rect = Rect()
        // getTextBounds gives the tight box around the glyphs actually drawn, so "ace" measures
        // shorter than "Ag", and an empty string gives 0.
        paint.getTextBounds(str, 0, str.length, rect)
        return rect.height().toFloat()
    }

    /**
     * 计算文字的长度
     */
    fun getTextWidth(str: String, paint: Paint): Float
    {
        val rect = Rect()
        paint.getTextBounds(str, 0, str.length, rect)
        return rect.width().toFloat()
    }

    /**
     * 计算Edittext限定的长度
     */
    fun maxLength(et: EditText): Int
    {
        // Stays 0 when no LengthFilter is set or the lookup fails, so 0 means no limit was found.
        var info = 0
        try
        {
            val lengthFilter = et.filters
            for (filter in lengthFilter)
            {
                val Class = filter.javaClass
                // The exact class name is compared, so subclasses of LengthFilter are not matched.
                if (Class.getName() == "android.text.InputFilter\$LengthFilter")
                {
                    for (f in Class.getDeclaredFields())
                    {
                        // The limit is read from the private field by reflection; if several
                        // length filters are present, the last one wins.
                        if (f.getName() == "mMax")
                        {
                            f.setAccessible(true)
                            info = f.get(filter) as Int
                        }
                    }
                }
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
        return info
    }
}
