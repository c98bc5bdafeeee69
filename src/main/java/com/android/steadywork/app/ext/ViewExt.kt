/*
 * Small view helpers: a landscape check, PNG-to-Base64 encoding of a bitmap, and rotating a view
 * with or without animation.
 */
package com.android.steadywork.app.ext

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * 当前是否横屏
 */
fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * 位图转 PNG 的 Base64 字符串，没有位图时为 null
 */
fun Bitmap?.bitmapToBase64(): String? {
    if (this == null) return null
    val out = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument of 100 has no effect.
    compress(Bitmap.CompressFormat.PNG, 100, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/**
 * 将 view 旋转到指定角度，animate 为 false 时直接设置
 */
fun rotationView(view: View, rotation: Float, animate: Boolean = false) {
    if (animate) {
        view.animate().rotation(rotation).setDuration(200).start()
    } else {
        // Stops any running rotate animation first, since it would otherwise overwrite the angle
        // set next.
        view.animate().cancel()
        view.rotation = rotation
    }
}
