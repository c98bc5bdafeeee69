/*
 * Shows one notice in detail. initView reads the record id and tenant id from the fragment
 * arguments, and lazyLoadData asks RequestNoticeViewModel for the detail and marks the notice
 * read. createObserver then fills the title, the body (a self-sizing WebView for HTML, otherwise a
 * TextView), the date and author line and one row per attachment, or an error panel for certain
 * error codes. The title bar's share icon appears only after a successful load. It builds a
 * share-notice chat message from the stored response and passes it to ReceivedShareManager with
 * source 14, and a ForwardEvent with that source then sends the same message to contacts.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isHtml
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.resp.NoticeDetailResp
import com.android.steadywork.databinding.FragmentNoticeDetailBinding
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.viewmodel.request.RequestNoticeViewModel
import com.android.steadywork.viewmodel.state.NoticeDetailViewModel
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.utils.MD5Utils
import com.library.AppConfig2
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.AnnouncementMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.yz.fastimage.FastImageView
import java.io.File
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 公告详情
 */
class NoticeDetailFragment : BaseFragment<NoticeDetailViewModel, FragmentNoticeDetailBinding>() {

    /**
     * Set only by a successful detail result; the share click returns early while it is still
     * null.
     */
    private var noticeDetailResp: NoticeDetailResp? = null
    /**
     * Assigned only when the arguments have no "recordId" key, and read only inside initView.
     */
    private lateinit var announcementMessageBean: AnnouncementMessageBean
    /**
     * Stays null when the fragment has no arguments; lazyLoadData sends requests only when it
     * holds a value.
     */
    private var recordId: Long? = null //公告ID
    /**
     * Filled from the "tenantId" argument, which Bundle.getInt reads as 0 when the key is absent;
     * used for the detail request and for the image-preview user mapping.
     */
    private var tenantId = 0
    /**
     * Rebuilt on every share tap and kept so onMessageEvent can forward the same message once the
     * ForwardEvent arrives.
     */
    private var message: TUIMessageBean? = null

    private val requestNoticeViewModel: RequestNoticeViewModel by viewModels()

    /**
     * Bound to the layout's click variable in initView; it declares no handlers.
     */
    inner class ProxyClick {

    }

    /**
     * Asks the page for the larger of the body and root scrollHeight in CSS pixels and converts it
     * to device pixels, so the WebView is laid out at the full content height. For example, 800 at
     * density 2.75 gives 2200 px. Called from onPageFinished.
     */
    fun adjustWebViewHeight(view: WebView) {
        view.evaluateJavascript(
            "(function(){return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight);})()"
        ) { result ->
            val contentHeight = result?.replace("\"", "")?.toFloatOrNull() ?: return@evaluateJavascript
            val heightPx = (contentHeight * resources.displayMetrics.density).toInt()
            // Zero heights and unchanged heights are skipped, so the layout params are reassigned
            // (which requests a new layout) only when the height really changes.
            if (heightPx > 0 && view.layoutParams.height != heightPx) {
                view.layoutParams = view.layoutParams.apply {
                    height = heightPx
                }
            }
        }
    }

    /**
     * Wraps the notice body in a full UTF-8 page with a device-width, non-zoomable viewport, no
     * body margins, breaking of long words and images capped at the page width. The content is
     * inserted as given.
     */
    private fun buildNoticeHtml(content: String): String {
        return """
            <html>
            <head>
                <meta charset="utf-8" />
                <meta name="viewport" content="width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no" />
                <style>
                    body {
                        margin: 0;
                        padding: 0;
                        word-break: break-word;
                        overflow-wrap: break-word;
                    }
                    img {
                        max-width: 100%;
                        height: auto;
                    }
                </style>
            </head>
            <body>
                $content
            </body>
            </html>
        """.trimIndent()
    }

