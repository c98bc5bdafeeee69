/*
 * Routes app start-up to the login screen, a company picker, an upgrade or maintenance screen, or
 * MainActivity. onCreate first stores launch intents in App fields: call-accept actions, shared
 * files, OAuth extras and push payloads. lazyLoadData then takes a fast path from cached config,
 * token, users and enterprises. Otherwise it fetches remote config through getConfig, then
 * handlerConfigResponse checks maintenance and updates, and updateResource downloads resources
 * before openPage. After openPage, the observers chain autoLogin → getAllMe → getEnterprise →
 * getEnterpriseApp → loginIMToMain, and configResponse, isJumpToLogin, isAutoLoginError and the
 * countdown decide which results are used and what Retry does.
 */
package com.android.steadywork.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.jumpLogin
import com.android.steadywork.app.ext.loginIMToMain
import com.android.steadywork.app.ext.showAppUpdateDialog
import com.android.steadywork.app.ext.showPrivacyAgreementDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.onesignal.CallInAction
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.ApkDownloadManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.CountryUtil
import app.util.CrashReporter
import app.util.Logger
import com.android.steadywork.app.util.NavigationBarUtils
import app.util.NightModeManager
import com.android.steadywork.app.util.PackageUtil
import com.android.steadywork.app.util.StatusBarUtil
import app.download.DownloadManager
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.req.LoginByOauthReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.LoginType
import com.android.steadywork.data.model.enums.RegisterChannelType
import com.android.steadywork.data.model.enums.ResDownloadStatusType
import com.android.steadywork.data.model.enums.SystemStyleType
import com.android.steadywork.databinding.ActivitySplashBinding
import com.android.steadywork.ui.dialog.SwitchConfigUrlPopup
import com.android.steadywork.ui.fragment.login.ChooseCompanyFragment
import com.android.steadywork.ui.fragment.upgrade.IMUpgradeFragment
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.im.imsdk.appExt.NotificationApplicationManager
import com.im.imsdk.common.IMContext
import com.im.imsdk.db.WCDBEncryptHelper
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.push.PushMessageParser
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.xiaomi.mipush.sdk.MiPushMessage
import com.yz.fastimage.FastImageView
import com.lxj.xpopup.XPopup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.util.getNotificationManager
import me.hgj.jetpackmvvm.ext.util.getScreenHeight
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.state.ResultState
import me.jessyan.autosize.AutoSizeConfig
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * @describe 欢迎页
 */
@SuppressLint("CheckResult")
class SplashActivity : BaseActivity<BaseViewModel, ActivitySplashBinding>() {
    private val requestConfigViewModel by viewModels<RequestConfigViewModel>()
    private val requestLoginRegisterViewModel by viewModels<RequestLoginRegisterViewModel>()
    private val requestUserViewModel by viewModels<RequestUserViewModel>()
    /**
     * Set by the first successful config result and cleared by getConfig; the progress and status
     * observers ignore updates while it is null, and later config results are dropped while it is
     * set.
     */
    private var configResponse: ConfigResponse? = null
    /**
     * Read only by the foreground observer, where it must be true together with a loaded config
     * before updateResource runs again.
     */
    private var permissionsNever = false
    private var apkDownloadRequestId: Long = 0

    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts countdown ticks, about one per second, and is compared with
     * CacheUtil.timeOutServerTime to decide whether the server-switch hint netWorkTv is shown.
     */
    internal var timeIndex: Int = 0
    /**
     * Starts as true so that a resource download is attempted before any network callback arrives;
     * updateResource shows Retry instead of downloading when it is false.
     */
    private var netWorkIsSuccess: Boolean = true
    /**
     * Cleared when the user taps netWorkTv, so the next config result that arrives is swallowed
     * (and the flag restored) rather than driving navigation while the switch dialog is open.
     */
    private var isJumpToLogin: Boolean = true

    /**
     * Chooses what Retry does: true restarts from autoLogin, false re-fetches the config from
     * scratch.
     */
    private var isAutoLoginError = false

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Download progress in percent drives the seek bar and its label, e.g. 42 shows "42%".
        requestConfigViewModel.resDownloadProgress.observe(this) {
            if (configResponse == null || isDestroyed) {
                return@observe
            }
            mDatabind.seekBar.progress = it
            mDatabind.tvProgress.text = "$it%"
        }
        requestConfigViewModel.resDownloadStatus.observe(this) {
            if (configResponse == null || isDestroyed) {
                return@observe
            }
            when (it) {
                //准备下载
                ResDownloadStatusType.RES_DOWNLOADING.type -> {
                    mDatabind.seekBar.visibility = View.VISIBLE
                    mDatabind.tvProgress.visibility = View.VISIBLE
                }
                //下载完成
                ResDownloadStatusType.RES_DOWNLOAD_FINISH.type -> {
                    // All resources are in place, so start-up continues with SDK setup and login.
                    openPage()
                }
                //下载失败，或解压失败
                ResDownloadStatusType.RES_DOWNLOAD_ERROR.type,
                ResDownloadStatusType.RES_UNZIP_ERROR.type -> {
                    mDatabind.btnRetry.visibility = View.VISIBLE
                }
            }
        }

