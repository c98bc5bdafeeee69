/*
 * Shows an H5 page in the layout's WebView inside a fragment. The openActivity overloads pack
 * tenant id, path, base URL and display flags into a Bundle. open then either navigates within the
 * current graph or starts ContainerActivity with this fragment. initView reads the bundle and
 * wires the title bar and the group-notice edit bar, then webLoadUrl writes cookies and loads the
 * page. The page calls back through the JavaScript object "android", whose methods do their UI
 * work through mainHandler.
 */
package com.android.steadywork.ui.activity.h5

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.databinding.ActivityWebH5Binding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.dialog.SignatureDialogFragment
import com.android.steadywork.viewmodel.request.RequestFlowInstanceViewModel
import com.android.steadywork.viewmodel.state.WebH5ViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.ApproveNodeMapValueBean
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.utils.Base64Util
import com.im.imsdk.utils.ImageUtils
import com.im.imsdk.utils.UploadFileUtils
import app.util.UrlDomainUtil
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.navigateAction
import java.io.File
import java.nio.charset.Charset

/**
 * The server's H5 pages (approvals, attendance requests, payslip, performance, group notices) in a
 * WebView. The navigation graphs host it as a fragment (WebH5Fragment / WebH5Activity); on phones
 * it opens in ContainerActivity.
 */
class WebH5Activity : BaseFragment<WebH5ViewModel, ActivityWebH5Binding>() {

    companion object {

        /**
         * Opens a page on UrlConfig.h5Url. All overloads, directly or through the base-URL
         * overload, end in open.
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            webViewURLKey: String,
            isAppTheme: Boolean = false,
            isFullScreen: Boolean = false,
            actionId: Int = -1,
            navController: NavController? = null
        ) {
            openActivity(context, myTenantId, webViewURLKey, UrlConfig.h5Url, isAppTheme, isFullScreen, actionId, navController)
        }

        /**
         * Same as above, with full screen fixed to false and no default arguments.
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            webViewURLKey: String,
            isAppTheme: Boolean,
            actionId: Int,
            navController: NavController?
        ) {
            openActivity(context, myTenantId, webViewURLKey, UrlConfig.h5Url, isAppTheme, false, actionId, navController)
        }

        /**
         * Like the previous overload but with a caller-chosen base URL.
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            webViewURLKey: String,
            baseUrl: String,
            isAppTheme: Boolean,
            actionId: Int,
            navController: NavController?
        ) {
            openActivity(context, myTenantId, webViewURLKey, baseUrl, isAppTheme, false, actionId, navController)
        }

        /**
         * A group notice page; the notice is handed to the page through callAppGetGroupNoticeContent.
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            webViewURLKey: String,
            groupAnnouncement: GroupAnnouncementBean?,
            actionId: Int = -1,
            navController: NavController? = null
        ) {
            // Group notices always use UrlConfig.h5Url with neither app theme nor full screen; the
            // bean travels as a Parcelable under "groupAnnouncement".
            open(context, bundle(myTenantId, webViewURLKey, UrlConfig.h5Url, false, false).apply {
                putParcelable("groupAnnouncement", groupAnnouncement)
            }, actionId, navController)
        }

        /**
         * An approval opened from a chat message; the message id marks the message once the page
         * reports the result (approvalResultHander).
         */
        fun openActivity(
            context: Context,
            myTenantId: Int,
            webViewURLKey: String,
            messageId: Long,
            isFullScreen: Boolean = false,
            navActionId: Int = -1,
            navController: NavController? = null
        ) {
            // Stored as a Long; approvalResultHander reads it back and records nothing when it is
            // 0.
            open(context, bundle(myTenantId, webViewURLKey, UrlConfig.h5Url, false, isFullScreen).apply {
                putLong("messageId", messageId)
            }, navActionId, navController)
        }

        fun openActivity(
            context: Context,
            myTenantId: Int,
            webViewURLKey: String,
            baseUrl: String,
            isAppTheme: Boolean = false,
            isFullScreen: Boolean = false,
            actionId: Int = -1,
            navController: NavController? = null
        ) {
            // isAppTheme and isFullScreen default to false, and actionId to -1, which never
            // navigates in-graph.
            open(context, bundle(myTenantId, webViewURLKey, baseUrl, isAppTheme, isFullScreen), actionId, navController)
        }

        private fun bundle(
            myTenantId: Int, path: String, baseUrl: String, isAppTheme: Boolean, isFullScreen: Boolean
        ): Bundle {
            // The keys are read back in initView: myTenantId, path, baseUrl, isAppTheme and
            // isFullScreen.
            val bundle = Bundle()
            bundle.putInt("myTenantId", myTenantId)
            bundle.putString("path", path)
            bundle.putString("baseUrl", baseUrl)
            bundle.putBoolean("isAppTheme", isAppTheme)
            bundle.putBoolean("isFullScreen", isFullScreen)
            return bundle
        }

        private fun open(context: Context, bundle: Bundle, actionId: Int, navController: NavController?) {
            // In-graph navigation needs all three: a pad device, a controller and a positive
            // action id. Every other case, including the default actionId -1, opens the fragment
            // in ContainerActivity.
            if (App.instance.isPadDevice() && navController != null && actionId > 0) {
                navController.navigateAction(actionId, bundle)
            } else {
                ContainerActivity.openActivity(context, WebH5Activity::class.java, bundle)
            }
        }
    }

