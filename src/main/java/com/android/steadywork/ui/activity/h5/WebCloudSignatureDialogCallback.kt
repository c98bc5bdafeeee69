/*
 * Handles SignatureDialogFragment results. When signing finishes, it switches a landscape screen
 * back to portrait and passes the path and a 1/0 picture flag to setSignatureToH5. A restart
 * request dismisses the same fragment and shows it again under one tag.
 */
package com.android.steadywork.ui.activity.h5

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.ui.dialog.SignatureDialogFragment

internal class WebCloudSignatureDialogCallback(
    private val signatureDialogFragment: SignatureDialogFragment,
    private val fragmentActivity: FragmentActivity,
    private val activity: WebCloudActivity
) : SignatureDialogFragment.DialogFragmentCallback {
    override fun onSignFinish(path: String?, isPicture: Boolean) {
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragmentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // A null path is concatenated as the text null.
        activity.mWebView?.loadUrl("javascript:setSignatureToH5('" + path + "','" + (if (isPicture) 1 else 0) + "')")
    }

    override fun onDialogRestartRequested() {
        signatureDialogFragment.dismiss()
        signatureDialogFragment.show(
            fragmentActivity.supportFragmentManager,
            "signatureDialogFragment"
        )
    }
}
