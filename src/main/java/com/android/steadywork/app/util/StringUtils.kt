/*
 * Removes emoji from text by walking it one code point at a time and dropping code points in fixed
 * Unicode ranges. It also cuts names to at most fifty characters.
 */
package com.android.steadywork.app.util

/**
 * 去除系统表情
 */
object StringUtils {

    /**
     * 根据编码判断Emoji
     */
    private fun isEmoji(codePoint: Int): Boolean {
        return codePoint in 0x1F600..0x1F64F || // Emoticons
                codePoint in 0x1F300..0x1F5FF || // Misc Symbols and Pictographs
                codePoint in 0x1F680..0x1F6FF || // Transport and Map
                codePoint in 0x2600..0x26FF || // Misc symbols
                codePoint in 0x2700..0x27BF || // Dingbats
                codePoint in 0xFE00..0xFE0F || // Variation Selectors
                codePoint in 0x1F900..0x1F9FF || // Supplemental Symbols and Pictographs
                codePoint in 0x1F1E6..0x1F1FF    // Flags
    }

    /**
     * 去除emoji
     */
    fun removeEmoji(input: String): String {
        val emojiRemoved = StringBuilder()
        var i = 0
        while (i < input.length) {
            // Reading by code point keeps surrogate pairs together, so emoji above U+FFFF are
            // tested as a single value. The index then advances by one or two chars.
            val codePoint = input.codePointAt(i)
            if (!isEmoji(codePoint)) {
                emojiRemoved.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        return emojiRemoved.toString()
    }

    /**
     * 获取字符的前50位
     */
    fun getFirst50Chars(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        // The fifty-character limit counts UTF-16 chars, not code points.
        return name.substring(0, minOf(name.length, 50))
    }
}
