/*
 * Lets the user pick pictures, videos or files for an email, either as attachments or as content
 * inserted into the text, and shows the current attachments from the shared CloudFragment.fileList
 * in a horizontal list. initData reads the mode, tab, owner id and tenant from the arguments and
 * builds the button row. Each pick is checked for size and type, wrapped in CloudInputFileBean
 * objects and posted on eventViewModel.uploadImages and uploadImagesByTab. The code here only
 * reads fileList; it redraws it when refreshEmailAttachments turns true, and it requests insert or
 * removal through events, so other code that observes those events changes the list.
 */
package com.android.steadywork.ui.fragment.cloud

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.event.CloudUploadEvent
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.cloud.CloudInputBtnBean
import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean
import com.android.steadywork.data.model.enums.EmailInputType
import com.android.steadywork.ui.adapter.cloud.CloudInputBtnAdapter
import com.android.steadywork.ui.adapter.cloud.CloudInputFileAdapter
import com.android.steadywork.viewmodel.state.CloudInputFileViewModel
import com.im.imsdk.common.IMContext
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.Message
import com.im.imsdk.utils.FileUtil
import com.library.AppConfig2
import com.library.bean.ImageInfo
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.android.steadywork.databinding.FragmentCloudInputFileBinding
import java.io.File
import java.util.Locale
import java.util.UUID
import com.blankj.utilcode.util.FileUtils

class CloudInputFileFragment : BaseFragment<CloudInputFileViewModel, FragmentCloudInputFileBinding>() {
    companion object {
        /**
         * The bundle keys written here are the ones initData reads back, so a renamed key must
         * change in both places.
         */
        fun newFragment(type: Int, myTenantId: Int, tabType: Int, ownerFragmentId: String): CloudInputFileFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("myTenantId", myTenantId)
            args.putInt("tabType", tabType)
            args.putString("ownerFragmentId", ownerFragmentId)
            val fragment = CloudInputFileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The tenant id is used by preview to look up the IM user id, and it is 0 when no arguments
     * were given.
     */
    private var myTenantId: Int = 0

    private val mFileAdapter: CloudInputFileAdapter by lazy { CloudInputFileAdapter() }

    private val mBtnAdapter: CloudInputBtnAdapter by lazy { CloudInputBtnAdapter() }

    /**
     * This holds the Attachment or InsertText mode. It stays Attachment until initData reads the
     * argument, and it decides the buttons, the 10-item cap and how picked files are wrapped.
     */
    private var emailInputType = EmailInputType.Attachment.type

    /**
     * Both the tab type and the owner id are copied into every CloudUploadEvent so that observers
     * can tell which tab and owner a batch of uploads came from.
     */
    private var tabType = 1

    private var ownerFragmentId = ""

    /**
     * The default is 300 * 1024 * 1024 = 314572800 bytes, and initView replaces it from CacheUtil.
     * Every check tests fileMaxSize > 0 first, so a value of zero or less turns the limit off.
     */
    private var fileMaxSize: Long = 300 * 1024 * 1024 //email附件最大300M

    /**
     * The image limit defaults to 31457280 bytes (30 MB) and is replaced in initView. Like the
     * file limit, it only applies while it is positive.
     */
    private var imageMaxSize: Long = 30 * 1024 * 1024 //email图片最大30M

    /**
     * A single instance is kept so that the refresh observer can scroll the same list that
     * initAdapter attached it to.
     */
    private val mLinearLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }

    /**
     * The limits are loaded before the adapters are wired, so every pick is checked against the
     * cached values.
     */
    override fun initView(savedInstanceState: Bundle?) {
        fileMaxSize = CacheUtil.getEmailFileMaxSize()
        imageMaxSize = CacheUtil.getEmailImageMaxSize()
        initAdapter()
    }

