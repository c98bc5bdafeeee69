package com.android.steadywork.app.widget.button

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Button that asks for an SMS code. After a code is sent, [start] disables it for 60 seconds and
 * shows the seconds left; then it gets its own text back and can be tapped again.
 */
class VerifyCodeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence = ""

    fun start() {
        // A restart while counting keeps the text from before the first start.
        if (timer == null) idleText = text
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so the first tick shows 60s rather than 59s.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = idleText
                isEnabled = true
                timer = null
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.let {
            it.cancel()
            text = idleText
            isEnabled = true
        }
        timer = null
        super.onDetachedFromWindow()
    }

    private companion object {
        const val COUNT_DOWN_MILLIS = 60_000L
    }
}
