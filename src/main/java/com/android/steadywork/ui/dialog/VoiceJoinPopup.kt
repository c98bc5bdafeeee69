/*
 * A centered confirmation popup: OK runs the supplied callback and then dismisses, while Cancel
 * only dismisses.
 */
package com.android.steadywork.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.android.steadywork.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class VoiceJoinPopup(context: Context, onListener: () -> Unit) :
    CenterPopupView(context) {
    private lateinit var btnOk: TextView
    private lateinit var btnCancel: TextView

    private val mListener: () -> Unit = onListener

    override fun getImplLayoutId(): Int = R.layout.layout_voice_join_popup

    override fun onCreate() {
        super.onCreate()
        btnOk = findViewById<TextView>(R.id.tv_ok)
        btnCancel = findViewById<TextView>(R.id.tv_cancel)
        btnCancel.setOnClickListener {
            dismiss()
        }
        btnOk.setOnClickListener {
            // The listener runs before dismiss, so it executes while the popup is still showing.
            mListener.invoke()
            dismiss()
        }
    }
}