    /**
     * Used by exportPdfToFile.
     */
    val requestFlowInstanceViewModel: RequestFlowInstanceViewModel by viewModels(
        ownerProducer = FragmentProducer(this)
    )

    /**
     * Either a path under baseUrl or a whole URL. A value starting with "http" (any case) is
     * loaded as given and also supplies the host that counts as in-app.
     */
    private var mPath = ""
    private var baseUrl = ""
    /**
     * Set by the page through useNavLeftBtn. When true, back presses go to the page's
     * navLeftBtnClick instead of the WebView history.
     */
    private var isWebUseBackBtn = false
    private var selectedFile: File? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires before it
     * is started. A cancelled pick gives a null uri and stops here. Otherwise the content is
     * copied into the cache directory and uploaded as an image, with its thumbnail size passed
     * both to the upload and to PhotoUploadCallback.
     */
    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val file = uri?.let { copyToCache(it) } ?: return@registerForActivityResult
            selectedFile = file
            val size = ImageUtils.getThumbImageSize(file.path)
            UploadFileUtils.uploadImageFile(
                file, "", size.first, size.second,
                PhotoUploadCallback(size, { file }, this)
            )
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // Arguments come from bundle(). A missing baseUrl falls back to UrlConfig.h5Url, and a
        // missing tenant id to 0.
        arguments?.let {
            mViewModel.myTenantId.set(it.getInt("myTenantId", 0))
            mPath = it.getString("path") ?: ""
            baseUrl = it.getString("baseUrl") ?: UrlConfig.h5Url
            // Null unless the page was opened through the group-notice overload;
            // callAppGetGroupNoticeContent then sends an empty string.
            mViewModel.groupAnnouncement.set(it.getParcelable("groupAnnouncement"))
            if (it.getBoolean("isAppTheme", false)) {
                mDatabind.titleLayout.setBackgroundResource(R.drawable.theme_gradient_bg_shape)
            }
            // A full-screen page draws its own navigation bar.
            if (it.getBoolean("isFullScreen", false)) {
                mDatabind.titleLayout.visibility = View.GONE
            }
        }
        activity?.let {
            mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(it)
        }
        mDatabind.leftIcon.setOnClickListener { goBack() }
        mDatabind.imgClose.setOnClickListener { closePager() }
        // On the group notice page, rightBtnClick gets 1 when isTop is set and 0 otherwise; other
        // pages call it with no argument.
        mDatabind.rightBtn.setOnClickListener {
            if (mPath.startsWith("groupNotice?")) {
                mDatabind.webView.evaluateJavascript(
                    "javascript:rightBtnClick(${if (mViewModel.isTop.get()) 1 else 0})", null
                )
            } else {
                mDatabind.webView.loadUrl("javascript:rightBtnClick()")
            }
        }
        // The editing bar belongs to the group notice editor only.
        mDatabind.clEditMenu.visibility = if (mPath.startsWith("groupNotice?")) View.VISIBLE else View.GONE
        mDatabind.flMenuTop.setOnClickListener {
            // Only toggles isTop and the icon's selected state; the value reaches the page when
            // the right button is pressed.
            mViewModel.isTop.set(!mViewModel.isTop.get())
            mDatabind.ivMenuTop.isSelected = mViewModel.isTop.get()
        }
        mDatabind.flMenuKeyboard.setOnClickListener { KeyboardUtils.hideSoftInput(mDatabind.webView) }
        mDatabind.flMenuImage.setOnClickListener { selectImageLauncher.launch("image/*") }
        webLoadUrl()
    }

    private fun webLoadUrl() {
        val webView = mDatabind.webView
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // 离开H5域名的页面交给浏览器打开，不在带有 "android" 的WebView中加载
                if (request.url.host != Uri.parse(if (mPath.startsWith("http", true)) mPath else baseUrl).host) {
                    openBrowser(request.url.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // onPageFinished can arrive after the view is gone, when mDatabind must not be
                // touched.
                if (isViewDestroyed) return
                mDatabind.loadingView.visibility = View.GONE
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.addJavascriptInterface(this, "android")
        // Every cookie is written before loadUrl, so the first page request already carries them.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val cookieUrl = UrlDomainUtil.getDomain(baseUrl)
        // Becomes a JSON cookie holding the cached base URL without its trailing slash, the API
        // URL and the website URL.
        val config = WebCloudActivity.CookieConfig(
            CacheUtil.baseUrl.removeSuffix("/"), UrlConfig.apiUrl, UrlConfig.webSiteUrl
        )
        cookieManager.setCookie(cookieUrl, "config=${GsonUtil.toJsonString(config)}")
        cookieManager.setCookie(cookieUrl, "DeviceId=${App.myDeviceId}")
        cookieManager.setCookie(cookieUrl, "languageCode=${CacheUtil.getServerLanguage(requireContext())}")
        cookieManager.setCookie(cookieUrl, "steady_work_token=${CacheUtil.token}")
        cookieManager.setCookie(cookieUrl, "isFromApp=1")
        cookieManager.setCookie(cookieUrl, "imFileDomain=${BaseManager.fileDomain}")
        // myUserInfo is written only when appViewModel has a user for this tenant.
        appViewModel.getMyUserInfo(mViewModel.myTenantId.get())?.let { userBean ->
            cookieManager.setCookie(cookieUrl, "myUserInfo=${GsonUtil.toJsonString(userBean)}")
        }
        cookieManager.flush()
        val tenantId = mViewModel.myTenantId.get()
        // Example: mPath "payslip" with tenant 12 loads baseUrl +
        // "payslip?needGoBackApp=1&chatTenantId=12". A whole URL in mPath is loaded unchanged,
        // without these parameters.
        val fullPath = "$mPath${if (mPath.contains("?")) "&" else "?"}needGoBackApp=1" +
                if (tenantId > 0) "&chatTenantId=$tenantId" else ""
        webView.loadUrl(if (mPath.startsWith("http", true)) mPath else "$baseUrl$fullPath")
    }

    /**
     * Copies the picked content into cacheDir under its display name. Only the part after the last
     * '/' is kept, and an empty name, "." or ".." falls back to the current time in milliseconds.
     * A file of the same name is overwritten, and null is returned when no input stream can be
     * opened.
     */
    private fun copyToCache(uri: Uri): File? {
        val resolver = requireContext().contentResolver
        var name = "${System.currentTimeMillis()}"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)?.substringAfterLast('/')
                ?.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." } ?: name
        }
        val file = File(requireContext().cacheDir, name)
        resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file
    }

    @JavascriptInterface
    fun goBack() {
        // Called both by the title bar's back icon and by the page, and nothing runs when
        // mainHandler is null. The order is: the page's own back handling when requested, then
        // WebView history, then closePager.
        mainHandler?.post {
            if (isWebUseBackBtn) {
                mDatabind.webView.loadUrl("javascript:navLeftBtnClick()")
            } else if (mDatabind.webView.canGoBack()) {
                mDatabind.webView.goBack()
            } else {
                closePager()
            }
        }
    }

    @JavascriptInterface
    fun useNavLeftBtn(useCustomRule: Boolean) {
        // Not posted: a plain field write from the JavaScript thread, read later by goBack on the
        // main thread.
        isWebUseBackBtn = useCustomRule
    }

    @JavascriptInterface
    fun closeWebView(tenantId: Int, applicationType: Int) {
        // Returns early once the view is gone or the fragment is detached. Otherwise it posts a
        // Net138CodeBean of application type and tenant id to eventViewModel; this method does not
        // close the page itself.
        if (isViewDestroyed || !isAdded) return
        mainHandler?.post {
            eventViewModel.net138CodeEvent.postValue(Net138CodeBean(applicationType, tenantId))
        }
    }

    @JavascriptInterface
    fun setTitle(title: String) {
        mainHandler?.post { mDatabind.title.text = title }
    }

    @JavascriptInterface
    fun useAppSignature(signature: String?, isViewAvatar: Boolean) {
        mainHandler?.post {
            // Nothing is shown if the fragment has lost its activity. The dialog uses the
            // activity's fragment manager, and SignatureDialogCallback gets the dialog, the
            // activity and this fragment.
            val host = activity ?: return@post
            val dialog = SignatureDialogFragment(isViewAvatar)
            dialog.setCallback(SignatureDialogCallback(dialog, host, this))
            dialog.show(host.supportFragmentManager, "signatureDialogFragment")
        }
    }

    /**
     * Saves the approval as PDF and offers to open it.
     */
    @JavascriptInterface
    fun exportPdf(instanceId: String, tenantId: Int) {
        mainHandler?.post {
            // The loading view is shown before the export starts. The coroutine runs in the
            // fragment's lifecycleScope, so it is cancelled if the fragment is destroyed, and
            // showExportResult gets whatever exportPdfToFile returns.
            showLoading("")
            lifecycleScope.launch { showExportResult(exportPdfToFile(instanceId, tenantId)) }
        }
    }

    @JavascriptInterface
    fun callAppRefreshGroupNoticeList(status: String?) {
        // Runs on the JavaScript thread, hence postValue. A null or non-numeric status becomes 0,
        // so "2" posts 2 and "x" posts 0.
        eventViewModel.callAppRefreshGroupNoticeListEvent.postValue(status?.toIntOrNull() ?: 0)
    }

    @JavascriptInterface
    fun callAppGetGroupNoticeContent() {
        mainHandler?.post {
            // The notice is Base64-encoded from its default-charset bytes, so quotes or line
            // breaks in it cannot end the single-quoted JavaScript string.
            val content = mViewModel.groupAnnouncement.get()?.announcement ?: ""
            mDatabind.webView.evaluateJavascript(
                "javascript:getGroupNoticeInfoData('${
                    Base64Util.encode(content.toByteArray(Charset.defaultCharset()))
                }')", null
            )
        }
    }

    /**
     * Records the approval result against the chat message the page was opened from.
     */
    @JavascriptInterface
    fun approvalResultHander(data: String?) {
        // Expects JSON with flowId, nodeId and isAgree; JSONObject throws if one is missing.
        // Example: flowId 7 and nodeId 3 give key "7_3", and each entry there pairs isAgree with
        // the message id, so several messages can collect under one key.
        if (data.isNullOrEmpty()) return
        val json = org.json.JSONObject(data)
        val key = "${json.getString("flowId")}_${json.getString("nodeId")}"
        val messageId = arguments?.getLong("messageId", 0L) ?: 0L
        // Pages not opened from a chat message have no messageId and record nothing.
        if (messageId == 0L) return
        MessageCenter.approveNodeMap.getOrPut(key) { arrayListOf() }
            .add(ApproveNodeMapValueBean(json.getInt("isAgree"), messageId))
    }

    override fun onDestroyView() {
        // Detaches "android" with the view, so page callbacks stop reaching this fragment.
        mDatabind.webView.removeJavascriptInterface("android")
        super.onDestroyView()
    }
}
