/*
 * String helpers for spacing digits, looking up country names, extracting file suffixes, applying
 * URL rules and checking email and HTML patterns.
 */
package com.android.steadywork.app.ext

import android.content.Context

import com.android.steadywork.app.appViewModel

// 每3个字符增加一个空格
fun String.addSpaceEvery3Chars(): String {
    val sb = StringBuilder()
    for ((index, char) in this.withIndex()) { // index 从 0 开始
        sb.append(char)
        // 如果 (当前索引+1) % 3 == 0 并且 (当前索引+1) != 总长度
        if ((index + 1) % 3 == 0 && (index + 1) != this.length) {
            // For example, "1234567" becomes "123 456 7", while "123456" becomes "123 456" with no
            // trailing space.
            sb.append(" ")
        }
    }
    return sb.toString()
}

// 获取国家代码名称
fun String.getCountryName(context: Context): String {
    var name = ""
    // The loop never breaks, so the last matching code wins, and when nothing matches the code
    // itself is returned.
    for (countryBean in appViewModel.countryList) {
        if (countryBean.countryCode == this) {
            name = countryBean.getName(context)
        }
    }
    return name.ifEmpty { this }
}

// 获取文件后缀
fun String.getFileSuffix(): String {
    val suffix = this
    if (suffix.isEmpty() || !suffix.contains(".")) return ""
    // The dot is kept, so "a.tar.gz" gives ".gz" and ".env" gives ".env".
    return suffix.substring(suffix.lastIndexOf("."))

}

// 获取正常url的规则
fun String.getOriginalUrl(): String {
    if (this.isEmpty())
        return ""
    var url = this
    // Only the first "t_" is removed, wherever it appears, so "a/t_x.jpg" becomes "a/x.jpg".
    url = url.replaceFirst("t_", "")
    return url
}

//获取缩略图url的规则
fun String.getThumbnailUrl(): String {
    if (this.isEmpty())
        return ""
    return this
}

fun String.isEmail(): Boolean {
    val regex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$".toRegex()
    return regex.matches(this)
}

fun isHtml(text: String?): Boolean {
    if (text.isNullOrEmpty()) {
        return false
    }
    // matches() needs the whole string to fit, and "." does not match line breaks, so text
    // containing a newline returns false.
    return Regex(".*\\<[^>]+>.*").matches(text)
}

/** [String.addSpaceEvery3Chars] in function form */
@JvmName("addSpaceEvery3CharsOf")
fun addSpaceEvery3Chars(s: String): String = s.addSpaceEvery3Chars()
