/*
 * Extension functions for EditText. One of them regroups typed text into blocks of three
 * characters separated by spaces. The other installs an input filter that rejects any insertion
 * matching a fixed emoji pattern.
 */
package com.android.steadywork.app.ext

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import java.util.regex.Pattern

/**
 * 自动每三个字符添加一个空格的扩展函数
 */
fun EditText.autoAddSpaceEvery3Chars() {
    // Each call adds another watcher, so calling it twice on the same field runs the formatting
    // twice per edit.
    addTextChangedListener(object : TextWatcher {
        // Guards against re-entry: s.clear() and s.append() below fire afterTextChanged again, and
        // without this flag the watcher would recurse.
        private var isFormatting = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // An empty field needs no grouping, and skipping it avoids clearing and re-appending
            // nothing.
            if (isFormatting || s == null || s.isEmpty()) return
            isFormatting = true
            try {
                // 移除所有已有空格
                val cleanString = s.toString().replace(" ", "")
                // Spaces are stripped before regrouping, so deleting or inserting in the middle
                // re-aligns every block; "ab cd" becomes "abc d".
                s.clear()
                // 构建新字符串，每3个字符插入一个空格
                val newString = StringBuilder()
                for (i in cleanString.indices) {
                    newString.append(cleanString[i])
                    // 当字符数是3的倍数且不是最后一个字符时，添加空格
                    if ((i + 1) % 3 == 0 && i != cleanString.lastIndex) {
                        newString.append(" ")
                    }
                }
                val finalString = newString.toString()
                s.append(finalString)
                // 恢复光标位置
                val selectionPos = finalString.length.coerceAtMost(s.length)
                // The cursor always goes to the end of the rebuilt text, so an edit in the middle
                // moves the caret to the end.
                setSelection(selectionPos)
            } catch (e: Exception) {
                // Any failure while rebuilding is only printed; the finally block still resets the
                // guard so later edits are formatted.
                e.printStackTrace()
            } finally {
                isFormatting = false
            }
        }
    })
}

/**
 * 禁止 EditText 输入表情的扩展函数
 */
fun EditText.disableEmojiInput() {
    // The pattern is compiled once per call and captured by the filter below, so it is not
    // recompiled on every keystroke.
    val emojiPattern = Pattern.compile(
        "[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|[\ud83d\udc00-\ud83d\udfff]|[\ud83c\udde0-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|[\ud83c\udc04\ud83c\udc0c\ud83c\udc10\ud83c\udc18\ud83c\udc28\ud83c\udc29\ud83c\udc30-\ud83c\udc39\ud83c\udc3a-\ud83c\udc3f\ud83c\udc4a\ud83c\udc4b\ud83c\udc4c\ud83c\udc50\ud83c\udc51]\ufe0f?|[\ud83c\udd01-\ud83c\udd0a\ud83c\udd10-\ud83c\udd18\ud83c\udd20-\ud83c\udd27\ud83c\udd29\ud83c\udd30\ud83c\udd31\ud83c\udd33-\ud83c\udd3a]\ufe0f?|[\ud83c\ude50-\ud83c\ude51]\ufe0f?",
        Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
    )
    // Assigning the array replaces any filters already set on the field, such as a length limit.
    filters = arrayOf(object : InputFilter {
        override fun filter(
            source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            // The whole source is searched, so an insertion containing a single matching sequence
            // is dropped entirely; returning null keeps the input unchanged.
            if (source != null && emojiPattern.matcher(source).find()) {
                return ""
            }
            return null
        }
    })
}
