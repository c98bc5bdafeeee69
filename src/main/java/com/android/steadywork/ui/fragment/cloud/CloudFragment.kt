/*
 * Hosts an H5 page in a WebView for either the mail tab (tabType 1) or the cloud drive tab (any
 * other value) and exposes this fragment to the page as the JavaScript object "android". Page
 * calls arrive on the @JavascriptInterface methods, which parse JSON parameters, do the work in
 * coroutines or on the main handler, and answer through callJs with a result serialized to JSON
 * and handed to the named page callback. performLogin leaves the logged-in service in mailService
 * and the account id, email and config in mViewModel, and the later list and detail calls read
 * them from there. A cloud upload goes from the file picker through cutting, an upload request,
 * one chunk at a time, and a merge, with progress kept in mBigFileUploadTaskQueue and the page
 * callback held in uploadCallbackName.
 */
package com.android.steadywork.ui.fragment.cloud

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.db.EmailAccountDbController
import com.android.steadywork.app.db.EmailDbController
import com.android.steadywork.app.db.EmailFolderDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.helper.EmailHandler
import com.android.steadywork.app.manger.CloudDownloadManager
import com.android.steadywork.app.manger.EmailManager
import com.android.steadywork.app.manger.MailCoreManager
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.service.EmailService
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.app.email.SendEmailBean
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailConfig
import com.android.steadywork.data.model.bean.email.EmailConfigParser
import com.android.steadywork.data.model.bean.email.EmailFolderBean
import com.android.steadywork.data.model.bean.email.IMAPFolderFlag
import com.android.steadywork.data.model.bean.email.MessageBean
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.data.model.enums.EmailType
import com.android.steadywork.data.model.enums.UploadResourceType
import com.android.steadywork.databinding.FragmentCloudBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.viewmodel.request.RequestEmailAccountViewModel
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.state.CloudViewModel
import com.blankj.utilcode.util.UriUtils
import com.google.gson.JsonParser
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.utils.MD5Utils
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * 首页的邮箱（tabType 1）和云盘（tabType 2）页：WebView 中加载各自的 H5 页面，网页端通过 "android" 调用原生：
 * 邮箱账号的 IMAP/SMTP 登录、收件箱同步、邮件列表、详情和发送；云盘文件的分片上传、下载管理和分享到聊天。
 */
class CloudFragment : BaseFragment<CloudViewModel, FragmentCloudBinding>() {

