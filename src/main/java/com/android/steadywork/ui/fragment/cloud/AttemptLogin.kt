/*
 * Logs a mail account in: it may show a loading view, runs performLogin on the IO dispatcher, then
 * on the main thread hides the loading view. On success it can reload the web page and request an
 * account sync; on failure it shows a toast.
 */
package com.android.steadywork.ui.fragment.cloud

import com.android.steadywork.R
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.email.EmailConfig
import com.android.steadywork.data.model.enums.EmailType
import com.android.steadywork.ui.fragment.cloud.CloudFragment.BaseResponse
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 描述：尝试登录邮箱账号
 */
internal suspend fun CloudFragment.attemptLogin(isRefreshUI: Boolean, emailType: EmailType, email: String, pass: String, emailConfig: EmailConfig, isSync: Boolean) {
    if (isRefreshUI && isShowFragment) {
        showLoading()
    }
    try {
        // 回到子线程执行耗时操作
        val result =
            withContext(Dispatchers.IO) {
                performLogin(emailType, email, pass, emailConfig, isRefreshUI)
            }
        Logger.error("loginMailAccount", "result $result")
        withContext(Dispatchers.Main) {
            // dismissLoading runs even when the loading view was never shown.
            dismissLoading()
            if (result) {
                if (isRefreshUI) webLoadUrl()
                if (isSync) getRequestEmailAccountViewModel().getEmailAccountLogin(email, pass, emailConfig)
            } else {
                showToast(getString(R.string.email_type_4))
            }
        }
    } catch (e: Exception) {
        // Only a thrown exception reports failure to the web page through callJs; a false login
        // result just shows the toast.
        callJs("loginMailAccount", BaseResponse.onFailed())
        Logger.error(TAG, "登录异常: ${e.message}")
        showToast(getString(R.string.email_type_4))
        dismissLoading()
    }
}