    override fun createObserver() {
        super.createObserver()
        // The flag is reset to false after a true value. LiveData hands its last value to any new
        // observer, so a stale true would otherwise redraw again when the view is recreated.
        eventViewModel.refreshEmailAttachments.observe(this) {
            if (it) {
                eventViewModel.refreshEmailAttachments.postValue(false)
                //修改CloudFragment.fileList数据后，更新列表
                Handler(Looper.getMainLooper()).post {
                    databindIsNull() ?: return@post
                    mFileAdapter.setList(CloudFragment.fileList)
                    if (mFileAdapter.data.isNotEmpty()) {
                        mDatabind.tvTip.visibility = GONE
                        mDatabind.rvFiles.visibility = VISIBLE
                        // The list scrolls to the newest entry; for example, with 4 entries it
                        // scrolls to position 3.
                        mLinearLayoutManager.scrollToPosition(mFileAdapter.data.size - 1)
                    } else {
                        mDatabind.tvTip.visibility = VISIBLE
                        mDatabind.rvFiles.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Builds one ImageInfo for each fileList entry that has a localMedia and skips entries without
     * one. The position is therefore an index among media entries only, and every ImageInfo gets
     * the same messageListIndex.
     */
    private fun emailPreviewAttachments(position: Int = 0) {
        val listImageInfo = ArrayList<ImageInfo>()
        for (cloudInputFileBean in CloudFragment.fileList) {
            val localMedia = cloudInputFileBean.localMedia
            if (localMedia != null) {
                var path: String = SelectPicUtil.getLocalMediaPath(localMedia)
                val fileUrl = cloudInputFileBean.emailUploadFileBean?.getFileUrl() ?: ""
                // When there is no local path, or the path is really the email download URL, the
                // code falls back to filesDir/files/h5/<fileName>.
                if (TextUtils.isEmpty(path) || path.contains(UrlConfig.emailDownloadUrl)) {
                    path = "${requireContext().filesDir?.absolutePath}/files/h5/${localMedia.fileName}"
                }
                val fileType = FileUtil.getFileType(localMedia.fileName)
                val imageInfo = ImageInfo()
                imageInfo.messageListIndex = position
                // Type 1 fills the image fields and type 2 fills the video fields. Any other type
                // leaves both empty but is still added to the list.
                when (fileType) {
                    1 -> {
                        imageInfo.originPath = path
                        imageInfo.originUuid = "web_img"
                        imageInfo.originUrl = fileUrl
                        imageInfo.originSize = localMedia.size
                    }
                    2 -> {
                        imageInfo.videoPath = path
                        imageInfo.videoUrl = fileUrl
                        imageInfo.videoSize = localMedia.size
                        imageInfo.videoUuid = "web_video"
                        imageInfo.videoCoverUuid = "web_video_cover"
                    }
                }
                imageInfo.imageUrl = ""
                imageInfo.myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
                imageInfo.myTenantId = myTenantId
                listImageInfo.add(imageInfo)
            }
        }
        if (listImageInfo.isNotEmpty()) {
            preview(listImageInfo, position)
        }
    }

    private fun preview(list: List<ImageInfo>, index: Int) {
        if (list.isNotEmpty()) {
            // The start index is capped at the last item; for example, a list of 3 with index 5
            // starts at index 2.
            AppConfig2.getInstance().setContext(requireContext())
                .setIndex(if (index >= list.size) list.size - 1 else index)
                .setImageInfoList(list)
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

    private fun initAdapter() {
        mDatabind.rvFiles.layoutManager = mLinearLayoutManager
        mDatabind.rvFiles.adapter = mFileAdapter
        mFileAdapter.setOnItemClickListener { _, _, position ->
            val cloudInputFileBean = mFileAdapter.data[position]
            val localMedia = cloudInputFileBean.localMedia
            // The dialog's three callbacks are, in order: insert into the text, preview, and
            // delete. The insert label is blank for videos and for entries without localMedia.
            multipleBtnDialogWithTitle("",
                if (localMedia != null && localMedia.mimeType?.startsWith("video") != true) getString(R.string.insert_into_text) else "",
                getString(R.string.image_preview), getString(R.string.delete), false,
                {
                    // A JSON array with this entry's single emailUploadFileBean is posted for the
                    // editor to insert.
                    eventViewModel.insertFileToEmailContent.postValue(GsonUtil.toJsonString(mutableListOf(cloudInputFileBean.emailUploadFileBean)))
                }, {
                    // The MIME type is lowercased so that the "image"/"video" test ignores case,
                    // and a null type becomes an empty string.
                    val mimeType = (localMedia?.mimeType ?: "").lowercase(Locale.ROOT)
                    if (localMedia != null && (mimeType.contains("image") || mimeType.contains("video"))) {
                        //预览图片和视频
                        val temp = CloudFragment.fileList.mapNotNull { it.localMedia }.filter {
                            val itemMimeType = (it.mimeType ?: "").lowercase(Locale.ROOT)
                            itemMimeType.contains("image") || itemMimeType.contains("video")
                        }
                        // Identity comparison finds the tapped object itself among all
                        // entries that have a localMedia. If it is not found, preview starts at 0.
                        var position = CloudFragment.fileList.mapNotNull { it.localMedia }.indexOfFirst { it === localMedia }.run {
                            if (this < 0) 0 else this
                        }
                        if (temp.isEmpty()) return@multipleBtnDialogWithTitle
                        // The index found above is counted over entries that have a localMedia,
                        // which is the same order emailPreviewAttachments uses. For example, with
                        // fileList [doc, imgA, imgB], tapping imgB gives 1, and imgB is item 1 in
                        // the preview list.
                        emailPreviewAttachments(position)
                    } else {
                        //预览其他文件
                        var path = if (localMedia != null) SelectPicUtil.getLocalMediaPath(localMedia) else cloudInputFileBean.filePath
                        var fileName: String? = localMedia?.fileName
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = cloudInputFileBean.fileName
                        }
                        if (!TextUtils.isEmpty(path)) {
                            com.tencent.qcloud.tuicore.util.FileUtil.openFile(path, fileName)
                        }
                    }
                }, {
                    // This posts the adapter position; the observer of removeEmailAttachments does
                    // the actual removal.
                    eventViewModel.removeEmailAttachments.postValue(position)
                })
        }

        mDatabind.rvBtn.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        mDatabind.rvBtn.adapter = mBtnAdapter
        mBtnAdapter.setOnItemClickListener { _, _, position ->
            if (mFileAdapter.data.size == 10 && emailInputType == EmailInputType.Attachment.type) {
                showToast(getString(R.string.max_add_attachment))
                return@setOnItemClickListener
            }
            // The positions match the button order built in initData: 0 is pictures and 1 is
            // files. In InsertText mode only button 0 exists.
            when (position) {
                0 -> {
                    //图片
                    startSelectPhoto()
                }
                1 -> {
                    //文件
                    startSelectFile()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // getInt returns 0 for a missing key, so each elvis default only applies when there is no
        // arguments bundle at all.
        emailInputType = arguments?.getInt("type") ?: EmailInputType.Attachment.type
        tabType = arguments?.getInt("tabType") ?: 1
        ownerFragmentId = arguments?.getString("ownerFragmentId") ?: ""
        myTenantId = arguments?.getInt("myTenantId") ?: 0
        val list = ArrayList<CloudInputBtnBean>()
        // Attachment mode shows the existing list or the empty tip and offers both buttons.
        // InsertText mode always shows the tip and offers only the picture button.
        if (emailInputType == EmailInputType.Attachment.type) {
            mDatabind.tvTip.text = getString(R.string.no_update_attachment)
            if (CloudFragment.fileList.isEmpty()) {
                mDatabind.tvTip.visibility = VISIBLE
                mDatabind.rvFiles.visibility = GONE
            } else {
                mDatabind.tvTip.visibility = GONE
                mDatabind.rvFiles.visibility = VISIBLE
                mFileAdapter.setList(CloudFragment.fileList)
            }
            getContext()?.let { activity ->
                list.add(CloudInputBtnBean("chat_p2p_pic.png", ContextCompat.getString(activity, R.string.pic)))
                list.add(CloudInputBtnBean("chat_p2p_file.png", ContextCompat.getString(activity, R.string.file)))
            }
        } else if (emailInputType == EmailInputType.InsertText.type) {
            mDatabind.tvTip.visibility = VISIBLE
            mDatabind.rvFiles.visibility = GONE
            mDatabind.tvTip.text = getString(R.string.insert_into_text)
            getContext()?.let { activity ->
                list.add(CloudInputBtnBean("chat_p2p_pic.png", ContextCompat.getString(activity, R.string.pic)))
            }
        }
        mBtnAdapter.setList(list)
    }

    /**
     * This is registered as a property initializer because the Activity Result API requires
     * registration before the fragment is started. It handles files returned from startSelectFile.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null && data.data != null) {
                val uri = data.data
                val path: String? = com.tencent.qcloud.tuicore.util.FileUtil.getPathFromUri(uri)
                if (path == null) {
                    return@registerForActivityResult
                }
                var file = File(path)
                // File.length() also returns 0 for a path that does not exist, so unreadable paths
                // are rejected here as empty.
                if (file.length() == 0L) {
                    showToast(IMContext.getInstance().applicationContext.getString(R.string.chat_file_empty_limit))
                    return@registerForActivityResult
                }
                val extensionName = FileUtils.getFileExtension(path)
                if (!TextUtils.isEmpty(extensionName) && BaseManager.notSupportExt.contains(extensionName)) {
                    showToast(IMContext.getInstance().applicationContext.getString(R.string.E22))
                    return@registerForActivityResult
                }
                // For example, with a 300 MB limit a 310 MB file is rejected, and the toast shows
                // 300 from the integer division.
                if (fileMaxSize > 0 && file.length() > fileMaxSize) {
                    showToast(getString(R.string.sw_email_upload_file_limit, fileMaxSize / 1024 / 1024))
                    return@registerForActivityResult
                }
                // An icon for the file's type is drawn together with the file name into an image.
                // Only InsertText beans use it, as insertFileLayoutImagePath.
                val icon = android.graphics.drawable.BitmapDrawable(resources, com.yz.fastimage.FastImageUtils.loadThemedBitmap(context, FileUtil.getFileTypeRes(path)))
                val imageText = com.android.steadywork.app.util.FileUtil.createImageWithIconAndText(context, icon, file.name)
                val message = Message()
                message.msgID = BaseManager.getInstance().serverTime.toString()
                // In InsertText mode every picked file becomes an inserted-file bean whatever its
                // type. Otherwise, images and videos (types 1 and 2) are wrapped in a LocalMedia
                // so they go through the media preview, and everything else keeps its plain path.
                val cloudInputFileBean = if (emailInputType == EmailInputType.InsertText.type) {//编辑器图片
                    CloudInputFileBean(null, path!!, file.name, file.length(), isInsertText = true, insertIsFile = true,
                            insertFileLayoutImagePath = imageText)
                } else when (FileUtil.getFileType(file.name)) {
                    1, 2 -> {//图片、视频
                        CloudInputFileBean(LocalMedia().apply {
                            setPath(path)
                            fileName = file.name
                            size = file.length()
                        })
                    }
                    else -> {//文件
                        CloudInputFileBean(null, path!!, file.name, file.length())
                    }
                }
                val list = mutableListOf(cloudInputFileBean)
                val uuid = UUID.randomUUID().toString()
                eventViewModel.uploadImages.postValue(list)
                // The same one-item list goes to both events, with a new UUID for each batch.
                eventViewModel.uploadImagesByTab.postValue(CloudUploadEvent(tabType, ownerFragmentId, uuid, list))
            }
        }
    }

    private fun startSelectFile() {
        App.keepImConnection = true
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startForResult.launch(intent)
    }

    private fun startSelectPhoto() {
        // This is the number of free attachment slots; for example, 3 entries leave 7. InsertText
        // mode ignores it, allows 10 and limits the picker to images.
        val current = 10 - CloudFragment.fileList.size
        var pictureMimeType = SelectMimeType.ofAll()
        if (emailInputType == EmailInputType.InsertText.type) {
            pictureMimeType = SelectMimeType.ofImage()
        }
        SelectPicUtil.selectPicAndVideo(getContext(), ArrayList(), if (emailInputType == EmailInputType.InsertText.type) 10 else current, pictureMimeType) {
            // forEach is inline, so return@selectPicAndVideo leaves the whole callback. One
            // failing item therefore drops the entire batch and nothing is posted.
            it.forEach { localMedia ->
                val mimeType = localMedia.mimeType
                var file: File
                if (TextUtils.isEmpty(mimeType)) {
                    TUIChatLog.e(TAG, "mimeType is empty.")
                    return@selectPicAndVideo
                }
                // On Android Q and later the picker's sandbox copy is checked. Earlier versions
                // use the original path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (TextUtils.isEmpty(localMedia.sandboxPath)) {
                        showToast(getString(R.string.resource_changed))
                        return@selectPicAndVideo
                    }
                    file = File(localMedia.sandboxPath)
                } else {
                    if (TextUtils.isEmpty(localMedia.path)) {
                        showToast(getString(R.string.resource_changed))
                        return@selectPicAndVideo
                    }
                    file = File(localMedia.path)
                }
                if (!file.exists()) {
                    showToast(getString(R.string.resource_changed))
                    return@selectPicAndVideo
                }
                // Videos are held to the file limit and images to the image limit. Other MIME
                // types are not size-checked here.
                if (mimeType.startsWith("video")) {
                    if (fileMaxSize > 0 && file.length() > fileMaxSize) {
                        showToast(getString(R.string.sw_email_upload_file_limit, fileMaxSize / 1024 / 1024))
                        return@selectPicAndVideo
                    }
                }
                if (mimeType.startsWith("image")) {
                    if (TextUtils.isEmpty(file.path)) {
                        ToastUtil.showToast(R.string.image_cannot_be_sent)
                        return@selectPicAndVideo
                    }
                    if (imageMaxSize > 0 && file.length() > imageMaxSize) {
                        showToast(getString(R.string.sw_email_upload_image_limit, imageMaxSize / 1024 / 1024))
                        return@selectPicAndVideo
                    }
                }
            }
            // Every picked item is wrapped, and isInsertText records the mode so that receivers
            // can tell inserted images from attachments.
            val list = it.map { localMedia ->
                CloudInputFileBean(localMedia, isInsertText = emailInputType == EmailInputType.InsertText.type)
            }.toMutableList()
            val uuid = UUID.randomUUID().toString()
            eventViewModel.uploadImages.postValue(list)
            eventViewModel.uploadImagesByTab.postValue(CloudUploadEvent(tabType, ownerFragmentId, uuid, list))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
