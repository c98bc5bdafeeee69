/*
 * Text view that sends every setText call to FaceManager.handlerEmojiText with the text converted
 * to a String and false. The buffer type is dropped, and super.setText is not called here.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        FaceManager.handlerEmojiText(this, text.toString(), false)
    }

}
