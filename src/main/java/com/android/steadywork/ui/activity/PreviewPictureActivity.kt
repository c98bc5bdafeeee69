/*
 * Shows one avatar picture full screen. Depending on the "from" extra, it lets the user replace
 * the picture with a taken or picked cropped photo, restore a group's default avatar, or
 * long-press to save the image. onCreate reads the extras, calls super.onCreate, sets up the title
 * bar and then observes the view models' results. A replacement runs update, then uploadAvatar,
 * then uploadAvatarResult, then updateUserHeader or updateGroupAvatar, then the matching result
 * observer, which refreshes cached user or group data and the preview fragment. imgPath,
 * uploadImageUrl and isRestore carry state from each request to its result handler, and group
 * previews receive IM system events only between onCreate and onDestroy.
 */
package com.android.steadywork.ui.activity

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.RefreshChatListUserNameBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.enums.SystemStyleType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.blankj.utilcode.util.LanguageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.luck.picture.lib.basic.PictureMediaScannerConnection
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DownloadFileUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.previewlibrary.GPreviewActivity
import com.previewlibrary.enitity.IThumbViewInfo
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import app.util.NightModeManager
import app.permission.PermissionInterceptor
import com.android.steadywork.app.util.PermissionTipHelper
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.Base64

/**
 * 描述　:查看大图
 */
class PreviewPictureActivity : GPreviewActivity() {
    /**
     * These view models are created lazily and scoped to this activity. Their LiveData results are
     * observed in onCreate, and each result starts the next step of an avatar change.
     */
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    private val requestFileUploadViewModel: RequestFileUploadViewModel by viewModels()
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Read from the "from" extra and defaulting to the personal avatar. It selects the follow-up
     * request after an upload, the title bar layout, the long-press handler and whether IM events
     * are registered.
     */
    private var from = UpdateAvatarType.MeAvatar.type
    /**
     * Passed to every request and every cache lookup. It keeps 0 when the extras have no
     * "myTenantId" key.
     */
    private var myTenantId = 0
    /**
     * Read from the extras only when from is the group avatar type. Restore and group updates use
     * it as the group key.
     */
    private var groupId = ""
    private var isRestore = false       // 群头像是否是还原为默认头像  true 还原默认头像   false 不是
    private var hasRightBtn = true          // 是否有右上角更多按钮
    /**
     * The picture to show after a successful change. The photo callbacks set it to the cropped
     * local file, the restore branch sets it to the cached member avatar path, and the batch-group
     * result sets it to the fresh one.
     */
    private var imgPath: String? = null
    /**
     * The server path returned by the upload. It is kept so the personal-avatar result can write
     * it into the cached user info and prefix it with UrlConfig.avatarUrl for display.
     */
    private var uploadImageUrl = ""
    /**
     * Read only for group avatars and compared with 7 and 1 in onEvent to choose a toast before
     * closing.
     */
    private var groupType = 1

    override fun setContentLayout(): Int {
        return R.layout.activity_preview_picture
    }

