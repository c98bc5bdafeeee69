/*
 * Shows a full-screen pager of images and videos. The list, start index, layout, listeners and
 * transition settings all come from the AppConfig2 singleton. A long press on the current page
 * offers actions: share, edit, save to album, jump to the chat message, open in another app, or
 * upload to cloud. Save and open requests first go through an optional downloadClickListener, then
 * a storage permission check, then a saved-before lookup that may ask whether to save again.
 * Sharing stores a rebuilt message in shareMessage, and the ForwardEvent from the forward screen
 * later sends it. EventBus events for revoked or deleted messages trim the list or close the
 * screen, and AppConfig2 is reset in onDestroy.
 */
package com.library

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.db.MessageImageSaveDbController
import com.android.steadywork.app.ext.imagePreviewDialog
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showH5FilePreviewMenuDialog
import com.android.steadywork.app.manger.ReceivedShareManager
import com.lanvitec.ImageEditState
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuType
import com.android.steadywork.data.model.enums.CloudDriveH5Enum
import com.android.steadywork.ui.dialog.MessageFileUploadToCloudDialog
import com.android.steadywork.ui.fragment.chat.ForwardFragment
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.mapping.MessageMapping
import com.im.imsdk.v1.V2TIMImageElem
import com.im.imsdk.v1.V2TIMMessage
import com.library.bean.ImageInfo
import com.library.view.HackyViewPager
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageDeleteEvent
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.yz.fastimage.FastImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionInterceptor
import java.io.File
import java.util.Locale

/**
 * Implements View.OnClickListener for the close and download buttons wired in onCreate.
 */
class ImagePreviewActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * All lateinit views and the adapter are assigned in onCreate, so any method that touches them
     * must run after it.
     */
    lateinit var rootView: View
    lateinit var viewPager: HackyViewPager
    lateinit var indicatorView: TextView
    lateinit var backgroundLayout : RelativeLayout
    lateinit var showOriginButton : Button
    lateinit var downloadButton : FastImageView
    lateinit var closeButton : FastImageView
    lateinit var videoCloseButton : FastImageView
    lateinit var adapter: ImagePreviewAdapter
    /**
     * Tracks the selected page for the indicator text. It is set from AppConfig2.index and updated
     * on each page change, while the actions read viewPager.currentItem directly.
     */
    private var currentPosition = 0

    /**
     * Holds the last long-pressed view or the download button, and is passed to
     * downloadClickListener.onClick. It stays null until one of those is used.
     */
    private var clickedView: View? = null

    // 当前预览的图片信息（用于分享）
    var currentImage: ImageInfo? = null

    // 待分享的消息
    private var shareMessage: TUIMessageBean? = null

    /**
     * 消息撤回时移除列表中已撤回的图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageRevokeEvent) {
        // Matches are collected first and removed after the loop, so indices stay stable while
        // scanning. removedBefore counts matches to the left of the shown page so that page can
        // stay in view after removal.
        val removeImageInfo: MutableList<ImageInfo> = ArrayList<ImageInfo>()
        var revokeSize = 0
        var removedBefore = 0
        // The size is read once, which is sound because the list is not changed until the loop
        // ends.
        val imageInfoSize: Int = AppConfig2.getInstance().imageInfoList.size
        for (i in 0 until imageInfoSize) {
            val imageInfo: ImageInfo = AppConfig2.getInstance().imageInfoList.get(i)
            if (event.groupIds.contains(imageInfo.groupId)) {
                if (event.msgIds.contains(imageInfo.msgId)) {
                    //预览的时候，不处理选中图片撤回
                    if (viewPager.currentItem != i) {
                        removeImageInfo.add(imageInfo)
                        revokeSize++
                        if (i < viewPager.currentItem) removedBefore++
                    }
                }
            }
            // The scan stops once as many images are queued as there are revoked ids. A match
            // skipped because it is the shown page is not counted, so in that case the scan runs
            // to the end.
            if (revokeSize == event.msgIds.size) {
                break
            }
        }
        // Example: the pager shows index 3 while items 1 and 5 are revoked, giving removedBefore =
        // 1. After removal the same image sits at index 2, and the pager moves there without
        // animation.
        val shownItem = viewPager.currentItem
        AppConfig2.getInstance().imageInfoList.removeAll(removeImageInfo)
        adapter.notifyDataSetChanged()
        if (removedBefore > 0) {
            viewPager.setCurrentItem(shownItem - removedBefore, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        // FROM_THE_IMAGE_PREVIEW is the source shareImage passes to toShareMessage, so only
        // forwards started from this screen are handled here.
        if (event.source == ForwardFragment.FROM_THE_IMAGE_PREVIEW) {
            if(null != shareMessage) {
                // The stored message bean is changed in place, with its id set to "0" and marked
                // as own, before it is handed to shareToContacts. shareMessage is set only by
                // shareImage, so without an earlier share this handler does nothing.
                shareMessage!!.v2TIMMessage.message.setMsgID("0")
                shareMessage!!.isSelf = true
                ReceivedShareManager.shareToContacts(event, this, shareMessage!!, true)
            }
        }
    }

    /**
     * 当消息被删除时同步处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageDeleteEvent) {
        try {
            // Only a single-image preview reacts. The image must match the event's group, user and
            // one of its message ids. In that case FinishForwardBus(true) is posted and then this
            // screen finishes. With more images nothing changes, and any exception is swallowed.
            if (AppConfig2.getInstance().imageInfoList.size == 1) {
                val imageInfo: ImageInfo = AppConfig2.getInstance().imageInfoList.get(0)
                if (imageInfo.groupId == event.groupId) {
                    if (event.myImUserId == imageInfo.myImUserId) {
                        if (event.msgIds.contains(imageInfo.msgId)) {
                            val bus: FinishForwardBus = FinishForwardBus(true)
                            EventBus.getDefault().post(bus)
                            finish()
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun closeActivity() {
        // Goes through onBackPressed so that closing plays the shared-element return transition
        // when one was set up.
        onBackPressed()
    }

    fun alphaToColor(
        alpha: Float,
    ): Int {
        // Clamps alpha to 0..1, scales it to 0..255 with truncation, and uses the result as the
        // alpha byte of black ARGB. Example: 0.5 gives 127, then "7f", then #7f000000. 0.02 gives
        // 5, which becomes "5" and is padded to "05". 1.4 clamps to 1 and gives "ff".
        val alpha = 1f.coerceAtMost(0f.coerceAtLeast(alpha))
        val alphaValue = (alpha * 255).toInt()
        var hex = Integer.toHexString(alphaValue).lowercase(Locale.CHINA)
        if (hex.length < 2) hex = "0$hex"
        return Color.parseColor("#$hex" + "000000")
    }

    /**
     * 保存图片到相册
     */
    fun saveToAlbum(isAgain: Boolean) {
        // Acts on the current pager page. An empty list or an out-of-range index does nothing.
        val list: List<ImageInfo> = AppConfig2.getInstance().imageInfoList
        if (list.isNotEmpty()) {
            if (viewPager.currentItem < 0 || list.size <= viewPager.currentItem) return
            val imageInfo = list[viewPager.currentItem]
            // A page counts as an image only when it has neither a videoUrl nor a videoUri.
            // Anything else takes the video branch below.
            if (imageInfo.videoUrl.isNullOrEmpty() && null== imageInfo.videoUri) {
                // isAgain comes from the save-again dialog. For images and videos alike it skips
                // the saved-before lookup and saves directly.
                if (isAgain) {
                    MediaSaveHelper.saveImage(
                        App.instance,
                        imageInfo,
                        findLocalFile(imageInfo)
                    )
                    return
                }
                // The saved-before lookup is keyed on group, message, tenant and originUrl. If the
                // image was already saved, the user is asked whether to save again instead.
                if (!MessageImageSaveDbController.get().isSaved(
                        imageInfo.groupId,
                        imageInfo.msgId,
                        imageInfo.myTenantId,
                        imageInfo.originUrl
                    )
                ) {
                    MediaSaveHelper.saveImage(
                        App.instance,
                        imageInfo,
                        findLocalFile(imageInfo)
                    )
                    return
                }
                showSaveAgainDialog(true)
                return
            }
            // 视频保存
            if (isAgain) {
                MediaSaveHelper.saveVideo(
                    App.instance,
                    imageInfo
                )
                return
            }
            // Videos use the same lookup with videoUrl, or an empty string when it is null, as the
            // last key.
            if (!MessageImageSaveDbController.get().isSaved(
                    imageInfo.groupId,
                    imageInfo.msgId,
                    imageInfo.myTenantId,
                    imageInfo.videoUrl ?: ""
                )
            ) {
                MediaSaveHelper.saveVideo(App.instance, imageInfo)
                return
            }
            showSaveAgainDialog(false)
        }
    }

    /**
     * 下载图片处理
     */
    private fun downloadImage(isAgain: Boolean) {
        val appConfig = AppConfig2.getInstance()
        val imageInfoList = appConfig.imageInfoList
        // 预览是否过期
        if (FileExpiryUtil.isExpiry(imageInfoList[viewPager.currentItem].expiryDate)) {
            ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
            return
        }
        // With a downloadClickListener, saving runs only if the listener does not intercept. The
        // listener is notified in both cases with clickedView and the page index, and it is read
        // again from AppConfig2 before notifying. Without a listener, only the permission-and-save
        // path runs.
        val downloadClickListener = appConfig.downloadClickListener
        if (downloadClickListener != null) {
            if (!downloadClickListener.isInterceptDownload()) {
                checkStoragePermissionAndSave(isAgain)
            }
            val listenerToNotify = appConfig.downloadClickListener
            if (listenerToNotify != null) {
                listenerToNotify.onClick(
                    this,
                    clickedView,
                    viewPager.currentItem
                )
            }
        } else {
            checkStoragePermissionAndSave(isAgain)
        }
    }

    /**
     * 显示长按弹窗
     */
    private fun showPreviewDialog() {
        val appConfig = AppConfig2.getInstance()
        val imageInfoList = appConfig.imageInfoList
        // Range guard on the current page, so an empty or shrunken list opens no menu.
        if (imageInfoList.isEmpty() || viewPager.currentItem < 0 || imageInfoList.size <= viewPager.currentItem) {
            return
        }

        // Self-destructing pages, where selfDestruct > 0, get no menu at all.
        if(imageInfoList[viewPager.currentItem].selfDestruct > 0) {
            return
        }

        val info = imageInfoList[viewPager.currentItem]
        // currentImage is kept so the menu callbacks act on the page that was long-pressed.
        currentImage = info
        // The original file is searched in three places in order: the generated origin path, then
        // originPath, then the download directory plus originUuid. The last candidate is kept even
        // if missing, and each action checks exists() itself.
        var imageFile = File(ImageUtil.generateImagePath(info.groupId, info.myImUserId, info.originUuid, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN))
        if(!imageFile.exists()) {
            imageFile = File(info.originPath)
        }
        if(!imageFile.exists()) {
            val dirStr = TUIConfig.getImageDownloadDir(info.groupId, info.myImUserId)
            imageFile = File(dirStr + info.originUuid)
        }

        // hasSharedMenu is true only for images, meaning no videoUrl and no videoUri. It is passed
        // as both of the first two flags of the dialog.
        var hasSharedMenu : Boolean = TextUtils.isEmpty(info.videoUrl) && null==info.videoUri
        imagePreviewDialog(hasSharedMenu, hasSharedMenu, appConfig.isShowMessageLocationBtn) {
            when (it) {
                0 -> {
                    // 分享图片
                    currentImage?.let { image ->
                        if (FileExpiryUtil.isExpiry(image.expiryDate)) {
                            if (image.hasVideo()) {
                                val currentVideoUrl = image.videoPath
                                if (currentVideoUrl != null && File(currentVideoUrl).exists()) {
                                    shareImage(image)
                                }else {
                                    ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
                                }
                            }else {
                                val file = File(image.originPath)
                                if (!file.exists()) {
                                    ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
                                }else {
                                    shareImage(image)
                                }
                            }
                        }else {
                            shareImage(image)
                        }
                    }
                }

                1 -> {
                    // 编辑图片
                    val fileName = imageFile.path
                    val expiryDate = currentImage?.expiryDate
                    val isExpired = expiryDate != null && FileExpiryUtil.isExpiry(expiryDate)
                    if (!imageFile.exists() || isExpired) {
                        ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
                    }else {
                        ImageEditState.startEdit(this, fileName, 696, true, currentImage!!.myTenantId)
                    }
                }
                2 -> {
                    // 保存到相册
                    downloadImage(false)
                }
                3 -> {
                    // 定位到聊天消息
                    currentImage?.let { imageInfo ->
                        var groupMessageBean: MessageBean? = GroupMessageDbController.getInstance().searchMessageById(imageInfo.groupId, imageInfo.myImUserId, imageInfo.msgId.toLong())
                        if (groupMessageBean != null) {
                            val tMessage = MessageMapping.getTMessage(groupMessageBean)
                            val v2tMessage = V2TIMMessage()
                            v2tMessage.setMessage(tMessage)
                            ChatUtils.clickSearchDataBean(
                                this,
                                v2tMessage,
                                imageInfo.groupId,
                                imageInfo.myTenantId,
                                null
                            )
                        } else {
                            val messageBean: TUIMessageBean? = loadMessageBean(imageInfo)
                            if (null != messageBean) {
                                val v2tMessage: V2TIMMessage = messageBean.v2TIMMessage
                                val groupId: String = messageBean.groupId
                                ChatUtils.clickSearchDataBean(this, v2tMessage, groupId, messageBean.myTenantId, null)
                            }
                        }
                    }
                }
                4 -> {
                    // 用其他应用打开
                    if (imageFile.exists()) {
                        openWithOtherApp()
                    } else {
                        ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
                    }
                }
            }
        }
    }

    /**
     * 分享当前图片对应的消息
     */
    fun shareImage(imageInfo: ImageInfo) {
        try {
            // The message is kept in shareMessage because sending happens later, in the
            // ForwardEvent handler, once a target is picked. If loadMessageBean returns null, the
            // !! throws, the catch prints the trace, and nothing is shared.
            shareMessage = loadMessageBean(imageInfo)
            ReceivedShareManager.toShareMessage(
                this,
                arrayListOf(shareMessage!!),
                "",
                ForwardFragment.FROM_THE_IMAGE_PREVIEW, imageInfo.myTenantId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findLocalFile(imageInfo: ImageInfo): File? {
        // Returns sourcePath when it names an existing file. Otherwise it tries the path
        // ImageUtil.generateImagePath builds from sourceUuid with type argument 2. It returns null
        // when neither exists, and MediaSaveHelper.saveImage receives that null as is.
        if (imageInfo.sourcePath.isNotEmpty()) {
            val file = File(imageInfo.sourcePath)
            if (file.exists()) return file
        }

        if (imageInfo.sourceUuid.isNullOrEmpty()) return null
        val path = ImageUtil.generateImagePath(imageInfo.groupId, imageInfo.myImUserId, imageInfo.sourceUuid, 2)
        val file = File(path)
        if (file.exists()) return file
        return null
    }

    fun loadMessageBean(imageInfo: ImageInfo): TUIMessageBean? {
        // Returns null when the message is not in the local database.
        val messageBean: MessageBean = GroupMessageDbController.getInstance().searchMessageById(imageInfo.groupId, imageInfo.myImUserId, imageInfo.msgId.toLong())
            ?: return null
        val v2TIMMessage: V2TIMMessage = V2TIMMessage()
        // 1：图片消息，4：视频消息
        if (MessageBean.SIM_ELEM_TYPE_IMAGE == messageBean.messageType || MessageBean.SIM_ELEM_TYPE_VIDEO == messageBean.messageType) {
            val tMessage = MessageMapping.getTMessage(messageBean)
            v2TIMMessage.setMessage(tMessage)
        } else {
            // Other messages are parsed as BaseSendAttachmentTextBean and narrowed to the one
            // attachment this page shows. For a page with a videoUrl, that is the video whose url
            // equals getVideoUrlRelative(). Otherwise it is the image whose url equals
            // getRelativeOriginUrl(). The matching entry's JSON replaces message and the type is
            // set to match. With no match, message keeps the original JSON but the type still
            // changes.
            val sendAttachmentTextBean = GsonUtil.jsonToBean(messageBean.message, BaseSendAttachmentTextBean::class.java)
            if (!imageInfo.videoUrl.isNullOrEmpty()) {
                messageBean.messageType = MessageBean.SIM_ELEM_TYPE_VIDEO
                for (video in sendAttachmentTextBean.videos) {
                    if (video.videoUrl == imageInfo.getVideoUrlRelative()) {
                        messageBean.message = GsonUtil.toJsonString(video)
                        break
                    }
                }
                val tMessage = MessageMapping.getTMessage(messageBean)
                v2TIMMessage.setMessage(tMessage)
            } else {
                messageBean.messageType = MessageBean.SIM_ELEM_TYPE_IMAGE
                for (image in sendAttachmentTextBean.images) {
                    if (image.url == imageInfo.getRelativeOriginUrl()) {
                        messageBean.message = GsonUtil.toJsonString(image)
                        break
                    }
                }
                val tMessage = MessageMapping.getTMessage(messageBean)
                v2TIMMessage.setMessage(tMessage)
            }
        }

        // ChatMessageParser turns the rebuilt TIM message into the TUIMessageBean used for sharing
        // and for jumping to the message.
        return ChatMessageParser.parseMessage(v2TIMMessage)
    }

    /**
     * 设置下载按钮的可见性
     */
    fun setDownloadButtonVisibility(visibility: Int) {
        // Calls made while the activity is finishing are ignored.
        if (!isFinishing) {
            downloadButton.visibility = visibility
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Shared-element transitions are set up only when a non-empty transitionName is
        // configured. Otherwise the window keeps its default animations and launch uses a fade.
        if (!TextUtils.isEmpty(AppConfig2.getInstance().transitionName)) {
            // ⚠️ 这行代码必须在 onCreate 的顶部执行
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            findViewById<View>(android.R.id.content).transitionName = "shared_element_container"
            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            // The container transform expands the content root over 300 ms on enter and shrinks it
            // over 250 ms on return. The return transition plays through
            // supportFinishAfterTransition in onBackPressed.
            window.sharedElementEnterTransition = MaterialContainerTransform().apply {
                addTarget(android.R.id.content)
                duration = 300L
            }
            window.sharedElementReturnTransition = MaterialContainerTransform().apply {
                addTarget(android.R.id.content)
                duration = 250L
            }
        }
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy. The three onMessageEvent handlers run on
        // the main thread.
        EventBus.getDefault().register(this)
        // The layout comes from AppConfig2 and must contain every id looked up below.
        setContentView(AppConfig2.getInstance().previewLayoutResId)

        val window: Window = this.window
        // 取消半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Content is laid out under the status bar, and the bar is drawn transparent over it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = Color.TRANSPARENT
        rootView = findViewById(R.id.rootView)
        viewPager = findViewById(R.id.viewPager)
        indicatorView = findViewById(R.id.tv_indicator)
        backgroundLayout = findViewById(R.id.rl_bg)
        videoCloseButton = findViewById(R.id.videoCloseButton)
        showOriginButton = findViewById(R.id.btn_show_origin)
        downloadButton = findViewById(R.id.img_download)
        closeButton = findViewById(R.id.imgCloseButton)
        closeButton.setImageName("navi_back_arrow_night.png")

        // The indicator, download and show-original controls start hidden; only the close button
        // is shown.
        indicatorView.visibility = View.GONE
        downloadButton.visibility = View.GONE
        closeButton.visibility = View.VISIBLE
        showOriginButton.visibility = View.GONE

        closeButton.setOnClickListener(this)
        downloadButton.setOnClickListener(this)


        val fm = supportFragmentManager
        var imageInfoList = AppConfig2.getInstance().imageInfoList
        // The adapter is built on the list from AppConfig2. The revoke handler later trims that
        // same list before calling notifyDataSetChanged.
        adapter = ImagePreviewAdapter(fm, imageInfoList)


        adapter.setViewOnclickListener(object: ItemClickListener {
            override fun onClick(view: View, position: Int) {
                // A tap on the item at position 0 closes the screen. Taps on other positions flip
                // the companion background-opacity flag.
                if (position == 0){
                    closeActivity()
                    return
                }
                //单击图片，显示或隐藏背景
                setBackgroundOpaque(!isBackgroundOpaque())
            }
        })

        // 长按图片显示 弹窗选项
        adapter.setViewOnLongClickListener({ v ->
            clickedView = v
            // The long-pressed view is stored for the download listener. isShowMoreButton chooses
            // between the full action dialog and the shorter menu.
            if (AppConfig2.getInstance().isShowMoreButton) {
                showPreviewDialog()
            }else {
                showPreviewMenu()
            }
            false
        })

        videoCloseButton.setOnClickListener{
            closeActivity()
        }

        // The starting page comes from AppConfig2.index. The indicator shows it one-based: index 0
        // of 5 images passes "1" and "5" to the indicator format string.
        currentPosition = AppConfig2.getInstance().index
        adapter.notifyDataSetChanged()
        viewPager.setAdapter(adapter)
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1)
        viewPager.setCurrentItem(currentPosition, false)
        indicatorView.setText(
            String.format(
                getString(R.string.indicator),
                (currentPosition + 1).toString(),
                AppConfig2.getInstance().imageInfoList.size.toString()
            )
        )
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The external page listener hears about the change before the local position,
                // indicator and close button update.
                val pageChangeListener: PageChangeListener? = AppConfig2.getInstance().pageChangeListener
                if (null != pageChangeListener) {
                    pageChangeListener.onPageSelected(position)
                }

                currentPosition = position
                indicatorView.text = String.format(
                    getString(R.string.indicator),
                    (currentPosition + 1).toString(),
                    AppConfig2.getInstance().imageInfoList.size.toString()
                )
                // Recomputed on each page change because only non-image pages show the video close
                // button.
                updateVideoCloseVisibility(position)
            }
        })

        // 初始化视频关闭按钮
        updateVideoCloseVisibility(currentPosition)
    }

    /**
     * Precondition: viewPager.currentItem must be a valid index into imageInfoList.
     */
    private fun showPreviewMenu(){
        val imageInfoList = AppConfig2.getInstance().imageInfoList
        val imageInfo: ImageInfo = imageInfoList.get(viewPager.currentItem)
        if(imageInfo.selfDestruct > 0) {
            return
        }

        // Pages from approvals get a list with open, save-local and save-to-cloud items. Other
        // pages get a button dialog.
        if (imageInfo.fromApprove){
            val data = mutableListOf<H5FilePreviewMenuBean>()
            data.add(H5FilePreviewMenuBean(H5FilePreviewMenuType.OPEN_BY_OTHER_APP))
            data.add(H5FilePreviewMenuBean(H5FilePreviewMenuType.SAVE_LOCAL))
            data.add(H5FilePreviewMenuBean(H5FilePreviewMenuType.SAVE_CLOUD))
            showH5FilePreviewMenuDialog(data) {
                when (it.type) {
                    H5FilePreviewMenuType.OPEN_BY_OTHER_APP -> openWithOtherApp()
                    H5FilePreviewMenuType.SAVE_LOCAL -> downloadImage(false)
                    H5FilePreviewMenuType.SAVE_CLOUD -> {
                        // 保存到云盘，本地文件过期则不处理
                        if (FileExpiryUtil.isExpiry(imageInfo.expiryDate)) {
                            ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
                        } else {
                            // The cloud file id is everything after "fileid=" in originUrl, so
                            // ".../x?fileid=ab12" gives "ab12". Without that marker, indexOf
                            // returns -1 and the substring starts at index 6.
                            val fileId = imageInfo.originUrl.substring(
                                imageInfo.originUrl.indexOf("fileid=") + "fileid=".length,
                                imageInfo.originUrl.length
                            )
                            // The display name is fileName, or the relative origin url when
                            // fileName is null.
                            MessageFileUploadToCloudDialog.uploadFileToCloud(
                                this,
                                CloudDriveH5Enum.FromChat,
                                imageInfo.myTenantId,
                                fileId,
                                imageInfo.originUrl,
                                imageInfo.fileName ?: imageInfo.getRelativeOriginUrl(), imageInfo.originSize
                            )
                        }
                    }
                    else -> {}
                }
            }
        }else {

            // Video pages get an empty label for the open-in-other-app button.
            val operateText = if (TextUtils.isEmpty(imageInfo.videoUrl) && null == imageInfo.videoUri) getString(R.string.file_open_in_other_app) else ""
            // Of the three callbacks, the first is empty, the second opens the file in another
            // app, and the third saves unless the page is expired.
            multipleBtnDialogWithTitle("", "", operateText, getString(R.string.save), false, {
            }, {
                // 打开其他应用
                openWithOtherApp()
            }, {
                if (FileExpiryUtil.isExpiry(imageInfo.expiryDate)) {
                    ToastUtil.showToast(getString(R.string.file_resource_expired_not_operate))
                } else {
                    downloadImage(false)
                }
            })

        }

    }

    /**
     * Resolves the current page, or leaves imageInfo null when the index is out of range.
     */
    fun openWithOtherApp() {
        val imageInfoList = AppConfig2.getInstance().imageInfoList

        var imageInfo: ImageInfo?= null
        if (imageInfoList.isNotEmpty()) {
            if (viewPager.currentItem >= 0 && imageInfoList.size > viewPager.currentItem) {
                imageInfo = imageInfoList[viewPager.currentItem]
            }
        }
        var downloadClickListener = AppConfig2.getInstance().downloadClickListener
        // Follows the same pattern as downloadImage: open locally unless the listener intercepts,
        // then notify the listener. A null page is not opened, but the listener is still notified.
        if (downloadClickListener != null) {
            if (!downloadClickListener.isInterceptDownload()) {
                if (imageInfo != null) {
                    openLocalImage(imageInfo)
                }
            }
            var listenerToNotify = AppConfig2.getInstance().downloadClickListener
            if (listenerToNotify != null) {
                listenerToNotify.onClick(
                    this,
                    clickedView,
                    viewPager.currentItem
                )
            }
        } else {
            if (imageInfo != null) {
                openLocalImage(imageInfo)
            }
        }
    }

    fun openLocalImage(imageInfo: ImageInfo) {
        val imageFile = File(ImageUtil.generateImagePath(imageInfo.groupId, imageInfo.myImUserId, imageInfo.originUuid, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN))
        if (imageFile.exists()) {
            FileUtil.openFile(imageFile.path, imageFile.name, "image/*")
        }else {
            val thumbnailImageFile = File(ImageUtil.generateImagePath(imageInfo.groupId, imageInfo.myImUserId, imageInfo.thumbnailUuid, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB))
            if (thumbnailImageFile.exists()) {
                FileUtil.openFile(thumbnailImageFile.path, thumbnailImageFile.name, "image/*")
            }
        }
    }

    fun showSaveAgainDialog(isImage: Boolean) {
        // Offers one action, save again, under a title that depends on image or video. Choosing it
        // re-enters downloadImage with isAgain = true, so the expiry, listener and permission
        // checks run again before saveToAlbum saves without the lookup.
        val sheetItems = arrayOf(resources.getString(R.string.save_again))
        val title = if (isImage) resources.getString(R.string.saved_to_system_album) else resources.getString(R.string.saved_video_to_system_album)
        showDeleteDialog(title, sheetItems, {
            // 再次保存到系统相册
            downloadImage(true)
        }, 0, R.layout.image_save_again_layout, R.layout.image_save_again_item)
    }

    /**
     * 更新背景透明度
     */
    fun updateBackgroundAlpha(alpha: Float) {
        // Any alpha below 1 marks the background as not opaque, which canShowBottomBar reports to
        // video pages. For example, 0.99 gives #fc000000 with opaque = false.
        val color = alphaToColor(alpha)
        rootView.setBackgroundColor(color)
        if (alpha >= 1f) {
            backgroundOpaque = true
        } else {
            backgroundOpaque = false
        }
    }



    /**
     * 更新视频关闭按钮的可见性
     */
    fun updateVideoCloseVisibility(position: Int) {
        // The video close button shows on any page whose fragment is not an ImagePreviewFragment.
        val fragment = adapter.getItem(position)
        val visibility =  if (fragment !is ImagePreviewFragment){
            View.VISIBLE
        }else{
            View.GONE
        }
        videoCloseButton.visibility = visibility
    }




    override fun finish() {
        // Refreshes the adapter, finishes, and then replaces the exit animation with a fade.
        adapter.notifyDataSetChanged()
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onBackPressed() {
        // Finishes after the shared-element return transition when one is set.
        supportFinishAfterTransition()
    }

    /**
     * 监听按钮
     *
     * @param view
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgCloseButton -> closeActivity()
            R.id.img_download -> {
                clickedView = view
                downloadImage(false)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared AppConfig2 state is reset only here, after destruction. The adapter listeners are
        // cleared because they refer back to this activity. Previewing is marked false last.
        AppConfig2.getInstance().reset()
        EventBus.getDefault().unregister(this)
        adapter.setViewOnclickListener(null)
        adapter.setViewOnLongClickListener(null)
        AppConfig2.getInstance().setPreviewing(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for request code 1 are handled per permission entry: each granted entry triggers
        // a plain save, and each denied one shows a toast.
        if (requestCode == 1) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    saveToAlbum(false)
                } else ToastUtil.showToast(getString(R.string.permission_content))
            }
        }
    }

    fun checkStoragePermissionAndSave(isAgain: Boolean) {
        // From API 33 (TIRAMISU), saving goes ahead without asking for WRITE_EXTERNAL_STORAGE.
        // Older versions request it through XXPermissions with PermissionInterceptor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveToAlbum(isAgain)
        } else {
            val permissions: MutableList<String> = ArrayList()
            permissions.add(Permission.WRITE_EXTERNAL_STORAGE)

            XXPermissions.with(this)
                .permission(permissions)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                        // Saving runs only when every requested permission was granted.
                        if (all) {
                            saveToAlbum(isAgain)
                        } else {
                            XXPermissions.getDenied(this@ImagePreviewActivity, permissions)
                        }
                    }

                    override fun onDenied(permissions: List<String?>, never: Boolean) {
                        // If the user chose never to be asked again, the system permission
                        // settings page opens; otherwise a toast is shown.
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                this@ImagePreviewActivity,
                                permissions
                            )
                        } else {
                            ToastUtil.showToast(getString(R.string.permission_content))
                        }
                    }
                })
        }
    }

    companion object {
        /**
         * Lives in the companion, so the value is shared by all instances and fragments and
         * carries over from one preview to the next. It starts true and onDestroy does not reset
         * it.
         */
        private var backgroundOpaque = true

        /**
         * 提供一个静态启动的方法，外部可直接调用
         *
         * @param context
         */
        fun launch(context: Context?) {
            // A null context does nothing. Without both a transition view and a transition name,
            // the screen starts with a fade. With both, the context must be an Activity, because
            // it is cast for the scene transition options.
            if (null == context) return
            val intent = Intent()
            intent.setClass(context, ImagePreviewActivity::class.java)
            val view = AppConfig2.getInstance().transitionView
            val transitionName = AppConfig2.getInstance().transitionName
            if (null == view || null == transitionName) {
                context.startActivity(intent)
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }else {
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    context as Activity, view, transitionName
                )
                context.startActivity(intent, options.toBundle())
            }
        }

        /**
         * 是否让背景图为不透明
         * @return
         */
        fun isBackgroundOpaque(): Boolean {
            return backgroundOpaque
        }

        /**
         * 设置是否不透明
         */
        fun setBackgroundOpaque(backgroundOpaque: Boolean) {
            // Also set indirectly by updateBackgroundAlpha and by taps on pages other than
            // position 0.
            Companion.backgroundOpaque = backgroundOpaque
        }

        /** Video pages show their play bar only while the background is opaque (controls shown). */
        fun canShowBottomBar(): Boolean = backgroundOpaque
    }

}