        requestConfigViewModel.getConfigResult.observe(this) { resultState: ResultState<ConfigResponse> ->
            countDownTimer?.cancel()
            // The countdown is stopped first, so a late answer still settles whether the hint
            // stays visible based on how far timeIndex got.
            if (isDestroyed) {
                return@observe
            }
            parseStateAndRequestAttachedParameters(resultState, { response, requestAttachedParameters ->
                if (!isJumpToLogin) {
                    this.isJumpToLogin = true
                    return@parseStateAndRequestAttachedParameters
                }
                // getConfig may fire requests to two URLs at once; only the first success is used
                // and later ones return here.
                if (this.configResponse != null) {
                    return@parseStateAndRequestAttachedParameters
                }
                // With timeOutServerTime 5 and a reply after 6 ticks, the hint stays visible so
                // the user can still switch servers.
                if (this.timeIndex >= CacheUtil.timeOutServerTime) {
                    mDatabind.netWorkTv.visibility = View.VISIBLE
                } else {
                    mDatabind.netWorkTv.visibility = View.GONE
                }
                this.configResponse = response
                // The attached parameter is the config URL that answered, and it becomes the base
                // URL for later requests.
                requestAttachedParameters?.let { baseUrlTmp ->
                    CacheUtil.baseUrl = baseUrlTmp.toString()
                }
                // The country code is fixed only once: an answer from the CN config URL stores
                // "CN", any other URL stores the default code, and getConfig then uses this value
                // to pick a single URL.
                if (CacheUtil.configCountryCode.isNullOrEmpty()) {
                    if (requestAttachedParameters == AppConfig.CONFIG_URL_CN) {
                        CacheUtil.configCountryCode = "CN"
                    } else {
                        CacheUtil.configCountryCode = AppConfig.defaultCountryCode
                    }
                }
                this.configResponse?.let { configResponse ->
                    AppConfig.saveConfigResponse("1.0.32", configResponse)
                    // The country list is fetched in parallel; its observer below fills
                    // appViewModel.countryList.
                    requestLoginRegisterViewModel.getCountryList()
                    // Until the privacy agreement is accepted, processing pauses inside the dialog
                    // callback and continues only on acceptance.
                    if (!CacheUtil.privacyAgreementStatus) {
                        showPrivacyAgreementDialog {
                            CacheUtil.privacyAgreementStatus = true
                            handlerConfigResponse(configResponse)
                        }
                    } else {
                        handlerConfigResponse(configResponse)
                    }
                }
            }, { _, _ ->
                mDatabind.btnRetry.visibility = View.VISIBLE
                // On a failed config request, the countdown is stopped and isJumpToLogin is reset
                // so a later retry is processed normally.
                countDownTimer?.cancel()
                this.isJumpToLogin = true
            })
        }
        // An empty token means the session cannot be restored, so the user goes to login.
        requestLoginRegisterViewModel.autoLoginResult.observe(this) { resultState ->
            if (isDestroyed) {
                return@observe
            }
            parseState(resultState, {
                if (it.token.isNullOrEmpty().not()) {
                    CacheUtil.token = it.token
                    appViewModel.token.value = it.token
                    // Tenant id 0 means no company is selected yet, so the company picker opens
                    // instead of continuing the chain.
                    if (it.tenantId == 0) {
                        startContainerActivity(ChooseCompanyFragment::class.java)
                        finish()
                    } else {
                        appViewModel.currentTenantId.value = it.tenantId
                        requestLoginRegisterViewModel.getAllMe(false)
                    }
                } else {
                    jumpLogin()
                }
            }, {
                showToast(it)
                // Error codes below Error.UNKNOWN.code send the user to login; other codes keep
                // the session and arm Retry to run autoLogin again.
                if (it.errCode < me.hgj.jetpackmvvm.network.Error.UNKNOWN.code) {
                    jumpLogin()
                } else {
                    isAutoLoginError = true
                    mDatabind.btnRetry.visibility = View.VISIBLE
                }
            })
        }
        // This observer has no isDestroyed check, unlike its neighbours.
        requestLoginRegisterViewModel.getAllMeResult.observe(this) { resultState ->
            parseState(resultState, {
                CacheUtil.setMyUserInfoList(it)
                //保存购方信息与imUserId的映射关系
                TenantImUserIdMapping.tenantIdImUserIdMap.clear()
                val userInfoMap = HashMap<Int, UserInfo>()
                it.forEach { userInfo ->
                    userInfoMap[userInfo.tenantId] = userInfo
                    TenantImUserIdMapping.tenantIdImUserIdMap[userInfo.tenantId] = userInfo.imUserId
                }
                appViewModel.userInfoMap.value = userInfoMap
                requestLoginRegisterViewModel.getEnterprise(false)//查询购方列表
            }, { error ->
                showToast(error)
                if (error.errCode < me.hgj.jetpackmvvm.network.Error.UNKNOWN.code) {
                    jumpLogin()
                } else {
                    isAutoLoginError = true
                    mDatabind.btnRetry.visibility = View.VISIBLE
                }
            })
        }
        // Runs after getAllMe; stores the company list and then asks for the company apps.
        requestLoginRegisterViewModel.getEnterpriseResult.observe(this) { resultState ->
            if (isDestroyed) {
                return@observe
            }
            parseState(resultState, {
                // Companies are sorted in descending order by realSort(); a single-item list is
                // left as is.
                if (it.size > 1) {
                    //根据实时性进行降序
                    it.sortByDescending { enterpriseInfo ->
                        enterpriseInfo.realSort()
                    }
                }
                appViewModel.enterpriseList.value = it
                CacheUtil.setEnterpriseList(it)
                val enterpriseInfo = CacheUtil.getCurrentEnterprise()
                // The cached current company is replaced by its fresh copy with the same tenantId;
                // if it is no longer in the list, the old cached entry is kept.
                if (enterpriseInfo != null) {
                    it.find { enterprise ->
                        enterprise.tenantId == enterpriseInfo.tenantId
                    }?.let { newEnterprise ->
                        CacheUtil.setCurrentEnterprise(newEnterprise)
                    }
                }
                requestUserViewModel.getEnterpriseApp()
            }, { error ->
                showToast(error)
                if (error.errCode < me.hgj.jetpackmvvm.network.Error.UNKNOWN.code) {
                    jumpLogin()
                } else {
                    isAutoLoginError = true
                    mDatabind.btnRetry.visibility = View.VISIBLE
                }
            })
        }