    /**
     * An attachment whose name ends in .png, .jpg or .jpeg in any case (for example "Plan.JPG")
     * opens in the image previewer. Any other file opens from a complete local copy when there is
     * one, and through FileViewActivity otherwise.
     */
    private fun clickFile(item: NoticeDetailResp.Attachment) {
        val fileInfo = FileViewActivity.FileViewInfo()
        fileInfo.fileName = item.fileName
        fileInfo.fileSize = item.fileSize.toLong()
        fileInfo.fileUUID = MD5Utils.getFileMD5String(item.localFileName)
        if (item.fileName.lowercase().endsWith(".png") || item.fileName.lowercase()
                .endsWith(".jpg") || item.fileName.lowercase().endsWith(".jpeg")
        ) {
            //图片预览
            fileInfo.fileUrl = UrlConfig.imageUrl + item.localFileName

            // A one-image list, so the previewer is started at index 0.
            val picturePreview = ArrayList<ImageInfo>()

            val imageInfo = ImageInfo()
            imageInfo.messageListIndex = 0
            imageInfo.originPath = ""
            // Derived from the URL's hash, so the same attachment always gets the same id.
            imageInfo.originUuid = fileInfo.fileUrl.hashCode().toString()
            imageInfo.originUrl = fileInfo.fileUrl
            imageInfo.originSize = item.fileSize.toLong()
            imageInfo.imageUrl = ""
            // The IM user is looked up from the tenant id passed in the arguments, not from the
            // loaded response.
            imageInfo.myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(tenantId)
            imageInfo.myTenantId = tenantId
            picturePreview.add(imageInfo)

            preview(picturePreview, 0)

            return
        }
        // Set only on the non-image path; the image branch has already returned.
        fileInfo.fromSource = 1

        fileInfo.fileUrl = UrlConfig.fileUrl + item.localFileName
        fileInfo.msgId = fileInfo.fileUrl.hashCode().toString()
        // Local copies live under the app's files directory in files/notice, named by the
        // attachment's localFileName.
        fileInfo.filePath = "${context?.filesDir?.absolutePath}/files/notice/${item.localFileName}"

        val file = File(fileInfo.filePath)
        // The local copy is used only when its length equals the reported size. For example, a
        // 500-byte file for a 1000-byte attachment goes to FileViewActivity instead.
        if (file.exists() && file.length() == fileInfo.fileSize) {
            val fileName = fileInfo.fileName
            fileInfo.filePath?.let {
                FileUtil.openFile(
                    it,
                    fileName
                )
            }
        } else {
            // FileViewActivity receives the whole FileViewInfo under "BUNDLE_KEY".
            val intent = Intent(context, FileViewActivity::class.java)
            intent.putExtra("BUNDLE_KEY", fileInfo)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The activity is started from the application context rather than an Activity, which
            // is why FLAG_ACTIVITY_NEW_TASK is set.
            TUIChatService.getAppContext().startActivity(intent)
        }


    }

    /**
     * Does nothing for an empty list. A position past the end is clamped to the last index, so pos
     * 3 with one image opens index 0.
     */
    private fun preview(
        datas: List<ImageInfo>,
        pos: Int,
    ) {
        if (datas.isEmpty())
            return

        AppConfig2.getInstance().setContext(requireContext())
            .setIndex(if (pos >= datas.size) datas.size - 1 else pos)
            .setImageInfoList(datas)
            .setLoadStrategy(AppConfig2.LoadStrategy.Default)
            .setFolderName("steadywork")
            .setZoomTransitionDuration(300)
            .setEnableClickClose(true)
            .setEnableDragClose(false)
            .setEnableUpDragClose(true)
            .setEnableDragCloseIgnoreScale(true)
            .setShowErrorToast(false)
            .setShowCloseButton(true)
            .setCloseIconResId(R.drawable.ic_action_close)
            .setShowDownButton(true)
            .setDownIconResId(R.drawable.icon_download_new)
            .setShowIndicator(true)
            .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
            .setErrorPlaceHolder(R.drawable.load_image_fail)
            .start()
    }

    /**
     * Inflates one row per attachment, showing its name, formatted size and type icon, and appends
     * each row to llAttachment in list order.
     */
    private fun showFileViews(attachList: List<NoticeDetailResp.Attachment>) {
        attachList.forEach {
            // Rows are inflated without a parent, so the XML root's layout params are dropped;
            // that is why match-parent width and wrap-content height are set in code below.
            val view = layoutInflater.inflate(R.layout.item_notice_file, null)
            val ivAttachment = view.findViewById<FastImageView>(R.id.iv_attachment)
            val tvAttachTitle = view.findViewById<TextView>(R.id.tv_attachment_title)
            val tvAttachmentSize = view.findViewById<TextView>(R.id.tv_attachment_size)

            tvAttachTitle.text = it.fileName
            val attachFileSize = FileUtil.formatFileSize(it.fileSize)
            tvAttachmentSize.text = attachFileSize
            ivAttachment.setImageName(com.im.imsdk.utils.FileUtil.getFileTypeRes(it.fileName))

            // Here `it` is the Context; when the fragment has no context the row keeps no margin
            // params.
            context?.let {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each row gets a 12 dp top margin, the first row included.
                layoutParams.topMargin = DensityUtil.dp2px(it, 12)
                view.layoutParams = layoutParams
            }

            // The listener names its view `_`, so `it` inside still refers to the attachment.
            view.setOnClickListener { _ ->
                if(ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }

                clickFile(it)
            }

            mDatabind.llAttachment.addView(view)
        }
    }

