/*
 * Shows one saved video message. newInstance stores the message, and initData keeps it only if it
 * is a VideoMessageBean. initData then binds the sender, the saved time, the expiry badge and the
 * group name, and calls performVideo to size and fill the preview. performVideo shows a local file
 * when there is one; otherwise, when code is -1, it calls downloadVideo. The download callbacks
 * update the message's code, progress, dataPath and expiry flag, draw the snapshot and announce
 * the change through eventViewModel. Tapping the preview, or calling ProxyClick.previewVideo,
 * passes the message to TUIChatUtils.onMessagePicClick.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.AdapterCollectImageMessageBinding
import com.android.steadywork.databinding.FragmentMsgVideoDetailBinding
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.bumptech.glide.Glide
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频消息详情
 */
class VideoMsgDetailFragment : BaseFragment<PinMessageViewModel, FragmentMsgVideoDetailBinding>() {


    companion object {
        fun newInstance(bean: TUIMessageBean? = null): VideoMsgDetailFragment {
            val args = Bundle()
            val fragment = VideoMsgDetailFragment()
            if (bean != null) {
                args.putSerializable("data", bean)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in initData. It stays null when the arguments hold no VideoMessageBean, and then
     * transformVideoBean does nothing.
     */
    var bean: VideoMessageBean? = null

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        arguments?.let {
            val temp = it.getSerializable("data")
            bean = if (temp is VideoMessageBean) {
                temp
            } else {
                null
            }
            bean?.let {
                val format = DatetimeUtil.parseDateSafe(it.v2TIMMessage.message.collectDate)
                if (format != null) {
                    mDatabind.tvTime.text =
                        getString(R.string.saved_to) + DateTimeUtil.getTimeFormatText(format, false)
                }
                mDatabind.tvName.text = it.nickName
                mDatabind.ivAvatar.setImageHeaderUrl(it.faceUrl)
                // The click listener is attached only when a video message was found, so an empty
                // fragment has no tap action.
                mDatabind.ivVideo.setOnClickListener {
                    transformVideoBean()
                }
                // FileExpiryUtil decides whether the expiry badge applies to this message. When it
                // does not, the badge is hidden rather than left showing its default content.
                if (FileExpiryUtil.shouldShowExpiryUi(it)) {
                    mDatabind.expireTime.setExpiryDate(it.expiryDate, it.isSelf, true, false)
                } else {
                    mDatabind.expireTime.visibility = View.GONE
                }
                // The preview is sized and loaded only after the header views are bound, and it
                // uses the same bean that the click handler later opens.
                performVideo(it, mDatabind)
                val group = SGroupManager.getGroupInfo(it.groupId, it.myTenantId)
                if (group != null && group.groupType == 1) { // 群类型为 1 时显示群聊名称
                    mDatabind.tvGroupName.text = group.groupName
                    mDatabind.tvGroupName.visibility = View.VISIBLE
                    mDatabind.titleDivider.visibility = View.VISIBLE
                } else {
                    mDatabind.tvGroupName.visibility = View.GONE
                    mDatabind.titleDivider.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opens the media viewer with a one-item list at index 0, passing the tenant id of the
     * message. Nothing happens while bean is null.
     */
    fun transformVideoBean() {
        bean?.let {
            TUIChatUtils.onMessagePicClick(requireActivity(), listOf(it), it, 0, it.myTenantId, false)
        }
    }

    private fun performVideo(
        data: VideoMessageBean,
        binding: FragmentMsgVideoDetailBinding
    ) {
        // The view's size is worked out from the stored image width and height, limited by the
        // holder's default maximum and minimum sizes and measured against clRoot. It is assigned
        // before loading so the picture is drawn at that size.
        val params = TUIChatUtils.getImageParams(
            binding.ivVideo.layoutParams,
            data.imgWidth,
            data.imgHeight,
            false,
            ImageMessageHolder.DEFAULT_MAX_SIZE,
            ImageMessageHolder.DEFAULT_MIN_SIZE,
            binding.clRoot,
        )
        binding.ivVideo.layoutParams = params
        // When an original file exists, code is forced to 0 and dataPath is loaded directly, so no
        // download starts.
        if (data.originImageFile != null) {
            if (data.code != 0) {
                data.code = 0
            }

            Glide.with(requireContext()).load(data.dataPath).into(binding.ivVideo)
        } else {
            // With no local file, any earlier image is cleared first, so the view can't show a
            // picture left over from before.
            GlideEngine.clear(binding.ivVideo)
            // A code of -1 is the only value that starts a snapshot download. Any other code is
            // set to 1 and the success event is sent at once, without downloading.
            if (data.code == -1) {
                downloadVideo(binding,data)
            } else {
                if (data.code != 1) {
                    data.code = 1
                }
                eventViewModel.sendMergerImageDownloadSuccessEvent(data)
            }
        }
    }

    /**
     * Downloads one image of an ImageMessageBean into a collect-image item. It follows the same
     * callback pattern as downloadVideo and uses the path built from the group, receiver, image
     * uuid and type.
     */
    private fun downloadImage(
        binding: AdapterCollectImageMessageBinding,
        bean: ImageMessageBean.ImageBean,
        message: ImageMessageBean,
    ) {
        // The URL is kept so that each callback acts only when it reports this same URL.
        val imageUrl = bean.url
        val path = ImageUtil.generateImagePath(
            message.groupId, message.receiver, bean.uuid, bean.type
        )

        bean.downloadImage(path, object : ImageMessageBean.ImageBean.ImageDownloadCallback {
            override fun onError(code: Int, desc: String, url: String) {
                try {
                    if (imageUrl == url) {
                        // The message is marked expired only for error code 403; any other error
                        // clears that flag.
                        message.isImageIsExpire = code == 403
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(current: Long, total: Long, url: String) {
                try {
                    TUIChatLog.i("downloadImage progress current:", "$current, total:$total")

                    if (imageUrl == url) {
                        // The progress percentage is worked out as current / total × 100. For
                        // example, 512 of 2048 gives 25. If total is 0, a current above 0 gives
                        // Int.MAX_VALUE and a current of 0 gives 0.
                        message.loadProgress = (current * 1.0 / total * 100).toInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(url: String) {
                try {
                    if (imageUrl == url) {
                        message.dataPath = path
                        // Code 0, the corner-image load and the event all wait until a file really
                        // exists at the path; dataPath is updated before that check.
                        val fileBean = FileUtil.getPathToFile(path)
                        if (fileBean != null) {
                            message.code = 0
                            GlideEngine.loadCornerImageWithoutPlaceHolder(
                                binding.ivImage,
                                path,
                                null,
                                ImageMessageHolder.DEFAULT_RADIUS_MERGER,
                            )
                            eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun downloadVideo(
        binding: FragmentMsgVideoDetailBinding,
        message: VideoMessageBean
    ) {
        // The snapshot is saved as the snapshot UUID added to the image download directory for
        // this group and receiver.
        val snapshotUrl = message.snapshotDownloadUrl
        val snapshotPath = TUIConfig.getImageDownloadDir(
            message.groupId,
            message.receiver,
        ) + message.snapshotUUID

        message.downloadSnapshot(snapshotPath, object :
            VideoMessageBean.VideoDownloadCallback {
            override fun onError(code: Int, desc: String, imageUrl: String) {
                try {
                    if (snapshotUrl == imageUrl) {
                        // On a matching error, code becomes 1 and the expiry flag follows the 403
                        // check. The event is still sent, so listeners learn the download has
                        // finished.
                        message.code = 1
                        message.isImageIsExpire = code == 403
                        eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(current: Long, total: Long, imageUrl: String) {
                try {
                    TUIChatLog.i("downloadSnapshot progress current:", "$current, total:$total")
                    if (snapshotUrl == imageUrl) {
                        // This uses the same percentage formula as the image progress, so the same
                        // zero-total results apply.
                        message.loadProgress = (current * 1.0 / total * 100).toInt()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(imageUrl: String) {
                try {
                    if (snapshotUrl == imageUrl) {
                        // Unlike downloadImage, dataPath and code 0 are set before the file check.
                        // The snapshot is drawn and the event sent only if the file is found.
                        message.dataPath = snapshotPath
                        message.code = 0
                        val fileBean = FileUtil.getPathToFile(snapshotPath)
                        if (fileBean != null) {
                            GlideEngine.loadCornerImageWithoutPlaceHolder(
                                binding.ivVideo,
                                snapshotPath,
                                null,
                                ImageMessageHolder.DEFAULT_RADIUS_MERGER,
                            )
                            eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    inner class ProxyClick {
        /**
         * Takes the same path as tapping ivVideo, so both routes open the same viewer.
         */
        fun previewVideo() {
            transformVideoBean()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        val source = event.source
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
