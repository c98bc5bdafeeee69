/*
 * Binds a list of pinned chat messages into rows showing the sender's avatar and name, the send
 * time, and a content area whose layout depends on the message type. convert fills the header and
 * time, empties the content frame, then inflates a text, file or image layout. Images and videos
 * go through setVideoOrImageView and then performImage or performVideo. Those either load a local
 * file or start a download whose callbacks feed updateProgress and setImageError. The bean's code
 * field carries the download state across these calls (-1 leads to a download, 0 a loaded file, 1
 * an error), and loadProgress and the expiry flag are stored too, so a rebound row shows the same
 * overlay.
 */
package com.android.steadywork.ui.adapter.message.pin

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.NightModeManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.AdapterBasePinMessageBinding
import com.android.steadywork.databinding.AdapterPinFileBinding
import com.android.steadywork.databinding.AdapterPinImageBinding
import com.android.steadywork.databinding.AdapterPinTextBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.RichTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import java.util.Date

/**
 * Items start as an empty list. mMyTenantId is passed to every user and group lookup. For other
 * senders, mGroupType equal to 1 selects group avatar and name lookups, and any other value uses
 * the single-chat header and nickname given here.
 */
class PinMessageBaseAdapter(private var mMyTenantId: Int /* my tenantId */,
                            private var mGroupType: Int,
                            singleChatHeader: String,
                            singleChatNickname: String
) :
    BaseQuickAdapter<TUIMessageBean, BaseDataBindingHolder<AdapterBasePinMessageBinding>>(
        R.layout.adapter_base_pin_message,
        null
    )
{
    /**
     * The avatar and nickname shown for every message not sent by the current user when mGroupType
     * is not 1.
     */
    private var mSingleChatHeader: String = singleChatHeader
    private var mSingleChatNickname: String = singleChatNickname

    /**
     * Rebinds a possibly recycled row, so each view state it touches is reset first. The name
     * colour returns to the default before the grey left-office colour may apply, and the content
     * frame is emptied before new content is inflated.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterBasePinMessageBinding>,
        msg: TUIMessageBean
    )
    {
        holder.dataBinding?.run {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color_2d2d2d))
            if (msg.isSelf) {
                // For the current user, the cached profile supplies the avatar and name. If no
                // profile is found, both are set empty so the row shows nothing stale.
                appViewModel.getMyUserInfo(mMyTenantId)?.let {
                    imgHeader.setImageHeaderUrl(it.avatar)
                    tvName.text = it.nickName
                    if (it.workStatus == WorkStatusEnum.LeaveOffice.type) {
                        tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999))
                    }
                }?: run {
                    imgHeader.setImageHeaderUrl("")
                    tvName.text = ""
                }
            }else {
                // For other senders, the contact record only decides the grey colour; the avatar
                // and name come from the branches below.
                appViewModel.getContactUserInfo(msg.senderUserID, mMyTenantId)?.let {
                    if (it.workStatus == WorkStatusEnum.LeaveOffice.type) {
                        tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999))
                    }
                }
                if (mGroupType == 1) {
                    imgHeader.setImageHeaderUrl(TUIChatUtils.getGroupDisplayAvatar(msg.groupId, msg.senderUserID, msg.faceUrl, mMyTenantId))
                    val displayName = TUIChatUtils.getGroupDisplayName(msg.groupId, msg.senderUserID, msg.nickName, false, mMyTenantId)
                    var mentionMeTemp = ""
                    // Group names longer than 14 characters are cut: a 20-character name becomes
                    // its first 14 characters plus "...", 17 in all. An empty or null name leaves
                    // the text empty.
                    if (!TextUtils.isEmpty(displayName)) {
                        mentionMeTemp = if (displayName.length > 14) {
                            displayName.substring(0, 14) + "..."
                        }else {
                            displayName
                        }
                    }
                    tvName.text = mentionMeTemp
                }else {
                    imgHeader.setImageHeaderUrl(mSingleChatHeader)
                    tvName.text = mSingleChatNickname
                }
            }
            tvTime.text = context.getString(
                        R.string.sent_to_time,
                        DateTimeUtil.getTimeFormatText(Date(msg.messageTime), false))

            // inflate below attaches to flContent, so without this clear each rebind would add a
            // layout beside the old one. A message type that no branch matches leaves the frame
            // empty.
            flContent.removeAllViews()
            when(msg) {
                is TextMessageBean -> {
                    AdapterPinTextBinding.inflate(LayoutInflater.from(context), flContent, true).apply {
                        FaceManager.handlerEmojiText(tvText, msg.text, false)
                    }
                }
                is RichTextMessageBean -> {
                    // Rich text uses the same plain text layout as TextMessageBean.
                    AdapterPinTextBinding.inflate(LayoutInflater.from(context), flContent, true).apply {
                        FaceManager.handlerEmojiText(tvText, msg.text, false)
                    }
                }
                is FileMessageBean -> {
                    val dataBinding = AdapterPinFileBinding.inflate(LayoutInflater.from(context), flContent, true)
                    dataBinding.run {
                        fileIconIv.setImageName(com.im.imsdk.utils.FileUtil.getFileTypeRes(msg.fileName))
                        fileNameTv.text = msg.fileName
                        val fileLength = com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(msg.fileSize)
                        // Drops a zero fraction from the formatted size. For a string such as
                        // "2.00M", the part before the first dot, "2", is joined with the final
                        // character, "M", giving "2M". Only that final character is kept as the
                        // unit. Any other string is shown as is.
                        if (fileLength.contains(".00")) {
                            val length = fileLength[fileLength.length - 1]
                            fileSizeTv.text = fileLength.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + length
                        }else {
                            fileSizeTv.text = fileLength
                        }
                    }
                }
                is AttachmentTextMessageBean -> {
                    // Attachment text messages show their extra field.
                    AdapterPinTextBinding.inflate(LayoutInflater.from(context), flContent, true).apply {
                        FaceManager.handlerEmojiText(tvText, msg.extra, false)
                    }
                }
                is ImageMessageBean -> {
                    val dataBinding = setVideoOrImageView(flContent, msg)
                    performImage(msg, dataBinding)
                }
                is VideoMessageBean -> {
                    val dataBinding = setVideoOrImageView(flContent, msg)
                    performVideo(msg, dataBinding)
                }
            }
        }
    }

    /**
     * Downloads the ImageBean to a path built from the message's group and receiver and the bean's
     * uuid and type. imageUrl is captured once, so each callback acts only when its url matches
     * this bean's url. Every callback catches and prints its exceptions.
     */
    private fun downloadImage(binding: AdapterPinImageBinding, bean: ImageMessageBean.ImageBean, msg: ImageMessageBean) {
        val imageUrl = bean.url
        val path = ImageUtil.generateImagePath(
            msg.groupId, msg.receiver, bean.uuid, bean.type
        )
        bean.downloadImage(path, object : ImageMessageBean.ImageBean.ImageDownloadCallback {
            override fun onError(errorCode: Int, desc: String, url: String) {
                try {
                    if (imageUrl == url) {
                        // A 403 marks the image as expired, and setImageError passes that flag on
                        // to show the expired text.
                        msg.isImageIsExpire = errorCode == 403
                        setImageError(binding, msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(currentSize: Long, totalSize: Long, url: String) {
                try {
                    TUIChatLog.i("downloadImage progress current:", "$currentSize, total:$totalSize")
                    if (imageUrl == url) {
                        // The percent is truncated to an integer: 512 of 2048 bytes gives 25. It
                        // is stored on the bean so a later bind of the same message starts from
                        // it.
                        val progress = (1.0 * currentSize / totalSize * 100).toInt()
                        msg.loadProgress = progress
                        updateProgress(binding, progress, msg.code, msg.isImageIsExpire)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(url: String) {
                try {
                    if (imageUrl == url) {
                        // The path is stored even when no file is found there. The code becomes 0
                        // only if the file exists; otherwise the row switches to the error state.
                        msg.dataPath = path
                        if (FileUtil.getPathToFile(path) != null) {
                            msg.code = 0
                            GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, path, null,
                                ImageMessageHolder.DEFAULT_RADIUS_MERGER.toFloat())
                            updateProgress(binding, 100, msg.code, msg.isImageIsExpire)
                            eventViewModel.sendMergerImageDownloadSuccessEvent(msg)
                        } else {
                            setImageError(binding, msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Downloads only the video's snapshot, to the image download directory for the bean's group
     * and receiver joined with snapshotUUID. Callbacks act only for the captured snapshot url.
     * Every updateProgress call here passes isVideo true, so errors show no error icon, and the
     * event is sent on error as well as on success.
     */
    private fun downloadVideo(binding: AdapterPinImageBinding, bean: VideoMessageBean) {
        val snapshotDownloadUrl = bean.snapshotDownloadUrl

        val path = TUIConfig.getImageDownloadDir(bean.groupId, bean.receiver) + bean.snapshotUUID

        bean.downloadSnapshot(path, object : VideoMessageBean.VideoDownloadCallback {
            override fun onError(errorCode: Int, desc: String, url: String) {
                try {
                    if (snapshotDownloadUrl == url) {
                        // Code 1 with progress 100 hides the percent, shows the play button over
                        // the dark background, and shows the expired text on a 403.
                        bean.code = 1
                        bean.isImageIsExpire = errorCode == 403
                        updateProgress(binding, 100, bean.code, bean.isImageIsExpire, true)
                        eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(currentSize: Long, totalSize: Long, url: String) {
                try {
                    TUIChatLog.i("downloadSnapshot progress current:", "$currentSize, total:$totalSize")
                    if (snapshotDownloadUrl == url) {
                        val progress = (1.0 * currentSize / totalSize * 100).toInt()
                        bean.loadProgress = progress
                        updateProgress(binding, progress, bean.code, bean.isImageIsExpire, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(url: String) {
                try {
                    if (snapshotDownloadUrl == url) {
                        // The code becomes 0 before the file check, so even without a file the row
                        // leaves the download state and shows the play button.
                        bean.dataPath = path
                        bean.code = 0
                        if (FileUtil.getPathToFile(path) != null) {
                            GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, path, null,
                                ImageMessageHolder.DEFAULT_RADIUS_MERGER.toFloat())
                            eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
                        }
                        updateProgress(binding, 100, bean.code, bean.isImageIsExpire, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Shows the stored state first, then prefers the local image file, forcing the code to 0 and
     * loading it with rounded corners. Otherwise the ImageView is cleared so it keeps no earlier
     * image. A download starts only when the code is -1 and a download bean exists; every other
     * case goes to setImageError.
     */
    private fun performImage(bean: ImageMessageBean, binding: AdapterPinImageBinding) {
        binding.image.background = TUIChatUtils.getGradientDrawable(context, true, ImageMessageHolder.DEFAULT_RADIUS_MERGER.toFloat(), false)
        val imageBean = bean.downloadImageBean
        updateProgress(binding, bean.loadProgress, bean.code, bean.isImageIsExpire)
        // If the original image exists, set the original image
        val localPath = bean.localImagePath
        if (FileUtil.getPathToFile(localPath) != null) {
            if (bean.code != 0) {
                bean.code = 0
            }
            GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, localPath, null,
                ImageMessageHolder.DEFAULT_RADIUS_MERGER.toFloat())
            updateProgress(binding, 100, bean.code, bean.isImageIsExpire)
        } else {
            GlideEngine.clear(binding.image)
            if (bean.code == -1 && imageBean != null) {
                // The image does not exist locally yet: download it and set it afterwards
                downloadImage(binding, imageBean, bean)
            } else {
                // If no thumbnail has been downloaded, set the placeholder image
                setImageError(binding, bean)
            }
        }
    }

    /**
     * Works like performImage for the snapshot: a non-null originImageFile means dataPath is
     * loaded with code 0. Otherwise code -1 starts the snapshot download. Any other code is forced
     * to 1, drawn as a finished video without an image, and the event is sent.
     */
    private fun performVideo(bean: VideoMessageBean, binding: AdapterPinImageBinding) {
        binding.image.background = TUIChatUtils.getGradientDrawable(context, false, ImageMessageHolder.DEFAULT_RADIUS_MERGER.toFloat(), true)
        updateProgress(binding, bean.loadProgress, bean.code, bean.isImageIsExpire, true)
        if (bean.originImageFile != null) {
            if (bean.code != 0) {
                bean.code = 0
            }
            GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, bean.dataPath, null,
                ImageMessageHolder.DEFAULT_RADIUS_MERGER.toFloat())
            updateProgress(binding, 100, bean.code, bean.isImageIsExpire, true)
        } else {
            GlideEngine.clear(binding.image)
            if (bean.code == -1) {
                downloadVideo(binding, bean)
            } else {
                // If no thumbnail has been downloaded, set the placeholder image
                if (bean.code != 1) {
                    bean.code = 1
                }
                updateProgress(binding, 100, bean.code, bean.isImageIsExpire, true)
                eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
            }
        }
    }

    /**
     * Marks the bean as failed with code 1, loads the day or night failure drawable into ivError,
     * draws the finished state and sends the same event as a successful download. It is called on
     * download errors, on missing files and when performImage cannot start a download.
     */
    fun setImageError(binding: AdapterPinImageBinding, bean: ImageMessageBean) {
        if (bean.code != 1) {
            //default image exception
            bean.code = 1
        }
        Glide.with(TUILogin.getAppContext())
            .load(if (NightModeManager.isNightModeSupported(App.instance)) R.drawable.load_image_fail_night else R.drawable.load_image_fail)
            .into(binding.ivError)
        updateProgress(binding, 100, bean.code, bean.isImageIsExpire)
        eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
    }

    /**
     * Inflates the image layout attached to rootLayout and sizes the image view from the message's
     * stored width and height with ImageMessageHolder's max and min sizes. Any other message type
     * passes 0 by 0.
     */
    private fun setVideoOrImageView(rootLayout: ViewGroup, msg: TUIMessageBean): AdapterPinImageBinding {
        val binding = AdapterPinImageBinding.inflate(LayoutInflater.from(context), rootLayout, true)
        var width = 0
        var height = 0
        if (msg is ImageMessageBean) {
            width = msg.imgWidth
            height = msg.imgHeight
        } else if (msg is VideoMessageBean) {
            width = msg.imgWidth
            height = msg.imgHeight
        }
        TUIChatUtils.getImageParams(binding.image.layoutParams, width, height, ImageMessageHolder.DEFAULT_MAX_SIZE, ImageMessageHolder.DEFAULT_MIN_SIZE)
        binding.bgView.setBackgroundResource(R.drawable.bg_black50_4)
        return binding
    }

    /**
     * Derives every overlay view from the arguments alone, so repeated calls are harmless.
     * tvProgress shows while the code is -1 and progress is not 100, or whenever the content is
     * expired, because && binds before ||. Example: an image at progress 45 with code -1, not
     * expired, hides the error icon and shows "45%" over the dark background. The same call with
     * 100 hides both the text and the background.
     */
    @SuppressLint("SetTextI18n")
    fun updateProgress(binding: AdapterPinImageBinding, progress: Int, msgCode: Int, isExpired: Boolean, isVideo: Boolean = false) {
        // Set the progress of rendering. If it is expired, the progress display is the expiration status.
        binding.ivError.visibility = if (msgCode == 1 && !isVideo) View.VISIBLE else View.GONE
        // When the code is -1, the percent text set below replaces this string.
        if (isExpired) {
            binding.tvProgress.text = binding.tvProgress.context.getString(R.string.resource_has_expired)
        }
        binding.tvProgress.visibility = if (msgCode == -1 && progress != 100 || isExpired) View.VISIBLE else View.GONE
        binding.btnVideo.visibility = if (isVideo && (msgCode != -1 || progress == 100)) View.VISIBLE else View.GONE
        if (msgCode == -1) {
            //normal display
            binding.tvProgress.text = "$progress%"
        }
        // For images, the dark background stays while a download runs and afterwards only when
        // expired; videos always keep it.
        if (!isVideo) {
            // nested translucent, expired
            binding.bgView.visibility = if (msgCode != -1 || progress == 100) {
                if (isExpired) View.VISIBLE else View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            binding.bgView.visibility = View.VISIBLE
        }
    }
}
