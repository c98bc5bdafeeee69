/*
 * Scans QR codes from the camera preview or from a chosen gallery image, sends the decoded text
 * with the current tenant id (0 if unset) to RequestScanQRCodeViewModel, and routes on the type of
 * the response. initView builds mCameraScan, then asks for the camera permission. onResume
 * releases the camera and starts it again with analysis on. Each decode stops analysis before the
 * request. The observer in createObserver opens the matching screen, and only the friend branches
 * and the successful group branches also finish this activity. Error dialogs turn analysis back on
 * when dismissed. A forever observer on finishActivity is added in createObserver and removed in
 * onDestroy.
 */
package com.android.steadywork.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChannelActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.GlideEngine
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.QRCodeResultBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.login.QrCodeLoginBean
import com.android.steadywork.data.model.bean.subscription.ScanQRCodeResp
import com.android.steadywork.data.model.enums.FriendSourceType
import com.android.steadywork.data.model.enums.ScanQRCodeType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.databinding.ActivityScanQrcodeBinding
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment
import com.android.steadywork.ui.fragment.workspace.GetWifiInfoFragment
import com.android.steadywork.viewmodel.request.RequestScanQRCodeViewModel
import com.android.steadywork.viewmodel.state.ScanQRCodeViewModel
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.ResolutionCameraConfig
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.permission.PermissionInterceptor
import java.io.File
import com.google.zxing.Result
import app.util.Logger
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @ClassName ScanQRCodeActivity
 * @Description 扫码界面
 *
 */
class ScanQRCodeActivity : BaseActivity<ScanQRCodeViewModel, ActivityScanQrcodeBinding>(), CameraScan.OnScanResultCallback {

    /**
     * Assigned only in initCameraScan, which initView runs first. onResume, releaseCamera, the
     * permission callback and the response handlers all use it, so none of them may run before
     * initView.
     */
    private lateinit var mCameraScan: CameraScan
    /**
     * Kept so onDestroy can remove this exact instance. An observer added with observeForever has
     * no lifecycle owner, so it would otherwise stay attached after the activity is destroyed.
     */
    private var finishActivityEventObserver: Observer<String?>? = null
    /**
     * Scoped to this activity by viewModels(), so camera and gallery submissions report to the
     * same scanQRCodeResult LiveData.
     */
    private val requestScanQRCodeViewModel: RequestScanQRCodeViewModel by viewModels()
    /**
     * Holds the last text decoded from the camera only. Gallery results are submitted directly and
     * never stored here.
     */
    private var scanResult = ""