    /**
     * Registers the observers for the watermark, the notice detail and the read-marking request.
     */
    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun createObserver() {
        // Each seleWaterMark emission reapplies the NOTICE watermark to waterView, as initView
        // does once at start.
        eventViewModel.seleWaterMark.observe(this) {
            //水印
            WaterMarkManager.getInstance().setView(WaterMarkManager.NOTICE, mDatabind.waterView)
        }
        // Observed on viewLifecycleOwner, so results only update views that still exist.
        requestNoticeViewModel.getNoticeDetailResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The share icon becomes visible only on success; initView hides it at start and
                // the error branches hide it again.
                mDatabind.titleLayout.rightIcon.visibility = View.VISIBLE

                noticeDetailResp = it

                mDatabind.tvTitle.text = it.title

                if (isHtml(it.content)) {
                    val html = buildNoticeHtml(it.content)
                    mDatabind.tvContent.visibility = View.GONE
                    mDatabind.webView.visibility = View.VISIBLE
                    // Scrollbars and overscroll are off because adjustWebViewHeight grows the view
                    // to the content height.
                    mDatabind.webView.isVerticalScrollBarEnabled = false
                    mDatabind.webView.isHorizontalScrollBarEnabled = false
                    mDatabind.webView.overScrollMode = View.OVER_SCROLL_NEVER
                    mDatabind.webView.settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        // The notice page is built locally, so nothing is read from the WebView
                        // cache.
                        cacheMode = WebSettings.LOAD_NO_CACHE
                    }
                    mDatabind.webView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            adjustWebViewHeight(view)
                        }