    /**
     * Companion state is shared by every CloudFragment instance, so the draft attachments in
     * fileList outlive any one fragment and are seen by both tabs; createObserver adds to it only
     * for events tagged with the matching tabType and removes from it only on the mail tab.
     */
    companion object {
        /**
         * 正在编写的邮件的附件，CloudInputFileFragment 展示它，发送邮件时作为附件发出
         */
        val fileList: MutableList<CloudInputFileBean> = mutableListOf()

        /**
         * Sets the tabType argument that initView reads. Exactly 1 gives the mail title and URL,
         * and any other value gives the cloud ones, but the floating download button and
         * CloudDownloadManager.initData only appear for exactly 2.
         */
        fun newFragment(tabType: Int): CloudFragment {
            val args = Bundle()
            args.putInt("tabType", tabType)
            val fragment = CloudFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Serialized with Gson into the "config" cookie in webLoadUrl: configUrl is the cached base
     * URL with trailing slashes removed, baseApi is the API URL and serverPath is the web site
     * URL.
     */
    data class CookieConfig(val configUrl: String, val baseApi: String, val serverPath: String)

    /**
     * 回调给网页端的数据：code 1 成功，其他为失败
     */
    data class BaseResponse<T>(val data: T?, val code: Int = 1, val message: String = "success") {
        companion object {
            /**
             * Wraps any data with the default code 1 and message "success".
             */
            fun <T> onSuccess(data: T) = BaseResponse(data)

            /**
             * data is always null here; the code defaults to 0, while most error paths in this
             * class pass -1 with their own message.
             */
            fun onFailed(code: Int = 0, message: String = "failed") = BaseResponse<Any>(null, code, message)
        }
    }

    /**
     * Replaced on each webLoadUrl call, which first removes and destroys the previous view; after
     * onDestroy it is null, so callJs posts nothing to a page.
     */
    var mWebView: WebView? = null

    /**
     * 当前登录的邮箱，登录成功后才有值
     */
    var mailService: EmailService? = null

    /**
     * Defaults to 1 and is overwritten from the arguments in initView before webLoadUrl uses it to
     * choose the page.
     */
    private var tabType = 1

    /**
     * 登录后同步收件箱的任务
     */
    private var syncJob: Job? = null

    /**
     * The share message built in setShowShareDialog; it is kept so that onMessageEvent can forward
     * the same message when the matching ForwardEvent comes back.
     */
    private var message: TUIMessageBean? = null

    private val emailAccountViewModel: RequestEmailAccountViewModel by viewModels()

    /**
     * Its three chunk results (request, chunk, merge) are observed in createObserver and drive the
     * upload steps.
     */
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()

    /**
     * 上传到云盘的文件，以文件路径为key
     */
    private val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()

    /**
     * Holds the page callback from the latest uploadFileToCloud call; a merge success and every
     * upload error report to it.
     */
    private var uploadCallbackName = ""

    fun getRequestEmailAccountViewModel() = emailAccountViewModel

    /**
     * Builds a new parser on each call and needs the fragment to be attached, because it uses
     * requireContext.
     */
    fun getEmailConfigParser() = EmailConfigParser(requireContext())

    /**
     * 选择要上传到云盘的文件
     */
    private val selectFileResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled picker or a result without a Uri ends here, and nothing is sent back to the
        // page.
        if (result.resultCode != Activity.RESULT_OK || uri == null) return@registerForActivityResult
        val file = UriUtils.uri2File(uri)
        // Files that cannot be resolved or are empty are refused with a toast before any cutting
        // starts, so the loading dialog is never shown for them.
        if (file == null || file.length() == 0L) {
            showToast(getString(R.string.chat_file_empty_limit))
            return@registerForActivityResult
        }
        uploadBigFile(file)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so ForwardEvent is received for
        // the fragment's whole lifetime and not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // A missing argument falls back to 1, the mail tab.
        tabType = arguments?.getInt("tabType", 1) ?: 1
        mDatabind.tvTitle.text = getString(if (tabType == 1) R.string.email else R.string.cloud)
        mDatabind.clDownloadFloating.visibility = if (tabType == 2) View.VISIBLE else View.GONE
        // Download data is loaded only for the cloud tab, and the count in tvDownloadCount is
        // refreshed by cloudDownloadChangedEvent.
        if (tabType == 2) CloudDownloadManager.initData()
        mDatabind.clDownloadFloating.setOnClickListener {
            startContainerActivity(CloudDownloadManagerFragment::class.java.canonicalName)
        }
        webLoadUrl()
        if (tabType == 1) {
            // 恢复上次登录的邮箱
            EmailAccountDbController.get().getLatestEmailAccount()?.let { account ->
                val emailConfig = account.emailConfig ?: return@let
                lifecycleScope.launch {
                    // Only the most recent account is restored, and one without a stored
                    // emailConfig is skipped. Both boolean flags are false here, while a login
                    // from the page passes true. EmailType.valueOf needs the stored name to match
                    // a constant exactly.
                    attemptLogin(false, EmailType.valueOf(account.emailType), account.email, account.password, emailConfig, false)
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 附件选择后加入正在编写的邮件
        eventViewModel.uploadImagesByTab.observe(this) {
            // Both tabs receive these shared events, so each instance takes only the ones tagged
            // with its own tabType; refreshEmailAttachments then tells the attachment view to
            // redraw.
            if (it.tabType != tabType) return@observe
            fileList.addAll(it.list)
            eventViewModel.refreshEmailAttachments.postValue(true)
        }
        eventViewModel.removeEmailAttachments.observe(this) {
            // 正在编写的邮件属于邮箱页
            if (tabType != 1) return@observe
            // An index outside the list removes nothing, but the refresh is still posted.
            if (it in fileList.indices) fileList.removeAt(it)
            eventViewModel.refreshEmailAttachments.postValue(true)
        }
        eventViewModel.cloudDownloadChangedEvent.observe(this) {
            // The badge counts every download whose status is anything but 3.
            mDatabind.tvDownloadCount.text = CloudDownloadManager.list.count { bean -> bean.status != 3 }.toString()
        }
        requestFileUploadViewModel.chunkRequestUploadFileResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { fileId, path ->
                mBigFileUploadTaskQueue[path as String]?.let {
                    it.fileId = fileId
                    uploadNextChunk(it)
                }
            }, { e, path -> onUploadError(e.errorMsg, path) })
        }
        requestFileUploadViewModel.chunkUploadFileResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, attachment -> onChunkUploaded(attachment) },
                { e, attachment -> onUploadError(e.errorMsg, (attachment as String).split("%%%")[0]) }, null,
                { _, attachment -> onChunkUploaded(attachment) })
        }
        requestFileUploadViewModel.chunkFileMergeResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { resp, path ->
                dismissLoading()
                mBigFileUploadTaskQueue.remove(path as String)
                FileCutUtil.cleanCutCacheFiles()
                callJs(uploadCallbackName, BaseResponse.onSuccess(resp))
            }, { e, path -> onUploadError(e.errorMsg, path) })
        }
    }

    /**
     * 加载H5页面，带上配置、令牌和设备信息的cookie
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun webLoadUrl() {
        // Does nothing while detached. The WebView is rebuilt rather than reloaded, so every call
        // creates a new view and destroys the old one.
        val content = activity ?: return
        mWebView?.let {
            mDatabind.webViewContainer.removeView(it)
            it.destroy()
        }
        val webView = WebView(content)
        mWebView = webView
        webView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Index 0 puts the WebView under any other children of the container in drawing order.
        mDatabind.webViewContainer.addView(webView, 0)
        val baseUrl = if (tabType == 1) UrlConfig.emailH5Url else UrlConfig.cloudH5Url
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // 离开H5域名的页面交给浏览器打开，不在带有 "android" 的WebView中加载
                if (request.url.host != Uri.parse(baseUrl).host) {
                    openBrowser(request.url.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Page callbacks can arrive after the view is destroyed, when the binding would no
                // longer be valid.
                if (isViewDestroyed) return
                super.onPageStarted(view, url, favicon)
                mDatabind.loadingView.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (isViewDestroyed) return
                super.onPageFinished(view, url)
                mDatabind.loadingView.visibility = View.GONE
            }
        }
        // Registers this fragment, so every @JavascriptInterface method below can be called by the
        // pages loaded in this WebView.
        webView.addJavascriptInterface(this, "android")
        webView.settings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.domStorageEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The cookies are set on baseUrl and flushed before loadUrl, so the first page request
        // already carries the config, token, device id and language.
        val config = CookieConfig(CacheUtil.baseUrl.trimEnd('/'), UrlConfig.apiUrl, UrlConfig.webSiteUrl)
        cookieManager.setCookie(baseUrl, "config=${GsonUtil.toJsonString(config)}")
        cookieManager.setCookie(baseUrl, "steady_work_token=${CacheUtil.token}")
        cookieManager.setCookie(baseUrl, "DeviceId=${App.myDeviceId}")
        cookieManager.setCookie(baseUrl, "languageCode=${CacheUtil.getServerLanguage(content)}")
        cookieManager.setCookie(baseUrl, "isFromApp=1")
        cookieManager.flush()
        if (baseUrl.isNotEmpty()) webView.loadUrl(baseUrl)
    }

    /**
     * 把结果交给网页端的回调方法，数据以JSON字符串传入
     */
    fun callJs(name: String, data: Any) {
        // A String is sent as it is, and anything else goes through Gson. JSONObject.quote turns
        // the JSON into a quoted JavaScript string literal, so the page callback receives a string
        // that it must parse itself, for example name("{\"code\":1,...}").
        val json = data as? String ?: GsonUtil.toJsonString(data)
        // JavaScript interface methods run on a WebView background thread, and evaluateJavascript
        // must run on the UI thread; if mainHandler is null, the result is dropped.
        mainHandler?.post {
            mWebView?.evaluateJavascript("javascript:$name(${JSONObject.quote(json)})", null)
        }
    }

    /**
     * 登录邮箱（在IO线程执行）：成功后保存账号和文件夹，并开始同步收件箱
     */
    fun performLogin(emailType: EmailType, email: String, pass: String, emailConfig: EmailConfig, isRefreshUI: Boolean): Boolean {
        // Returns false and changes nothing when no service fits the config or the login fails. On
        // success the account row is created or updated, the ids go into mViewModel, and the
        // folders are saved before the inbox sync starts, so that startMailSync can look up the
        // inbox path.
        val service = EmailManager().getEmailService(emailConfig) ?: return false
        // Gmail、Outlook 使用OAuth2令牌代替密码
        if (!service.login(email, pass, emailConfig, emailType == EmailType.GMAIL || emailType == EmailType.OUTLOOK)) {
            return false
        }
        mailService = service
        val dbController = EmailAccountDbController.get()
        // An existing row for this email is reused and keeps its id and createdTime; otherwise a
        // new bean gets the current server time as createdTime.
        val account = dbController.getEmailAccount(email) ?: EmailAccountBean().apply {
            this.email = email
            createdTime = App.serverTime
        }
        account.password = pass
        account.emailType = emailType.name
        account.emailConfig = emailConfig
        account.lastUsedTime = App.serverTime
        // The flag is cleared because this login has just succeeded.
        account.isAuthError = false
        // A null id means the row is new, and the insert returns the id that is then stored on the
        // bean.
        if (account.id == null) {
            account.id = dbController.insertEmailAccount(account)
        } else {
            dbController.updateEmailAccount(account)
        }
        // Falls back to 0 if the id is still null after the insert.
        mViewModel.accountId = account.id ?: 0
        mViewModel.email = email
        mViewModel.emailConfig = emailConfig
        // Blocks this thread until the folder fetch has ended, whether it succeeded or failed.
        saveMailBoxes(mViewModel.accountId)
        startMailSync(service)
        Logger.debug(TAG, "邮箱登录成功 $email isRefreshUI $isRefreshUI")
        return true
    }

    /**
     * 获取账号的所有文件夹并保存
     */
    private fun saveMailBoxes(accountId: Long) {
        // The folders are fetched through MailCoreManager.IMAP, not through the service that was
        // just logged in.
        val operation = MailCoreManager.IMAP.fetchAllFoldersOperation()
        // The latch turns the asynchronous callback into a blocking call. Both callbacks count
        // down, so await also returns on failure, with no folders saved. There is no timeout, so
        // it waits as long as the operation takes, which is why it must not run on the main
        // thread.
        val countDownLatch = CountDownLatch(1)
        operation.start(object : OperationCallback {
            override fun failed(error: MailException) {
                Logger.error(TAG, "获取邮箱文件夹失败: ${error.message}")
                countDownLatch.countDown()
            }

            override fun succeeded() {
                val folders = operation.folders().map {
                    // Each folder is stored with its path as both name and path, a special box
                    // type derived from the path and flags, and two counters set to zero.
                    EmailFolderBean(accountId, it.path(), IMAPFolderFlag.getSpecialBoxType(it.path(), it.flags()), it.path(), 0, 0)
                }
                EmailFolderDbController.get().saveEmailFolders(folders)
                countDownLatch.countDown()
            }
        })
        countDownLatch.await()
    }

    /**
     * 同步收件箱的第一页邮件到本地
     */
    private fun startMailSync(service: EmailService) {
        // The account id is captured before the launch, so a later login does not change which
        // account this sync writes to.
        val accountId = mViewModel.accountId
        // Overwrites syncJob without cancelling any earlier job; waitForSyncCompletion waits on
        // whichever job is stored last.
        syncJob = lifecycleScope.launch(Dispatchers.IO) {
            // Uses the path of the folder saved with box type 1, or "INBOX" when no such folder
            // was saved, and fetches 20 emails starting from timestamp 0.
            val inbox = EmailFolderDbController.get().getEmailFolderByBoxType(accountId, 1)?.path ?: "INBOX"
            service.getLatestEmails(inbox, accountId, 0L, 20)
        }
    }

    /**
     * 等待收件箱同步结束（在IO线程执行），超时返回false
     */
    fun waitForSyncCompletion(): Boolean = runBlocking {
        // Blocks the calling thread for at most EmailHandler.TIME_OUT. It returns true at once
        // when no sync was started or the sync has already finished, and false only on timeout.
        withTimeoutOrNull(EmailHandler.TIME_OUT) {
            syncJob?.join()
            true
        } ?: false
    }

    /**
     * 同步超时：通知网页端，重新同步收件箱
     */
    fun reloadMailMessageList(service: EmailService, callbackName: String) {
        // The page is told about the timeout first, and then a new inbox sync replaces syncJob.
        notifyMailSyncTimeout(callbackName)
        startMailSync(service)
    }

    /**
     * 同步完成后本地仍没有邮件正文：从服务器获取（在IO线程执行）
     */
    fun mailMessageDetailSynced(service: EmailService, callbackName: String, params: String) {
        val json = JsonParser.parseString(params).asJsonObject
        // accountId and uid are read as JSON strings and converted with toLong, so they must be
        // numeric strings such as "456"; a missing key throws.
        val accountId = json.get("accountId").asString.toLong()
        val boxId = json.get("boxId").asString
        val uid = json.get("uid").asString.toLong()
        // When no local row exists, a bare bean with the account, folder and uid is built so the
        // content can still be fetched from the server.
        val email = EmailDbController.get().getEmailByIdAndUid(accountId, boxId, uid) ?: EmailBean().apply {
            this.accountId = accountId
            folderName = boxId
            messageId = uid
        }
        val detail = service.getMessageContent(email)
        // An empty HTML body counts as a failure: the page gets code -1 and nothing is saved.
        if (detail.htmlBody.isNullOrEmpty()) {
            callJs(callbackName, BaseResponse.onFailed(-1, "获取邮件详情失败"))
            return
        }
        // The email is saved before the answer is sent, so the next detail request finds it
        // locally.
        EmailDbController.get().saveEmail(detail)
        callJs(callbackName, BaseResponse.onSuccess(MessageBean.Message.toMessage(detail, boxId)))
    }

    /**
     * 邮箱配置列表
     */
    @JavascriptInterface
    fun getEmailConfigs(callbackName: String) {
        // A non-null JSON string from the parser passes through callJs unchanged; otherwise the
        // page gets the default failure with code 0.
        callJs(callbackName, getEmailConfigParser().getEmailConfigsAsJson() ?: BaseResponse.onFailed())
    }

    /**
     * 登录邮箱账号 参数: {"emailType":"CUSTOM","email":"a@b.c","password":"***","emailConfig":{...}}
     */
    @JavascriptInterface
    fun loginMailAccount(params: String) {
        // The parsing runs on the WebView's interface thread, so malformed params throw there,
        // before any coroutine starts, and no callback is sent.
        val json = JsonParser.parseString(params).asJsonObject
        val emailConfig = GsonUtil.jsonToBean(json.get("emailConfig").toString(), EmailConfig::class.java)
        lifecycleScope.launch {
            attemptLogin(true, EmailType.valueOf(json.get("emailType").asString), json.get("email").asString,
                json.get("password").asString, emailConfig, true)
        }
    }

    /**
     * 邮件列表 参数: {"accountId":"456","boxId":"INBOX","timeStamp":0,"pageSize":20}
     */
    @JavascriptInterface
    fun getMailMessageList(callbackName: String, params: String) {
        // Everything is inside try, so bad params, a missing login or a fetch error all reach the
        // page as code -1 with the exception message.
        lifecycleScope.launch {
            try {
                val json = JsonParser.parseString(params).asJsonObject
                val accountId = json.get("accountId").asString.toLong()
                val boxId = json.get("boxId").asString
                // timeStamp and pageSize are optional; for example,
                // {"accountId":"456","boxId":"INBOX"} fetches 20 emails from timestamp 0.
                val timeStamp = json.get("timeStamp")?.asLong ?: 0L
                val pageSize = json.get("pageSize")?.asInt ?: 20
                val service = mailService ?: throw IllegalStateException("邮箱未登录")
                // The fetch runs on IO, and the answer is posted back from the main coroutine.
                val list = withContext(Dispatchers.IO) { service.getLatestEmails(boxId, accountId, timeStamp, pageSize) }
                callJs(callbackName, BaseResponse.onSuccess(list.map { MessageBean.Message.toMessage(it, boxId) }))
            } catch (e: Exception) {
                Logger.error(TAG, "获取邮件列表失败: ${e.message}")
                callJs(callbackName, BaseResponse.onFailed(-1, "获取邮件列表失败: ${e.message}"))
            }
        }
    }

    /**
     * 邮件详情 参数: {"accountId":"456","uid":"456","boxId":"INBOX"}
     */
    @JavascriptInterface
    fun getMailMessageDetail(params: String, callbackName: String) {
        lifecycleScope.launch { loadMailMessageDetail(params, callbackName) }
    }

    /**
     * 发送邮件，附件为 fileList
     */
    @JavascriptInterface
    fun sendMail(callbackName: String, params: String) {
        val sendEmailBean = GsonUtil.jsonToBean(params, SendEmailBean::class.java)
        // The data field of the params is itself a JSON string, so it is parsed a second time into
        // the content bean.
        val content = GsonUtil.jsonToBean(sendEmailBean.data, SendEmailBean.SendEmailContentBean::class.java)
        lifecycleScope.launch {
            // fileList.toList() copies the list, so attachment changes made while the mail is
            // sending do not affect this send.
            val result = EmailHandler.sendMail(content.from, content.nickname, content.getToAddressList(), content.getCCAddressList(),
                content.subject, content.text, content.html, fileList.toList())
            // Only a successful send clears the shared attachments; after a failure they stay in
            // place for another try.
            if (result) {
                fileList.clear()
                eventViewModel.refreshEmailAttachments.postValue(true)
                callJs(callbackName, BaseResponse.onSuccess(true))
            } else {
                callJs(callbackName, BaseResponse.onFailed())
            }
        }
    }

    /**
     * 选择文件，分片上传到云盘，完成后回调网页端
     */
    @JavascriptInterface
    fun uploadFileToCloud(callbackName: String) {
        // The callback name is stored before the picker opens, because the upload chain reports to
        // it long after this call returns.
        uploadCallbackName = callbackName
        // Posted to the main thread, where the result launcher is launched.
        mainHandler?.post {
            App.keepImConnection = false
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            selectFileResultLauncher.launch(intent)
        }
    }

    /**
     * 下载云盘文件到下载管理
     */
    @JavascriptInterface
    fun h5DownloadShareFiles(listJson: String?) {
        // A null or empty list is ignored, and the page gets no answer.
        if (listJson.isNullOrEmpty()) return
        val content = activity ?: return
        val list = GsonUtil.jsonToList(listJson, WebCloudActivity.DownloadFileBean::class.java)
        mainHandler?.post {
            showToast(getString(R.string.cloud_download_alert))
            list.forEach { item ->
                CloudDownloadManager.download(CloudDownloadBean().apply {
                    // Each page item maps sn to password and filePath to the download URL. The
                    // local file goes under files/cloud/ in the app files directory and is named
                    // by the MD5 of the remote path, so the same remote file always maps to the
                    // same local path.
                    password = item.sn
                    fileName = item.fileName
                    fileSize = item.fileSize
                    status = 2
                    fileUrl = item.filePath
                    filePath = "${content.filesDir.absolutePath}/files/cloud/${MD5Utils.getMD5String(item.filePath)}"
                })
            }
        }
    }

    /**
     * 分享云盘文件到聊天
     */
    @JavascriptInterface
    fun setShowShareDialog(data: String?) {
        // A null or empty payload is ignored.
        if (data.isNullOrEmpty()) return
        val content = activity ?: return
        val list = GsonUtil.jsonToList(data, ShareCloudElement.ShareCloudBean::class.java)
        mainHandler?.post {
            // Nothing happens when no user info exists for the current tenant.
            appViewModel.getMyUserInfo(mViewModel.tenantId)?.let {
                message = ChatMessageBuilder.buildShareCloudMessage(list, it.nickName, it.avatar, it.userId, it.tenantId, App.serverTime)
                // If no message could be built, the share stops here.
                message ?: return@post
                // 13 is the source that onMessageEvent checks when the forward event comes back.
                ReceivedShareManager.toShareMessage(content, arrayListOf(message!!), "", 13, mViewModel.tenantId)
            }
        }
    }

    /**
     * Runs on the main thread. It acts only on events with source 13 and only if
     * setShowShareDialog built a message earlier; it resets msgID to "0" and sets isSelf on that
     * stored message before sharing it to the chosen contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        val content = activity ?: return
        if (event.source != 13) return
        message?.let {
            it.v2TIMMessage.message.msgID = "0"
            it.isSelf = true
            ReceivedShareManager.shareToContacts(event, content, it, false)
        }
    }

    /**
     * 切割文件后申请上传
     */
    private fun uploadBigFile(file: File) {
        // The loading dialog stays up until the merge succeeds or onUploadError dismisses it.
        showLoading("")
        FileCutUtil(file).cut(object : FileCutUtil.OnFileCutCallBack {
            override fun onSuccess(path: String, size: Int) {
                // The task is keyed by the original file path. Chunk names are the indices as
                // strings, so size 3 gives ["0","1","2"], and fileId stays 0 until the request
                // result arrives.
                mBigFileUploadTaskQueue[file.path] =
                    BigFileUploadBean(file.path, file.length(), 0, path, (0 until size).map { it.toString() }.toMutableList())
                // file.path is passed as the attached value that comes back in
                // chunkRequestUploadFileResult.
                requestFileUploadViewModel.chunkRequestUploadFile(file.name, size, file.length(), file.path, UrlConfig.cloudDriveUploadUrl, mViewModel.tenantId)
            }

            override fun onFail() {
                // Posted to the main handler so the dialog, toast and page callback are handled on
                // the UI thread.
                mainHandler?.post { onUploadError(getString(R.string.slice_failed), file.path) }
            }
        })
    }

    private fun uploadNextChunk(task: BigFileUploadBean) {
        // Chunks go one at a time in list order. Each chunk file lives at chunkDir/name, and its
        // MD5 is sent with it.
        val chunk = task.chunkList.first()
        val chunkPath = "${task.chunkDir}/$chunk"
        requestFileUploadViewModel.chunkUploadFile(task.fileId, chunk.toInt(), chunkPath, MD5Utils.getFileMD5String(File(chunkPath)),
            task.fileType, "${task.filePath}%%%$chunk", UrlConfig.cloudDriveUploadUrl, mViewModel.tenantId)
    }

    /**
     * 一块上传完成：继续下一块，全部完成后合并
     */
    private fun onChunkUploaded(attachment: Any?) {
        // Splits the attached value, so "/a/b.pdf%%%2" gives the path "/a/b.pdf" and chunk "2".
        val split = (attachment as String).split("%%%")
        // A reply for a task that is already gone, for example after an error, is ignored.
        val task = mBigFileUploadTaskQueue[split[0]] ?: return
        task.chunkList.remove(split[1])
        // When chunks remain, the next one goes; once the list is empty, the merge request sends
        // the MD5 of the whole original file.
        if (task.chunkList.isNotEmpty()) {
            uploadNextChunk(task)
            return
        }
        val file = File(task.filePath)
        requestFileUploadViewModel.chunkFileMerge(task.fileId, file.name, MD5Utils.getFileMD5String(file), task.filePath,
            UploadResourceType.CloudDrive.type, UrlConfig.cloudDriveUploadUrl, mViewModel.tenantId)
    }

    /**
     * path is whatever value came with the failed request; removing a key that is not in the queue
     * does nothing. The page always gets code -1 with the message.
     */
    private fun onUploadError(errorMsg: String, path: Any?) {
        dismissLoading()
        mBigFileUploadTaskQueue.remove(path)
        showToast(errorMsg)
        callJs(uploadCallbackName, BaseResponse.onFailed(-1, errorMsg))
    }

    /**
     * The shared fileList is left untouched, so draft attachments survive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mWebView?.destroy()
        mWebView = null
    }
}