    /**
     * Wraps the base context with LanguageUtils so string resources, such as the title, resolve in
     * the language set in the app.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 跟随系统时，系统深浅色模式切换后关闭界面
        if (CacheUtil.getDarkMode() == SystemStyleType.FollowSystem.type) {
            // Applies only when the app follows the system theme: a new uiMode equal to either
            // listed value closes the screen instead of re-theming it in place.
            val uiMode = newConfig.uiMode
            if (uiMode == 17 || uiMode == 33) {
                finish()
            }
        }
    }

    /**
     * The steps run in order. Orientation, status bar mode and extras come before super.onCreate,
     * and fragments[0] and the layout views are only used after it returns.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        //告诉系统，是否可以进行横竖屏代码的自动切换
        setScreenOrientation()

        if (BuildConfig.isWorkIM) {
            // 设置浅色模式，状态栏字体和图标颜色为黑色
            StatusBarUtil.setLightMode(this)
        } else {
            // 设置深色模式
            StatusBarUtil.setDarkMode(this)
        }

        // Without extras the defaults stay: personal avatar, tenant 0, and the right button shown.
        intent?.apply {
            val bundle = intent.extras
            if (bundle != null) {
                from = bundle.getInt("from", UpdateAvatarType.MeAvatar.type)
                if (bundle.containsKey("myTenantId")) {
                    myTenantId = bundle.getInt("myTenantId")
                }
                // Only group previews read groupId, groupType and hasRightBtn. getBoolean returns
                // false for a missing key, so a group preview without "hasRightBtn" hides the
                // menu. Previews of other users always hide it.
                if (from == UpdateAvatarType.GroupAvatar.type) {
                    groupId = bundle.getString("groupId").toString()
                    groupType = bundle.getInt("groupType")
                    hasRightBtn = bundle.getBoolean("hasRightBtn")
                } else if (from == UpdateAvatarType.OtherAvatar.type) {
                    hasRightBtn = false
                }
            }
        }

        // Registered only for group avatars, matching the unregister in onDestroy, so onEvent
        // receives system messages only while a group avatar is open.
        if (from == UpdateAvatarType.GroupAvatar.type) {
            IMEventManager.register(this)
        }

        //设置竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The portrait request just above replaces whatever setScreenOrientation chose, including
        // the unspecified value on pads, before the base class builds the screen.
        super.onCreate(savedInstanceState)
        // Only other users' avatars get a long-press handler. It opens the save dialog, and
        // returning true consumes the long press.
        if (from == UpdateAvatarType.OtherAvatar.type) {
            (fragments[0] as PreviewPictureFragment).addImageViewLongClickListener { view: View? ->
                showMultipleBtnDialog(view)
                true
            }
        }
        val titleLayout = findViewById<RelativeLayout>(R.id.title_layout)
        val statusBar = findViewById<View>(R.id.status_bar)
        // Sizes the spacer view to App.statusBarHeight so the title row sits below the system
        // status bar.
        statusBar.layoutParams.height = App.statusBarHeight
        val titleTv = findViewById<TextView>(R.id.title)
        val line = findViewById<View>(R.id.line)
        line.visibility = View.GONE
        // Other users' avatars show no title bar. All other sources get title and line colours
        // chosen by whether night mode is supported.
        if (from == UpdateAvatarType.OtherAvatar.type) {
            titleLayout.visibility = View.GONE
        } else {
            if (NightModeManager.isNightModeSupported(this)) {
                // 沉浸设置状态栏颜色
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.color_1F1F1F))
                titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1F1F1F))
                titleTv.setTextColor(ContextCompat.getColor(this, R.color.title_text_color))
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_303030))
            } else {
                titleTv.setTextColor(ContextCompat.getColor(this, R.color.title_text_color))
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_E4E4E4))
            }
        }
        // 返回按钮
        val backImg = findViewById<FastImageView>(R.id.left_icon)
        backImg.visibility = View.VISIBLE
        backImg.setImageName("navi_back_white.png")
        // 右上角功能按钮
        val rightImg = findViewById<FastImageView>(R.id.right_icon)
        // When hasRightBtn is false the menu icon is hidden, so the replace and restore choices
        // below cannot be reached.
        if (!hasRightBtn) {
            rightImg.visibility = View.GONE
        } else {
            rightImg.setImageName("navi_more_dot_white.png")
            rightImg.visibility = View.VISIBLE
        }
        titleTv.text = resources.getString(R.string.steady_photo)
        backImg.setOnClickListener { finish() }

        rightImg.setOnClickListener {
            var groupInfo: SGroupInfoBean?
            groupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
            // 群类型为 1 且不是默认头像时可还原
            val isCouldRestore = groupInfo != null && groupInfo.groupType == 1
                    && groupInfo.groupAvatar != "group_default_avatar.png"
            // showSelectPicture is told whether this is a group avatar and whether restore is
            // allowed. It reports the chosen action as 1, 2 or 3, handled below, and any other
            // value does nothing.
            showSelectPicture(this, from == UpdateAvatarType.GroupAvatar.type, isCouldRestore) {
                when (it) {
                    // Taking and picking both clear App.keepImConnection before opening the camera
                    // or gallery. They then keep the cropped file path in imgPath and hand it to
                    // update.
                    1 -> {
                        // 拍摄
                        App.keepImConnection = false
                        SelectPicUtil.photographCrop(this) { mediaFileInfo ->
                            this@PreviewPictureActivity.imgPath = mediaFileInfo
                            update(mediaFileInfo)
                        }

                    }
                    2 -> {
                        // 选择图片
                        App.keepImConnection = false
                        SelectPicUtil.selectSingleCrop(this) { mediaFileInfo ->
                            this@PreviewPictureActivity.imgPath = mediaFileInfo
                            update(mediaFileInfo)
                        }
                    }
                    3 -> {
                        // Set before the request so the updateGroupAvatarResult observer fetches
                        // fresh group data instead of showing imgPath directly.
                        isRestore = true
                        var groupInfo: SGroupInfoBean?
                        groupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.groupAvatar)
                            && groupInfo.groupAvatar != "group_default_avatar.png"
                        ) {
                            // The restore request sends the default avatar name with no dialog.
                            // imgPath briefly holds the cached member avatar path until the
                            // batch-group result replaces it.
                            imgPath = groupInfo.groupMemberAvatarPath
                            requestGroupViewModel.updateGroupAvatar(
                                groupInfo.groupId,
                                "group_default_avatar.png",
                                myTenantId,
                                isShowDialog = false
                            )
                        }
                    }
                }
            }
        }

        /**
         * 修改用户信息
         */
        requestUserViewModel.updateUserInfoResult.observe(this) { resultState ->
            parseState(resultState, { _ ->
                // 同步信息消息同步修改名字
                SyncManager.syncMyUserInfoChangeMessage(appViewModel.getMyImUserIdByTenantId(myTenantId))
                // 界面更新
                if (!imgPath.isNullOrEmpty()) {
                    (fragments[0] as PreviewPictureFragment).setData(PreviewPictureInfo(imgPath!!))
                }
            }, {
                // Errors from a user-info update only toast. On success the block above sends the
                // sync message and shows imgPath when it is set.
                showToast(it)
            })
        }