                        override fun shouldInterceptRequest(
                            view: WebView,
                            request: WebResourceRequest
                        ): WebResourceResponse? {
                            // Only main-frame requests made by a user gesture with a non-empty URL
                            // (link taps) are handled here. The target opens in WebActivity, and
                            // the frame receives the notice page again instead of the linked page.
                            // All other requests, such as images, load normally.
                            if (request.isForMainFrame && request.hasGesture() && !TextUtils.isEmpty(request.url.toString())) {

                                WebActivity.openActivity(
                                    view.context,
                                    "",
                                    request.url.toString()
                                )
                                return WebResourceResponse(
                                    "text/html",
                                    "utf-8",
                                    html.toByteArray().inputStream()
                                )
                            }
                            return super.shouldInterceptRequest(view, request)
                        }
                    }
                    // Loaded with a null base URL.
                    mDatabind.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                } else {
                    mDatabind.webView.visibility = View.GONE
                    mDatabind.tvContent.visibility = View.VISIBLE
                    mDatabind.tvContent.text = it.content
                }

                // Shows the publish date as yyyy/MM/dd, then two spaces, then the author.
                val publishTime =
                    it.publishDate.formatServerTimeToOther(outPattern = "yyyy/MM/dd")
                mDatabind.tvAuthorTime.text = publishTime + "  " + it.author

                val attachList = it.attachmentList
                // A null or empty attachment list hides the attachment container.
                if (attachList.isNullOrEmpty()) {
                    mDatabind.llAttachment.visibility = View.GONE
                } else {
                    mDatabind.llAttachment.visibility = View.VISIBLE

                    showFileViews(attachList)
                }

            }, {
                // Codes 136, 171 and 281 each show the error panel with their own message (no
                // permission, deleted by the publisher, revoked by the publisher) and hide the
                // share icon. Any other error is shown as a toast.
                if (it.errCode == 136) {
                    mDatabind.clError.visibility = View.VISIBLE
                    mDatabind.tvError.text = getString(R.string.content_no_permission)
                    mDatabind.titleLayout.rightIcon.visibility = View.GONE
                } else {
                    if (it.errCode == 171) {
                        mDatabind.clError.visibility = View.VISIBLE
                        mDatabind.tvError.text = getString(R.string.content_have_deleted_by_publisher)
                        mDatabind.titleLayout.rightIcon.visibility = View.GONE
                    } else {
                        if (it.errCode == 281) {
                            mDatabind.clError.visibility = View.VISIBLE
                            mDatabind.tvError.text = getString(R.string.content_have_revoked_by_publisher)
                            mDatabind.titleLayout.rightIcon.visibility = View.GONE
                        } else {
                            showToast(it)
                        }
                    }
                }
            }, null, {

            })
        }
        // The read-marking result is observed, but neither its success nor its failure changes the
        // screen.
        requestNoticeViewModel.readSystemMessageResult.observe(this) { resultState ->
            parseState(resultState, {

            }, { _ ->

            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //水印
        WaterMarkManager.getInstance().setView(WaterMarkManager.NOTICE, mDatabind.waterView)

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel

        // The back icon closes the page. The share icon shares only after the detail has loaded
        // and the current user's info exists for the notice's tenant.
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.detail),
            "navi_back_white.png",
            "calendar_share.png",
            leftClick = {
                closePager()
            },
            rightClick = {
                if (noticeDetailResp == null || appViewModel.getMyUserInfo(noticeDetailResp!!.tenantId) == null) {
                    return@init
                }
                //聊天
                message = ChatMessageBuilder.buildShareNoticeMessage(
                    noticeDetailResp!!.title,
                    noticeDetailResp!!.id.toString(),
                    noticeDetailResp!!.publishDate,
                    noticeDetailResp!!.tenantId,
                    noticeDetailResp!!.content,
                    noticeDetailResp!!.author,
                    (noticeDetailResp!!.attachmentList != null && noticeDetailResp!!.attachmentList!!.isNotEmpty())
                )
                if (message != null) {
                    // The source value 14 is the one onMessageEvent filters on. A NavController
                    // and the forward action id are passed on pad devices only; on phones the
                    // controller is null.
                    ReceivedShareManager.toShareMessage(
                        requireActivity(),
                        arrayListOf<TUIMessageBean>(
                            message!!
                        ),
                        "",
                        14,
                        noticeDetailResp!!.tenantId,
                        if (App.instance.isPadDevice()) {
                            nav()
                        } else {
                            null
                        },
                        R.id.NoticeDetailFragment_to_ForwardFragment,
                    )
                }
            }
        )
        // The share icon stays hidden until a detail result succeeds.
        mDatabind.titleLayout.rightIcon.visibility = View.GONE

        val bundle = arguments
        bundle?.let {
            // A "recordId" argument takes priority. Otherwise the id comes from the serialized
            // "data" bean, and the cast throws when that key is also missing.
            if (bundle.containsKey("recordId")) {
                recordId = bundle.getLong("recordId", 0L)
            }else{
                announcementMessageBean = bundle.getSerializable("data") as AnnouncementMessageBean
                recordId = announcementMessageBean.recordId.toLong()
            }
            // Read in both cases, defaulting to 0 when absent.
            tenantId = bundle.getInt("tenantId")
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Without arguments recordId stays null and no request is sent. Opening the notice reads it.
        recordId?.let {
            // Both requests use the same record id; only the detail request also takes the tenant
            // id.
            requestNoticeViewModel.getNoticeDetail(it, tenantId)
            requestNoticeViewModel.readSystemMessage(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 转发事件响应
     *
     * @param forwardEvent
     * 转发事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(forwardEvent: ForwardEvent) {
        // Only forwards started by this screen's share, which passes 14, are handled.
        if (forwardEvent.source == 14) {
            if (message == null) {
                return
            }
            // The stored message gets msgID "0" and is marked as sent by self before it goes to
            // the contacts chosen in the event.
            message!!.getV2TIMMessage().message.msgID = "0"
            message!!.isSelf = true
            val context = activity
            // When the fragment is no longer attached to an activity, the forward is skipped.
            if (context != null) {
                ReceivedShareManager.shareToContacts(
                    forwardEvent, context, message,
                    forwardEvent.source == 14
                )
            }
        }
    }
}