        // Last step of the login chain before the IM login opens the main screen.
        requestUserViewModel.getEnterpriseAppResult.observe(this) { resultState ->
            if (isDestroyed) {
                return@observe
            }
            parseState(resultState, { enterpriseAppList ->
                //移除不需要的应用
                val enterpriseAppBeans = enterpriseAppList.filter {
                    !EnterpriseAppBean.ignoreEnterpriseAppList.contains(it.applicationType)
                }
                // App list and tab visibility are updated only when at least one app is left after
                // filtering, but the IM login runs either way.
                if (enterpriseAppBeans.isNotEmpty()) {
                    appViewModel.enterpriseAppList.value = enterpriseAppBeans.toMutableList()
                    appViewModel.updateMainTabVisibilityByApps(enterpriseAppBeans)
                    enterpriseAppBeans.forEach {
                        NotificationApplicationManager.addApplication(it.tenantId, it.applicationType, it.imGroupID)
                    }
                }
                // A failed IM login sets isAutoLoginError, so Retry restarts the whole chain from
                // autoLogin.
                loginIMToMain(true) { success ->
                    if (!success) {
                        isAutoLoginError = true
                        mDatabind.btnRetry.visibility = View.VISIBLE
                    }
                }
            }, {
                showToast(it)
                isAutoLoginError = true
                mDatabind.btnRetry.visibility = View.VISIBLE
            })
        }

