package com.dalralia.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration

/**
 * Tells a single tap from a double tap: a second tap within the double-tap timeout is a double click,
 * otherwise the single click follows once the timeout has passed.
 */
class ClickListenerWrapper(
    private val onClick: (View) -> Unit,
    private val onDoubleClick: (View) -> Unit
) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun onClick(v: View) {
        val single = pending
        if (single != null) {
            handler.removeCallbacks(single)
            pending = null
            onDoubleClick(v)
            return
        }
        val run = Runnable {
            pending = null
            onClick(v)
        }
        pending = run
        handler.postDelayed(run, ViewConfiguration.getDoubleTapTimeout().toLong())
    }
}
