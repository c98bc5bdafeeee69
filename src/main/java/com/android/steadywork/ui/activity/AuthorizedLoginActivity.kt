/*
 * Screen where the user confirms or rejects a login request for the client named by the clientId
 * extra. initView reads the extra, binds the view model and click handlers, and fills in the app
 * name, request text, nickname and avatar. Agree sends webQRCodeLogin, while reject, the title
 * close button and back each send cancelLoginByQrcode, all with the current tenant id or 0. The
 * observers in createObserver react to both results, and a finished login also tells the scan
 * screen to close through eventViewModel.
 */
package com.android.steadywork.ui.activity

import android.os.Bundle

import androidx.activity.viewModels

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.ActivityAuthorizedLoginBinding
import com.android.steadywork.viewmodel.request.RequestScanQRCodeViewModel
import com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel

import me.hgj.jetpackmvvm.ext.parseState

class AuthorizedLoginActivity:BaseActivity<AuthorizedLoginViewModel, ActivityAuthorizedLoginBinding>() {
    companion object {
        const val EXTRA_APP_NAME  = "thirdPartyClientName"
        const val EXTRA_USER_NAME = "extra_user_name"
    }
    private var clientId: String = ""
    private var thirdPartyClientName: String = ""

    private val requestScanQRCodeViewModel: RequestScanQRCodeViewModel by viewModels()

    private fun bindPreviewData() {
        // Falls back to a placeholder name when the extra is absent or blank.
        val appName = intent?.getStringExtra(EXTRA_APP_NAME).orEmpty().ifBlank { "软件名称" }
        mViewModel.appName.set(appName)
        mViewModel.appRequestText.set(getString(R.string.authorized_login_app_request, appName))

        mViewModel.userName.set(appViewModel.getMyUserInfo()?.nickName.orEmpty().ifBlank { "" })
        mDatabind.ivUserAvatar.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
    }

    override fun createObserver() {
        super.createObserver()
        // Success and the last callback both post the scan screen's simple class name to
        // finishActivity and close this screen, while an error only shows a toast and leaves the
        // screen open.
        requestScanQRCodeViewModel.webQRLoginResult.observe(this) {
            parseState(it, { resultData ->
                // 授权登录成功后，将扫码页面的activity关闭
                eventViewModel.finishActivity.value =
                    ScanQRCodeActivity::class.java.simpleName
                finish()
            }, {
                showToast(it)
            }, null, {
                eventViewModel.finishActivity.value =
                    ScanQRCodeActivity::class.java.simpleName
                finish()
            })
        }
        // Every outcome of a cancel closes this screen, which is how onReject ends up leaving it.
        requestScanQRCodeViewModel.cancelQRLoginResult.observe(this) {
            parseState(it, { resultData ->
                finish()
            }, {
                finish()
            }, null, {
                finish()
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" here, because toString is called on a nullable
        // string.
        clientId = intent?.getStringExtra("clientId").toString()
        //需要给View绑定 ViewModel
        mDatabind.viewModel = mViewModel
        //需要设置Click类
        mDatabind.click = ProxyClick()
        bindPreviewData()
        mDatabind.titleLayout.titleLayout.initClose(
            this, getString(R.string.authorized_confirm_login), goBackClick = {
                val tenantId = appViewModel.currentTenantId.value ?: 0
                requestScanQRCodeViewModel.cancelLoginByQrcode(clientId, tenantId)
                finish()
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val tenantId = appViewModel.currentTenantId.value ?: 0
        requestScanQRCodeViewModel.cancelLoginByQrcode(clientId,tenantId)
        finish()
    }

    inner class ProxyClick {
        /**
         * Does not close the screen, since closing waits for webQRLoginResult.
         */
        fun onAgree() {
            val tenantId = appViewModel.currentTenantId.value ?: 0
            requestScanQRCodeViewModel.webQRCodeLogin(clientId, tenantId)
        }

        fun onReject() {
            val tenantId = appViewModel.currentTenantId.value ?: 0
            requestScanQRCodeViewModel.cancelLoginByQrcode(clientId, tenantId)
        }
    }
}