        // On return to the foreground, the resource check runs again, but only when
        // permissionsNever is true and a config is loaded.
        appViewModel.run {//监听App前后台切换
            isCurrentRunningForegrounded.observe(this@SplashActivity) {
                if (it == true && permissionsNever && configResponse != null) {
                    updateResource()
                }
            }
        }
        // The list is rebuilt only from a non-empty result; codes that CountryUtil cannot resolve
        // are skipped.
        requestLoginRegisterViewModel.getCountryListResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                if (!list.isNullOrEmpty()) {
                    appViewModel.countryList.clear()
                    list.forEach {
                        val country = com.android.steadywork.app.util.CountryUtil.getCountry(it.countryCode)
                        if (country != null) {
                            appViewModel.countryList.add(country)
                        }
                    }
                }
            })
        }
    }

    /**
     * Resets both flags so the next config success is processed from scratch.
     */
    private fun getConfig() {
        isJumpToLogin = true
        configResponse = null
        // With network switching on, a countdown of timeOutServerTime seconds runs, e.g. 8 gives
        // CountDownTimer(8000, 1000). A stored country code picks one URL. Without one, both URLs
        // are requested (unless they are equal, ignoring case) and the first success wins. With
        // switching off, only CONFIG_URL is requested and no countdown runs.
        if (CacheUtil.isNetworkSwitch) {
            startCountdown(CacheUtil.timeOutServerTime.toLong() * 1000)
            if (CacheUtil.configCountryCode.isNullOrEmpty().not()) {
                when (CacheUtil.configCountryCode) {
                    "CN" -> {
                        requestConfigViewModel.getConfig(AppConfig.CONFIG_URL_CN)
                    }
                    else -> {
                        requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
                    }
                }
            } else {
                if (AppConfig.CONFIG_URL.equals(AppConfig.CONFIG_URL_CN, ignoreCase = true)) {
                    requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
                } else {
                    if (AppConfig.CONFIG_URL.isNullOrEmpty().not()) {
                        requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
                    }

                    if (AppConfig.CONFIG_URL_CN.isNullOrEmpty().not()) {
                        requestConfigViewModel.getConfig(AppConfig.CONFIG_URL_CN)
                    }
                }
            }
        } else {
            requestConfigViewModel.getConfig(AppConfig.CONFIG_URL)
        }
    }

    /**
     * Push content arrives URL-encoded, so it is decoded as UTF-8 before parsing into
     * App.openedPushBean.
     */
    private fun getXiaoMiPushMessage() {
        if (intent.hasExtra("key_message")) {
            val message = intent.getSerializableExtra("key_message") as MiPushMessage
            val data = URLDecoder.decode(message.content, StandardCharsets.UTF_8.name())
            App.openedPushBean = PushMessageParser.parse(data)
        }
    }

    /**
     * Order is maintenance first, then the update prompt, then the resource check; each branch
     * ends in updateResource except maintenance and the confirmed update.
     */
    private fun handlerConfigResponse(configResponse: ConfigResponse) {
        // Maintenance opens MaintainActivity with the maintenance data and finishes the splash, so
        // nothing else runs.
        if (this.configResponse?.maintenance?.isMaintenance == true) {
            val intent = Intent(this@SplashActivity, MaintainActivity::class.java)
            intent.putExtra("data", this.configResponse?.maintenance)
            startActivity(intent)
            finish()
            return
        }
        //1：提示升级，2：强制升级
        val isVersionInvalid = configResponse.newAppVersion.isNullOrEmpty()
        if (isVersionInvalid.not()
            && (configResponse.isUpdate == 2 ||
                        (configResponse.isUpdate == 1 && CacheUtil.ignoreNewAppVersion != configResponse.newAppVersion))
        ) {
            // Runs the market ping on a separate thread so the dialog is shown without waiting for
            // it.
            Thread {
                PackageUtil.pingAppMarket()
            }.start()
            showAppUpdateDialog("", configResponse.updateContent, configResponse.isUpdate, {
                //确认
                if (BuildConfig.isMY || BuildConfig.isCN) {
                    ApkDownloadManager.downloadApk(
                        this,
                        configResponse.appWebDownloadUrl,
                        object : ApkDownloadManager.DownloadListener {
                            override fun onProgress(progress: Int) {
                                mainHandler.post {
                                    ApkDownloadManager.showDownloadingDialog(this@SplashActivity, progress)
                                }
                            }

                            // The file name is recorded before the install intent is launched.
                            override fun onCompleted(file: File) {
                                CacheUtil.setDownloadedApk(file.name)
                                ApkDownloadManager.dismissDownloadingDialog()
                                ApkDownloadManager.installApk(this@SplashActivity, file)
                            }

                            // On a download error, the progress dialog is dismissed and Retry is
                            // shown, unless the activity is already destroyed.
                            override fun onError(e: Exception) {
                                e.printStackTrace()
                                mainHandler.post {
                                    if (isDestroyed) {
                                        return@post
                                    }
                                    ApkDownloadManager.dismissDownloadingDialog()
                                    mDatabind.btnRetry.visibility = View.VISIBLE
                                }
                            }
                        })
                } else if (BuildConfig.isCN) {
                    if (!PackageUtil.goToAppMarket(this)) {
                        openBrowser(configResponse.appWebDownloadUrl)
                    }
                } else if (PackageUtil.isInstalledGooglePlay(this)) {
                    //支持利用Google Play下载
                    openBrowser(configResponse.appDownloadUrl)
                } else {
                    openBrowser(configResponse.appWebDownloadUrl)
                }
            }, {
                //取消
                CacheUtil.ignoreNewAppVersion = configResponse.newAppVersion
                updateResource()
            })
        } else {
            updateResource()
        }
    }

    private fun initThirdSDK(context: Context) {
        //推送
        PushUtil.init(context)
        //Bugly
        CrashReporter.initCrashReport(context, AppConfig.BUGLY_APP_ID, "1.0.32")
    }

    /**
     * Any failure, such as no app able to open the URL, is only logged.
     */
    private fun openBrowser(url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(Intent.createChooser(intent, ""))
        } catch (e: java.lang.Exception) {
            Logger.error("openBrowser", e.toString())
        }
    }

    /**
     * Emoji entries marked deprecated are dropped, and keys lose one surrounding bracket pair only
     * when both are present, e.g. "[smile]" becomes "smile". The resulting map is keyed by that
     * stripped key.
     */
    private fun openPage() {
        initThirdSDK(App.instance)
        val emojiResourceBeans =
            com.android.steadywork.app.util.EmojiUtil.getEmoji2()
                .filterNot {
                    it.isDeprecated
                }
                .onEach {
                    it.key = it.key.removeSurrounding("[", "]")
                }
                .associateBy { it.key }
        FaceManager.setEmojiMap(emojiResourceBeans)
        // A stored token triggers the autoLogin chain; without one the user goes straight to
        // login.
        if (!TextUtils.isEmpty(CacheUtil.token)) {
            requestLoginRegisterViewModel.autoLogin()
        } else {
            jumpLogin()
        }
    }

    /**
     * An accept intent that carries the call is used first; otherwise a channel already held by
     * GroupVoiceCallManger builds the action, and with neither the result is null.
     */
    private fun resolveCallInAction(intent: Intent): CallInAction? {
        val action = CallInAction.fromAcceptIntent(intent)
        if (action != null) {
            return action
        }

        val channel = GroupVoiceCallManger.instance.channel
        if (TextUtils.isEmpty(channel).not()) {
            return CallInAction(
                intent.action,
                CallManager.mBusinessID,
                channel,
                GroupVoiceCallManger.instance.myImUserId,
                GroupVoiceCallManger.instance.fromImUserId,
            )
        }
        return null
    }

    /**
     * The logo is sized from the shorter screen side, e.g. 1080×2340 gives width 1080 and height
     * (1080 × 0.3466…) = 374.
     */
    private fun showAppLogo() {
        mDatabind.ivLogo.layoutParams.width =
            getScreenWidth(this).coerceAtMost(getScreenHeight(this))
        mDatabind.ivLogo.layoutParams.height =
            (getScreenWidth(this).coerceAtMost(getScreenHeight(this)) * 0.3466666666666667).toInt()
        val currentEnterprise = CacheUtil.getCurrentEnterprise()
        // Without a current company, only the default logo shows; with a blank or
        // default_avatar.png logo, the default logo shows together with the company name.
        if (currentEnterprise == null) {
            mDatabind.ivLogo.setImageName("login_logo.png")
            return
        }
        if (TextUtils.isEmpty(currentEnterprise.logoUrl) || currentEnterprise.logoUrl == "default_avatar.png") {
            mDatabind.ivLogo.setImageName("login_logo.png")
            mDatabind.tvCompanyName.text = currentEnterprise.name
            mDatabind.tvCompanyName.visibility = View.VISIBLE
            mDatabind.line.visibility = View.VISIBLE
            return
        }
        UrlConfig.avatarUrl = CacheUtil.avatarBaseUrl
        FastImageView.setSteadyImageHeaderUrl(UrlConfig.avatarUrl)
        com.bumptech.glide.Glide.with(this)
            .load("${UrlConfig.avatarUrl}${currentEnterprise.logoUrl}")
            .addListener(object : RequestListener<Drawable> {
                // Returning true tells Glide the failure is handled here, so the target does not
                // get Glide's error handling; the default logo and name are shown instead.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    mDatabind.ivLogo.setImageName("login_logo.png")
                    mDatabind.tvCompanyName.text = currentEnterprise.name
                    mDatabind.tvCompanyName.visibility = View.VISIBLE
                    mDatabind.line.visibility = View.VISIBLE
                    return true
                }

                // Returning false lets Glide put the loaded drawable into ivLogo; only the name
                // and divider are set here.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    mDatabind.tvCompanyName.text = currentEnterprise.name
                    mDatabind.tvCompanyName.visibility = View.VISIBLE
                    mDatabind.line.visibility = View.VISIBLE
                    return false
                }
            })
            .into(mDatabind.ivLogo)
    }

    /**
     * The authority "<packageName>.fileprovider" has to match a FileProvider declared for the app,
     * or getUriForFile throws.
     */
    fun getApkUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // A launch that only brings an existing task to the front ends here, except for share
        // intents, which must be handled.
        if (intent.flags.and(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
            && intent.action != Intent.ACTION_SEND
        ) {
            finish()
        } else {
            // Retry hides itself and, depending on where the failure happened, repeats either the
            // login chain or the config fetch.
            mDatabind.btnRetry.setOnClickListener {
                mDatabind.btnRetry.visibility = View.INVISIBLE
                if (isAutoLoginError) {
                    requestLoginRegisterViewModel.autoLogin()
                } else {
                    getConfig()
                }
            }
            // Tapping the server hint marks any in-flight config result as ignored before the
            // switch dialog opens.
            mDatabind.netWorkTv.setOnClickListener {
                isJumpToLogin = false
                showSwitchConfigUrlDialog()
            }
        }
    }

    /**
     * The fast path needs all of these cached: config, token, user list, tab bar settings for the
     * first user's steadyWorkId, and a non-empty company list. If any is missing, start-up falls
     * through to getConfig.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        val myUserInfoList = CacheUtil.getMyUserInfoList()
        val currentConfig = CacheUtil.getConfigResponse("1.0.32")
        if (currentConfig != null
            && CacheUtil.token.isNullOrEmpty().not()
            && myUserInfoList.isNullOrEmpty().not()
        ) {
            val tabBarSettingBeans =
                CacheUtil.getTabBarSettings(
                    myUserInfoList!![0].steadyWorkId
                )
            if (!tabBarSettingBeans.isNullOrEmpty() && CacheUtil.getEnterpriseList().any()) {
                appViewModel.networkConnectStatus.value =
                    NetworkUtil.isNetworkAvailable(this)
                initThirdSDK(this)
                appViewModel.token.value = CacheUtil.token
                val userInfoMap = HashMap<Int, UserInfo>()
                // currentTenantId takes the first user's tenant only while it is still 0; both
                // maps are filled per tenant, and the fresh map then replaces
                // appViewModel.userInfoMap.
                CacheUtil.getMyUserInfoList()?.forEach { userInfo ->
                    if (appViewModel.currentTenantId.value == 0) {
                        appViewModel.currentTenantId.value = userInfo.tenantId
                    }
                    appViewModel.userInfoMap.value?.put(userInfo.tenantId, userInfo)
                    userInfoMap[userInfo.tenantId] = userInfo
                    //保存购方信息与imUserId的映射关系
                    TenantImUserIdMapping.tenantIdImUserIdMap[userInfo.tenantId] = userInfo.imUserId
                }
                appViewModel.userInfoMap.value = userInfoMap
                val userInfo = appViewModel.getMyUserInfo()

                if (userInfo != null) {
                    // The IM database name is derived from the user's steadyWorkId, e.g.
                    // steadyWorkId 7 gives "im_7".
                    BaseManager.dbName = "im_${userInfo.steadyWorkId}"
                }
                appViewModel.enterpriseList.value = CacheUtil.getEnterpriseList(false)
                // Cached apps are looked up by all company tenant ids and registered for
                // notifications just as in the online path.
                appViewModel.enterpriseList.value?.map { it.tenantId }?.toIntArray()?.let {
                    val enterpriseAppList = CacheUtil.getEnterpriseAppList(it)
                    appViewModel.enterpriseAppList.value = enterpriseAppList
                    enterpriseAppList.forEach { enterprise ->
                        NotificationApplicationManager.addApplication(enterprise.tenantId, enterprise.applicationType, enterprise.imGroupID)
                    }
                }
                CacheUtil.getConfigResponse("1.0.32")?.let { configResponse ->
                    AppConfig.saveConfigResponse("1.0.32", configResponse)
                }
                appViewModel.loginStatus.value = true
                //初始化表情数据
                val emojiResourceBeans =
                    com.android.steadywork.app.util.EmojiUtil.getEmoji2().onEach {
                        it.key = it.key.removeSurrounding("[", "]")
                    }.associateBy { it.key }
                FaceManager.setEmojiMap(emojiResourceBeans)
                CountryUtil.init("country.json", AppConfig.UNZIP_PATH)
                // Leftover database files from WCDBEncryptHelper.checkIMUpgrade send the user to
                // IMUpgradeFragment with their paths; otherwise MainActivity opens after 500 ms,
                // unless the activity was destroyed in the meantime.
                appViewModel.getMyUserInfo()?.steadyWorkId?.let {
                    val files = WCDBEncryptHelper.checkIMUpgrade(this, it)
                    if (files.isNullOrEmpty().not()) {
                        val bundle = Bundle()
                        val pathList = arrayListOf<String>()
                        files?.forEach { file ->
                            pathList.add(file.path)
                        }
                        bundle.putStringArrayList("data", pathList)
                        startContainerActivity(IMUpgradeFragment::class.java, bundle)
                        finish()
                        return
                    }
                    mainHandler.postDelayed({
                        if (isDestroyed) {
                            return@postDelayed
                        }
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }, 500)
                }
                return
            }
        }
        // Reached when any cached piece is missing, so the full online start-up runs.
        getConfig()
    }

    /**
     * Back sends the task to the background instead of closing the splash halfway through
     * start-up.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a splash at the root of its task marks the app as live; a second splash instance
        // further down returns early below.
        if (isTaskRoot) {
            App.isAppLive = true
        }
        val intent = intent
        StatusBarUtil.setTranslucent(this)
        // The launcher theme is applied before super.onCreate so the layout is created with it.
        this.setTheme(R.style.Launcher)
        super.onCreate(savedInstanceState)
        if (intent != null) {
            when (intent.action) {
                "action_accept" -> {
                    resolveCallInAction(intent)?.let {
                        App.callInAction = it
                        if (!TextUtils.isEmpty(it.businessId)) {
                            CallManager.mBusinessID = it.businessId
                        }
                        if (!it.groupId.isNullOrEmpty()) {
                            GroupVoiceCallManger.instance.setChannel(it.groupId, it.myImUserId ?: "")
                            GroupVoiceCallManger.instance.fromImUserId = it.fromId
                        }
                    }
                    // Accepting a call from a notification clears all of the app's notifications.
                    getNotificationManager(this)?.cancelAll()
                }
                Intent.ACTION_SEND -> {
                    val uriType = intent.type
                    // A share without a MIME type is ignored; otherwise the stream URI, type, size
                    // and path are stored in App for later use.
                    if (uriType != null) {
                        App.shareUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                        App.shareUriType = uriType
                        App.shareUriSize =
                            FileUtil.getFileSize(IMContext.getInstance().applicationContext, App.shareUri)
                        App.shareUriPath = FileUtil.getPathFromUri(App.shareUri) ?: ""
                        Logger.error(
                            TAG,
                            "App.shareUri" + App.shareUri + "  App.shareUriType" + App.shareUriType + "  App.shareUriSize" + App.shareUriSize + "   App.shareUriPath" + App.shareUriPath
                        )
                    }
                }
                else -> {
                    App.isEmpowerLogin = intent.getBooleanExtra("isEmpowerLogin", false)
                    // isCancel defaults to true, so OAuth login data is kept only when the caller
                    // explicitly passes false. Missing extras become the text "null" through the
                    // string templates.
                    if (intent.getBooleanExtra("isCancel", true)) {
                        App.isEmpowerLogin = false
                    } else {
                        App.uri = intent.data
                        val phone = "${intent.getStringExtra("phone")}"
                        val openId = "${intent.getStringExtra("openId")}"
                        val areaCode = "${intent.getStringExtra("areaCode")}"
                        App.loginByOauthReq = LoginByOauthReq(
                            openId,
                            phone, areaCode,
                            LoginType.Steady.type, RegisterChannelType.Steady.type
                        )
                    }
                }
            }
        }

        when {
            CacheUtil.darkMode == SystemStyleType.FollowSystem.type -> {
                // In follow-system mode, a stored phoneUiMode of 17 selects light mode and any
                // other value selects dark mode.
                if (CacheUtil.phoneUiMode == 17) {
                    NightModeManager.setLightMode(this)
                } else {
                    NightModeManager.setDarkMode(this)
                }
            }

            CacheUtil.darkMode == SystemStyleType.Dark.type ->
                NightModeManager.setDarkMode(this)

            CacheUtil.darkMode == SystemStyleType.Light.type ->
                NightModeManager.setLightMode(this)
        }

        // A deep-link URI is handed to the event view model for whichever screen opens next.
        intent?.data?.let {
            eventViewModel.openPageBySchemeEvent.value = it
        }
        Log.d(TAG, "jMessageExtra  ${intent?.extras?.getString("JMessageExtra")}")
        // The n_extras field of this JSON extra is parsed into the push bean; malformed JSON is
        // only logged.
        val jMessageExtra =
            intent?.extras?.getString("JMessageExtra", "")
        if (!jMessageExtra.isNullOrEmpty()) {
            try {
                val nExtras = JSONObject(jMessageExtra).getString("n_extras")
                App.openedPushBean = PushMessageParser.parse(nExtras)
            } catch (e: Exception) {
                Logger.error(TAG, e.message)
            }
        }
        // Push sources are checked in a fixed order, and a later source overwrites
        // App.openedPushBean, so a MiPush message wins over the others.
        if (intent != null && intent.hasExtra("PushType")) {
            intent.extras?.let {
                App.openedPushBean = PushMessageParser.parse(it)
            }
        }
        getXiaoMiPushMessage()
        // A splash that is not the task root forwards any push bean to the running app over
        // EventBus and closes at once.
        if (!isTaskRoot) {
            if (App.openedPushBean != null) {
                EventBus.getDefault().post(App.openedPushBean)
            }
            finish()
            return
        }
        //重新启动屏幕适配
        AutoSizeConfig.getInstance().stop(this)
        AutoSizeConfig.getInstance().restart()
        mDatabind.splashRoot.setBackgroundResource(R.color.bg_color_FFFFFF)
        //获取状态栏高度
        App.statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        showAppLogo()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so onFinish cannot touch views of a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        netWorkIsSuccess = netState.isSuccess
    }

    /**
     * Restarts counting from zero and hides the hint; the hint appears at the end only if enough
     * ticks were counted before the timer ran out.
     */
    private fun startCountdown(millisInFuture: Long) {
        timeIndex = 0
        mDatabind.netWorkTv.visibility = View.GONE
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeIndex++
            }

            override fun onFinish() {
                if (timeIndex >= CacheUtil.timeOutServerTime) {
                    mDatabind.netWorkTv.visibility = View.VISIBLE
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * If the unzip folder is missing, every resource is downloaded; otherwise only those
     * CacheUtil.getResUpdate flags by name and hash.
     */
    private fun updateResource() {
        if (isFinishing) {
            return
        }
        configResponse?.let { configResponse ->
            DownloadManager.clearDownloads()
            val filePath = File(AppConfig.UNZIP_PATH)
            val downloadUrlList = mutableListOf<ConfigResponse.ResourcesBean>()
            // Pending downloads are cleared first so a repeated call does not stack onto an
            // earlier queue.
            if (filePath.exists()) {
                configResponse.resources.forEach {
                    if (CacheUtil.getResUpdate(it.resourceName, it.resourceHash)) {
                        //需要更新
                        downloadUrlList.add(it)
                    }
                }
            } else {
                downloadUrlList.addAll(configResponse.resources)
            }
            if (downloadUrlList.isNotEmpty()) {
                // When there is something to download, the emoji image cache is cleared and the
                // list is downloaded, but only while the network is reported up; otherwise Retry
                // is shown, which re-fetches the config.
                com.android.steadywork.app.util.EmojiUtil.clearCache() // 更新图片时，清空loadimage的缓存
                if (netWorkIsSuccess) {
                    requestConfigViewModel.updateResource(downloadUrlList, 0)
                } else {
                    mDatabind.btnRetry.visibility = View.VISIBLE
                }
            } else {
                // With nothing to download, the country data is read from the unzipped resources
                // and start-up continues.
                CountryUtil.init("country.json", AppConfig.UNZIP_PATH)
                openPage()
            }
        }
    }

    fun showSwitchConfigUrlDialog() {
        if (NavigationBarUtils.isNavigationBarShown(this)) {
            NavigationBarUtils.getNavigationBarHeight(this, windowManager.defaultDisplay)
        }
        // The popup can only be closed through its own buttons; confirming drops the current
        // config and fetches it again from the chosen server.
        XPopup.Builder(this).dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .asCustom(SwitchConfigUrlPopup(
                this,
                object : SwitchConfigUrlPopup.CallBack {
                    override fun onConfirm() {
                        this@SplashActivity.configResponse = null//清除本地缓存数据
                        this@SplashActivity.getConfig()
                    }
                })
            ).show()
    }
}
