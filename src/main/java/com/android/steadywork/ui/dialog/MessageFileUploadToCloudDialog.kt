/*
 * Shows a bottom-sheet dialog that hosts the cloud-drive web page in a WebView, so that a chat
 * file can be saved there or a cloud share can be sent back into chat. The companion's
 * uploadFileToCloud overloads check that the tenant has the cloud drive enabled, fill the public
 * fields of a new dialog and show it. lazyLoadData then calls webLoadUrl, which installs the
 * WebView client, cookies and settings and loads baseUrl plus the query from getPath. When the
 * page asks for a file, onShowFileChooser stores the page's callback, checkStoragePermission asks
 * for camera and image access, gotoChooseFile builds a chooser intent and
 * someActivityResultLauncher hands the picked Uri back to the page. The page reports back through
 * the "android" JavaScript bridge methods, which post to the main thread to share a message, show
 * a toast or dismiss.
 */
package com.android.steadywork.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.FontSizeUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.h5.DocumentPasswordBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.CloudDriveH5Enum
import com.android.steadywork.ui.fragment.cloud.CloudFragment
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.ImageElement
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.message.VideoElement
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.yz.fastimage.FastImageView

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID

import app.permission.PermissionInterceptor
import app.util.Logger

import me.hgj.jetpackmvvm.base.fragment.BaseVmBottomFragment
import me.jessyan.autosize.AutoSizeConfig

/**
 * A bottom sheet whose fields must all be set by a companion factory before show(), because
 * webLoadUrl reads them once, when the page is first loaded.
 */
class MessageFileUploadToCloudDialog : BaseVmBottomFragment<EmptyViewModel>() {

    //H5文件选择
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Bound in onViewCreated; webLoadUrl and every bridge call that touches the WebView depend on
     * that having run first.
     */
    private lateinit var mWebView: WebView
    /**
     * Together with mLeadId and mGroupType, the target that the two-argument setShowShareDialog
     * forwards to; they stay empty unless a factory that takes a group is used.
     */
    var mGroupId: String = ""
    var mLeadId: String = ""
    var mGroupType: Int = 0
    /**
     * fileId, fileUrl, fileName and fileSize describe the chat file handed to the page; getPath
     * sends them only when fileUrl is non-empty.
     */
    var fileId: String = ""
    var fileUrl: String = ""
    var fileName: String = ""
    var fileSize: Long = 0L

    /**
     * Its type value goes into the page query, and TransferSource also makes a forwarded share
     * carry mMessageId as its edit target.
     */
    var cloudDriveH5Enum: CloudDriveH5Enum = CloudDriveH5Enum.FromChat
    var tenantId: Int = 0
    /**
     * The last share message built by a bridge call; it is replaced on each call and may end up
     * null.
     */
    private var message: TUIMessageBean? = null
    private var TAG: String = MessageFileUploadToCloudDialog::class.java.simpleName

