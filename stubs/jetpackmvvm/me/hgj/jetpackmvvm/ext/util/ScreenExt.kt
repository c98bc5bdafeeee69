// Part of the JetpackMvvm stand-in (ext.util): screen size as Context functions.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context

fun Context.getScreenWidth(): Int = screenWidth

fun Context.getScreenHeight(): Int = screenHeight