        /**
         * 用户 修改头像
         */
        requestUserViewModel.updateUserAvatarResult.observe(this) { resultState ->
            parseState(resultState, { _ ->
                dismissLoadingExt()
                // 同步信息消息同步修改头像
                SyncManager.syncMyUserInfoChangeMessage(appViewModel.getMyImUserIdByTenantId(myTenantId))
                // 界面更新
                appViewModel.getMyUserInfo(myTenantId)?.avatar = uploadImageUrl
                // Reassigning the same map value makes LiveData notify its observers, so other
                // screens pick up the avatar just written into the cached user object.
                appViewModel.userInfoMap.value = appViewModel.userInfoMap.value
                (fragments[0] as PreviewPictureFragment).setData(PreviewPictureInfo(UrlConfig.avatarUrl + uploadImageUrl))
            }, {
                // The loading dialog opened in update is closed here on failure as well as on
                // success.
                dismissLoadingExt()
                showToast(it)
            })
        }

        /**
         * 群 修改默认头像
         */
        requestGroupViewModel.getBatchGroupResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                // 界面更新
                if (list.size > 0) {
                    // Only the entry for the current tenant is displayed, but the whole returned
                    // list is saved to SGroupManager. An empty list or no tenant match changes
                    // nothing.
                    val notNullGifList = list.filter { it.tenantId == myTenantId }
                    if (notNullGifList.isNotEmpty()) {
                        val model = notNullGifList[0]
                        SGroupManager.savaSGroupInfo(list.toMutableList(), true)
                        // The server-provided member avatar path replaces imgPath so the fragment
                        // shows the restored default picture.
                        imgPath = model.groupMemberAvatarPath
                        (fragments[0] as PreviewPictureFragment).setData(PreviewPictureInfo(imgPath!!))
                        // 聊天界面更新
                        if (intent.hasExtra("groupId")) {
                            // Posts a refresh for chat screens, keyed by the original groupId
                            // extra and the group's imUserId, only when the activity was opened
                            // with that extra.
                            eventViewModel.notifyChatViewChanged.postValue(
                                RefreshChatListUserNameBean(
                                    intent.getStringExtra("groupId").toString(),
                                    model.imUserId,
                                    true
                                )
                            )
                        }
                    }
                }
            }, {
                // A failed batch-group fetch after a restore only shows a toast, leaving the
                // previous picture in place.
                showToast(it)
            })
        }
        /**
         * 群 修改群头像
         */
        requestGroupViewModel.updateGroupAvatarResult.observe(this) { resultState ->
            parseState(resultState, { groupAvatar ->
                dismissLoadingExt()
                // 更新头像 显示群默认头像
                if (isRestore) {
                    // 展示新的头像接口
                    requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, isShowDialog = false)
                    // Ends the restore flow and clears the flag, so a later upload in the same
                    // session shows the uploaded image instead of refetching.
                    isRestore = false
                } else {
                    if (!imgPath.isNullOrEmpty()) {
                        val groupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
                        if (groupInfo != null) {
                            // For an uploaded avatar, the returned value is written into the
                            // cached group before it is saved. The fragment then shows the local
                            // cropped file in imgPath without another fetch.
                            groupInfo.groupAvatar = groupAvatar
                            // 保存群信息
                            SGroupManager.savaSGroupInfo(groupInfo, true)
                            // 当前界面更新
                            (fragments[0] as PreviewPictureFragment).setData(PreviewPictureInfo(imgPath!!))
                            // 聊天界面更新
                            if (intent.hasExtra("groupId")) {
                                eventViewModel.notifyChatViewChanged.postValue(
                                    RefreshChatListUserNameBean(
                                        intent.getStringExtra("groupId").toString(),
                                        groupInfo.imUserId,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
            }, {
                // This and the upload error handler are the failure paths that close the loading
                // dialog opened in update.
                dismissLoadingExt()
                showToast(it)
            })
        }
        /**
         * 上传图片
         */
        requestFileUploadViewModel.uploadAvatarResult.observe(this) { resultState ->
            parseState(resultState, { imgPath ->
                this.uploadImageUrl = imgPath
                // The upload returns the server path. For the personal avatar it becomes the new
                // user header and for a group the new group avatar; other sources send no
                // follow-up request.
                if (from == UpdateAvatarType.MeAvatar.type) {
                    requestUserViewModel.updateUserHeader(imgPath, myTenantId)
                } else if (from == UpdateAvatarType.GroupAvatar.type) {
                    requestGroupViewModel.updateGroupAvatar(groupId, imgPath, myTenantId, isShowDialog = false)
                }
            }, {
                // Upload failures close the loading dialog and toast, and no avatar request is
                // sent.
                dismissLoadingExt()
                showToast(it)
            })
        }

    }

    /**
     * 长按图片弹出保存选项
     */
    private fun showMultipleBtnDialog(view: View?) {
        // Title, message and one button text are passed blank. Of the three callbacks only the
        // last acts: it saves the URL of the first entry in imageUrls. A failure there, such as a
        // null URL or a missing entry, is caught and printed.
        multipleBtnDialogWithTitle(
            "",
            "",
            "",
            getString(R.string.save),
            false,
            {// 确定按钮回调 消失弹窗
            },
            {   // 取消按钮回调  暂不取消
            },
            {
                // 保存图片
                if (view != null) {
                    try {
                        val imageUrl = (imageUrls[0] as IThumbViewInfo).url
                        downloadImage(imageUrl!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }
    
    /**
     * 下载图片
     */
    private fun downloadImage(url: String, mimeType: String = "image/jpeg") {
        // When isQ holds, the save starts at once without a permission request. Older versions
        // first request WRITE_EXTERNAL_STORAGE through XXPermissions with the shared interceptor.
        if (SdkVersionUtils.isQ()) {
            download(url, mimeType)
        } else {
            val permissions: MutableList<String> = ArrayList()
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            XXPermissions.with(this)
                .permission(permissions)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            download(url, mimeType)
                        } else {
                            XXPermissions.getDenied(this@PreviewPictureActivity, permissions)
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // After a permanent denial the app's permission settings screen opens.
                        // Otherwise a tip with the permission text is shown, and in both cases
                        // nothing is saved.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(this@PreviewPictureActivity, permissions)
                        } else {
                            PermissionTipHelper.getInstance().showTip(
                                this@PreviewPictureActivity,
                                getString(R.string.permission_content)
                            )
                        }
                    }
                })
        }
    }

    /**
     * saveLocalFile calls back with the saved location, and an empty result counts as failure. The
     * error text depends on the mime type; for the default image/jpeg it is the image-save error.
     */
    private fun download(url: String, mimeType: String) {
        DownloadFileUtils.saveLocalFile(this, url, mimeType) { url ->
            dismissLoadingExt()
            if (TextUtils.isEmpty(url)) {
                val errorMsg =
                    if (PictureMimeType.isHasAudio(mimeType)) getString(R.string.ps_save_audio_error) else if (PictureMimeType.isHasVideo(mimeType)) getString(R.string.ps_save_video_error) else getString(R.string.ps_save_image_error)
                ToastUtil.showToast(errorMsg)
            } else {
                // Hands the saved file to the media scanner connection. The toast shows the
                // success text with the path on the next line, because trimIndent strips the
                // shared indentation.
                PictureMediaScannerConnection(this@PreviewPictureActivity, url)
                ToastUtil.showToast(
                    """
                                ${getString(R.string.ps_save_success)}
                                $url
                                """.trimIndent()
                )
            }
        }
    }

    /**
     * 注销群消息监听
     */
    public override fun onDestroy() {
        // Unregisters under the same condition used at registration in onCreate.
        super.onDestroy()
        if (from == UpdateAvatarType.GroupAvatar.type) {
            IMEventManager.unregister(this)
        }
    }


    /**
     * imsdk 消息监听
     */
    fun onEvent(event: SystemMessageEvent) {
        // Events for another group or tenant are ignored. The notice types below are compared as
        // plain numbers, and every acting branch ends by closing the screen.
        if (event.groupId == groupId && event.myTenantId == myTenantId) {
            val systemMessageBean = event.systemMessageBean
            val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            // 通知类型
            when (systemMessageBean.noticeType) {
                5 -> {
                    val myUserInfoModel = appViewModel.getMyUserInfo(myTenantId)
                    if (myUserInfoModel != null) {
                        // Type 5 acts only when the notice comes from the current user's IM id.
                        // The toast depends on groupType 7 or 1; any other type closes without a
                        // toast.
                        if (systemMessageBean.fromId == myUserInfoModel.imUserId) {
                            if (groupType == 7) {
                                ToastUtil.showToast(R.string.you_not_owner)
                            } else if (groupType == 1) {
                                ToastUtil.showToast(R.string.you_not_group_owner)
                            }
                            finish()
                        }
                    }
                }
                19, 20 -> {
                    // Types 19 and 20 close the screen when the current user's IM id is among the
                    // notice's user infos.
                    if (systemMessageBean.isUserInfoContains(myImUserId)) {
                        finish()
                    }
                }
                25 -> {
                    appViewModel.getMyUserInfo(myTenantId)?.let { itMe ->
                        systemMessageBean.userInfos.apply {
                            // Type 25 returns at once for an empty user list. Otherwise the first
                            // entry matching the current user shows a toast and closes, and the
                            // labeled return skips the rest of the list.
                            if (this.isEmpty()) return@onEvent
                            this.forEach { infosBean ->
                                if (infosBean.userId == itMe.imUserId) {
                                    ToastUtil.showToast(R.string.you_not_manager)
                                    finish()
                                    return@onEvent
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 修改界面
     */
    private fun update(imgPath: String) {
        // Business-card avatars never reach the server: the fragment shows the new file and its
        // Base64 text is pushed through h5SetAvatar. Every other source uploads the file first.
        if (from == UpdateAvatarType.BusinessCardAvatar.type) {
            (fragments[0] as PreviewPictureFragment).setData(PreviewPictureInfo(imgPath))
            eventViewModel.h5SetAvatar.value = convertImageToBase64(imgPath)
        } else {
            // Loading shown here is dismissed by the upload or avatar result handlers, because the
            // follow-up requests pass isShowDialog = false.
            showLoadingExt()
            requestFileUploadViewModel.uploadAvatar(imgPath, myTenantId)
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and encodes it with the basic Base64
     * encoder, which adds no line breaks. If opening or reading throws, the exception is ignored
     * and the initial empty value is returned.
     */
    private fun convertImageToBase64(imagePath: String): String {
        var b64String = ""
        try {
            val file = File(imagePath)

            BufferedInputStream(FileInputStream(file)).use { inputStream ->
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                val outputStream = ByteArrayOutputStream()
                var bytesRead: Int

                // also stores the count before the comparison with -1, the end-of-stream marker,
                // so only the bytes actually read are copied.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }

                // 使用Java 8引入的Base64编码器
                b64String = Base64.getEncoder().encodeToString(outputStream.toByteArray())

                // 清理资源
                outputStream.close()
            }
        } catch (_: Exception) {
        }
        return b64String
    }

    /**
     * 设置横竖屏
     */
    private fun setScreenOrientation() {
        // Pads may rotate freely while phones stay portrait. onCreate still requests portrait
        // again before super.onCreate.
        requestedOrientation = if (App.instance.isPadDevice()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // 请求结果状态统一解析
    private fun <T> parseState(
        resultState: ResultState<T>,
        onSuccess: (T) -> Unit,
        onError: ((AppException) -> Unit)? = null,
        onLoading: ((String?) -> Unit)? = null,
        onUnchanged: ((T?) -> Unit)? = null,
        wrongPassword: ((T?) -> Unit)? = null
    ) {
        // Loading shows the shared dialog unless onLoading is given. Success closes it only when
        // the state says a dialog was shown, then sends non-null data by code, and null data goes
        // to onUnchanged. Error always closes the dialog. No call here passes onLoading,
        // onUnchanged or wrongPassword, so those cases end without a callback.
        when (resultState) {
            is ResultState.Loading -> {
                if (onLoading == null) showLoadingExt(resultState.loadingMessage) else onLoading.invoke(
                    resultState.loadingMessage
                )
            }
            is ResultState.Success -> {
                if (resultState.isShowLoading) dismissLoadingExt()
                //关闭弹窗
                if (resultState.data != null) {
                    when {
                        // code 为 63 时交给 wrongPassword 处理
                        resultState.code == 63 -> wrongPassword?.invoke(resultState.data!!)
                        else -> onSuccess(resultState.data!!)
                    }
                } else {
                    onUnchanged?.invoke(null)
                }
            }
            is ResultState.Error -> {
                dismissLoadingExt()
                onError?.invoke(resultState.error)
            }
        }
    }
}
