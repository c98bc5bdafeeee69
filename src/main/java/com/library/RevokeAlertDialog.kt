package com.library

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.steadywork.R

/**
 * The "message revoked / deleted" notice shown by an open picture, video or file when its message
 * goes away; confirming runs [onConfirm] (the screens close themselves).
 */
object RevokeAlertDialog {

    @JvmStatic
    fun show(activity: Activity, isRevoke: Boolean, onConfirm: Runnable) {
        if (activity.isFinishing) return
        val dialog = MaterialDialog(activity).apply {
            cancelable(false)
            cornerRadius(14f)
            maxWidth(R.dimen.dialog_width)
            customView(R.layout.dialog_message_revoke_alert, scrollable = false, noVerticalPadding = true)
        }
        val view = dialog.getCustomView()
        view.findViewById<TextView>(R.id.tv_content)
            ?.setText(if (isRevoke) R.string.message_revoked else R.string.message_delete)
        view.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            dialog.dismiss()
            onConfirm.run()
        }
        dialog.show()
    }
}
