package com.android.steadywork.ui.activity.h5

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.navigation.NavController

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CloudDownloadManager
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.FontSizeUtil
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserToWebBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.ActivityWebCloudBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.PreviewPictureActivity
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.dialog.SignatureDialogFragment
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.android.steadywork.ui.fragment.cloud.CloudDownloadManagerFragment
import com.android.steadywork.ui.fragment.contact.ContactDepartmentFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment
import com.android.steadywork.viewmodel.state.WebCloudViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.common.IMContext
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.ApproveNodeMapValueBean
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.message.ShareEmailElement
import com.im.imsdk.utils.Base64Util
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.utils.ImageUtils
import com.im.imsdk.utils.MD5Utils
import com.im.imsdk.utils.UploadFileUtils
import com.library.AppConfig2
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.yz.fastimage.FastImageUtils
import com.yz.fastimage.FastImageView

import com.github.promeg.pinyinhelper.Pinyin

import app.permission.PermissionInterceptor
import app.util.Logger
import app.util.UrlDomainUtil

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.jessyan.autosize.AutoSizeConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale
import java.util.UUID

import com.bumptech.glide.Glide
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader

import kotlin.math.hypot

class WebCloudActivity : BaseFragment<WebCloudViewModel, ActivityWebCloudBinding>() {

