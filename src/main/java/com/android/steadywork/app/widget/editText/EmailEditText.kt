/*
 * Edit text whose key listener accepts only letters, digits and @ . _ % + -, the characters
 * commonly found in email addresses.
 */
package com.android.steadywork.app.widget.editText

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 邮箱专属的editText,只可输入邮箱的字段类型
 *
 */
class EmailEditText @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context!!, attrs, defStyleAttr) {

    var inputLimit = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789@._%+-"

    init {
        // The listener is built once here, so assigning inputLimit later does not change which
        // characters are accepted.
        keyListener = DigitsKeyListener.getInstance(inputLimit)
    }
}