    companion object {

        /**
         * Same as the full message overload, with an empty group id, group type 0 and an empty
         * lead id.
         */
        @JvmStatic
        fun uploadFileToCloud(
            context: Context?,
            enum: CloudDriveH5Enum,
            tenantId: Int,
            bean: TUIMessageBean?
        ) {
            uploadFileToCloud(context, enum, tenantId, bean, "", 0, "")
        }

        /**
         * Reads file details from an image, video or file message and opens the dialog only when
         * all four of them are usable.
         */
        @JvmStatic
        fun uploadFileToCloud(
            context: Context?,
            enum: CloudDriveH5Enum,
            tenantId: Int,
            bean: TUIMessageBean?,
            groupId: String = "",
            groupType: Int = 0,
            leadId: String = ""
        ) {
            // The tenant check comes before the context check, so the toast shows even when the
            // context cannot host a dialog.
            if (!AppViewModel.isEnterpriseAppEnable(tenantId, ApplicationType.CloudDrive)) {
                ToastUtil.showToast(R.string.app_no_open)
                return
            }
            if (context is FragmentActivity) {
                var uploadFileId: String = ""
                var uploadFileUrl: String = ""
                var uploadFileName: String = ""
                var uploadFileSize = 0L
                // For image and video messages only the first base element is read, and it is cast
                // to that message's element type. The stored URL serves as both id and name, and
                // the full URL is BaseManager.fileDomain followed by that path.
                if (bean is ImageMessageBean) {
                    val elements = bean.v2TIMMessage.message.messageBaseElements
                    if (elements.isNotEmpty()) {
                        val imageElement: ImageElement = elements[0] as ImageElement
                        uploadFileId = imageElement.originImageUrl
                        uploadFileUrl = BaseManager.fileDomain + imageElement.originImageUrl
                        uploadFileName = imageElement.originImageUrl
                        uploadFileSize = imageElement.originImageFileSize.toLong()
                    }
                } else if (bean is VideoMessageBean) {
                    val elements = bean.v2TIMMessage.message.messageBaseElements
                    if (elements.isNotEmpty()) {
                        val videoElement: VideoElement = elements[0] as VideoElement
                        uploadFileId = videoElement.videoDownloadUrl
                        uploadFileUrl = BaseManager.fileDomain + videoElement.videoDownloadUrl
                        uploadFileName = videoElement.videoDownloadUrl
                        uploadFileSize = videoElement.videoFileSize.toLong()
                    }
                } else if (bean is FileMessageBean) {
                    // For a file message with fileUrl "a/b.pdf", fileId is "a/b.pdf" and fileUrl
                    // becomes BaseManager.fileDomain + "a/b.pdf", while the name and size are
                    // copied as they are.
                    uploadFileId = bean.fileUrl
                    uploadFileUrl = BaseManager.fileDomain + bean.fileUrl
                    uploadFileName = bean.fileName
                    uploadFileSize = bean.fileSize
                }
                // Any other message type, or a message with an empty field or a size of 0, leaves
                // the values blank or zero, and then no dialog appears and no toast is shown.
                if (!TextUtils.isEmpty(uploadFileId) && !TextUtils.isEmpty(uploadFileUrl) && !TextUtils.isEmpty(
                        uploadFileName
                    ) && uploadFileSize > 0
                ) {
                    MessageFileUploadToCloudDialog().also {
                        it.cloudDriveH5Enum = enum
                        it.tenantId = tenantId
                        it.fileId = uploadFileId
                        it.fileUrl = uploadFileUrl
                        it.fileName = uploadFileName
                        it.fileSize = uploadFileSize
                        // Kept so that a TransferSource share can point at the message it came
                        // from.
                        it.mMessageId = bean?.id
                        it.mGroupId = groupId
                        it.mLeadId = leadId
                        it.mGroupType = groupType
                    }.show(
                        context.supportFragmentManager,
                        "MessageFileUploadToCloudDialog"
                    )
                }
            }
        }

        /**
         * Opens the page with no file info, so getPath builds the short query, and sets the group
         * target that the bridge forwards to.
         */
        @JvmStatic
        fun uploadFileToCloud(
            context: Context?,
            enum: CloudDriveH5Enum,
            groupId: String,
            groupType: Int,
            leadId: String,
            tenantId: Int
        ) {
            if (context is FragmentActivity) {
                if (!AppViewModel.isEnterpriseAppEnable(tenantId, ApplicationType.CloudDrive)) {
                    ToastUtil.showToast(R.string.app_no_open)
                    return
                }
                MessageFileUploadToCloudDialog().also {
                    it.tenantId = tenantId
                    it.cloudDriveH5Enum = enum
                    it.mGroupId = groupId
                    it.mGroupType = groupType
                    it.mLeadId = leadId
                }.show(context.supportFragmentManager, "MessageFileUploadToCloudDialog")
            }

        }

        /**
         * Opens the page for file details given directly; no group target and no mMessageId are
         * set, so a forward from the page has an empty target.
         */
        @JvmStatic
        fun uploadFileToCloud(
            context: Context?,
            enum: CloudDriveH5Enum,
            tenantId: Int,
            fileId: String,
            fileUrl: String,
            fileName: String,
            fileSize: Long
        ) {
            if (context is FragmentActivity) {
                if (!AppViewModel.isEnterpriseAppEnable(tenantId, ApplicationType.CloudDrive)) {
                    ToastUtil.showToast(R.string.app_no_open)
                    return
                }

                MessageFileUploadToCloudDialog().also {
                    it.tenantId = tenantId
                    it.cloudDriveH5Enum = enum
                    it.fileId = fileId
                    it.fileUrl = fileUrl
                    it.fileName = fileName
                    it.fileSize = fileSize
                }.show(context.supportFragmentManager, "MessageFileUploadToCloudDialog")
            }

        }
    }

