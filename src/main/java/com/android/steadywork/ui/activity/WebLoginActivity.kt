/*
 * Confirms or cancels a web login that was started by scanning a QR code, using the client id,
 * logout flag and old device details passed in the launching intent. initView reads those extras,
 * picks the prompt text and binds ProxyClick, so it must run before any click. Confirming sends
 * webQRCodeLogin, and its observed result goes through showSuccessUI, which either closes the
 * screen or first logs this device out. When this device is logged out, the logoutResult observer
 * schedules the app-level logout and finishes. Cancelling, the back button and the title close
 * button all send cancelLoginByQrcode with the same client id and tenant.
 */
package com.android.steadywork.ui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.logout
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.databinding.ActivityWebLoginBinding
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestScanQRCodeViewModel
import com.android.steadywork.viewmodel.state.MyQRCodeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 扫码登录
 */

class WebLoginActivity : BaseActivity<MyQRCodeViewModel, ActivityWebLoginBinding>() {

    /**
     * Web session id sent with every confirm and cancel request; a missing extra becomes the text
     * "null" because toString is called on a nullable value.
     */
    private var clientId = ""

    /**
     * When true, confirming the web login also signs out the device named by oldDeviceName and
     * oldDeviceId.
     */
    private var needLogout = false
    private var oldDeviceName = ""
    private var oldDeviceId = ""

    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()

    private val requestScanQRCodeViewModel: RequestScanQRCodeViewModel by viewModels()

    inner class ProxyClick {
        fun loginCancel() {
            // A missing current tenant id is sent as 0, the same fallback used by every request on
            // this screen.
            requestScanQRCodeViewModel.cancelLoginByQrcode(
                clientId,
                appViewModel.currentTenantId.value ?: 0
            )
            finish()
        }

        fun loginSuccess() {
            // Publishes the scanner screen's simple class name on finishActivity, so its observers
            // can close that screen along with this one.
            eventViewModel.finishActivity.value = ScanQRCodeActivity::class.java.simpleName
            finish()
        }

        fun loginWeb() {
            requestScanQRCodeViewModel.webQRCodeLogin(
                clientId,
                appViewModel.currentTenantId.value ?: 0
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The first and last branches both lead to showSuccessUI, so either outcome is handled as
        // a completed login; the error branch only shows a toast and leaves the screen open.
        requestScanQRCodeViewModel.webQRLoginResult.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    showSuccessUI()
                },
                {
                    showToast(it)
                },
                null,
                {
                    showSuccessUI()
                }
            )
        }

        // All three handled branches end the same way, so the app-level logout runs even if the
        // logout request reports an error.
        requestLoginRegisterViewModel.logoutResult.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    // finish() is called right away, while logout() is posted to run about 100 ms
                    // later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        logout()
                    }, 100)
                    finish()
                },
                {
                    showToast(it)
                    Handler(Looper.getMainLooper()).postDelayed({
                        logout()
                    }, 100)
                    finish()
                }, null,
                {
                    Log.e(TAG, "createObserver: 退出成功")
                    Handler(Looper.getMainLooper()).postDelayed({
                        logout()
                    }, 100)
                    finish()
                }
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Tells the server the login was declined before the screen closes.
        requestScanQRCodeViewModel.cancelLoginByQrcode(
            clientId,
            appViewModel.currentTenantId.value ?: 0
        )
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        clientId = intent?.getStringExtra("clientId").toString()
        // With no extra present the flag defaults to false, which selects the plain new-device
        // prompt.
        needLogout = intent?.getBooleanExtra("needLogout", false)!!
        oldDeviceName = intent?.getStringExtra("oldDeviceName").toString()
        oldDeviceId = intent?.getStringExtra("oldDeviceId").toString()

        if (!needLogout) {
            mDatabind.tipsTextAll.text = getString(R.string.sure_login_new_devices)
        } else {
            // Equal ids mean the device to be signed out is this phone; otherwise the prompt names
            // the other device through oldDeviceName.
            if (App.myDeviceId == oldDeviceId) {
                mDatabind.tipsTextAll.text = getString(R.string.sure_login_now_devices_out)
            } else {
                mDatabind.tipsTextAll.text =
                    getString(R.string.sure_login_other_devices_out, oldDeviceName)
            }
        }

        mDatabind.titleLayout.titleLayout.initClose(
            this,
            resources.getString(R.string.web_login_confirm),
            goBackClick = {
                requestScanQRCodeViewModel.cancelLoginByQrcode(
                    clientId,
                    appViewModel.currentTenantId.value ?: 0
                )
            })

        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        showAppLogo()
    }


    /**
     * The network logo is loaded only when an enterprise is cached and its logoUrl is non-empty;
     * every other case shows the bundled login_logo.png.
     */
    private fun showAppLogo() {

        val currentEnterprise = CacheUtil.currentEnterprise
        if (null != currentEnterprise) {
            if (!TextUtils.isEmpty(currentEnterprise.logoUrl)) {
                UrlConfig.avatarUrl = CacheUtil.getAvatarBaseUrl()
                FastImageView.setSteadyImageHeaderUrl(UrlConfig.avatarUrl)
                mDatabind.tvCompanyName.text = currentEnterprise.name
                mDatabind.tvCompanyName.visibility = View.VISIBLE
                //加载网络图片
                Glide.with(this)
                    .load(UrlConfig.avatarUrl + currentEnterprise.logoUrl)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the loaded drawable into webLoginLogo
                            // itself.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so Glide does not apply
                            // its own error handling to the view. The bundled logo replaces the
                            // image, and the company name shown earlier is hidden.
                            return true.also {
                                mDatabind.webLoginLogo.setImageName("login_logo.png")
                                mDatabind.tvCompanyName.visibility = View.GONE
                            }
                        }

                    })
                    .into(mDatabind.webLoginLogo)
            } else {
                mDatabind.webLoginLogo.setImageName("login_logo.png")
            }
        } else {
            mDatabind.webLoginLogo.setImageName("login_logo.png")
        }
    }

    private fun showSuccessUI() {
        // Of the three cases, only signing out this same phone leaves the screen open here. The
        // other two close it at once, after publishing the scanner screen's name.
        if (!needLogout) {
            eventViewModel.finishActivity.value = ScanQRCodeActivity::class.java.simpleName
            finish()
        } else {
            if (App.myDeviceId == oldDeviceId) {
                eventViewModel.finishActivity.value = ScanQRCodeActivity::class.java.simpleName
                // The screen closes once the outcome arrives through logoutResult above.
                requestLoginRegisterViewModel.logout()

            } else {
                eventViewModel.finishActivity.value = ScanQRCodeActivity::class.java.simpleName
                finish()
            }
        }
    }
}
