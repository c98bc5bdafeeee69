/*
 * Bridges the signature dialog back to the web page. When signing finishes, a landscape screen is
 * turned back to portrait and the page's setSignatureToH5 receives the sign path and a 1 or 0
 * upload status. A restart request dismisses the same dialog instance and shows it again under a
 * fixed tag.
 */
package com.android.steadywork.ui.activity.h5

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.ui.dialog.SignatureDialogFragment

/**
 * @description 签字回调
 */
class SignatureDialogCallback(
    private val signatureDialogFragment: SignatureDialogFragment,
    private val activity: FragmentActivity,
    private val webActivity: WebH5Activity,
) : SignatureDialogFragment.DialogFragmentCallback {

    /**
     * The orientation is checked on webActivity's configuration but set on activity, so the two
     * are expected to be the same screen.
     */
    override fun onSignFinish(signPath: String?, isUploadSuccess: Boolean) {
        // 恢复竖屏
        if (webActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // 传递图片到前端
        val status = if (isUploadSuccess) 1 else 0
        // A successful upload sends status 1, and any other result sends 0. Both values are passed
        // as quoted strings inside the script.
        webActivity.mDatabind
            .webView.loadUrl("javascript:setSignatureToH5('$signPath','$status')")
    }

    override fun onDialogRestartRequested() {
        // The same fragment instance is reshown after being dismissed, so any state it holds
        // carries over.
        signatureDialogFragment.dismiss()
        signatureDialogFragment.show(activity.supportFragmentManager, "signatureDialogFragment")
    }
}
