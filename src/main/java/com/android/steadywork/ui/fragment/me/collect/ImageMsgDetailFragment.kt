/*
 * Shows one saved image message in detail. initData reads the serialized message from the "data"
 * argument that newInstance stores, then fills the header: saved time, expiry, sender name,
 * avatar, and the group name for group type 1. It then calls performImage, which sizes the image
 * view and either loads a local file with Glide or clears the view and starts downloadImage. The
 * download callbacks compare each callback url with the one captured at the start, so only events
 * for this image update the message's expiry flag, data path, code and progress. On success the
 * image is shown with rounded corners and a success event goes out through eventViewModel.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.FragmentMsgImageDetailBinding
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.bumptech.glide.Glide
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean.ImageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageMsgDetailFragment : BaseFragment<PinMessageViewModel, FragmentMsgImageDetailBinding>() {

    /**
     * previewVideo forwards to previewImage, so a binding that calls it opens the same viewer as
     * tapping the image.
     */
    inner class ProxyClick {
        fun previewVideo() {
            previewImage()
        }
    }
    /**
     * Set only in initData. It stays null when the argument is missing or is not an
     * ImageMessageBean, and then previewImage does nothing.
     */
    var bean: ImageMessageBean? = null
    companion object {
        /**
         * The bean is stored under key "data", which initData reads back. Passing null leaves the
         * arguments empty, so initData fills nothing.
         */
        fun newInstance(bean: TUIMessageBean? = null): ImageMsgDetailFragment {
            val args = Bundle()
            if (bean != null) {
                args.putSerializable("data", bean)
            }
            val fragment = ImageMsgDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Downloads the original image bean to a path built from group id, receiver, uuid and type,
     * and writes every result into message rather than returning it.
     */
    private fun downloadImage(
        binding: FragmentMsgImageDetailBinding,
        bean: ImageBean,
        message: ImageMessageBean,
    ) {
        val path: String
        // Captured before the download starts so each callback can ignore events whose url differs
        // from this image's url.
        val imageBeanUrl = bean.url
        path = ImageUtil.generateImagePath(
            message.groupId,
            message.receiver,
            bean.uuid,
            bean.type
        )
        bean.downloadImage(
            path,
            object : ImageBean.ImageDownloadCallback {
                override fun onError(code: Int, desc: String, url: String) {
                    try {
                        if (imageBeanUrl == url) {
                            // A 403 marks the message expired; any other error code sets the flag
                            // back to false.
                            message.isImageIsExpire = (code == 403)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(url: String) {
                    try {
                        if (imageBeanUrl == url) {
                            message.dataPath = path
                            // Code is reset to 0 and the image is shown only if the file at path
                            // resolves.
                            if (FileUtil.getPathToFile(path) != null) {
                                message.code = 0
                                GlideEngine.loadCornerImageWithoutPlaceHolder(
                                    binding.ivImage,
                                    path,
                                    null,
                                    ImageMessageHolder.DEFAULT_RADIUS_MERGER
                                )
                                // Observers of eventViewModel learn that this message now has a
                                // local dataPath.
                                eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onProgress(current: Long, total: Long, url: String) {
                    try {
                        TUIChatLog.i(
                            "downloadImage progress current:",
                            "$current, total:$total"
                        )
                        if (imageBeanUrl == url) {
                            // Example: current 512 and total 2048 give 0.25 × 100 = 25; toInt
                            // truncates, so 99.9 becomes 99.
                            val progress = ((current * 1.0 / total) * 100).toInt()
                            message.loadProgress = progress
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 加载图片
     */
    private fun performImage(bean: ImageMessageBean, binding: FragmentMsgImageDetailBinding) {
        // Fits the view's layout params to the image's width and height, bounded by
        // DEFAULT_MAX_SIZE and DEFAULT_MIN_SIZE and measured against clRoot.
        val params = TUIChatUtils.getImageParams(
            binding.ivImage.layoutParams,
            bean.imgWidth, bean.imgHeight, false,
            ImageMessageHolder.DEFAULT_MAX_SIZE, ImageMessageHolder.DEFAULT_MIN_SIZE, binding.clRoot
        )
        binding.ivImage.layoutParams = params
        val originImageBean = bean.downloadImageBean
        //  展示图片
        val localPath = bean.localImagePath

        // A local copy takes priority: code is forced to 0 and Glide loads the file directly, so
        // no download starts.
        if (FileUtil.getPathToFile(localPath) != null) {
            if (bean.code != 0) {
                bean.code = 0
            }
            Glide.with(requireContext()).load(localPath).into(binding.ivImage)
            return
        }

        // Clearing first removes any image Glide previously put in this view before the download
        // result arrives.
        GlideEngine.clear(binding.ivImage)
        // A download starts only when code is -1 and there is an original image bean; any other
        // code leaves the view cleared.
        if (bean.code == -1 && originImageBean != null) {
            downloadImage(binding, originImageBean, bean)
        }
    }

    override fun createObserver() {
        super.createObserver()

    }

    override fun initData() {
        super.initData()
        val args = arguments
        if (args != null) {
            val messageBean = args.getSerializable("data")
            bean = messageBean as? ImageMessageBean
            bean?.let {
                // If parseDateSafe yields null, the time label keeps whatever text the layout gave
                // it.
                val date = DatetimeUtil.parseDateSafe(
                    it.v2TIMMessage.message.collectDate
                )
                date?.let { date ->
                    mDatabind.tvTime.text =
                        getString(R.string.saved_to) + DateTimeUtil.getTimeFormatText(date, false)
                }
                // When the expiry UI is not needed, the expiry view is removed from layout
                // entirely rather than left empty.
                if (FileExpiryUtil.shouldShowExpiryUi(it)) {
                    mDatabind.expireTime.setExpiryDate(
                        it.expiryDate,
                        it.isSelf,
                        true,
                        false,
                    )
                } else {
                    mDatabind.expireTime.visibility = View.GONE
                }
                mDatabind.tvName.text = it.nickName
                mDatabind.ivAvatar.setImageHeaderUrl(it.faceUrl)
                mDatabind.ivImage.setOnClickListener {
                    previewImage()
                }
                performImage(it, mDatabind)
                // Only group type 1 shows the group name and divider; a null lookup or any other
                // type hides both.
                val groupInfo = SGroupManager.getGroupInfo(it.groupId,it.myTenantId)
                if (groupInfo?.groupType == 1) {
                    mDatabind.tvGroupName.text = groupInfo.groupName
                    mDatabind.tvGroupName.visibility = View.VISIBLE
                    mDatabind.titleDivider.visibility = View.VISIBLE
                } else {
                    mDatabind.tvGroupName.visibility = View.GONE
                    mDatabind.titleDivider.visibility = View.GONE
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        event.source
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the picture viewer with a one-item list at index 0, using the message's tenant id.
     * Does nothing while bean is null.
     */
    fun previewImage() {
        val messageBean = bean
        if (messageBean != null) {
            TUIChatUtils.onMessagePicClick(
                requireActivity(),
                listOf(messageBean),
                messageBean,
                0,
                messageBean.myTenantId,
                false
            )
        }
    }
}
