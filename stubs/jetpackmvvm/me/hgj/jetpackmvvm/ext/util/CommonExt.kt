// Stand-in for JetpackMvvm's common extensions (ext.util): JSON, dp, screen size, clipboard,
// notification manager, search-text highlight, blank removal, HTML text and the library log switch.
package me.hgj.jetpackmvvm.ext.util

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Whether the library logs failed requests. */
internal var isJetpackMvvmLogOn = true

fun setJetpackMvvmLog(isLog: Boolean) {
    isJetpackMvvmLogOn = isLog
}

/**
 * A Bundle holds its class loader: on Android the framework's boot loader, here Robolectric's sandbox
 * loader, whose JDK internals Gson cannot write; fields of a class-loader type are left out.
 */
private val gson: Gson = GsonBuilder().addSerializationExclusionStrategy(object : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes) = ClassLoader::class.java.isAssignableFrom(f.declaredClass)
    override fun shouldSkipClass(clazz: Class<*>) = false
}).create()

fun Any?.toJson(): String = gson.toJson(this)

fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun View.dp2px(dpValue: Int): Int = context.dp2px(dpValue)

val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int get() = resources.displayMetrics.heightPixels

val Context.notificationManager: NotificationManager?
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

fun Context.copyToClipboard(text: String, label: String = "JetpackMvvm") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

/** [text] with every occurrence of [keyword] (ignoring case) in [color]. */
fun matcherSearchText(color: Int, text: String?, keyword: String?): SpannableString {
    val source = text ?: ""
    val spannable = SpannableString(source)
    if (!keyword.isNullOrEmpty()) {
        var start = source.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(color), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = source.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
    }
    return spannable
}

/** The string without spaces, tabs and line breaks. */
fun String.replaceBlank(): String = replace(Regex("\\s|\t|\r|\n|\u3000"), "")

fun String?.toHtml(flag: Int = HtmlCompat.FROM_HTML_MODE_LEGACY): Spanned = HtmlCompat.fromHtml(this ?: "", flag)
