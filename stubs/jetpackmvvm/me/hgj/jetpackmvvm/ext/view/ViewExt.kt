// Stand-in for JetpackMvvm's view extensions: visibility and EditText input helpers.
package me.hgj.jetpackmvvm.ext.view

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

fun View.visible() {
    visibility = View.VISIBLE
}

/** Calls [action] with the text after each change. */
fun EditText.afterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            action(s?.toString() ?: "")
        }
    })
}

/** Keeps the text to [maxLength] characters; [action] gets the text and its length after each change. */
fun EditText.limitLengthInput(maxLength: Int, action: (String, Int) -> Unit) {
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    afterTextChange { action(it, it.length) }
}

/**
 * Keeps the text to [maxLength] characters counted as code points, so an emoji counts once;
 * [action] gets the text and that count after each change.
 */
fun EditText.limitLengthSignInput(maxLength: Int, action: (String, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            val count = text.codePointCount(0, text.length)
            if (count > maxLength) {
                s?.delete(text.offsetByCodePoints(0, maxLength), text.length)
                return
            }
            action(text, count)
        }
    })
}
