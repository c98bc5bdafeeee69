/*
 * Shows the current user's card: nickname, avatar, position and a QR code drawn from the cached
 * qrcodeContent. The user can save the card image, share it, or reset the code. A reset runs
 * through a confirm dialog, then requestScanQRCodeViewModel.resetQRCode(), then the observed
 * resetQRCodeResult, whose success value replaces the cached content and redraws the code. The
 * activity stays registered on EventBus from initView until onDestroy, and receives ForwardEvents
 * whose source is 6 to forward the card image to contacts.
 */
package com.android.steadywork.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showResetQrCodeConfirmDialog
import com.android.steadywork.app.manger.SubscriptionQRShareManager
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.saveImageToGallery
import com.android.steadywork.app.util.ShareImageUtil
import com.android.steadywork.databinding.ActivityMyQrcodeBinding
import com.android.steadywork.viewmodel.request.RequestScanQRCodeViewModel
import com.android.steadywork.viewmodel.state.MyQRCodeViewModel
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.king.zxing.util.CodeUtils

class MyQRCodeActivity :
    BaseActivity<MyQRCodeViewModel, ActivityMyQrcodeBinding>() {

    private val requestScanQRCodeViewModel: RequestScanQRCodeViewModel by viewModels()

    inner class ProxyClick {
        fun savePic(){
            showLoading("")
            // The loading indicator shown above is dismissed only in the save callback, after the
            // card bitmap has been written.
            val bmp = ShareImageUtil.getViewBitmap(mDatabind.clCard)
            saveImageToGallery(bmp,resources.getString(R.string.save_pic_success)) {
                dismissLoading()
            }
        }

        fun sharePic(){
            val bmp = ShareImageUtil.getViewBitmap(mDatabind.clCard)
            // The tenant id falls back to 0 when unset; source 6 is the same value onMessageEvent
            // filters on.
            SubscriptionQRShareManager.toShareSubscriptionQR(this@MyQRCodeActivity,bmp,
                appViewModel.currentTenantId.value ?: 0, 6)
        }
    }

    // Encodes the QR bitmap off the main thread, then shows it
    private fun generateQRCode(text:String){
        Thread {
            // The 170 dp side length is converted to pixels for this screen's density.
            var qrCode = CodeUtils.createQRCode(text, DensityUtil.dp2px(this,170))
            runOnUiThread {
                // The ImageView may only be touched on the UI thread, so the result is posted
                // back.
                mDatabind.imgMyQrCode.setImageBitmap(qrCode)
            }
        }.start()
    }

    /**
     * The request is sent only if the user confirms; its outcome is handled in createObserver.
     */
    private fun resetQRCode() {
        showResetQrCodeConfirmDialog(
            this,
            resources.getString(R.string.reset_qrcode),
            resources.getString(R.string.confirm_reset_qr_code)
        ) {
            requestScanQRCodeViewModel.resetQRCode()
        }
    }


    override fun createObserver() {
        super.createObserver()
        requestScanQRCodeViewModel.resetQRCodeResult.observe(this){
            // On success the new content string is written into the cached user info, so later
            // reads see it, and the code is redrawn; on error the message is shown as a toast.
            parseState(it, onSuccess = {
                appViewModel.getMyUserInfo()?.qrcodeContent = it
                generateQRCode(it)
                showToast(resources.getString(R.string.reset_qr_code_success))
            },onError = {
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This registration is paired with unregister in onDestroy, so EventBus holds no reference
        // to a destroyed activity.
        EventBus.getDefault().register(this)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.run {
            init(context.getString(R.string.qr_code), "navi_close_white.png", "",
                {
                    finish()
                }, {

                })
        }

        // Without user info the card stays blank; empty qrcodeContent skips only the QR code.
        appViewModel.getMyUserInfo()?.let{
            if(!TextUtils.isEmpty(it.qrcodeContent)){
                it.qrcodeContent?.let {
                    generateQRCode(it)
                }
            }
            mDatabind.tvNickName.text = it.nickName
            mDatabind.imgHeader.setImageHeaderUrl(it.avatar)
            mDatabind.tvPosition.text = it.postName
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        // Only events whose source matches the 6 passed by sharePic are handled; others are
        // ignored.
        if(event.source == 6){
            val bmp = ShareImageUtil.getViewBitmap(mDatabind.clCard)
            SubscriptionQRShareManager.shareSubscriptionQRToContacts(event,bmp,this)

        }
    }
}
