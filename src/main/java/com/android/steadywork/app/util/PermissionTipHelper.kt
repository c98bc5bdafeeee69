/*
 * Shows at most one tip banner at a time through one lazily created shared instance. showTip
 * removes any earlier banner, adds a TextView at the top of the activity's content frame and posts
 * a delayed hide on the main-thread handler. dismiss cancels that post and detaches the view.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Explains a refused permission (not "don't ask again"): a banner with [showTip]'s text across
 * the top of the activity, gone after a few seconds or on tap.
 */
class PermissionTipHelper private constructor() {

    private var tipView: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { dismiss() }

    fun showTip(activity: Activity, text: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Clearing first also cancels the old timer, so it cannot hide the new banner early.
        dismiss()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, activity.resources.displayMetrics).toInt()
        val view = TextView(activity).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#E6333333"))
            setPadding(pad, pad, pad, pad)
            setOnClickListener { dismiss() }
        }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        tipView = view
        // After 4 s the same hide Runnable runs. Because it is one instance, removeCallbacks in
        // dismiss can cancel it.
        handler.postDelayed(hide, SHOW_MILLIS)
    }

    fun dismiss() {
        handler.removeCallbacks(hide)
        tipView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        tipView = null
    }

    companion object {
        private const val SHOW_MILLIS = 4000L
        private val shared by lazy { PermissionTipHelper() }

        @JvmStatic
        fun getInstance(): PermissionTipHelper = shared
    }
}
