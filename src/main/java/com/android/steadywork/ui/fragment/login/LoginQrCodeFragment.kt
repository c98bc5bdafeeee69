/*
 * Runs a QR-code login: the fragment asks the server for QR details under a random session id,
 * shows the returned code as an image, and requests again after each answer until one carries a
 * token. While no user has scanned, the code is drawn; once a user id comes back, a waiting image
 * replaces it. A token starts a chain of steps, each started by the previous result: fetch
 * enterprises, select one, fetch the user's records, fetch enterprise apps, then log in to IM and
 * post loginSuccess. That event, watched by a forever observer, finishes the screen, and closing
 * the view posts a cancel request for the session.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loginIMToMain
import com.android.steadywork.app.ext.setClickableText
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.req.SendQrCodeReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.databinding.FragmentLoginQrcodeBinding
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel
import com.im.imsdk.appExt.NotificationApplicationManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState
import com.king.zxing.util.CodeUtils
import com.blankj.utilcode.util.ThreadUtils
import java.util.UUID

/**
 * 扫描二维码登录
 */
class LoginQrCodeFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginQrcodeBinding>() {
    /**
     * Session id, made once in initView; sent with every getQRCodeInfo call and with the cancel
     * request in onDestroyView.
     */
    private var uuid = ""
    /**
     * Only updated while userId is 0, so it holds the last code that was actually displayed.
     */
    private var qrCodeContent = ""
    /**
     * Overwritten by every QR result; a non-zero value switches the screen to the waiting state.
     */
    private var userId = 0
    /**
     * tenantId from the result that carried the token; used to choose which enterprise to select.
     */
    private var nowCompanyId = 0
    /**
     * Kept so onDestroy can remove the observer, which observeForever does not detach on its own.
     */
    private var loginSuccessObserver: Observer<Boolean>? = null
    /**
     * Enterprise passed to selectEnterprise; it is cached and published only after selection
     * succeeds.
     */
    private var clickEnterprise: EnterpriseInfo? = null

    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    private val requestUserViewModel: RequestUserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(requestLoginRegisterViewModel)
        mDatabind.titleLayout.titleLayout.initClose(
            mActivity,
            getString(R.string.login_by_qrcode),
            R.color.login_phone_title_color,
            "navi_back_white.png"
        )

        mDatabind.oneTipsText.setClickableText(R.string.qr_login_text_tips_one,
            R.string.qr_login_text_tips_one_color,
            R.color.color_327edc) {

        }

        mDatabind.twoTipsText.setClickableText(R.string.qr_login_text_tips_two,
            R.string.qr_login_text_tips_two_color,
            R.color.color_327edc) {

        }

        mDatabind.threeTipsText.setClickableText(R.string.qr_login_text_tips_three,
            R.string.qr_login_text_tips_three_color,
            R.color.color_327edc) {

        }