    /**
     * Installs two observers: the scan result observer, which is tied to this activity's
     * lifecycle, and the finish-event observer, which is not.
     */
    override fun createObserver() {
        super.createObserver()
        requestScanQRCodeViewModel.scanQRCodeResult.observe(this, Observer { resultState ->
            parseState(resultState, { data: ScanQRCodeResp ->
                when (data.type) {
                    // data.data is parsed as JSON in the Friend, Login and Group branches. The
                    // LoginBackend, SSO and URL branches pass it on as a plain string. A type that
                    // matches no branch changes nothing on screen.
                    ScanQRCodeType.Friend.type -> {
                        //这里处理好友和组织
                        val dataInfo = Gson().fromJson(data.data, QRCodeResultBean::class.java)
                        val bundle = Bundle()
                        //是自己，直接进入个人主页
                        if (appViewModel.getMyImUserIdList().contains(dataInfo.imUserId)) {
                            bundle.putString("imUserId", dataInfo.imUserId)
                            bundle.putInt("myTenantId", dataInfo.tenantId)
                            startContainerActivity(OthersHomePageFragment::class.java.canonicalName, bundle)
                            finish()
                        } else {
                            // Only the value 1 takes this path. Any other value falls through to
                            // the user path.
                            if (dataInfo.isEnterprise == 1) {
                                //公司，直接进入公司主页
                                bundle.putString("imUserId", dataInfo.imUserId)
                                bundle.putInt("myTenantId", appViewModel.currentTenantId.value?:0)
                                startContainerActivity(OthersHomePageFragment::class.java.canonicalName, bundle)
                                finish()
                            } else {
                                //用户
                                if (dataInfo.isFriend == 1) {
                                    //好友，直接进入好友详情
                                    bundle.putString("imUserId", dataInfo.imUserId)
                                    bundle.putInt("myTenantId", appViewModel.currentTenantId.value?:0)
                                    startContainerActivity(OthersHomePageFragment::class.java.canonicalName, bundle)
                                    finish()
                                } else {
                                    //不是好友，进入申请添加好友界面
                                    bundle.putInt("addFriendType", 1)
                                    val friendBean = FriendRequestBean()
                                    friendBean.userId = dataInfo.userId
                                    friendBean.tenantId = dataInfo.tenantId
                                    // Copies display entries onto the bean by key. Unknown keys
                                    // are skipped, a repeated key leaves its last value, and an
                                    // empty list leaves these four fields unset.
                                    for (item in dataInfo.displays) {
                                        when (item.displayKey) {
                                            UserInfoDisplayEnum.HeadPortrait.value -> {
                                                friendBean.avatar = item.displayValue
                                            }
                                            UserInfoDisplayEnum.Name.value -> {
                                                friendBean.nickName = item.displayValue
                                            }
                                            UserInfoDisplayEnum.Company.value -> {
                                                friendBean.orgName = item.displayValue
                                            }
                                            UserInfoDisplayEnum.Sex.value -> {
                                                friendBean.gender = item.displayValue
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    friendBean.imUserId = dataInfo.imUserId
                                    friendBean.applyUserId = 0
                                    bundle.putParcelable("friendRequestBean", friendBean)
                                    bundle.putInt("myTenantId", appViewModel.currentTenantId.value ?: 0);
                                    // Marks the resulting friend request as coming from a QR scan.
                                    bundle.putInt("sourceType", FriendSourceType.ScanQRCode.type)
                                    startContainerActivity(AddFriendVerifyFragment::class.java.canonicalName, bundle)
                                    finish()
                                }
                            }
                        }
                    }
                    ScanQRCodeType.Login.type -> {
                        //web端扫码登录
                        val dataInfo = Gson().fromJson(data.data, QrCodeLoginBean::class.java)
                        val intent = Intent(this@ScanQRCodeActivity, WebLoginActivity::class.java)
                        intent.putExtra("clientId", dataInfo.clientId)
                        intent.putExtra("needLogout", dataInfo.needLogout)
                        intent.putExtra("oldDeviceName", dataInfo.oldDeviceName)
                        intent.putExtra("oldDeviceId", dataInfo.oldDeviceId)
                        startActivity(intent);
                    }
                    ScanQRCodeType.Group.type -> {
                        //进群
                        try {
                            val dataInfo = Gson().fromJson(data.data, SGroupInfoBean::class.java)
                            //保存群信息
                            SGroupManager.savaSGroupInfo(dataInfo, true)
                            // Status 1 is the only value that opens a screen. Every other status
                            // shows the not-exist toast.
                            if (dataInfo.groupStatus == 1) {
                                // Both conditions must hold to open the subscription result page.
                                // Otherwise the channel is opened with the code's group, tenant,
                                // name, IM id, member status and no-disturb flag.
                                if (dataInfo.channelType == 2 &&
                                        dataInfo.memberStatus == 3) {
                                    //跳转到订阅号扫码结果页面
                                    val bundle = Bundle()
                                    bundle.putParcelable("data", dataInfo)
                                    startContainerActivity(ScanSubscriptionQrcodeResultFragment::class.java.canonicalName, bundle)
                                    finish()
                                } else {
                                    //进入频道
                                    startChannelActivity(dataInfo.groupId, 7,
                                            dataInfo.tenantId, dataInfo.groupName, dataInfo.imUserId, dataInfo.memberStatus, dataInfo.isNoDisturb)
                                    finish()
                                }
                            } else {
                                ToastUtil.showToast(R.string.subscription_not_exist)
                                // The call to mCameraScan.setAnalyzeImage(true) comes one second after the
                                // toast.
                                mainHandler.postDelayed({
                                    mCameraScan.setAnalyzeImage(true)
                                }, 1000L)
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e.message)
                        }
                    }
                    ScanQRCodeType.LoginBackend.type -> {
                        //web后台登录
                        val intent = Intent(this@ScanQRCodeActivity, WebServerLoginActivity::class.java)
                        intent.putExtra("clientId", data.data)
                        startActivity(intent)
                    }
                    ScanQRCodeType.URL.type -> {
                        // Opens the scanned URL with an empty title. This activity stays open.
                        WebActivity.openActivity(this@ScanQRCodeActivity, "", data.data)
                    }
                    ScanQRCodeType.SSO.type -> {
                        val intent = Intent(this@ScanQRCodeActivity, AuthorizedLoginActivity::class.java)
                        intent.putExtra("clientId", data.data)
                        intent.putExtra("thirdPartyClientName", data.thirdPartyClientName)
                        startActivity(intent)
                    }
                    ScanQRCodeType.ClockInWifi.type -> {
                        //打卡中的获取wifi信息
                        startContainerActivity(GetWifiInfoFragment::class.java.canonicalName)
                    }
                }
            }, { error ->
                if (error.errCode == 88) {
                    showSingleButtonDialog(resources.getString(R.string.E88)) {
                        mCameraScan.setAnalyzeImage(true)
                    }
                } else if (error.errCode == 89) {
                    showSingleButtonDialog(resources.getString(R.string.E89)) {
                        mCameraScan.setAnalyzeImage(true)
                    }
                } else if (error.errCode == 15) {
                    showSingleButtonDialog(resources.getString(R.string.E15)) {
                        mCameraScan.setAnalyzeImage(true)
                    }
                } else {
                    // Builds the resource name from the code; for example, errCode 42 gives the
                    // key "E42".
                    val key = "E" + error.errCode
                    val showMessage = StrUtil.getStrByName(this@ScanQRCodeActivity, key)
                    // An empty lookup result means no message is defined, so the fallback below
                    // shows the error itself as a toast.
                    if (showMessage.isNotEmpty()) {
                        showSingleButtonDialog(showMessage) {
                            mCameraScan.setAnalyzeImage(true)
                        }
                    } else {
                        showToast(error)
                        // Unlike the dialog branches, which wait for the button, this calls
                        // mCameraScan.setAnalyzeImage(true) at once.
                        mCameraScan.setAnalyzeImage(true)
                    }
                }
            })
        })
        // Finishes only when the event text equals this class's simple name, "ScanQRCodeActivity".
        // Events naming other screens are ignored.
        val observer = Observer<String?> {
            if (it == this@ScanQRCodeActivity::class.java.simpleName) {
                finish()
            }
        }
        finishActivityEventObserver = observer
        eventViewModel.finishActivity.observeForever(observer)
    }

    //点击事件
    inner class ProxyClick {
        fun toMyQRCode() {
            startActivity(Intent(this@ScanQRCodeActivity, MyQRCodeActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // initCameraScan must come first, because the permission callback in startCamera calls
        // mCameraScan.startCamera().
        initCameraScan()
        startCamera()
        //绑定视图
        mDatabind.viewModel = mViewModel
        //绑定点击事件
        mDatabind.click = ProxyClick()
        // Sets the title, the back icon and the album text. The back action finishes the activity,
        // and the right action opens the gallery picker.
        mDatabind.titleLayout.run {
            titleLayout.initRightText(
                    titleLayout.resources.getString(R.string.scan_qr_code),
                    "navi_back_white.png", titleLayout.resources.getString(R.string.qr_album), {
                finish()
            }, {
                //选取二维码
                parseQRCodeFromGallery()
            })
        }
        // Hides the title bar's divider line.
        mDatabind.titleLayout.line.visibility = View.GONE
    }

    /**
     * Releases the camera before super.onDestroy. The finish observer is removed afterwards,
     * because observeForever would keep it registered.
     */
    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
        finishActivityEventObserver?.let {
            eventViewModel.finishActivity.removeObserver(it)
        }
    }

    /**
     * Only calls super. The camera is released in onResume and onDestroy, not here.
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Only calls super, like onPause.
     */
    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts by releasing before starting the camera and analysing again.
        releaseCamera()
        //请求相机
        mCameraScan.startCamera()
        //预览帧图片开始分析
        mCameraScan.setAnalyzeImage(true)
    }

    /**
     * 初始化扫描
     */
    private fun initCameraScan() {
        // Binds scanning to the layout's previewView and routes decodes to onScanResultCallback on
        // this activity.
        mCameraScan = DefaultCameraScan(this, mDatabind.previewView)
        mCameraScan.setOnScanResultCallback(this)
        //扫码识别配置
        val scanSetting = DecodeConfig()
        // Decodes QR codes only, and only inside a frame at ratio 0.8 of the preview. The frame is
        // shifted vertically by -50 and not shifted horizontally.
        scanSetting.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(-50)
                .setAreaRectHorizontalOffset(0)
        // Silent scanning with vibration on a hit. Frames go through a MultiFormatAnalyzer built
        // from the decode settings above.
        mCameraScan.setPlayBeep(false).setCameraConfig(ResolutionCameraConfig(this)).setVibrate(true)
                .setAnalyzer(MultiFormatAnalyzer(scanSetting))
    }

    /**
     * 选择相册二维码
     */
    private fun parseQRCodeFromGallery() {
        // Opens an image-only, single-selection gallery with no camera entry, using Glide to load
        // thumbnails.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.instance)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Single selection mode, so the first item is the chosen image.
                        val path = result[0].realPath
                        // With an empty path or a missing file, the user gets a toast and no
                        // decode is tried.
                        if (TextUtils.isEmpty(path) || !File(path).exists()) {
                            val message = resources.getString(R.string.fail_to_get_path)
                            ToastUtil.showToast(message)
                        } else {
                            // decodeFile returns null for a file it cannot decode. In that case
                            // the result below becomes an empty string and takes the
                            // unrecognizable branch.
                            val bitmap: Bitmap? = BitmapFactory.decodeFile(path)
                            val qRCodeResult = bitmap?.let { CodeUtils.parseQRCode(it) } ?: ""
                            // Recycled right after parsing, because only the decoded text is kept.
                            bitmap?.recycle()
                            Logger.debug(TAG, "onResult: $qRCodeResult${result[0].path}")
                            // A non-empty result is submitted like a camera scan, and its response
                            // goes to the same observer in createObserver.
                            if (!TextUtils.isEmpty(qRCodeResult)) {
                                //识别结果不为空，提交
                                requestScanQRCodeViewModel.scanQRCode(qRCodeResult, appViewModel.currentTenantId.value?:0)
                            } else {
                                // On an unreadable image, analysis stops now and resumes only
                                // when the dialog button is pressed.
                                mCameraScan.setAnalyzeImage(false)
                                showSingleButtonDialog(
                                        resources.getString(R.string.unrecognizable_qr_code)) {
                                    mCameraScan.setAnalyzeImage(true)
                                }
                            }
                        }

                    }

                    // Cancelling the picker does nothing, so the camera and analysis state are
                    // left as they were.
                    override fun onCancel() {
                    }
                })
    }

    /**
     * 释放相机资源
     */
    private fun releaseCamera() {
        // Called from both onResume and onDestroy. onResume calls startCamera right after it.
        mCameraScan.release()
    }

    /**
     * 开启相机
     */
    private fun startCamera() {
        // Requests only CAMERA through XXPermissions, with PermissionInterceptor attached to the
        // request.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(PermissionInterceptor())
                .unchecked()
                .request(object : OnPermissionCallback {
                    // Only CAMERA is requested, so the camera starts without checking all.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        mCameraScan.startCamera()
                    }

                    // On denial nothing else happens here, and the camera is not started from this
                    // callback.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                    }
                })
    }

    /**
     * 回调函数，扫描结果
     */
    override fun onScanResultCallback(result: Result): Boolean {
        // Logs the raw decoded text before it is submitted.
        Logger.debug("扫描返回结果", result.text)
        scanResult = result.text
        // Analysis stops before the request; the response observer resumes it on
        // errors.
        mCameraScan.setAnalyzeImage(false)
        requestScanQRCodeViewModel.scanQRCode(scanResult, appViewModel.currentTenantId.value?:0)
        // Returns true to tell the scan library that the result is handled here.
        return true
    }
}
