/*
 * Shows the details of a saved custom-emoji message. newInstance stores the message bean in the
 * arguments under "data", and initData reads it back as a CustomContentMessageBean. initData then
 * fills the saved time, sender name and avatar, takes an index from the JSON content to pick the
 * emoji, and shows the group name only for group type 1. Tapping the image, or calling the
 * ProxyClick entry, goes to previewImage. Two private helpers size an image view from a message's
 * dimensions and download an image to a generated path, writing progress, expiry and the local
 * path back onto the message.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.databinding.FragmentMsgCustomEmojiDetailBinding
import com.android.steadywork.databinding.FragmentMsgImageDetailBinding
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.bumptech.glide.Glide
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.yz.fastimage.FastImageUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 表情图片消息详情展示Fragment
 *
 */
class CustomEmojiMsgDetailFragment :
    BaseFragment<PinMessageViewModel, FragmentMsgCustomEmojiDetailBinding>() {

    /**
     * Click handlers for the layout; the one entry opens the same image preview as tapping the
     * image.
     */
    inner class ProxyClick {

        // 预览图片
        fun previewVideo() {
            previewImage()
        }
    }

    /**
     * Set only in initData; it stays null when the "data" argument is missing or is not a
     * CustomContentMessageBean, and previewImage then does nothing.
     */
    var bean: CustomContentMessageBean? = null

    companion object {
        /**
         * Any TUIMessageBean is accepted and serialized, but initData only uses it if it is a
         * CustomContentMessageBean; with a null bean the arguments bundle is empty.
         */
        fun newInstance(bean: TUIMessageBean? = null): CustomEmojiMsgDetailFragment {
            val fragment = CustomEmojiMsgDetailFragment()
            val bundle = Bundle()
            bean?.run {
                bundle.putSerializable("data", this)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun downloadImage(
        binding: FragmentMsgImageDetailBinding,
        imageBean: ImageMessageBean.ImageBean,
        msg: ImageMessageBean,
    ) {
        // The URL is captured so that each callback can ignore reports whose url does not match
        // this image.
        val mUrl = imageBean.url
        val path =
            ImageUtil.generateImagePath(msg.groupId, msg.receiver, imageBean.uuid, imageBean.type)
        imageBean.downloadImage(
            path,
            object : ImageMessageBean.ImageBean.ImageDownloadCallback {
                override fun onError(code: Int, desc: String, url: String) {
                    try {
                        if (mUrl == url) {
                            // Only HTTP-style code 403 marks the message image as expired; any
                            // other error code clears that flag.
                            msg.setImageIsExpire(code == 403)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onProgress(current: Long, total: Long, url: String) {
                    try {
                        TUIChatLog.i("downloadImage progress current:", "$current, total:$total")
                        if (mUrl == url) {
                            // Progress is stored as a whole percentage, for example current 512
                            // and total 2048 give 25.
                            msg.loadProgress = (current.toDouble() / total.toDouble() * 100).toInt()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(url: String) {
                    try {
                        if (mUrl == url) {
                            // The path is recorded on the message first, but the view is updated
                            // and the success event is sent only if a file really exists at that
                            // path.
                            msg.dataPath = path
                            val file = FileUtil.getPathToFile(path)
                            if (file != null) {
                                msg.code = 0
                                GlideEngine.loadCornerImageWithoutPlaceHolder(
                                    binding.ivImage,
                                    path,
                                    null,
                                    ImageMessageHolder.DEFAULT_RADIUS_MERGER
                                )
                                eventViewModel.sendMergerImageDownloadSuccessEvent(msg)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    private fun performImage(
        bean: ImageMessageBean,
        binding: FragmentMsgImageDetailBinding,
    ) {
        // The view is resized from the message's stored width and height, kept between the
        // holder's default minimum and maximum sizes.
        val layoutParams =
            TUIChatUtils.getImageParams(
                binding.ivImage.layoutParams,
                bean.imgWidth,
                bean.imgHeight,
                false,
                ImageMessageHolder.DEFAULT_MAX_SIZE,
                ImageMessageHolder.DEFAULT_MIN_SIZE,
                binding.clRoot
            )

        binding.ivImage.layoutParams = layoutParams

        val item = bean.downloadImageBean
        val localImagePath = bean.localImagePath
        // A local copy wins: its code is reset to 0 and it is shown directly, with no download.
        if (FileUtil.getPathToFile(localImagePath) != null) {
            if (bean.code != 0) {
                bean.code = 0
            }
            Glide.with(requireContext()).load(localImagePath).into(binding.ivImage)
        } else {
            GlideEngine.clear(binding.ivImage)

            // Without a local file, a download starts only when the code is -1 and a download bean
            // exists; otherwise the view stays cleared.
            if (bean.code == -1 && item != null) {
                downloadImage(binding, item, bean)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        super.initData()
        arguments?.run {
            // The safe cast yields null for a missing or different bean type, and the whole block
            // below is then skipped.
            bean = getSerializable("data") as? CustomContentMessageBean

            bean?.let {
                // 收藏时间
                val date =
                    DatetimeUtil.parseDateSafe(it.v2TIMMessage.message.collectDate)
                date?.let {
                    mDatabind.tvTime.text =
                        getString(R.string.saved_to) + DateTimeUtil.getTimeFormatText(date, false)
                }
                // 发送人昵称
                mDatabind.tvName.text = it.nickName
                // 头像
                mDatabind.ivAvatar.setImageHeaderUrl(it.faceUrl)
                mDatabind.ivImage.setOnClickListener { previewImage() }

                val content = it.content
                // The content must be JSON holding a "customContent" string, which is itself JSON
                // with an integer "index"; getString and getInt throw when a key is missing, and
                // nothing here catches it.
                val contentJson = JSONObject(content)
                val customContent = contentJson.getString("customContent")
                val customContentJson = JSONObject(customContent)
                val index = customContentJson.getInt("index")
                (EmojiUtil.getFaceMap()[index] as FaceBean.Gifface?)?.let { face ->
                    if (!TextUtils.isEmpty(face.superAnimationPath)) {
                        // An emoji with a non-empty super-animation path plays that animation by
                        // file name; any other emoji loads its gif by name without looping flags.
                        FaceManager.getSuperAnimation(
                            face.fileName, mDatabind.ivImage, false
                        )
                    }else{
                        FastImageUtils.loadImageInternal(context,face.gifName,mDatabind.ivImage,false)
                    }
                }

                // 群聊
                val groupId = it.groupId
                val groupBean = SGroupManager.getGroupInfo(groupId, it.myTenantId)
                // Only group type 1 shows the group name and its divider; a missing group or any
                // other type hides both.
                if (groupBean != null && groupBean.groupType == 1) {
                    mDatabind.tvGroupName.text = groupBean.groupName
                    mDatabind.tvGroupName.visibility = View.VISIBLE
                    mDatabind.titleDivider.visibility = View.VISIBLE
                } else {
                    mDatabind.tvGroupName.visibility = View.GONE
                    mDatabind.titleDivider.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        val source = event.source
    }

    fun previewImage() {
        bean?.let {
            // The preview receives a one-item list holding this message, with the message itself
            // as the current item.
            TUIChatUtils.onMessagePicClick(
                requireActivity(),
                listOf(it),
                it,
                0,
                it.myTenantId,
                false
            )
        }
    }
}