        // A new session id per view creation; the first request has an empty code and user 0.
        uuid = UUID.randomUUID().toString()
        getQRCodeInfo("", 0)
    }

    override fun createObserver() {
        super.createObserver()
        requestLoginRegisterViewModel.loginByQrCodeResult.observe(this) {
            Log.i("loginByQrCodeResult", it.toString())
            parseState(it, { base ->
                userId = base.userId
                // Status 1 draws the code and shows the tips; status 0 shows the waiting image.
                // For example, userId 0 with content "abc" draws "abc", while userId 42 shows the
                // waiting image.
                if (base.userId == 0) {
                    qrCodeContent = base.qrCodeContent
                    if (base.qrCodeContent.isNotEmpty()) {
                        generateQRCode(1, base.qrCodeContent)
                    }
                } else {
                    generateQRCode(0, base.qrCodeContent)
                }
                // With a token, the cached enterprise list is emptied before the new token is
                // stored. Without one, the request is repeated with the returned content and user
                // id. The error branch issues no new request, so an error ends the repeat loop.
                if (base.token.isNotEmpty()) {
                    CacheUtil.setEnterpriseList(arrayListOf())
                    CacheUtil.setToken(base.token)
                    appViewModel.token.value = base.token
                    showLoading()
                    nowCompanyId = base.tenantId
                    requestLoginRegisterViewModel.getEnterprise(false)
                } else {
                    getQRCodeInfo(base.qrCodeContent, base.userId)
                }
            }, { err ->
                showToast(err)
            })
        }

        requestLoginRegisterViewModel.getEnterpriseResult.observe(this) {
            parseState(it, { list ->
                if (list.isNotEmpty()) {
                    val nowEnterprise: EnterpriseInfo?
                    val validatedEnterpriseList = list

                    // sortByDescending sorts this same mutable list in place, so both appViewModel
                    // and the cache receive it ordered by realSort.
                    if (list.size > 1) {
                        validatedEnterpriseList.sortByDescending {
                            it.realSort()
                        }
                    }
                    appViewModel.enterpriseList.value = validatedEnterpriseList
                    CacheUtil.setEnterpriseList(validatedEnterpriseList)

                    // Only positive tenantIds can be selected. For example, with tenants [0, 5, 7]
                    // and nowCompanyId 7, tenant 7 is chosen; with nowCompanyId 9, the first
                    // remaining entry, 5, is chosen.
                    val enterpriseInfoList = validatedEnterpriseList.filter {
                        it.tenantId > 0
                    }

                    nowEnterprise = enterpriseInfoList.firstOrNull {
                        it.tenantId == nowCompanyId
                    }
                    if (nowEnterprise != null) {
                        clickEnterprise = nowEnterprise
                        requestLoginRegisterViewModel.selectEnterprise(nowEnterprise.tenantId,
                            false)
                    } else if (enterpriseInfoList.isNotEmpty()) {
                        clickEnterprise = enterpriseInfoList[0]
                        requestLoginRegisterViewModel.selectEnterprise(enterpriseInfoList[0].tenantId,
                            false)
                    } else {
                        // With nothing to select, the stored token is cleared so no login is kept
                        // without an organisation.
                        dismissLoading()
                        CacheUtil.setToken("")
                        showCommonAlertDialog(resources.getString(R.string.alert),
                            resources.getString(R.string.no_bind_org)) {
                        }
                    }
                } else {
                    dismissLoading()
                    CacheUtil.setToken("")
                    showCommonAlertDialog(resources.getString(R.string.alert),
                        resources.getString(R.string.no_bind_org)) {
                    }
                }
            }, { err ->
                dismissLoading()
                showToast(err)
            }, null, { errMsg ->
                dismissLoading()
                // The fourth callback of parseState is handled the same way as an empty list.
                CacheUtil.setToken("")
                showCommonAlertDialog(resources.getString(R.string.alert),
                    resources.getString(R.string.no_bind_org)) {
                }
            })
        }

        // The enterprise is cached and its tenant published before getAllMe, so later steps can
        // read the current enterprise.
        requestLoginRegisterViewModel.selectEnterpriseResult.observe(this) {
            parseState(it, { userInfo ->
                CacheUtil.setCurrentEnterprise(clickEnterprise)
                appViewModel.currentTenantId.value = clickEnterprise?.tenantId
                requestLoginRegisterViewModel.getAllMe(false)
            }, { err ->
                dismissLoading()
                showToast(err)
            })
        }

        requestLoginRegisterViewModel.getAllMeResult.observe(this) {
            parseState(it, { list ->
                dismissLoading()
                CacheUtil.setMyUserInfoList(list)
                // The mapping is cleared before refilling so entries from a previous login do not
                // survive. Records that share a tenantId overwrite one another, and the last one
                // wins.
                TenantImUserIdMapping.tenantIdImUserIdMap.clear()
                val userInfoMap = hashMapOf<Int, UserInfo>()
                for (userInfo in list) {
                    userInfoMap[userInfo.tenantId] = userInfo
                    TenantImUserIdMapping.tenantIdImUserIdMap[userInfo.tenantId] = userInfo.imUserId
                }
                appViewModel.userInfoMap.value = userInfoMap

                mViewModel.enterpriseInfo.postValue(CacheUtil.getCurrentEnterprise())
                mViewModel.userInfo.postValue(appViewModel.getMyUserInfo())
                // Enterprise apps are requested only when getMyUserInfo returns a user; otherwise
                // the chain stops here with loading already dismissed.
                appViewModel.getMyUserInfo()?.let { it1 ->
                    mViewModel.loading.postValue(true)
                    requestUserViewModel.getEnterpriseApp()
                }
            }, { err ->
                dismissLoading()
                showToast(err)
            })
        }

        requestUserViewModel.getEnterpriseAppResult.observe(this) {
            parseState(it, { data ->
                dismissLoading()
                // App types on the ignore list are skipped. Every other app is registered by
                // tenant, type and IM group before the IM login.
                val applicationList = data.filter {
                    !EnterpriseAppBean.ignoreEnterpriseAppList.contains(it.applicationType)
                }
                if (applicationList.isNotEmpty()) {
                    for (application in applicationList) {
                        NotificationApplicationManager.addApplication(application.tenantId,
                            application.applicationType,
                            application.imGroupID)
                    }
                }
                // Posting loginSuccess here reaches the forever observer set up below, which
                // finishes this screen.
                loginIMToMain(false) { HasLogin -> // 进入应用
                    eventViewModel.loginSuccess.postValue(true)
                    mViewModel.loading.postValue(false)
                    CacheUtil.getCurrentEnterprise()?.let {
                        CacheUtil.setCurrentEnterprise(it)
                        appViewModel.currentTenantId.value = it.tenantId
                    }
                }
            }, { err ->
                showToast(err)
            })
        }

        //扫一扫登录成功回调
        loginSuccessObserver = Observer { res ->
            if (res) {
                finish()
            }
        }
        // observeForever is not bound to the lifecycle, so it also fires while the view is gone.
        // It must be removed in onDestroy.
        loginSuccessObserver?.let { eventViewModel.loginSuccess.observeForever(it) }
    }

    private fun generateQRCode(status: Int, content: String) {
        // The bitmap is built on a background thread, and views are touched only on the UI thread.
        // The size is 170dp converted to pixels.
        Thread {
            val qrCodeBitmap =
                CodeUtils.createQRCode(content, DensityUtil.dp2px(App.instance, 170))
            ThreadUtils.runOnUiThread {
                if (status == 1) {
                    mDatabind.qrCodeImage.setImageBitmap(qrCodeBitmap)
                    mDatabind.tipsTextLayout.visibility = View.VISIBLE
                    mDatabind.checkLoginText.text = getString(R.string.qr_login_scan_str)
                } else {
                    mDatabind.qrCodeImage.setImageName("login_wait.png")
                    // INVISIBLE keeps the tips' space in the layout, so the image does not shift
                    // between states.
                    mDatabind.tipsTextLayout.visibility = View.INVISIBLE
                    mDatabind.checkLoginText.text = getString(R.string.login_by_qrcode_confirming)
                }
            }
        }.start()
    }

    private fun getQRCodeInfo(code: String, curUserId: Int) {
        requestLoginRegisterViewModel.getQRCodeInfo(uuid, code, curUserId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown and posts the session id, last displayed code and last user
        // id for cancellation.
        eventViewModel.cancelQrcode.postValue(SendQrCodeReq(uuid, qrCodeContent, userId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed in onDestroy rather than onDestroyView, matching its registration in
        // createObserver.
        loginSuccessObserver?.let { eventViewModel.loginSuccess.removeObserver(it) }
    }
}
