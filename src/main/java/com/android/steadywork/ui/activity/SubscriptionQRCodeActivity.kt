/*
 * Shows a group's QR code and lets the user forward it or save it as an image. The flow starts in
 * initView, which reads the intent extras and requests the QR code for the group. The observer in
 * createObserver then renders the returned code and shows when it expires. The overflow menu takes
 * a bitmap snapshot of clMyInfo for both of its actions. The forward action tags the share with
 * source 6, and the same tag comes back on a ForwardEvent, which this activity receives while it
 * is registered on EventBus between initView and onDestroy.
 */
package com.android.steadywork.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SubscriptionQRShareManager
import com.android.steadywork.app.util.ShareImageUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.ActivitySubscriptionQrcodeBinding
import com.android.steadywork.viewmodel.request.RequestScanQRCodeViewModel
import com.android.steadywork.viewmodel.state.SubscriptionQrcodeViewModel
import com.lxj.xpopup.widget.VerticalRecyclerView
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import kotlinx.coroutines.Dispatchers
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.ThreadMode
import com.king.zxing.util.CodeUtils
import app.util.NightModeManager
import com.android.steadywork.app.util.DensityUtil

class SubscriptionQRCodeActivity : BaseActivity<SubscriptionQrcodeViewModel, ActivitySubscriptionQrcodeBinding>() {

    inner class ProxyClick {
        //我的二维码
        fun toMyQRCode() {

        }
    }

    /**
     * Holds the group QR request whose result LiveData is observed in createObserver.
     */
    private val requestScanQRCodeViewModel: RequestScanQRCodeViewModel by viewModels()
    /**
     * Stays 0 when the intent has no "myTenantId" extra; it is used both for the user-info lookup
     * and for sharing.
     */
    private var myTenantId = 0

    override fun createObserver() {
        super.createObserver()
        // On success, the returned code is cached, drawn and its expiry shown; on failure, only a
        // toast is shown.
        requestScanQRCodeViewModel.getGroupQRCodeResult.observe(this) {
            parseState(it, {
                // The safe call skips the caching step when getMyUserInfo returns null for this
                // tenant.
                appViewModel.getMyUserInfo(myTenantId)?.qrcodeContent = it.qrCode
                //获取二维码bitmap
                generateQRCode(it.qrCode)
                mDatabind.tvExpirationTime.text = this.getString(R.string.short_time_rqcode, it.expirationDate)
            }, {
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This is paired with EventBus.getDefault().unregister(this) in onDestroy, and both take this activity.
        EventBus.getDefault().register(this)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // Sets up a title bar with an empty title, where the left icon finishes the activity and
        // the right icon opens the share/save menu.
        mDatabind.titleLayout.titleLayout.init(
            "",
            "navi_back_white.png",
            "navi_more_dot_white.png",
            { finish() },
            { showMenu() }
        )
        // The QR request is sent only when a groupId extra is present; without it the QR image and
        // expiry text are never filled.
        intent.getStringExtra("groupId")?.let { requestScanQRCodeViewModel.getGroupQRCode(it) }
        myTenantId = intent.getIntExtra("myTenantId", 0)
        // Avatar and name come from the parcelled group info, if any, and are independent of the
        // QR request.
        intent.getParcelableExtra<SGroupInfoBean>("groupInfo")?.let {
            mDatabind.imgHeader.setImageHeaderUrl(it.groupAvatar)
            mDatabind.tvNickName.text = it.groupName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun generateQRCode(code: String) {
        // Encodes a 600-pixel QR code on a plain worker thread and posts only the view update back
        // to the UI thread, because views may be touched only on the main thread.
        Thread {
            val bitmap = CodeUtils.createQRCode(code, 600)
            runOnUiThread {
                mDatabind.imgMyQrCode.setImageBitmap(bitmap)
            }
        }.start()
    }

    private fun saveImageToGallery(context: Context, bitmap: Bitmap) {
        // A loading indicator shows here and is dismissed in the finally block, so it closes on
        // success and on every caught failure.
        showLoading("")
        lifecycleScope.launch(Dispatchers.IO) {
            // The millisecond timestamp gives each saved image a distinct name.
            val photoName = "SteadyQRCode" + System.currentTimeMillis() + ".jpg"
            val photoSavePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // If the directory resolves to null, Java's File treats a null parent as absent and
            // uses the bare name.
            val photoSave = File(photoSavePath?.absolutePath, photoName)
            try {
                FileOutputStream(photoSave).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 65, fos)
                    fos.flush()
                    fos.close()
                }
                // Asking the media scanner to index the new file lets it appear in the gallery.
                MediaScannerConnection.scanFile(this@SubscriptionQRCodeActivity, arrayOf(photoSave.path), null, null)
                ToastUtil.showToast(resources.getString(R.string.save_pic_success))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                ToastUtil.showToast(resources.getString(R.string.save_qrcode_failed))
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.showToast(resources.getString(R.string.save_qrcode_failed))
            }finally {
                dismissLoading()
            }
        }
    }

    private fun showMenu() {
        // Builds a bottom list where position 0 is forward and position 1 is save, matching the
        // order of the two strings below.
        val popupView = XPopup.Builder(this)
            .isDarkTheme(NightModeManager.isNightModeSupported(this))
            .hasShadowBg(true)
            .enableDrag(false)
            .asBottomList(
                null, arrayOf(
                    resources.getString(com.android.steadywork.R.string.forward_button),
                    resources.getString(com.android.steadywork.R.string.save_qrcode)
                ),
                null,
                -1,
                { position, _ ->
                    when (position) {
                        0 -> {
                            //转发群二维码
                            ShareImageUtil.getViewBitmap(mDatabind.clMyInfo).let {
                                // The 6 is the source tag that onMessageEvent later checks to pick
                                // up this share.
                                SubscriptionQRShareManager.toShareSubscriptionQR(
                                    this,
                                    it,
                                    myTenantId,
                                    6
                                )
                            }
                        }
                        1 -> {
                            ShareImageUtil.getViewBitmap(mDatabind.clMyInfo).let {
                                saveImageToGallery(this, it)
                            }
                        }
                        else -> {}
                    }
                },
                R.layout.video_select_method_layout,
                R.layout.video_select_method_item
            )
        // The divider style follows night-mode support, the same flag that sets the popup's dark
        // theme.
        popupView.findViewById<VerticalRecyclerView>(R.id.recyclerView)
            .setupDivider(NightModeManager.isNightModeSupported(this))
        // Passes the background colour plus 15f, 15f, 0f, 0f to the rounded-drawable helper.
        popupView.popupImplView
            .setBackground(
                DensityUtil.createRoundedDrawable(
                    resources.getColor(R.color.qrcode_more_popup_bg, null),
                    15f,
                    15f,
                    0f,
                    0f
                )
            )
        popupView.show()
    }

    /**
     * Runs on the main thread and ignores every ForwardEvent whose source is not 6. It takes a
     * fresh snapshot of clMyInfo to send to the chosen contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        //接受到转发事件
        if (event.source == 6) {
            ShareImageUtil.getViewBitmap(mDatabind.clMyInfo).let {
                SubscriptionQRShareManager.shareSubscriptionQRToContacts(event, it, this)
            }
        }
    }
}