    /**
     * Left empty because the WebView page shows its own progress.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    /**
     * Read once when the dialog is constructed; the cookies are set for this URL and it is the
     * prefix that the page path is appended to.
     */
    private var baseUrl: String = UrlConfig.cloudH5Url

    private lateinit var mRoot: ConstraintLayout
    var mMessageId: String? = null
    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * The cancel button and the WebView are bound here, and the WebView is sized to 60% of the
     * screen height, so a 2000 px tall display gives 1200 px.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        mRoot = view.findViewById(R.id.root)
        mWebView = view.findViewById(R.id.web_view)
        val paraWebView: ViewGroup.LayoutParams = mWebView.layoutParams
        paraWebView.height = (resources.displayMetrics.heightPixels * 0.6f).toInt()
    }

    override fun layoutId(): Int = R.layout.dialog_message_file_upload_to_cloud

    override fun createObserver() {
    }

    /**
     * The only entry that loads the page; it relies on mWebView having been bound in
     * onViewCreated.
     */
    override fun lazyLoadData() {
        webLoadUrl()
    }

    /**
     * JavaScript bridge methods are called on a WebView background thread, so every UI step they
     * take is posted through this handler.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    //拼接path到baseUrl中
    private fun getPath(path: String, tenantId: Int): String {
        // Checking fileUrl alone picks the query form, so a file with an empty URL is sent without
        // any fileInfo.
        if (fileUrl.isNotEmpty()) {
            val list = arrayListOf<UploadFileBean>()
            list.add(
                UploadFileBean(
                    fileId = fileId,
                    fileUrl = fileUrl,
                    fileName = fileName,
                    fileSize = fileSize
                )
            )
            // The list always holds one entry. For example, tenantId 5 gives
            // "file-select?fileInfo=[{\"fileId\":…,\"fileSize\":2048}]&needGoBackApp=1&chatTenantId=5&type=…".
            // The JSON produced by GsonUtil is percent-encoded before it is appended.
            return path + "?fileInfo=" + Uri.encode(GsonUtil.toJsonString(list)) + "&needGoBackApp=1&chatTenantId=$tenantId&type=${cloudDriveH5Enum.type}"
        } else {
            // Without a file, tenantId 5 gives "file-select?needGoBackApp=1&chatTenantId=5&type="
            // followed by the enum's type.
            return path + "?needGoBackApp=1&chatTenantId=$tenantId&type=${cloudDriveH5Enum.type}"
        }

    }

    /**
     * Sets up the client, the bridge, the cookies and the settings before it calls loadUrl, so the
     * first request already carries the cookies and can reach the bridge.
     */
    private fun webLoadUrl() {
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Links the user taps open in an external browser; redirects and navigations made
                // by script stay inside the WebView.
                if (request.hasGesture()) {
                    val url = request.url.toString()
                    openBrowser(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                //如果fragment没有被添加上界面
                if (isDetached) {
                    return
                }
                // Page start, page finish and errors are only logged; nothing else reacts to them.
                super.onPageStarted(view, url, favicon)
                Logger.error(TAG, "onPageStarted: $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                //如果fragment没有被添加上界面
                if (isDetached) {
                    return
                }
                super.onPageFinished(view, url)
                Logger.error(TAG, "onPageFinished: $url")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Logger.error(TAG, "onReceivedError: $error")
            }

            @SuppressLint("ResourceType")
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                try {
                    val url = request.url.toString()
                    // Only avatar requests on the localimage scheme are served here. The scheme
                    // prefix is swapped for FastImageView.imageUrlPrefix and the image is fetched
                    // through Glide, blocking with get(), which is allowed because this callback
                    // runs off the main thread.
                    if (url.startsWith("localimage://avatar?fileId=")) {
                        val imageFile: File? =
                            Glide.with(requireContext()).asFile().error(R.drawable.default_avatar)
                                .encodeQuality(10)
                                .load(url.replace(
                                        "localimage://avatar?fileId=",
                                        FastImageView.imageUrlPrefix
                                    )).submit().get()
                        if (imageFile != null && imageFile.exists()) {
                            val imageStream: InputStream
                            imageStream = FileInputStream(imageFile)
                            return WebResourceResponse("image/jpeg", "UTF-8", imageStream)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while fetching, including the Glide error path, answers the
                    // request with the bundled default avatar as image/png.
                    try {
                        val imageStream: InputStream =
                            resources.openRawResource(R.drawable.default_avatar)
                        return WebResourceResponse("image/png", "UTF-8", imageStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    e.printStackTrace()
                }
                // Every other request, and an avatar whose file is missing, falls through to the
                // WebView's normal loading.
                return super.shouldInterceptRequest(view, request)
            }
        })

        // Exposes this dialog's @JavascriptInterface methods to the page as window.android.
        mWebView.addJavascriptInterface(this@MessageFileUploadToCloudDialog, "android")
        //清除缓存
        mWebView.clearHistory()
        mWebView.clearFormData()
        mWebView.clearCache(true)
        //携带Cookie信息
        val cookieManager: CookieManager = CookieManager.getInstance()
        // Third-party cookies are allowed for this WebView, so pages loaded from other hosts still
        // get their cookies.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(mWebView, true)
        val cacheUtil = CacheUtil
        val apiUrl = UrlConfig.apiUrl
        val webSiteUrl = UrlConfig.webSiteUrl
        // The first argument drops the last character of CacheUtil.baseUrl, so a URL ending in "/"
        // is passed without it; an empty baseUrl would make substring throw.
        val cookieConfig =
            CloudFragment.CookieConfig(cacheUtil.baseUrl.substring(0, cacheUtil.baseUrl.length - 1), apiUrl, webSiteUrl)
        // Every value the page needs, including the session token and the user info as JSON, is
        // passed as a cookie on baseUrl rather than in the query.
        cookieManager.setCookie(baseUrl, "config=${GsonUtil.toJsonString(cookieConfig)}")
        cookieManager.setCookie(baseUrl, "languageCode=${cacheUtil.getServerLanguage(requireContext())}")
        // The cloud page URL is handed over with its "/#/" part removed.
        val cloudH5Url = UrlConfig.cloudH5Url.replace("/#/", "")
        cookieManager.setCookie(baseUrl, "cloudH5Url=${cloudH5Url}")
        cookieManager.setCookie(baseUrl, "DeviceId=${App.myDeviceId}")
        cookieManager.setCookie(baseUrl, "languageCode=${cacheUtil.getServerLanguage(requireContext())}")
        cookieManager.setCookie(baseUrl, "steady_work_token=${cacheUtil.token}")
        cookieManager.setCookie(baseUrl, "isFromApp=1")
        cookieManager.setCookie(baseUrl, "imFileDomain=${BaseManager.fileDomain}")
        val documentPassword: DocumentPasswordBean? = cacheUtil.documentPassword
        // The document password goes to the page only when the cached bean marks it as set.
        if (documentPassword != null && documentPassword.isPassword) {
            cookieManager.setCookie(baseUrl, "documentPassword=${documentPassword.password}")
        }
        var myUserInfo: UserInfo? = appViewModel.getMyUserInfo(tenantId)
        if (myUserInfo != null) {
            cookieManager.setCookie(baseUrl, "myUserInfo=${GsonUtil.toJsonString(myUserInfo)}")
        }
        // Flushed so that the cookies are stored before loadUrl issues its first request.
        cookieManager.flush()
        // A private scale of 0 counts as 1, so the zoom becomes 100, and a scale of 1.5 gives a
        // zoom of 150.
        var privateFontScale = AutoSizeConfig.getInstance().privateFontScale
        if (privateFontScale == 0F) {
            privateFontScale = 1f
        }
        // When the font follows the system, the system font size times 100 sets the page's text
        // zoom percentage instead of the app's own scale.
        val textZoom = if (cacheUtil.fontScaleFollowSystem) {
            (FontSizeUtil.getSystemFontSize() * 100).toInt()
        } else {
            (privateFontScale * 100).toInt()
        }
        val settings = mWebView.settings
        // 默认情况下会屏蔽所有 JavaScript 脚本。请确保只在您的 WebView 中加载可信的
        // 内容或在 WebView 对象上调用 WebSettings.setJavaScriptEnabled() 以启用它。
        settings.setJavaScriptEnabled(true)
        //支持DomStorage
        settings.setDomStorageEnabled(true)
        // Together with clearCache above, this makes every load fetch fresh content from the
        // network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE;//不使用缓存
        settings.textZoom = textZoom
        // Nothing loads when baseUrl is empty; getPath is called twice here but returns the same
        // string both times, since the fields do not change in between.
        if (!TextUtils.isEmpty(baseUrl)) {
            Logger.debug(TAG, "H5地址 ${baseUrl + getPath(mPath, tenantId)}")
            mWebView.loadUrl(baseUrl + getPath(mPath, tenantId))
        }

        // The chrome client is set right after loadUrl; it only matters once the page asks for a
        // file chooser.
        showCustomWebChromeClient()
    }

    //路径拼接
    private var mPath = "file-select"

    /**
     * Whether access is granted or denied, the chooser is launched, so the stored page callback is
     * always answered; only a grant adds the camera option.
     */
    private fun checkStoragePermission() {
        XXPermissions.with(this).permission(
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES//获取相册相机的权限
            )
        ).interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {
            @SuppressLint("MissingPermission")
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                val someActivityResultLauncher = gotoChooseFile(true)
                this@MessageFileUploadToCloudDialog.someActivityResultLauncher.launch(someActivityResultLauncher)
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                val someActivityResultLauncher = gotoChooseFile(false)
                this@MessageFileUploadToCloudDialog.someActivityResultLauncher.launch(someActivityResultLauncher)
            }
        })
    }

    /**
     * The camera output Uri as a string, used when the camera returns without data; it keeps the
     * last value until a new camera Uri replaces it.
     */
    private var mCameraPhotoPath: String = ""

    /**
     * 打开文件选择器
     */
    private fun showCustomWebChromeClient() {
        // Returning true means the app now owns filePathCallback and must call it once;
        // someActivityResultLauncher does that and then clears it.
        mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                Logger.debug(TAG, "onShowFileChooser")
                mFilePathCallback = filePathCallback
                //权限
                checkStoragePermission()
                return true
            }
        })
    }

    /**
     * Builds a system chooser over ACTION_GET_CONTENT for any openable file type, and adds the
     * camera as an extra choice when access was granted.
     */
    private fun gotoChooseFile(hasPermission: Boolean): Intent {
        // Set before leaving the app for the picker, then set again in the result callback and
        // cleared in onDestroy.
        App.keepImConnection = true
        val intent = Intent(Intent.ACTION_CHOOSER)
        val intentDataBase = Intent(Intent.ACTION_GET_CONTENT)
        intentDataBase.type = "*/*"
        intentDataBase.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_INTENT, intentDataBase)
        if (hasPermission) {
            val path =
                Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/Camera/"
            var intentCamera: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera output is set up only when an app can handle the capture intent.
            if (intentCamera!!.resolveActivity(requireContext().packageManager) != null) {
                val cameraValues = ContentValues()
                cameraValues.put(MediaStore.Images.Media.DISPLAY_NAME, "${randomFileName()}.jpg")
                // Before Android 10 the media store takes no entry without the storage write
                // permission, which is not asked for here; the camera writes to the DCIM file there.
                val cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cameraValues)
                } else {
                    File("$path${randomFileName()}.jpg").takeIf { !it.exists() }?.let { Uri.fromFile(it) }
                }
                if (cameraUri != null) {
                    // Saved here because a camera result returns no data Uri, so the launcher
                    // reads the photo location from this field.
                    mCameraPhotoPath = cameraUri.toString()
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    // If no media entry can be created for the photo (or, before Android 10, a
                    // file of that name exists), the camera entry is dropped.
                    intentCamera = null
                }
            }
            if (intentCamera != null) {
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(intentCamera))
            }
        }
        return intent
    }

    /**
     * A UUID string, so two photos are unlikely to share a display name or file name.
     */
    private fun randomFileName(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * started, which the Activity Result API requires.
     */
    private val someActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            App.keepImConnection = true
            var dataString: String? = null
            // With RESULT_OK and data from the picker, dataString is the picked Uri; with no data
            // it is the camera Uri; a cancelled result leaves it null.
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                //拍照返回时data为空，使用拍照保存的路径
                dataString = if (data == null) mCameraPhotoPath else data.dataString
            }
            // A null result, including data that has no Uri, is reported as an empty array, which
            // tells the page that the choice was cancelled.
            if (dataString != null) {
                mFilePathCallback?.onReceiveValue(arrayOf(Uri.parse(dataString)))
            } else {
                mFilePathCallback?.onReceiveValue(arrayOf())
            }
            // Cleared so that the next onShowFileChooser starts with a fresh callback and this one
            // is never called twice.
            mFilePathCallback = null
        }

    /**
     * Parses the page's JSON list of shares, then, on the main thread, builds a share message from
     * the current user's details and opens the share flow, which lets the user pick whom to send
     * it to.
     */
    @JavascriptInterface
    fun setShowShareDialog(shareJson: String?) {
        Logger.debug(TAG, "setShowShareDialog  $shareJson")
        // A null or empty payload is ignored.
        if (shareJson.isNullOrEmpty()) {
            return
        }
        val shareCloudBeanList = GsonUtil.jsonToList(shareJson, ShareCloudElement.ShareCloudBean::class.java)
        mainHandler.post {
            val myUserInfo = appViewModel.getMyUserInfo(tenantId)
            if (myUserInfo != null) {
                val shareMessage = ChatMessageBuilder.buildShareCloudMessage(
                    shareCloudBeanList,
                    myUserInfo.nickName,
                    myUserInfo.avatar,
                    myUserInfo.userId,
                    myUserInfo.tenantId,
                    App.serverTime
                )
                // Stored even when the build returns null, and nothing is shared in that case;
                // nothing happens at all when no user info exists for the tenant.
                message = shareMessage
                if (shareMessage != null) {
                    ReceivedShareManager.toShareMessage(
                        context as FragmentActivity,
                        arrayListOf(shareMessage),
                        "",
                        13,
                        tenantId
                    )
                }
            }
        }
    }

    /**
     * Builds the same share message but sends it straight to the target set by the factory and
     * then dismisses the dialog; selectPerson is only logged.
     */
    @JavascriptInterface
    fun setShowShareDialog(shareJson: String?, selectPerson: Boolean) {
        Logger.debug(TAG, "setShowShareDialog:$shareJson  selectPerson:$selectPerson")
        if (shareJson.isNullOrEmpty()) {
            return
        }
        val shareCloudBeanList = GsonUtil.jsonToList(shareJson, ShareCloudElement.ShareCloudBean::class.java)
        mainHandler.post {
            val myUserInfo = appViewModel.getMyUserInfo(tenantId)
            if (myUserInfo != null) {
                message = ChatMessageBuilder.buildShareCloudMessage(
                    shareCloudBeanList,
                    myUserInfo.nickName,
                    myUserInfo.avatar,
                    myUserInfo.userId,
                    myUserInfo.tenantId,
                    App.serverTime
                )

                // For TransferSource, a known source message id is set as the edit target of the
                // new message.
                if (cloudDriveH5Enum == CloudDriveH5Enum.TransferSource) {
                    if (!mMessageId.isNullOrEmpty()) {
                        message?.v2TIMMessage?.message?.editTargetMessageId = mMessageId
                    }
                }
                if (message != null) {
                    activity?.let {
                        // The target is a group when mGroupType is 1; otherwise mLeadId is used as
                        // the receiving user id.
                        val forwardUserBean = ForwardUserBean(
                            avatar = "",
                            nickname = ",",
                            alias = "",
                            isGroup = mGroupType == 1,
                            groupId = mGroupId,
                            imUserId = mLeadId,
                            groupType = mGroupType,
                            myTenantId = tenantId
                        )
                        val forwardBeanList = mutableListOf<ForwardUserBean>()
                        forwardBeanList.add(forwardUserBean)
                        val forwardEvent = ForwardEvent(
                            forwardBeanList,
                            0,
                            "",
                            0,
                            ""
                        )
                        // The share is sent only while the fragment has an activity; otherwise it
                        // is dropped and the dialog stays open.
                        ReceivedShareManager.shareToContacts(forwardEvent, it, message!!, false)
                        dismiss()
                    }
                }
            }
        }
    }


    /**
     * Resets the flag that gotoChooseFile and the picker result set to true.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.keepImConnection = false
    }

    /**
     * Called by the page after a save; it shows the page's toast text if there is any and closes
     * the dialog when asked.
     */
    @JavascriptInterface
    fun fileSaveResult(dismiss: Boolean, toast: String?) {
        mainHandler.post {
            if (!toast.isNullOrEmpty()) {
                showToast(toast)
            }
            if (dismiss) {
                dismiss()
            }
        }
    }


    /**
     * Serialized by GsonUtil into the fileInfo query value that getPath builds.
     */
    data class UploadFileBean(
        val fileId: String,
        val fileUrl: String,
        val fileName: String,
        val fileSize: Long
    )
}
