/*
 * Shows and hides one blocking loading dialog that activities, fragments and bottom popups all
 * share through a single file-level MaterialDialog reference. Each show variant first drops a
 * dialog that was built for a different window. It then builds a new dialog only when none is
 * held, so the message and spinner tint are set only at build time and later calls just show it
 * again. The dialog ignores back presses and outside touches, has a capped width and rounded
 * corners, does not dim the screen, and is bound to the caller through lifecycleOwner. Every
 * dismiss variant dismisses and clears the shared reference, no matter which receiver created it.
 */
package com.android.steadywork.app.ext

import android.app.Activity
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity


import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.util.SettingUtil
import com.android.steadywork.app.util.DensityUtil
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.lxj.xpopup.core.BottomPopupView


/**
 * Activity 加载弹窗
 */
private var loadingDialog: MaterialDialog? = null

/** The shared dialog is dismissed and forgotten when it was built for another window than [context]'s. */
private fun dropLoadingDialogOfOtherWindow(context: Context) {
    // The check compares against the context the dialog was built with, so a dialog left over from
    // another screen is never shown again over the current window.
    if (loadingDialog != null && loadingDialog?.windowContext != context) {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}

/**
 * 显示加载对话框
 * @param message 显示的加载消息
 */
fun AppCompatActivity.showLoadingExt(message: String = "") {
    // A finishing activity gets no dialog, and the shared reference is left as it was.
    if (!this.isFinishing) {
        // All showLoadingExt variants share this one dialog. While it exists for this activity it
        // is only shown again, so a new message passed here is ignored until dismissLoadingExt clears it.
        dropLoadingDialogOfOtherWindow(this)
        if (loadingDialog == null) {

            // The dimen resource and 150dp converted to pixels by DensityUtil are passed together,
            // and the corner likewise gets both 20 and a dimen resource.
            loadingDialog = MaterialDialog(this).cancelable(false)
                        .maxWidth(R.dimen.loading_dialog_width, DensityUtil.dip2px(this, 150f))
                        .cancelOnTouchOutside(false)
                        .cornerRadius(
                            20f,
                            R.dimen.loading_dialog_corner_radius
                        ).customView(R.layout.loading_dialog).lifecycleOwner(this)
            loadingDialog?.let {
                it.getCustomView()?.run {
                    // The tip text and tint are applied only here, so a dialog that is reused
                    // keeps whatever message it was first built with.
                    this.findViewById<TextView>(R.id.loading_tips).text = message
                    this.findViewById<ProgressBar>(R.id.pb_load).indeterminateTintList =
                        SettingUtil.getOneColorStateList(this@showLoadingExt)
                }
            }
            loadingDialog?.window?.setDimAmount(0f) // remove gray background
        }
        // This runs on every call, including when the dialog already exists and was only reused.
        loadingDialog?.show()
    }
}

/**
 * 隐藏加载对话框
 */
fun Activity.dismissLoadingExt() {
    // This dismisses whatever dialog is held, even one built for another window, and clearing the
    // reference makes the next show build a fresh one.
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * show loading dialog
 * @param message the message to show
 */
fun Fragment.showLoadingExt(message: String = "") {
    // no dialog without a host activity that is still running
    val context = activity ?: return
    // The host activity serves both as the window key and as the dialog's context, while the
    // fragment is what gets passed to lifecycleOwner.
    if (!context.isFinishing) {
        dropLoadingDialogOfOtherWindow(context)
        if (loadingDialog == null) {
            // The activity is non-null at this point, so requireContext cannot throw here.
            loadingDialog = MaterialDialog(context).cancelable(false)
                        .maxWidth(R.dimen.loading_dialog_width, DensityUtil.dip2px(requireContext(), 150f))
                        .cancelOnTouchOutside(false)
                        .cornerRadius(
                            20f,
                            R.dimen.loading_dialog_corner_radius
                        ).customView(R.layout.loading_dialog).lifecycleOwner(this)
            loadingDialog?.let {
                it.getCustomView()?.run {
                    this.findViewById<TextView>(R.id.loading_tips).text = message
                    this.findViewById<ProgressBar>(R.id.pb_load).indeterminateTintList =
                        SettingUtil.getOneColorStateList(context)
                }
            }
            loadingDialog?.window?.setDimAmount(0f)
        }
        loadingDialog?.show()
    }
}

/**
 * dismiss loading dialog
 */
fun Fragment.dismissLoadingExt() {
    // This behaves the same as the activity variant and clears the dialog no matter who showed it.
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * 显示加载对话框
 * @param message 显示的加载消息
 */
fun FragmentActivity.showLoadingExt(message: String = "") {
    // An AppCompatActivity receiver resolves to the more specific AppCompatActivity overload, so
    // this variant only serves other FragmentActivity types.
    if (!this.isFinishing) {
        dropLoadingDialogOfOtherWindow(this)
        if (loadingDialog == null) {

            loadingDialog = MaterialDialog(this).cancelable(false)
                        .maxWidth(R.dimen.loading_dialog_width, DensityUtil.dip2px(this, 150f))
                        .cancelOnTouchOutside(false)
                        .cornerRadius(
                            20f,
                            R.dimen.loading_dialog_corner_radius
                        ).customView(R.layout.loading_dialog).lifecycleOwner(this)
            loadingDialog?.let {
                it.getCustomView()?.run {
                    this.findViewById<TextView>(R.id.loading_tips).text = message
                    this.findViewById<ProgressBar>(R.id.pb_load).indeterminateTintList =
                        SettingUtil.getOneColorStateList(this@showLoadingExt)
                }
            }
            loadingDialog?.window?.setDimAmount(0f) // remove gray background
        }
        loadingDialog?.show()
    }
}

/**
 * show loading dialog
 * @param message the message to show
 */
fun BottomPopupView.showLoadingExt(message: String = "") {
    // Unlike the activity variants, this one makes no finishing check, and the popup's own context
    // is the window key.
    val context = this.context ?: return

    dropLoadingDialogOfOtherWindow(context)
    if (loadingDialog == null) {
        loadingDialog = MaterialDialog(context).cancelable(false)
                    .maxWidth(R.dimen.loading_dialog_width, DensityUtil.dip2px(context, 150f))
                    .cancelOnTouchOutside(false)
                    .cornerRadius(
                        20f,
                        R.dimen.loading_dialog_corner_radius
                    ).customView(R.layout.loading_dialog).lifecycleOwner(this)
        loadingDialog?.let {
            it.getCustomView()?.run {
                this.findViewById<TextView>(R.id.loading_tips).text = message
                this.findViewById<ProgressBar>(R.id.pb_load).indeterminateTintList =
                    SettingUtil.getOneColorStateList(context)
            }
        }
        loadingDialog?.window?.setDimAmount(0f)
    }
    loadingDialog?.show()

}

/**
 * dismiss loading dialog
 */
fun BottomPopupView.dismissLoadingExt() {
    // This clears the shared dialog exactly as the other dismiss variants do.
    loadingDialog?.dismiss()
    loadingDialog = null
}