    companion object {

        private const val BUNDLE_URL_KEY = "BUNDLE_URL_KEY"
        private const val BUNDLE_TITLE_KEY = "BUNDLE_TITLE_KEY"

        /**
         * Convenience overload that passes UrlConfig.cloudH5Url as baseUrl and forwards every
         * other argument unchanged to the full overload below.
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            path: String,
            showDownloadManager: Boolean = true,
            isShowLeftIcon: Boolean = false,
            resId: Int = -1,
            controller: NavController? = null
        ) {
            openActivity(
                context,
                myTenantId,
                path,
                UrlConfig.cloudH5Url,
                showDownloadManager,
                isShowLeftIcon,
                resId,
                controller
            )
        }

        /**
         * Packs the launch arguments into a Bundle and chooses how to show the fragment. On a pad
         * it is either pushed into the split-screen host through eventViewModel.selectFragment, or
         * navigated to. On a phone it is always opened in ContainerActivity. The myTenantId value
         * stored here is later read by initView as the tenant for cookies, user info and
         * chatTenantId.
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            path: String,
            baseUrl: String = UrlConfig.cloudH5Url,
            showDownloadManager: Boolean = true,
            isShowLeftIcon: Boolean = false,
            resId: Int = -1,
            controller: NavController? = null
        ) {
            val fullPath = if (path.contains("?")) {
                "$path&needGoBackApp=1" + (if (myTenantId > 0) "&chatTenantId=${myTenantId}" else "")
            } else {
                "$path?needGoBackApp=1" + (if (myTenantId > 0) "&chatTenantId=${myTenantId}" else "")
            }
            val bundle = Bundle()
            bundle.putInt("myTenantId", myTenantId)
            // Only absolute URLs (the "http" match ignores case) receive the precomputed flags
            // here. Relative paths are stored unchanged, and getPath adds the same flags when
            // webLoadUrl joins them to baseUrl.
            bundle.putString("path", if (path.startsWith("http", true)) fullPath else path)
            bundle.putString("baseUrl", baseUrl)
            bundle.putBoolean("showDownloadManager", showDownloadManager)
            // On a pad the isShowLeftIcon argument is inverted before it is stored. A caller
            // passing true gets false in the bundle and the page is posted as a FragmentBean for
            // the nav_web_cloud graph. A caller passing false gets true and is navigated or opened
            // in a container.
            if(App.instance.isPadDevice()){
                if(isShowLeftIcon){
                    bundle.putBoolean("isShowLeftIcon", false)
                    eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_web_cloud, bundle))
                }else{
                    bundle.putBoolean("isShowLeftIcon", true)
                    // Navigation through the controller needs both a controller and a positive
                    // resId. The default resId of -1 therefore always falls back to
                    // ContainerActivity.
                    if (controller != null && resId > 0) {
                        controller.navigateAction(resId, bundle)
                    } else {
                        ContainerActivity.openActivity(context, WebCloudActivity::class.java, bundle)
                    }
                }
            }else{
                // Phones never get an isShowLeftIcon key, so initView reads false. onPageFinished
                // shows the left icon on phones regardless.
                ContainerActivity.openActivity(context, WebCloudActivity::class.java, bundle)
            }
        }
    }


    /**
     * The three Observer fields keep references to lambdas registered with observeForever. Those
     * registrations are not tied to a lifecycle, so onDestroy needs these exact instances to
     * remove them.
     */
    private var selectUserListObserver: Observer<SelectedUserBean?>? = null
    private var isEmail: Boolean = false
    /**
     * The pending WebView file-chooser callback. onShowFileChooser stores it, fileChooserLauncher
     * answers it once and then sets it back to null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Either an absolute URL that already carries the app flags, or a path relative to baseUrl.
     * webLoadUrl branches on which of the two it is.
     */
    private var mPath = ""
    private var h5SetAvatarObserver: Observer<String>? = null
    private var showDownloadManager = true
    private var previousHeight = 0
    /**
     * The close-button mode set by showNavLeftCloseBtn: "cloud", "user", "depart", or empty. The
     * close button and goBack both branch on it.
     */
    private var mType: String = ""
    private var isShowLeftIcon = false
    /**
     * When true, goBack asks the page to handle back through navLeftBtnClick instead of using
     * WebView history.
     */
    private var isWebUseBackBtn = false
    private var cancelSelectUserObserver: Observer<CancelSelectUserBean>? = null
    /**
     * Replaced from the arguments in initView. It is both the prefix for relative paths and the
     * URL whose domain receives the cookies.
     */
    private var baseUrl = UrlConfig.cloudH5Url


    /**
     * Rebuilt on every webLoadUrl call and destroyed in onDestroy. Every access is null-safe
     * because the instance can be swapped or cleared while posted work is still pending.
     */
    var mWebView: WebView? = null

    /**
     * Registers the enterprise list observer and the download-count observer against this
     * fragment's lifecycle. The avatar, selected-user and cancel-selection observers are
     * registered forever and released in onDestroy.
     */
    override fun createObserver() {
        super.createObserver()
        appViewModel.enterpriseList.observe(this) { data ->
            //判断是否有多企业企业，有多企业才显示
            val count = data.count { it.tenantId > 0 }
            // Exactly one tenant hides the switcher. Zero or several tenants take the else branch,
            // which builds the list from tenants with CloudDrive enabled, sorted by tenantId in
            // descending order. Example: tenants 3, 7, 0 and 5, with CloudDrive on 3 and 7 only,
            // give a count of 3 and the list [7, 3].
            if (count == 1) {
                mViewModel.showCompanyList.set(false)
            } else {
                //设置切换企业列表
                mViewModel.showCompanyList.set(true)
                val enterprises =
                    data.filter { it.tenantId > 0 && AppViewModel.isEnterpriseAppEnable(it.tenantId, ApplicationType.CloudDrive) }
                val sortedWith = enterprises.sortedByDescending { it.tenantId }.toMutableList()
                mViewModel.mEnterpriseList.clear()
                mViewModel.mEnterpriseList.addAll(sortedWith)
            }
            // Re-shows the floating tenant switcher on every emission. It offers a choice only
            // when more than one enterprise is listed and the switcher is enabled.
            FloatUtils.showFloatView(
                activity,
                mViewModel.floatTag,
                mViewModel.mEnterpriseList,
                floatClickListener,
                mViewModel.myTenantId.get(),
                mViewModel.mEnterpriseList.size > 1 && mViewModel.showCompanyList.get()
            )
        }
        // Hands the new avatar, as a base64 string, to the page's uploadAvatarSuccess. The string
        // is placed inside single quotes in the script. Posting to the WebView runs the call on
        // the UI thread whichever thread emitted the value.
        h5SetAvatarObserver = Observer<String> { imageBase64 ->
            mWebView?.post {
                mWebView?.evaluateJavascript("javascript:uploadAvatarSuccess('${imageBase64}')", null)
            }
        }
        h5SetAvatarObserver?.let { eventViewModel.h5SetAvatar.observeForever(it) }

        // Only selections tagged with source 0 are handled. Each user's nickname is converted
        // character by character to pinyin and upper-cased, so "张三" becomes "ZHANGSAN", and is
        // sent to the page together with the other contact fields.
        selectUserListObserver = Observer {
            if (it?.source == 0) {
                val list = arrayListOf<ContactUserToWebBean>()
                it.contactUserBeans.forEach { user ->
                    val py = user.nickName.map { char ->
                        Pinyin.toPinyin(char).uppercase(Locale.getDefault())
                    }.joinToString("")
                    list.add(
                        ContactUserToWebBean(
                            "", user.nickName, user.jobnumber, py, user.userId, user.avatar,
                            user.orgs, user.email, user.tenantId
                        )
                    )
                }
                // Clears the shared selection after copying it, before the JSON is handed to the
                // page.
                eventViewModel.selectUserList.clear()
                // JSONObject.quote wraps the JSON text in an escaped JavaScript string literal, so
                // setSelectPersonData receives a string that it must parse itself.
                mWebView?.post { mWebView?.evaluateJavascript("javascript:setSelectPersonData(${JSONObject.quote(GsonUtils.toJson(list))})", null) }
            }
        }
        selectUserListObserver?.let { eventViewModel.selectUserList.observeForever(it) }

        // Recomputes the download badge from CloudDownloadManager.list, leaving out entries with
        // status 3. Counts above 99 show as "99+": 120 displays "99+", while 99 displays "99".
        eventViewModel.cloudDownloadChangedEvent.observe(this) {
            val list = CloudDownloadManager.list.filter { it.status != 3 }
            val count = list.count()
            if (count <= 99) {
                mDatabind.tvDownloadCount.text = "$count"
            } else {
                mDatabind.tvDownloadCount.text = "99+"
            }
        }

        // When a person selection with source 0 is cancelled, the page is asked to show its
        // add-record button again.
        cancelSelectUserObserver = Observer { cancelSelectUserBean ->
            if (cancelSelectUserBean.source == 0) {
                if (cancelSelectUserBean.isCancel) {
                    mWebView?.post {
                        mWebView?.evaluateJavascript("javascript:showAddRecordButton()", null)
                    }
                }
            }
        }
        cancelSelectUserObserver?.let { eventViewModel.cancelSelectUser.observeForever(it) }
    }

    /**
     * Requests camera and image-read permissions and then always launches the chooser. The camera
     * option is included only on the granted path, so the pending mFilePathCallback is answered on
     * either outcome.
     */
    private fun checkStoragePermission() {
        val permissionList = listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        XXPermissions.with(this).permission(permissionList).interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                @SuppressLint("MissingPermission")
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    val chooserIntent = gotoChooseFile(true)
                    fileChooserLauncher.launch(chooserIntent)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    val chooserIntent = gotoChooseFile(false)
                    fileChooserLauncher.launch(chooserIntent)
                }
            })
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires. OK with no data intent means the camera wrote to the
     * URI saved in mCameraPhotoPath. OK with data uses its dataString. Anything else answers with
     * an empty array.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        var results: String? = null
        // Check that the response is a good one
        if (result.resultCode == Activity.RESULT_OK) {
            // If there is not data, then we may have taken a photo
            if (result.data == null) {
                // The capture URI prepared by gotoChooseFile. Cameras that were given EXTRA_OUTPUT
                // can return no data intent at all.
                results = mCameraPhotoPath
            } else {
                val dataString = result.data!!.dataString
                if (dataString != null) {
                    results = dataString
                }
            }
        }
        if (results != null) {
            // The callback is cleared after it is answered, so a second result cannot reach a
            // callback that has already been used.
            mFilePathCallback?.onReceiveValue(arrayOf(Uri.parse(results)))
            mFilePathCallback = null
            return@registerForActivityResult
        }
        mFilePathCallback?.onReceiveValue(arrayOf())
        mFilePathCallback = null
    }

    /**
     * Shows the signature pad. Each finished, non-empty signature goes to the page through
     * uploadAvatarSuccess, the same JavaScript entry the avatar observer uses.
     */
    private fun showSignatureDialog(isViewAvatar: Boolean) {
        activity?.let {
            val signatureDialogFragment = SignatureDialogFragment(isViewAvatar)
            signatureDialogFragment.setCallback(object : SignatureDialogFragment.DialogFragmentCallback {
                // A restart dismisses this same dialog instance and shows it again under the same
                // tag.
                override fun onDialogRestartRequested() {
                    signatureDialogFragment.dismiss()
                    signatureDialogFragment.show(it.supportFragmentManager, "signatureDialogFragment")
                }

                override fun onSignFinish(signatureBase64: String?, useLater: Boolean) {
                    signatureBase64?.let { imageBase64 ->
                        if (imageBase64.isNotEmpty()) {
                            mWebView?.post {
                                mWebView?.evaluateJavascript(
                                    "javascript:uploadAvatarSuccess('${imageBase64}')",
                                    null
                                )
                            }
                        }
                    }
                }
            })
            signatureDialogFragment.show(it.supportFragmentManager, "signatureDialogFragment")
        }
    }


    /**
     * Performs a full rebuild. It tears down the old WebView, creates a new one, attaches the
     * clients and the "android" bridge, writes cookies, configures settings, loads the page and
     * then attaches the chrome client. initView, setEnterpriseSelect and onLocalStorageCleared
     * call it, so a tenant switch or cleared storage gets fresh cookies and a clean page.
     */
    private fun webLoadUrl() {
        activity?.let { content ->

            mWebView?.let { delWebView ->
                mDatabind.webViewContainer.removeView(delWebView)
                delWebView.stopLoading()
                delWebView.webChromeClient = null
                delWebView.clearCache(true)
                delWebView.clearHistory()
                delWebView.removeAllViews()
                delWebView.destroy()
                mWebView = null
            }

            mWebView = WebView(content)
            mWebView?.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // Inserted at index 0 so that later siblings in the container, such as the loading and
            // download overlays, are drawn on top of it.
            mDatabind.webViewContainer.addView(mWebView, 0)
            //设置WebViewClient
            mWebView?.webViewClient = object : WebViewClient() {
                @SuppressLint("ResourceType")
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    try {
                        val urlStr = request.url.toString()
                        if (urlStr.startsWith("localimage://avatar?fileId=")) {
                            var targetUrl = urlStr
                            targetUrl = targetUrl.replace(
                                "localimage://avatar?fileId=",
                                FastImageView.imageUrlPrefix
                            )
                            val file = Glide.with(this@WebCloudActivity)
                                .asFile()
                                .error(R.drawable.default_avatar)
                                .encodeQuality(10)
                                .load(targetUrl)
                                .submit()
                                .get()
                            if (file != null && file.exists()) {
                                val inputStream = FileInputStream(file)
                                return WebResourceResponse("image/jpeg", "UTF-8", inputStream)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while fetching the avatar is answered with the bundled
                        // default_avatar resource as image/png, so the page still shows an image.
                        try {
                            val inputStream = resources.openRawResource(R.drawable.default_avatar)
                            return WebResourceResponse("image/png", "UTF-8", inputStream)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            e.printStackTrace()
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }
                // Navigations started by a user gesture, such as a tapped link, open in the
                // external browser and are cancelled in the WebView. Redirects and script-driven
                // loads have no gesture and stay in place.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (request.hasGesture()) {
                        val url = request.url.toString()
                        this@WebCloudActivity.openBrowser(url)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageStarted(view: WebView, request: String, favicon: Bitmap?) {
                    // Callbacks can still arrive after the fragment's view is gone. The early
                    // return keeps the handlers from touching mDatabind at that point.
                    if (isViewDestroyed) return
                    super.onPageStarted(view, request, favicon)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    if (isViewDestroyed) return
                    super.onPageFinished(view, url)

                    // Hides the loading view once a page finishes. Phones always show the left
                    // icon. Pads show it when isShowLeftIcon is set, and otherwise only when
                    // WebView history allows going back. Because this runs after each finished
                    // load, the pad icon follows history as it grows.
                    mDatabind.loadingView.visibility = View.GONE
                    if (!App.instance.isPadDevice()) {
                        mDatabind.leftIcon.visibility = View.VISIBLE
                    } else {
                        if (isShowLeftIcon) {
                            mDatabind.leftIcon.visibility = View.VISIBLE
                        } else {
                            mWebView?.let {
                                if (it.canGoBack()) {
                                    mDatabind.leftIcon.visibility = View.VISIBLE
                                } else {
                                    mDatabind.leftIcon.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
            // Exposes this fragment to page scripts as window.android. Only methods annotated
            // @JavascriptInterface are callable, and WebView invokes them on its own bridge
            // thread. That is why most of them post to the main looper before touching views.
            mWebView?.addJavascriptInterface(this, "android")
            mWebView?.clearHistory()
            mWebView?.clearFormData()
            mWebView?.clearCache(true)
            // All cookies are written before loadUrl, so the first request already carries them.
            // flush() then persists them.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Allows cookies on cross-site requests made from the page.
            cookieManager.setAcceptThirdPartyCookies(mWebView!!, true)
            // Drops the last character of CacheUtil.baseUrl. For a value ending in "/", this
            // removes the trailing slash.
            val configBaseUrl = CacheUtil.baseUrl.substring(0, CacheUtil.baseUrl.length - 1)
            val configUrl = UrlConfig.apiUrl
            val clickUrl = UrlConfig.webSiteUrl
            // The three URLs are serialized as one JSON value into the "config" cookie.
            val config = CookieConfig(configBaseUrl, configUrl, clickUrl)
            // Every cookie is scoped to the domain of baseUrl, whichever URL is actually loaded
            // afterwards.
            val cookieUrl = UrlDomainUtil.getDomain(baseUrl)
            cookieManager.setCookie(cookieUrl, "config=${GsonUtil.toJsonString(config)}")
            cookieManager.setCookie(cookieUrl, "cloudH5Url=${UrlConfig.cloudH5Url.replace("/#/","")}")
            cookieManager.setCookie(cookieUrl, "DeviceId=${App.myDeviceId}")
            cookieManager.setCookie(cookieUrl, "languageCode=${CacheUtil.getServerLanguage(content)}")
            cookieManager.setCookie(cookieUrl, "steady_work_token=${CacheUtil.token}")
            cookieManager.setCookie(cookieUrl, "isFromApp=1")
            //存储im文件地址
            cookieManager.setCookie(cookieUrl, "imFileDomain=${BaseManager.fileDomain}")
            // The document password is written only when the cached entry is marked as
            // password-protected.
            CacheUtil.getDocumentPassword()?.let {
                if (it.isPassword) {
                    //将文档密码写入cookie
                    cookieManager.setCookie(cookieUrl, "documentPassword=${it.password}")
                }
            }
            // User info is looked up for mViewModel.myTenantId, so the tenant must be set before
            // this runs. initView sets it before calling webLoadUrl, and setEnterpriseSelect sets
            // it before rebuilding.
            appViewModel.getMyUserInfo(mViewModel.myTenantId.get())?.let { userBean ->
                cookieManager.setCookie(
                    cookieUrl,
                    "myUserInfo=${GsonUtil.toJsonString(userBean)}"
                )
            }
            cookieManager.flush()
            // A private font scale of 0 is treated as 1, the normal scale.
            var fontScale = AutoSizeConfig.getInstance().getPrivateFontScale()
            if (fontScale == 0f) {
                fontScale = 1f
            }

            if (CacheUtil.fontScaleFollowSystem) {
                FontSizeUtil.getSystemFontSize()
            }

            // Sends the system font size when the app follows the system setting, otherwise the
            // app's own scale, which is 1 when unset.
            cookieManager.setCookie(
                cookieUrl,
                "fontScale=${if (CacheUtil.fontScaleFollowSystem) FontSizeUtil.getSystemFontSize() else fontScale}"
            )

            // JavaScript and DOM storage (localStorage) are needed by the page. LOAD_NO_CACHE
            // makes every resource come from the network.
            mWebView?.run {
                settings?.apply {
                    //支持javaScript
                    setJavaScriptEnabled(true)
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    domStorageEnabled = true
                }
            }

            // Nothing loads when baseUrl is empty, even for an absolute mPath. Absolute paths are
            // loaded as they are, because openActivity already added the flags. Relative ones get
            // the flags from getPath. Example: mPath "/recent-view" with tenant 5 loads baseUrl +
            // "/recent-view?needGoBackApp=1&chatTenantId=5".
            if (!TextUtils.isEmpty(baseUrl)) {
                when {
                    mPath.startsWith("http", true) -> {
                        Logger.debug(TAG, "H5地址 $mPath")
                        mWebView?.loadUrl(mPath)
                    }
                    else -> {
                        Logger.debug(TAG, "云盘H5地址 $baseUrl${getPath(mPath,mViewModel.myTenantId.get())}")
                        mWebView?.loadUrl("$baseUrl${getPath(mPath,mViewModel.myTenantId.get())}")
                    }
                }
            }
            // The chrome client, which carries the file chooser hook, is attached only after
            // loadUrl has been issued.
            showCustomWebChromeClient()
        }
    }

    private fun showCustomWebChromeClient() {

        // The page's file inputs need this client. Without it, onShowFileChooser would never reach
        // the app.
        mWebView?.webChromeClient = object : WebChromeClient() {


            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true obliges the app to answer the callback later. fileChooserLauncher
                // does so once the picker or camera returns. A new request replaces any callback
                // still stored here.
                mFilePathCallback = filePathCallback
                checkStoragePermission()
                return true
            }
        }
    }

    /**
     * Random UUID names keep camera captures from colliding with earlier files.
     */
    private fun randomFileName(): String {
        return UUID.randomUUID().toString()
    }


    /**
     * Builds an ACTION_CHOOSER around an image picker limited to PNG and JPEG. When camera use is
     * allowed and an app handles image capture, a capture intent is offered alongside it. It
     * returns null if the fragment is detached. As a side effect it records the capture target in
     * mCameraPhotoPath.
     */
    private fun gotoChooseFile(isCanTakePhoto:Boolean): Intent? {
        activity?.let {
            val allIntent = Intent(Intent.ACTION_CHOOSER)
            // 创建文件类型的Intent
            val fileIntent = Intent(Intent.ACTION_GET_CONTENT)

            fileIntent.type = "image/*" // 设置文件类型为图片
            fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/png", "image/jpeg", "image/jpg"))

            fileIntent.addCategory(Intent.CATEGORY_OPENABLE)

            // 将Intent添加到Chooser对话框中
            allIntent.putExtra(Intent.EXTRA_INTENT, fileIntent)

            if(isCanTakePhoto){
                var mCaptureIntent: Intent? = null
                // The folder used for pre-Android-10 file paths is DCIM/Camera on external
                // storage.
                val mCaptureFile = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/Camera/"
                mCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (mCaptureIntent.resolveActivity(it.packageManager) != null) {
                    //创建临时拍照文件
                    val file = File(mCaptureFile + randomFileName() + ".jpg")
                    // From Android 10 the camera cannot write a plain file path: the photo goes
                    // into a media store entry instead.
                    val captureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Before Android 10, a file URI is used only when no file with that UUID
                        // name exists yet. If neither branch produces a URI, the camera option is
                        // dropped.
                        it.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, file.name) })
                    } else if (!file.exists()) Uri.fromFile(file) else null
                    //设置照片输出路径
                    if (captureUri != null) {
                        // Saved so the result handler can report the photo when the camera returns
                        // without a data intent.
                        mCameraPhotoPath = captureUri.toString()
                        mCaptureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            captureUri
                        )
                        // Lets the camera app read and write the target URI.
                        mCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        mCaptureIntent = null
                    }
                }
                if(mCaptureIntent!=null){
                    // EXTRA_INITIAL_INTENTS puts the camera next to the picker targets in the same
                    // chooser.
                    allIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(mCaptureIntent))
                }
            }
            return allIntent
        }
        return null
    }

    /**
     * The capture URI string set by gotoChooseFile and read by fileChooserLauncher.
     */
    private var mCameraPhotoPath: String = ""

    private fun selectFile() {
        TUIChatLog.i(TAG, "startSendFile")
        App.keepImConnection = true
        val textIntent = Intent(Intent.ACTION_GET_CONTENT)
        textIntent.type = "*/*"
        textIntent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(textIntent, 1011)
    }

    private fun selectPhoto(maxCount: Int) {
        activity?.let {
            SelectPicUtil.selectPic(it,
                ArrayList(), maxCount, arrayListOf(), arrayListOf(), arrayListOf(),"",1,
                { result, originalPath ->
                for (media in result) {
                    val mimeType = media.mimeType
                    // The mimeType is empty. It is generally caused by the use of special camera.
                    if (TextUtils.isEmpty(mimeType)) {
                        TUIChatLog.e(TAG, "mimeType is empty.")
                        return@selectPic
                    }
                    val refFile: File
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (TextUtils.isEmpty(media.sandboxPath)) {
                            showToast(getString(R.string.resource_changed))
                            return@selectPic
                        }
                        refFile = File(media.sandboxPath)
                    } else {
                        if (TextUtils.isEmpty(media.path)) {
                            showToast(getString(R.string.resource_changed))
                            return@selectPic
                        }
                        refFile = File(media.path)
                    }
                    if (!refFile.exists()) {
                        showToast(getString(R.string.resource_changed))
                        return@selectPic
                    }
                    val uri = FileProvider.getUriForFile(it,
                        App.instance.packageName + ".luckProvider", refFile)
                    if (mimeType.contains("video")) {
                        val videoSize = media.size
                        val maxVideoSize: Long = BaseManager.fileMaxSize
                        if (maxVideoSize in 1 until videoSize) {
                            showToast(getString(R.string.message_video_size_over, maxVideoSize / 1024 / 1024))
                            return@selectPic
                        }
                    } else if (mimeType.contains("image")) {
                        val bitmapPath: String? = com.tencent.qcloud.tuicore.util.FileUtil.getPathFromUri(uri)
                        if (TextUtils.isEmpty(bitmapPath)) {
                            ToastUtil.showToast(R.string.image_cannot_be_sent)
                            return@selectPic
                        }
                        var fileSize = -1L
                        val maxImageupload: Long = BaseManager.imageMaxSize
                        if (maxImageupload > 0) {
                            fileSize = media.size
                            if (fileSize > maxImageupload) {
                                showToast(getString(R.string.message_image_size_over, maxImageupload / 1024 / 1024))
                                return@selectPic
                            }
                        }
                    }
                }
                    for (media in result) {
                        val refFile: File
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            refFile = File(media.sandboxPath)
                        } else {
                            refFile = File(media.path)
                        }
                        val mimeType = media.mimeType
                        if (mimeType.contains("image")) {
                            val sizePair: Pair<Int, Int> = ImageUtils.getThumbImageSize(refFile.getPath())
                            val imageWidth: Int = sizePair.first
                            val imageHeight: Int = sizePair.second
                            UploadFileUtils.uploadImageFile(refFile,
                                "", imageWidth, imageHeight, object : HttpClientUtils.OnUpLoadCallBack {
                                    override fun onProgress(progress: Int) {}

                                    override fun onError(code: Int, msg: String?) {}

                                    override fun onSuccess(response: String?) {
                                        val path = GsonUtil.jsonToBean(response, UploadFileBean::class.java)?.sourcePath
                                        if (imageWidth > 0) {
                                            if (imageHeight > 0) {
                                                val insertHtml = "<img src=\"${path}\" width=\"$imageWidth\" height=\"$imageHeight\">"
                                                TUIChatLog.e("ImagePathContent", "imagePath:$insertHtml ,imgWidth: $imageWidth, imgHeight: $imageHeight")
                                                mWebView?.post {
                                                    mWebView?.evaluateJavascript("javascript:setImgContent('$insertHtml')", null)
                                                }
                                            }
                                        }
                                    }
                                })
                        } else if (mimeType.contains("video")) {
                            val uri = FileProvider.getUriForFile(it,
                                App.instance.packageName + ".luckProvider", refFile)
                            val path: String? = com.tencent.qcloud.tuicore.util.FileUtil.getPathFromUri(uri)
                            val bitmap: Bitmap?
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            try {
                                mediaMetadataRetriever.setDataSource(path)
                                bitmap = mediaMetadataRetriever.frameAtTime
                                if (bitmap == null) {
                                    TUIChatLog.e(TAG, "buildVideoMessage() bitmap is null")
                                    return@selectPic
                                }
                                val bitmapPath: String = com.tencent.qcloud.tuicore.util.FileUtil.saveBitmap(
                                    "JCamera",
                                    bitmap
                                )
                                val snapshotWidth: Int = bitmap.width
                                val snapshotHeight: Int = bitmap.height

                                UploadFileUtils.uploadVideo(File(bitmapPath),refFile, null, snapshotWidth, snapshotHeight,object : HttpClientUtils.OnUpLoadCallBack {
                                    override fun onProgress(progress: Int) {}

                                    override fun onSuccess(response: String?) {}

                                    override fun onError(code: Int, msg: String?) {}
                                })

                            } catch (e: Exception) {
                                TUIChatLog.e(TAG, "MediaMetadataRetriever exception $e")
                            } finally {
                                try {
                                    mediaMetadataRetriever.release()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
            })
        }
    }

    /**
     * Handles request codes 1011 and 1012. It checks the picked file's size and extension, uploads
     * it, and inserts a link paragraph into the page through setImgContent. Each check failure
     * shows a toast and stops before uploading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activity?.let {
            if (requestCode == 1011 || requestCode == 1012) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val uri = data.data
                        if (uri != null) {
                            var file: File?
                            val length: Long = com.tencent.qcloud.tuicore.util.FileUtil.getFileSize(it, uri)
                            // A zero-length file is rejected before any upload.
                            if (length == 0L) {
                                showToast(IMContext.getInstance().applicationContext.getString(R.string.chat_file_empty_limit))
                                return
                            }
                            val fileMaxSize: Long = BaseManager.fileMaxSize
                            // The range check applies only when the limit is positive and the file
                            // is larger than it. A limit of 0 makes the range empty and so
                            // disables the check. Example: a 100 MB limit with a 150 MB file shows
                            // the toast with 100, since the bytes are divided by 1024 twice.
                            if (fileMaxSize in 1 until length) {
                                showToast(getString(R.string.chat_file_length_limit, fileMaxSize / 1024 / 1024))
                                return
                            }
                            val filePath: String = com.tencent.qcloud.tuicore.util.FileUtil.getPathFromUri(uri)
                            //阻止发送h5等有安全隐患的文件
                            val suffix: String = FileUtils.getFileExtension(filePath)
                            if (!TextUtils.isEmpty(suffix) && BaseManager.notSupportExt.contains(
                                    suffix
                                )
                            ) {
                                showToast(
                                    IMContext.getInstance().applicationContext.getString(R.string.E22)
                                )
                                return
                            }
                            file = File(filePath)
                            val mipmapRes: String = FileUtil.getFileTypeRes(filePath)
                            val imageWithIconAndText = mViewModel.createImageWithIconAndText(
                                it,
                                android.graphics.drawable.BitmapDrawable(resources, FastImageUtils.loadThemedBitmap(it, mipmapRes)),
                                file.name)

                            // The upload takes a Message whose msgID is the current server time.
                            val message = Message().apply {
                                msgID = BaseManager.getInstance().serverTime.toString()
                            }

                            // Loading stays visible until either upload callback dismisses it.
                            showLoading()

                            var uploadFileBean: UploadFileBean? = null
                            // 执行文件上传
                            UploadFileUtils.uploadFile(file,message,object : HttpClientUtils.OnUpLoadCallBack {
                                override fun onProgress(progress: Int) {}

                                override fun onError(code: Int, msg: String?) {
                                    dismissLoading()
                                    showToast(getString(R.string.file_upload_fail))
                                }

                                override fun onSuccess(response: String?) {
                                    uploadFileBean = GsonUtil.jsonToBean(response, UploadFileBean::class.java)
                                    val path = uploadFileBean?.sourcePath
                                    dismissLoading()
                                    if (path.isNullOrEmpty()) {
                                        showToast(
                                            getString(R.string.file_upload_fail)
                                        )
                                    } else {
                                        // The link's href is the uploaded fileUUID and its text is
                                        // the file name. The HTML is placed in single quotes
                                        // inside the setImgContent call.
                                        val content = "<p><a href=${uploadFileBean?.fileUUID}>${uploadFileBean?.fileName}</a></p>"
                                        mWebView?.post {
                                            mWebView?.evaluateJavascript("javascript:setImgContent('$content')", null)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Reads the arguments, sets the title and the tenant switcher, and then builds the
        // WebView. The tenant must be set before webLoadUrl, because cookies and chatTenantId are
        // derived from it there.
        mDatabind.viewModel = mViewModel
        arguments?.let {
            mPath = it.getString("path") ?: ""
            // isEmail changes the title to email, hides the download floater, and sends
            // h5DownloadFile to clickFile instead of the download queue.
            isEmail = it.getBoolean("isEmail", false)
            baseUrl = it.getString("baseUrl") ?: UrlConfig.cloudH5Url
            showDownloadManager = it.getBoolean("showDownloadManager", true)
            // Pad launches always store this key. Phone launches never do, so it defaults to
            // false.
            isShowLeftIcon =
                if (it.containsKey("isShowLeftIcon")) it.getBoolean("isShowLeftIcon") else false
        }

        activity?.let {
            if (isEmail) {
                mDatabind.title.text = ContextCompat.getString(it, R.string.email)
            } else {
                mDatabind.title.text = ContextCompat.getString(it, R.string.cloud)
            }
        }

        // For recent-view pages, the switcher appears only when more than one real tenant exists.
        // It defaults to the app's current tenant and lists tenants with CloudDrive enabled,
        // highest tenantId first.
        if (mPath.contains("recent-view")) {
            val data = appViewModel.enterpriseList.value
            data?.let {
                //判断是否有多企业企业，有多企业才显示
                val count = data.count { it.tenantId > 0 }
                if (count > 1) {
                    //开启切换企业列表
                    mViewModel.showCompanyList.set(true)
                    //设置默认企业
                    mViewModel.myTenantId.set(appViewModel.currentTenantId.value?:0)

                    val sortedWith =  data.filter { it.tenantId > 0 && AppViewModel.isEnterpriseAppEnable(it.tenantId, ApplicationType.CloudDrive)  }.sortedByDescending { it.tenantId }.toMutableList()

                    mViewModel.mEnterpriseList.clear()
                    mViewModel.mEnterpriseList.addAll(sortedWith)

                } else {
                    //关闭切换企业列表
                    mViewModel.showCompanyList.set(false)
                }
            }
        }

        arguments?.let {
            // Runs after the recent-view block, so a myTenantId argument (0 when the key is
            // absent) replaces the current tenant set above.
            mViewModel.myTenantId.set(it.getInt("myTenantId", 0))
        }
        activity?.let {
            // Sizes the spacer view to the status bar height so the title bar sits below it.
            mDatabind.statusBar.layoutParams.height =
                StatusBarUtil.getStatusBarHeight(it)
        }

        mDatabind.leftIcon.setOnClickListener {
                goBack()
        }

        mDatabind.rightBtn.setOnClickListener {
            // On a group notice page the top state is passed to the page as 1 or 0, so isTop true
            // calls rightBtnClick(1). Other pages get rightBtnClick() with no argument.
            if (mWebView?.url?.contains("groupNotice?") == true) {
                mWebView?.evaluateJavascript("javascript:rightBtnClick(${mViewModel.isTop.get().let { if (it) 1 else 0 }})", null)
            } else {
                mWebView?.loadUrl("javascript:rightBtnClick()")
            }
        }
        mDatabind.rightBtn2.setOnClickListener {
            mWebView?.loadUrl("javascript:rightBtnClick2()")
        }

        // In "cloud" mode the close button finishes the page. "user" and "depart" delegate to the
        // page's own close handlers. An empty or other mode does nothing.
        mDatabind.imgClose.setOnClickListener {
            when (mType) {
                "cloud" -> {
                    finish()
                }
                "user" -> {
                    mWebView?.loadUrl("javascript:userLeftCloseClick()")
                }
                "depart" -> {
                    mWebView?.loadUrl("javascript:departLeftCloseClick()")
                }
            }
        }
        // Also installs the phone back-key hook, because setDownloadFloatingTouch calls
        // onKeyDown() at its end.
        setDownloadFloatingTouch()
        webLoadUrl()
        mDatabind.clDownloadFloating.visibility = if (isEmail) View.GONE else View.VISIBLE
        // Loads the download list before the first badge count. Later counts come from
        // cloudDownloadChangedEvent.
        CloudDownloadManager.initData()
        val list = CloudDownloadManager.list.filter { it.status != 3 }
        val count = list.count()
        if (count <= 99) {
            mDatabind.tvDownloadCount.text = "$count"
        } else {
            mDatabind.tvDownloadCount.text = "99+"
        }
        // Shows the floating tenant switcher with the state prepared above. The enterprise list
        // observer refreshes it later.
        FloatUtils.showFloatView(
            activity,
            mViewModel.floatTag,
            mViewModel.mEnterpriseList,
            floatClickListener,
            mViewModel.myTenantId.get(),
            mViewModel.mEnterpriseList.size > 1 && mViewModel.showCompanyList.get()
        )
    }

    /**
     * A tap on a specific enterprise switches to it directly. A null bean opens the company
     * manager dialog, whose first callback shows MessageCompanyListBottomDialog and whose second
     * switches to the chosen tenant.
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        override fun onItemClick(bean: EnterpriseInfo?) {
            bean?.let {
                setEnterpriseSelect(bean)
            } ?: let {
               showCompanyManagerDialog(mViewModel.mEnterpriseList,mViewModel.myTenantId.get(), {
                   MessageCompanyListBottomDialog().show(childFragmentManager, "MessageCompanyListBottomDialog")
               },{selectTenant->
                   setEnterpriseSelect(selectTenant)
               })
            }
        }
    }

    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        // Ignores fast repeat taps and a reselection of the current tenant. Otherwise it stores
        // the tenant, rebuilds the WebView so cookies, user info and chatTenantId follow it, and
        // updates the floating switcher.
        if (!ClickUtil.isFastClick() && mViewModel.myTenantId.get() != info.tenantId) {
            mViewModel.myTenantId.set(info.tenantId)
            webLoadUrl()
            FloatUtils.setSelectTenantId(mViewModel.floatTag, mViewModel.myTenantId.get())
            FloatUtils.setFloatImage(info, mViewModel.floatTag)
        }
    }

    //设置点击事件
    @SuppressLint("ClickableViewAccessibility")
    private fun setDownloadFloatingTouch() {
        // Lets the download floater be dragged vertically within the web container. A short, still
        // touch is treated as a tap that opens the download manager.
        mDatabind.clDownloadFloating.setOnTouchListener(object : View.OnTouchListener {
            var downRawX = 0f
            var downRawY = 0f
            var downTime = 0L
            var parentHeight = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The container height is captured on the first touch and kept for later drags.
                if (parentHeight == 0f) {
                    parentHeight = mDatabind.webViewContainer.height.toFloat()
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downRawX = event.rawX
                        downRawY = event.rawY
                        downTime = System.currentTimeMillis()
                        return true // 表示事件已消费
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dy = event.rawY - downRawY
                        // Clamps the floater between the top of the container and the container
                        // height minus the floater's own height. Example: with a parent of 1000, a
                        // view of 100, y at 880 and dy of 50, the result of 930 is clamped to 900.
                        val newY = (v.y + dy).coerceIn(0f, parentHeight - v.height)
                        v.y = newY
                        // Because the start point moves with every MOVE, the vertical distance
                        // checked on UP is measured from the last move, while the horizontal one
                        // is still measured from DOWN.
                        downRawY = event.rawY // 更新起点
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        val upRawX = event.rawX
                        val upRawY = event.rawY
                        val duration = System.currentTimeMillis() - downTime
                        val moveDist = hypot(upRawX - downRawX, upRawY - downRawY)

                        // A tap needs under 200 ms since DOWN and under 10 px of movement, so any
                        // drag longer than 200 ms never opens the manager.
                        if (duration < 200 && moveDist < 10) {
                            startFragmentJump(
                                R.id.WebCloudFragment_to_CloudDownloadManagerFragment,
                                CloudDownloadManagerFragment::class.java.canonicalName,
                                null
                            )
                        }
                        return true
                    }
                }

                // Other actions, such as CANCEL, are left unconsumed.
                return false
            }
        })
        onKeyDown()
    }

    /**
     * On phones the page is always hosted by ContainerActivity (see openActivity), so its back key
     * is routed to goBack. Pads get no hook here.
     */
    private fun onKeyDown() {
        if (!App.instance.isPadDevice()) {
            (activity as ContainerActivity).setOnKeyDownListener(object : BaseActivity.OnKeyDownListener {
                override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        goBack()
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * Adds the same flags as openActivity to a relative path. Example: "/a" with tenant 0 becomes
     * "/a?needGoBackApp=1", and "/a?x=1" with tenant 5 becomes
     * "/a?x=1&needGoBackApp=1&chatTenantId=5".
     */
    private fun getPath(path:String, tenantId:Int): String {
       return if(tenantId>0){
            "${path}${if (path.contains("?")) "&" else "?"}needGoBackApp=1&chatTenantId=${tenantId}"
        }else{
            "${path}${if (path.contains("?")) "&" else "?"}needGoBackApp=1"
        }
    }

    /**
     * Queues every file from the page's JSON list in CloudDownloadManager. With isNeedOpen, only
     * the list's first item is watched. When it completes, loading is dismissed and the file is
     * opened. When it fails, loading is only dismissed. An empty list queues nothing and watches
     * nothing.
     */
    private fun cloudDownloadFiles(listJson: String?,isNeedOpen:Boolean = false) {
        activity?.let { content ->
            val list = GsonUtil.jsonToList(listJson, DownloadFileBean::class.java)

            val firstData: DownloadFileBean? = if (isNeedOpen) list.firstOrNull() else null

            list.forEach { item ->
                val cloudDownloadBean =
                    CloudDownloadBean().apply {
                        // The page's sn value travels with the download as its password.
                        password = item.sn
                        fileName = item.fileName
                        fileSize = item.fileSize
                        status = 2
                        fileUrl = item.filePath
                        // The local name is the MD5 of the remote URL under files/cloud.
                        // getCloudUniqueFilePath then adds a counter when that name or its
                        // temporary file is already taken.
                        filePath = "${content.filesDir?.absolutePath}/files/cloud/${MD5Utils.getMD5String(item.filePath)}"
                        filePath = getCloudUniqueFilePath(filePath)
                    }
                CloudDownloadManager.download(cloudDownloadBean,{
                    if(isNeedOpen){
                        // The finished item is matched by both remote URL and file name. The
                        // callback can come from a background thread, so the UI work is posted to
                        // mainHandler.
                        if(firstData?.filePath == it.fileUrl&&firstData?.fileName == it.fileName){
                            mainHandler?.post {
                                dismissLoading()
                                openDownloadedShareFile(it)
                            }
                        }
                    }
                },{code,msg ->
                    if(isNeedOpen){
                        if(firstData?.filePath == cloudDownloadBean.fileUrl&&firstData?.fileName == cloudDownloadBean.fileName){
                            mainHandler?.post {
                                dismissLoading()
                            }
                        }
                    }
                },)
            }
        }
    }

    /**
     * Single-file variant of cloudDownloadFiles. It uses the same bean mapping and local path
     * rules but has no completion callbacks.
     */
    private fun cloudDownloadFile(data: String?) {
        activity?.let { content ->
            val item = GsonUtil.jsonToBean(data, DownloadFileBean::class.java)
            val cloudDownloadBean =
                CloudDownloadBean().apply {
                    password = item.sn
                    fileName = item.fileName
                    fileSize = item.fileSize
                    status = 2
                    fileUrl = item.filePath
                    filePath = "${content.filesDir?.absolutePath}/files/cloud/${MD5Utils.getMD5String(item.filePath)}"
                    filePath = getCloudUniqueFilePath(filePath)
                }
            CloudDownloadManager.download(cloudDownloadBean)
        }
    }

    /**
     * Probes for the first free name, checking both the final file and its "_download" sibling.
     * Example: if "x" exists, it tries "x(1)". If "x(1)_download" also exists, it returns "x(2)".
     */
    private fun getCloudUniqueFilePath(originPath: String): String {
        var targetPath = File(originPath)
        var tempPath = File(originPath + "_download")
        var numberCount = 1
        while (targetPath.exists() || tempPath.exists()) {
            targetPath = File("${originPath}(${numberCount})")
            tempPath = File("${originPath}(${numberCount})_download")
            numberCount++
        }

        return targetPath.absolutePath
    }

    /**
     * Files of type 1 open in the image previewer, built from the download's path, URL, size and
     * password. Other types open through the tuicore FileUtil. A missing name does nothing.
     */
    private fun openDownloadedShareFile(bean: CloudDownloadBean) {
        val fileName = bean.fileName
        if (fileName.isNullOrEmpty()) return
        if (FileUtil.getFileType(fileName) == 1) {
            val imageInfo = ImageInfo()
            imageInfo.password = bean.password
            imageInfo.messageListIndex = 0
            imageInfo.originPath = bean.filePath
            imageInfo.originUuid = "web_cloud_auto_open_img"
            imageInfo.originUrl = bean.fileUrl
            imageInfo.originSize = bean.fileSize
            imageInfo.thumbnailUrl = ""
            imageInfo.myImUserId = appViewModel.getMyImUserIdByTenantId(mViewModel.myTenantId.get())
            imageInfo.myTenantId = mViewModel.myTenantId.get()
            preview(mutableListOf(imageInfo), 0)
            return
        }
        com.tencent.qcloud.tuicore.util.FileUtil.openFile(bean.filePath, fileName)
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The appended separator stops a sibling such
     * as files/h5x from matching files/h5. Example: the name "../x" resolves outside the folder
     * and is rejected. An IOException counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Opens a file for email pages. It parses name, URL, size and optional sn, and places the
     * local copy in files/h5 under the given name. It rejects names that escape that folder,
     * previews type 1 files, and either opens a complete local copy or hands the file to
     * FileViewActivity.
     */
    private fun clickFile(data: String) {
        activity?.let { content ->
            val json = JSONObject(data)
            val filename: String = json.getString("fileName")
            val filePath: String = json.getString("filePath")
            // The message id is the decimal hashCode of the remote path, while fileUUID is its
            // MD5.
            val fileUUID: String = filePath.hashCode().toString()
            val fileSize: Long = json.getLong("fileSize")
            val sn: String = if(json.has("sn")){
                json.getString("sn")
            }else{ "" }

            val fileInfo = FileViewActivity.FileViewInfo()
            fileInfo.password = sn
            fileInfo.msgId = fileUUID
            fileInfo.fileName = filename
            fileInfo.fileSize = fileSize
            fileInfo.fileUUID = MD5Utils.getMD5String(filePath)
            fileInfo.fileUrl = filePath
            fileInfo.filePath = "${content.filesDir?.absolutePath}/files/h5/${filename}"
            val file = File(fileInfo.filePath)
            if (!isInsideDir(File("${content.filesDir?.absolutePath}/files/h5"), file)) {
                Logger.error(TAG, "clickFile: invalid file name $filename")
                return@let
            }
            if (FileUtil.getFileType(filename) == 1) {
                val imageInfoList: MutableList<ImageInfo> = ArrayList<ImageInfo>()
                val imageInfo = ImageInfo()
                imageInfo.password = sn
                imageInfo.messageListIndex = 0
                imageInfo.originPath = fileInfo.filePath
                imageInfo.originUuid = "web_img"
                imageInfo.originUrl = filePath
                imageInfo.originSize = fileSize
                imageInfo.thumbnailUrl = ""
                imageInfo.myImUserId = appViewModel.getMyImUserIdByTenantId(mViewModel.myTenantId.get())
                imageInfo.myTenantId = mViewModel.myTenantId.get()
                imageInfoList.add(imageInfo)
                preview(imageInfoList, 0)
            } else {
                if (file.exists()) {
                    // A local file whose length equals the announced size counts as complete and
                    // opens directly. Any other length goes to FileViewActivity, as a missing file
                    // does.
                    if (file.length() == fileInfo.fileSize) {
                        com.tencent.qcloud.tuicore.util.FileUtil.openFile(
                            fileInfo.filePath, fileInfo.fileName
                        )
                    } else {
                        val fileViewIntent =
                            Intent(content, FileViewActivity::class.java)
                        fileViewIntent.putExtra("BUNDLE_KEY", fileInfo)
                        // NEW_TASK is required because the intent is started from the application
                        // context rather than from an Activity.
                        fileViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        TUIChatService.getAppContext().startActivity(fileViewIntent)
                    }
                } else {
                    val fileViewIntent =
                        Intent(content, FileViewActivity::class.java)
                    fileViewIntent.putExtra("BUNDLE_KEY", fileInfo)
                    fileViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    TUIChatService.getAppContext().startActivity(fileViewIntent)
                }
            }
        }
    }

    /**
     * The Java bridge picks an overload by the number of arguments. Calls from the page with one,
     * two or three arguments all reach the three-argument version, with showToast and autoOpen
     * defaulting to false.
     */
    @JavascriptInterface
    fun h5DownloadShareFiles(listJson: String?) {
        h5DownloadShareFiles(listJson,false)
    }

    @JavascriptInterface
    fun h5DownloadShareFiles(listJson: String?, showToast: Boolean) {
        h5DownloadShareFiles(listJson, showToast, false)
    }

    @JavascriptInterface
    fun h5DownloadShareFiles(listJson: String?, showToast: Boolean, autoOpen: Boolean) {
        Logger.debug(TAG,"h5DownloadShareFiles  $listJson  showToast $showToast  autoOpen $autoOpen")
        try {
            // Returns early when databindIsNull() yields null. Empty input is ignored.
            if (databindIsNull() == null) return
            if (listJson.isNullOrEmpty()) return
            // The bridge thread hands off to the main thread, where the toast, the loading view
            // (only with autoOpen) and queueing run in that order.
            mainHandler?.post {
                if (showToast) {
                    showToast(getString(R.string.cloud_download_alert))
                }
                if(autoOpen){
                    showLoading()
                }
                cloudDownloadFiles(listJson,autoOpen)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "h5DownloadShareFile: ${e.message}")
        }
    }


    @JavascriptInterface
    fun isRootDir(flag: Boolean) {

    }

    @JavascriptInterface
    fun goBack() {
        try {
            Handler(Looper.getMainLooper()).post {
                when (mType) {
                    "user" -> {
                        mWebView?.loadUrl("javascript:userLeftBackClick()")
                    }
                    "depart" -> {
                        mWebView?.loadUrl("javascript:departLeftBackClick()")
                    }
                    else -> {
                        if (isWebUseBackBtn) {
                            mWebView?.loadUrl("javascript:navLeftBtnClick()")
                        } else {
                            if (mWebView?.canGoBack() == true) {
                                mWebView?.goBack()
                            } else {
                                closePager()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "goBack: ${e.message}")
        }
    }

    @JavascriptInterface
    fun closeWebView(tenantId:Int, applicationType: Int) {
        Log.e(TAG, "closeWebView: tenantId $tenantId   applicationType $applicationType   isViewDestroyed:${this.isViewDestroyed}  isAdded:${this.isAdded}")
        try {
            if (isViewDestroyed || !isAdded) return
            mainHandler?.post {
                Log.e(TAG, "closeWebView: tenantId $tenantId   applicationType $applicationType   isShowFragment:${isShowFragment}  isResumed:${this@WebCloudActivity.isResumed}")
                if (!isShowFragment || !this@WebCloudActivity.isResumed) return@post
                eventViewModel.net138CodeEvent.postValue(Net138CodeBean(applicationType,tenantId))
            }
        } catch (e: Exception) {
            Logger.error(TAG, "closeWebView: ${e.message}")
        }
    }

    @JavascriptInterface
    fun setNavRightBtn(type: String, title: String) {
        try {
            Handler(Looper.getMainLooper()).post {
                when (type) {
                    "1" -> {
                        mDatabind.rightBtn.visibility = View.VISIBLE
                        mDatabind.rightText.visibility = View.VISIBLE
                        mDatabind.rightIcon.visibility = View.GONE
                        mDatabind.rightText.text = title
                    }
                    "2" -> {
                        mDatabind.rightBtn.visibility = View.VISIBLE
                        mDatabind.rightText.visibility = View.GONE
                        mDatabind.rightIcon.visibility = View.VISIBLE
                        mDatabind.rightIcon.setImageName(title)
                    }
                    "3" -> {
                        mDatabind.rightBtn.visibility = View.VISIBLE
                        mDatabind.rightText.visibility = View.VISIBLE
                        mDatabind.rightIcon.visibility = View.GONE
                        mDatabind.rightText.text = title
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "setNavRightBtn: ${e.message}")
        }
    }

    @JavascriptInterface
    fun setNavRightBtn(type: String, title: String, status: Boolean) {
        try {
            Handler(Looper.getMainLooper()).post {
                mDatabind.rightText.isEnabled = !status
                if (status) {
                    mDatabind.rightText.alpha = 0.5f
                } else {
                    mDatabind.rightText.alpha = 1.0f
                }
                when (type) {
                    "1" -> {
                        mDatabind.rightBtn.visibility = View.VISIBLE
                        mDatabind.rightText.visibility = View.VISIBLE
                        mDatabind.rightIcon.visibility = View.GONE
                        mDatabind.rightText.text = title
                    }
                    "2" -> {
                        mDatabind.rightBtn.visibility = View.VISIBLE
                        mDatabind.rightText.visibility = View.GONE
                        mDatabind.rightIcon.visibility = View.VISIBLE
                        mDatabind.rightIcon.setImageName(title)
                    }
                    "3" -> {
                        mDatabind.rightBtn.visibility = View.VISIBLE
                        mDatabind.rightText.visibility = View.VISIBLE
                        mDatabind.rightIcon.visibility = View.GONE
                        mDatabind.rightText.text = title
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "setNavRightBtn: ${e.message}")
        }
    }

    @JavascriptInterface
    fun setNavRightBtn2(type: String, title: String) {
        try {
            Handler(Looper.getMainLooper()).post {
                when (type) {
                    "1" -> {
                        mDatabind.rightBtn2.visibility = View.VISIBLE
                        mDatabind.rightText2.visibility = View.VISIBLE
                        mDatabind.rightIcon2.visibility = View.GONE
                        mDatabind.rightText2.text = title
                    }
                    "2" -> {
                        mDatabind.rightBtn2.visibility = View.VISIBLE
                        mDatabind.rightText2.visibility = View.GONE
                        mDatabind.rightIcon2.visibility = View.VISIBLE
                        mDatabind.rightIcon2.setImageName(title)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "setNavRightBtn: ${e.message}")
        }
    }


    @JavascriptInterface
    fun showNavLeftCloseBtn(isShow: Boolean, type: String) {
        try {
            Handler(Looper.getMainLooper()).post {
                if (isShow) {
                    mType = type
                    mDatabind.imgClose.visibility = View.VISIBLE
                } else {
                    mType = ""
                    mDatabind.imgClose.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "showNavLeftCloseBtn: ${e.message}")
        }
    }

    @JavascriptInterface
    fun showNavLeftCloseBtn(isShow: Boolean) {
        try {
            Handler(Looper.getMainLooper()).post {
                if (!isShow) {
                    mType = ""
                    mDatabind.imgClose.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "showNavLeftCloseBtn: ${e.message}")
        }
    }



    @JavascriptInterface
    fun hideNavRightBtn() {
        try {
            Handler(Looper.getMainLooper()).post {
                mDatabind.rightBtn.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, "hideNavRightBtn: ${e.message}")
        }
    }

    @JavascriptInterface
    fun hideNavRightBtn2() {
        try {
            Handler(Looper.getMainLooper()).post {
                mDatabind.rightBtn2.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, "hideNavRightBtn2: ${e.message}")
        }
    }


    /**
     * The last share message built by the share bridges. It stays here until onMessageEvent
     * forwards it, and each new share replaces it.
     */
    private var message: TUIMessageBean? = null

    @JavascriptInterface
    fun setShowShareDialog(data: String?) {
        activity?.let { content ->
            Logger.debug(TAG, "setShowShareDialog  $data")
            if (data.isNullOrEmpty()) return
            val list = GsonUtil.jsonToList(data, ShareCloudElement.ShareCloudBean::class.java)
            Handler(Looper.getMainLooper()).post {
                appViewModel.getMyUserInfo(mViewModel.myTenantId.get())?.let {
                    message = ChatMessageBuilder.buildShareCloudMessage(
                        list, it.nickName, it.avatar, it.userId, it.tenantId,
                        App.serverTime
                    )
                    message?:return@post
                    ReceivedShareManager.toShareMessage(content, arrayListOf(message!!), "", 13, mViewModel.myTenantId.get())
                }
            }
        }
    }

    @JavascriptInterface
    fun setShowShareEmailDialog(data: String?) {
        if (data.isNullOrEmpty()) return
        val shareEmailElement = GsonUtil.jsonToBean(data, ShareEmailElement::class.java)
        activity?.let { content ->
            Handler(Looper.getMainLooper()).post {
                appViewModel.getMyUserInfo(mViewModel.myTenantId.get())?.let {
                    message = ChatMessageBuilder.buildShareEmailMessage(shareEmailElement)
                    message?:return@post
                    ReceivedShareManager.toShareMessage(content, arrayListOf(message!!), "", 16, mViewModel.myTenantId.get())
                }
            }
        }
    }

    @JavascriptInterface
    fun shareApproval(json: String) {
        try {
            activity?.let { content ->
                val shareApprovalBean = GsonUtil.jsonToBean(json, ShareApprovalBean::class.java)
                Handler(Looper.getMainLooper()).post {
                    message = ChatMessageBuilder.buildShareApprovalMessage(
                        shareApprovalBean.title,
                        shareApprovalBean.recordId,
                        shareApprovalBean.content
                    )
                    message?:return@post
                    ReceivedShareManager.toShareMessage(
                        content,
                        arrayListOf(message!!),
                        "",
                        12,shareApprovalBean.tenantId ?: mViewModel.myTenantId.get())
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "shareApproval ${e.message}")
        }
    }

    @JavascriptInterface
    fun h5DownloadImage(data: String?, index: Int) {
        try {
            activity?.let { content ->
                if (data.isNullOrEmpty()) return@let
                val imageList = GsonUtil.jsonToList(data, H5Image::class.java)
                val imagePathList = arrayListOf<String>()
                imageList.forEach {
                    if (it.path.isNotEmpty()) {
                        imagePathList.add(it.path)
                    }
                }
                if (imagePathList.isEmpty()) return@let
                AppConfig2.getInstance().setContext(content)
                    .setImageList(
                        imagePathList,
                        TenantImUserIdMapping.getImUserIdByTenantId(mViewModel.myTenantId.get())
                    )
                    .setIndex(if (index >= imagePathList.size) imagePathList.size - 1 else index)
                    .start()
            }
        } catch (e: Exception) {
            Logger.error(TAG, "h5DownloadImage:${e.message}")
        }
    }

    @JavascriptInterface
    fun noticeNoFilePermission(): Boolean {
        return false
    }

    @JavascriptInterface
    fun h5DownloadFile(data: String?) {
        try {
            if (data.isNullOrEmpty()) return
            Handler(Looper.getMainLooper()).post {
                if (isEmail) {
                    clickFile(data)
                } else {
                    showToast(getString(R.string.cloud_download_alert))
                    cloudDownloadFile(data)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "h5DownloadFile: ${e.message}")
        }
    }

    @JavascriptInterface
    fun onLocalStorageCleared() {
        try {
            Handler(Looper.getMainLooper()).post {
                webLoadUrl()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun useNavLeftBtn(useCustomRule: Boolean) {
        try {
            isWebUseBackBtn = useCustomRule
        } catch (e: Exception) {
            Logger.error(TAG, "useNavLeftBtn: ${e.message}")
        }
    }

    @JavascriptInterface
    fun useAppSignature(signature: String?, isViewAvatar: Boolean) {
        try {
            activity?.let { content ->
                if (!signature.isNullOrEmpty()) {
                    content.runOnUiThread {
                        content.multipleBtnDialogWithTitle(
                            "",
                            getString(R.string.image_preview),
                            getString(R.string.re_sign),
                            null,
                            false,
                            {
                                val bundle = Bundle()
                                bundle.putInt("from", UpdateAvatarType.OtherAvatar.type)
                                (ZoomMediaLoader.getInstance().getLoader() as PreviewZoomMediaLoader).setDefultHeader(
                                    R.drawable.load_image_fail
                                )
                                GPreviewBuilder.from(this)
                                    .setSingleData(PreviewPictureInfo(signature))
                                    .to(PreviewPictureActivity::class.java, bundle)
                                    .setUserFragment(PreviewPictureFragment::class.java)
                                    .setSingleFling(false)
                                    .setCurrentIndex(0)
                                    .setDrag(false)
                                    .setFullscreen(true)
                                    .setType(GPreviewBuilder.IndicatorType.Dot)
                                    .start()
                            },
                            {
                                showSignatureDialog(isViewAvatar)
                            },
                            {
                            }
                        )
                    }
                    return
                }
                showSignatureDialog(isViewAvatar)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "useAppSignature: ${e.message}")
        }
    }

    @JavascriptInterface
    fun setTitle(title: String) {
        try {
            activity ?: return
            if (activity!!.isFinishing) return
            Handler(Looper.getMainLooper()).post {
                mDatabind.title.text = title
            }
        } catch (e: Exception) {
            Logger.error(TAG, "setTitle:${e.message}")
        }
    }

    @JavascriptInterface
    fun setTitle(title: String, subTitle: String) {
        try {
            activity ?: return
            if (activity!!.isFinishing) return
            Handler(Looper.getMainLooper()).post {
                mDatabind.title.text = title
            }
        } catch (e: Exception) {
            Logger.error(TAG, "setTitle:${e.message}")
        }
    }

    //去单聊页面
    @JavascriptInterface
    fun goAppChat(userId: String) {
        try {
            activity?.let { content ->
                appViewModel.getContactUserInfo(mViewModel.myTenantId.get(), userId.toLong())?.let {
                    ChatUtils.seeGroupMemberInfo(
                        content,
                        it.imUserId,
                        0,
                        if (App.instance.isPadDevice()) this.nav() else null,
                        R.id.WebCloudFragment_to_OthersHomePageFragment
                    )
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "goAppChat: ${e.message}")
        }
    }

    @JavascriptInterface
    fun goPage(pageStr: String, json: String) {
        try {
            when (pageStr) {
                "userInfo" -> {
                    val jsonObject = JSONObject(json)
                    // get().toString() accepts userId given either as a JSON number or as a
                    // string. The lookup uses the JSON tenant, while the bundle carries the
                    // current tenant.
                    val id = jsonObject.get("userId").toString()
                    val tenantId = jsonObject.getInt("tenantId")
                    appViewModel.getContactUserInfo(tenantId, id.toLong())?.let {
                        val bundle = Bundle()
                        bundle.putString("imUserId", it.imUserId)
                        bundle.putInt("myTenantId", mViewModel.myTenantId.get())
                        startFragmentJump(
                            R.id.WebCloudFragment_to_OthersHomePageFragment,
                            OthersHomePageFragment::class.java.canonicalName,
                            bundle
                        )

                    }
                }

                "departInfo" -> {
                    val jsonObject = JSONObject(json)
                    val tenantId = jsonObject.optInt("tenantId")
                    val orgId = jsonObject.optString("orgId")
                    // Searches a snapshot of the cached organisations. orgId arrives as a string
                    // and must parse as an Int.
                    val enumeration = appViewModel.contactOrgMap.elements()
                    val list = Collections.list(enumeration)
                    ContactUtil.findOrgWithOrgId(list,tenantId,orgId.toInt())?.let {
                        val bundle = Bundle()
                        bundle.putInt("tenantId", it.tenantId)
                        bundle.putInt("orgId", it.orgId)
                        startFragmentJump(
                            R.id.WebCloudFragment_to_ContactDepartmentFragment,
                            ContactDepartmentFragment::class.java.canonicalName, bundle
                        )
                    }
                }

                "clockInStatistics" -> {
                    val bundle = Bundle()
                    // userId and userName are added only when user info exists. tenantId is always
                    // set.
                    appViewModel.getMyUserInfo(mViewModel.myTenantId.get())?.let { userBean->
                        bundle.putLong("userId", userBean.userId)
                        bundle.putString("userName", getString(R.string.me))
                    }
                    bundle.putInt("tenantId", mViewModel.myTenantId.get())
                    startFragmentJump(
                        R.id.WebCloudFragment_to_MineStatisticsFragment,
                        MineStatisticsFragment::class.java.canonicalName, bundle
                    )
                }
            }

        } catch (e: Exception) {
            Logger.error(TAG, "goPage:${e.message}")
        }
    }

    //获取最近联系人列表
    @JavascriptInterface
    fun getRecentContact() {
        try {
            val list = arrayListOf<ContactUserToWebBean>()
            val conversationList = ConversationManager.getInstance().mapConversation.values.toMutableList()
            Collections.sort(conversationList)
            conversationList.forEach { chatInfo ->
                if (chatInfo.groupType == 0 && chatInfo.status == 0) {
                    appViewModel.getContactUserInfo(chatInfo)?.let {
                        if (it.workStatus != WorkStatusEnum.LeaveOffice.type && !it.isHide && !it.isExternalFriend) {
                            val py = it.nickName.map { char ->
                                Pinyin.toPinyin(char).uppercase(Locale.getDefault())
                            }.joinToString("")
                            list.add(
                                ContactUserToWebBean(
                                    "", it.nickName, it.jobnumber, py, it.userId, it.avatar, it.orgs, it.email, it.tenantId
                                )
                            )
                        }
                    }
                }
            }
            mWebView?.post { mWebView?.evaluateJavascript("javascript:updateRecentContacts(${JSONObject.quote(GsonUtils.toJson(list))})", null) }
        } catch (e: Exception) {
            Logger.error(TAG, "getRecentContact:${e.message}")
        }
    }

    @JavascriptInterface
    fun callAppRefreshGroupNoticeList(status:String?) {
        try {
            var statusInt = 0
            if(!status.isNullOrEmpty()){
                statusInt = status.toInt()
            }
            eventViewModel.callAppRefreshGroupNoticeListEvent.postValue(statusInt)
        } catch (e: Exception) {
            Logger.error(TAG, "callAppRefreshGroupNoticeList:${e.message}")
        }
    }


    @JavascriptInterface
    fun callAppGetGroupNoticeContent() {
        //刷新群公告内容
        try {
            // The announcement, or an empty string when it is null, is base64-encoded from
            // default-charset bytes, so quotes and line breaks cannot break the quoted script
            // argument. The script's result is ignored.
            Handler(Looper.getMainLooper()).post {
                mWebView?.run {
                    evaluateJavascript(
                        "javascript:getGroupNoticeInfoData('${
                            Base64Util.encode(
                                (mViewModel.groupAnnouncement.get()?.announcement ?: "").toByteArray(Charset.defaultCharset())
                            )
                        }')"
                    ) {

                    }
                }
            }

        } catch (e: Exception) {
            Logger.error(TAG, "callAppGetGroupNoticeContent:${e.message}")
        }
    }

    @JavascriptInterface
    fun approvalResultHander(data:String?) {
        try {
            if(data.isNullOrEmpty())return
            val jsonObject = JSONObject(data)
            val recordId = jsonObject.getString("flowId")
            val nodeId = jsonObject.getString("nodeId")
            val type = jsonObject.getInt("isAgree")

            arguments?.let {
                val messageId = it.getLong("messageId", 0L)
                // Without a messageId argument the method returns here, so neither the record nor
                // the group refresh below happens.
                if (messageId == 0L) return
                val approveNodeMap = MessageCenter.approveNodeMap
                if (approveNodeMap.containsKey("${recordId}_${nodeId}")) {
                    var nodeMapList: MutableList<ApproveNodeMapValueBean>? = null
                    nodeMapList = approveNodeMap["${recordId}_${nodeId}"]
                    nodeMapList?.let {
                        it.add(ApproveNodeMapValueBean(type, messageId))
                    }
                } else {
                    val messageMapValueBeanList = arrayListOf(ApproveNodeMapValueBean(type, messageId))
                    approveNodeMap["${recordId}_${nodeId}"] = messageMapValueBeanList
                }
            }

            // Every group with groupType 8 and the FlowInstance application type gets its own
            // main-thread refresh call to each registered group chat listener.
            val groupList = appViewModel.groupListMap.values.filter { it.groupType == 8 && it.applicationType == ApplicationType.FlowInstance.type }
            groupList.forEach { group->
                Handler(Looper.getMainLooper()).post {
                    val listeners = TUIChatService.getInstance().groupChatEventListenerList
                    for (listener in listeners) {
                        listener.onGroupChatMessageRefresh(group.groupId)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, "approvalResultHander:${e.message}")
        }
    }

    @JavascriptInterface
    fun h5CallAppSelectPerson(choosePersonsJson: String?) {
        try {
            if(choosePersonsJson.isNullOrEmpty())return
            val jsonObject = JSONObject(choosePersonsJson)
            val isMultiple = if(jsonObject.has("isMultiple")){ jsonObject.getBoolean("isMultiple") }else{false}
            val tenantId = if(jsonObject.has("myTenantId")){ jsonObject.getInt("myTenantId") }else{0}

            val selectedList = arrayListOf<SelectedContactsBean>()
            val selectedArr = arrayListOf<String>()

            if(jsonObject.has("choosePerson")){
                val choosePersonsList =
                    GsonUtil.jsonToList(jsonObject.getString("choosePerson"), ContactUserToWebBean::class.java)
                choosePersonsList.forEach { item ->
                    appViewModel.getContactUserInfo(mViewModel.myTenantId.get(),item.userId)?.let {userBean->
                        selectedList.add(SelectedContactsBean(userBean.imUserId, userBean.tenantId, item.email ?: "", userBean.isExternalFriend))
                    }
                }
            }

            if(jsonObject.has("mustPerson")){
                val mustPersonsList =GsonUtil.jsonToList(jsonObject.getString("mustPerson"), ContactUserToWebBean::class.java)
                mustPersonsList.forEach { item ->
                    appViewModel.getContactUserInfo(mViewModel.myTenantId.get(),item.userId)?.let {userBean->
                        selectedArr.add("${userBean.imUserId}_${userBean.tenantId}")
                    }
                }
            }

            val bundle = Bundle()
            bundle.putSerializable("SelectedContactsList", ArrayList(selectedList))
            bundle.putStringArray("MustSelectedContactsList", selectedArr.toTypedArray())
            bundle.putBoolean("isCanCancelMyself", true)
            bundle.putInt("type", FriendFragmentType.SELECT_PARTICIPANTS.type)
            bundle.putBoolean("isMultiple", isMultiple)//多选
            bundle.putInt("myTenantId", tenantId)

            // Tenant 0 lets the picker span all of the user's tenants. Otherwise it is limited to
            // that one tenant.
            if(tenantId==0){
                bundle.putIntArray("intersectionTenantIds", SelectUserUtils.myAllTenantId)
            }else{
                bundle.putIntArray("intersectionTenantIds", intArrayOf(tenantId))
            }

            appViewModel.orgBeanTreeMap[tenantId]?.let { contactOrgBean->
                bundle.putInt("OrgId", contactOrgBean.orgId)
            }

            startContainerActivity(
                SelectUserFragment::class.java.canonicalName,
                bundle,
            )
            // Tells the page the picker has been opened.
            mWebView?.post {
                mWebView?.evaluateJavascript("javascript:setCallAppSelectPersonStatus()", null)
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, "h5CallAppSelectPerson:${e.message}")
        }
    }

    @JavascriptInterface
    fun viewProfilePicture(imageBase64OrUrl:String?,isBase64: Boolean) {
        try {
            if(imageBase64OrUrl.isNullOrEmpty())return
            val bundle = Bundle()
            bundle.putInt("from", UpdateAvatarType.BusinessCardAvatar.type)
            val loader = ZoomMediaLoader.getInstance().getLoader() as PreviewZoomMediaLoader
            loader.setDefultHeader(
                R.drawable.default_avatar
            )
            loader.setBase64(isBase64,imageBase64OrUrl)
            GPreviewBuilder.from(this)
                .to(PreviewPictureActivity::class.java, bundle)
                .setSingleData(PreviewPictureInfo(if(isBase64)"" else "${UrlConfig.avatarUrl}${imageBase64OrUrl}"))
                .setUserFragment(PreviewPictureFragment::class.java)
                .setSingleFling(false)
                .setCurrentIndex(0)
                .setDrag(false)
                .setFullscreen(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start()

        } catch (e: java.lang.Exception) {
            Logger.error(TAG, "viewProfilePicture: ${e.message}")
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered so onMessageEvent receives ForwardEvent. It is unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Opens the image viewer over the given list, clamping an index past the end to the last item.
     * An empty list opens nothing.
     */
    private fun preview(imageInforList: List<ImageInfo>, index: Int) {
        activity?.let { content ->
            if (imageInforList.isNotEmpty()) {
                AppConfig2.getInstance().setContext(content)
                    .setIndex(if (index >= imageInforList.size) imageInforList.size - 1 else index)
                    .setImageInfoList(imageInforList)
                    .setLoadStrategy(AppConfig2.LoadStrategy.Default)
                    .setFolderName("steadywork")
                    .setZoomTransitionDuration(300)
                    .setEnableClickClose(true)
                    .setEnableDragClose(false)
                    .setEnableUpDragClose(true)
                    .setEnableDragCloseIgnoreScale(true)
                    .setShowErrorToast(false)
                    .setShowIndicator(true)
                    .setCloseIconResId(R.drawable.ic_action_close)
                    .setShowCloseButton(true)
                    .setDownIconResId(R.drawable.icon_download_new)
                    .setShowDownButton(true)
                    .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                    .setErrorPlaceHolder(R.drawable.load_image_fail)
                    .start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the floating tenant switcher shown by initView and the enterprise observer.
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    override fun onDestroy() {
        // Releases everything registered outside the view lifecycle: the EventBus subscription,
        // the WebView and the three observeForever observers.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mWebView?.clearHistory()
        mWebView?.clearFormData()
        mWebView?.clearCache(true)
        mWebView?.destroy()
        mWebView = null
        h5SetAvatarObserver?.let { eventViewModel.h5SetAvatar.removeObserver(it) }
        selectUserListObserver?.let { eventViewModel.selectUserList.removeObserver(it) }
        cancelSelectUserObserver?.let { eventViewModel.cancelSelectUser.removeObserver(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        activity?.let { content ->
            when (event.source) {
                12, 13, 16 -> {
                    message?.let { it ->
                        val timMessage = it.v2TIMMessage
                        timMessage.message.msgID = "0"
                        it.isSelf = true
                        ReceivedShareManager.shareToContacts(event, content, it, event.source == 12)
                    }

                }
            }
        }
    }


    /**
     * Serialized into the "config" cookie in webLoadUrl.
     */
    data class CookieConfig(val configUrl: String, val baseApi: String, val serverPath: String)

    data class H5Image (val name: String, val path: String)

    /**
     * Parsed from shareApproval's JSON. A null tenantId falls back to the current tenant.
     */
    data class ShareApprovalBean(val recordId: String?,
                                 val title: String?,
                                 val content: String?,
                                 val tenantId: Int? = 0)

    /**
     * One download entry from the page. filePath is the remote URL and sn becomes the download
     * password.
     */
    data class DownloadFileBean(val fileName: String?,
                                 val filePath: String?,
                                 val fileSize: Long,
                                 val sn: String?)
}
