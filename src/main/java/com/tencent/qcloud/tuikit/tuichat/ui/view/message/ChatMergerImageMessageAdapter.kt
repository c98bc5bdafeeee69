/*
 * Shows image and video messages as a grid of up to four cells. Each item's list position (0 to 3)
 * picks its corner radii and the shape of its dark overlay. convert sends each item to
 * performImage or performVideo. These show a local file if one exists, start a download when the
 * message's code is -1, or otherwise show the error state. Download callbacks write dataPath,
 * code, loadProgress and the expiry flag back onto the message bean, so a later rebind reuses
 * them, and then call updateProgress to refresh the label, the error icon and the overlay.
 * imgNumber is read while binding, so setImgNumber must run before items are bound.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message

import android.annotation.SuppressLint
import android.view.View

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.ChatAdapterMergerImageMessageBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean.ImageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean.ImageBean.ImageDownloadCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean.VideoDownloadCallback
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder.DEFAULT_RADIUS_MERGER
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder.DEFAULT_RADIUS_MERGER_BIG
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import app.util.NightModeManager

/**
 * 合并图片/视频适配器
 */
class ChatMergerImageMessageAdapter: BaseAdapter<TUIMessageBean, ChatAdapterMergerImageMessageBinding>(R.layout.chat_adapter_merger_image_message) {

    //图片或者视频个数
    private var imgNumber = 4

    /**
     * 适配
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(
        holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>,
        item: TUIMessageBean
    ) {
        super.convert(holder, item)
        // The position is looked up from the item, not from the holder. It drives the corner
        // radii, the overlay and the "+N" tile, so only positions 0 to 3 get a shaped cell.
        val position = getItemPosition(item)
        holder.dataBinding?.apply {
            //时间
            tvMsgTime.text = DatetimeUtil.formatDate(item.messageTime, "HH:mm")
            //操作框占位
            viewTime.visibility = View.INVISIBLE
            // Items that are neither images nor videos only get the time label and the overflow
            // handling below.
            if (item is ImageMessageBean) {
                //背景
                setImageBg(this, position)
                //图片
                performImage(item, holder, position)
            } else if (item is VideoMessageBean) {
                setVideoBg(this, position)
                //视频
                performVideo(item, holder, position)
            }
            // Cell 3 becomes a "+N" tile only when there are more than four media items. For
            // example, imgNumber 7 shows "+4", which covers cells 3 to 6. The tile hides both the
            // time and the progress label.
            if (position == 3 && imgNumber > 4) {
                tvImgNumber.text = "+${imgNumber-3}"
                //隐藏进度条
                tvProgress.visibility = View.GONE
                //显示多余图片数量
                tvImgNumber.visibility = View.VISIBLE
                //隐藏时间显示
                tvMsgTime.visibility = View.GONE
            } else {
                //显示时间
                tvMsgTime.visibility = View.VISIBLE
                //隐藏多余图片数量
                tvImgNumber.visibility = View.GONE
            }
        }
    }

    /**
     * Downloads the image to a computed local path and reports progress, success or failure into
     * the same cell.
     */
    private fun downloadImage(holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>, position: Int, data: ImageBean, msg: ImageMessageBean) {
        val url = data.url
        val path = ImageUtil.generateImagePath(msg.groupId, msg.receiver, data.uuid, data.type)
        data.downloadImage(
            path,
            object : ImageDownloadCallback {
                override fun onError(code: Int, msg1: String, url1: String) {
                    // Results are applied only when the callback's URL matches the URL that was
                    // requested.
                    if (url == url1) {
                        // Only error code 403 marks the resource as expired; any other error
                        // leaves the flag false.
                        msg.isImageIsExpire = code == 403
                        setImageError(holder, position, msg)
                    }
                }

                override fun onProgress(currentSize: Long, totalSize: Long, url1: String) {
                    if (url == url1) {
                        // For example, 512 of 2048 bytes gives (512.0 / 2048 × 100).toInt() = 25.
                        val progress = (currentSize * 1.0 / totalSize * 100).toInt()
                        msg.loadProgress = progress
                        updateProgress(holder, progress, position, msg.code, msg.isImageIsExpire)
                    }
                }

                override fun onSuccess(url1: String) {
                    if (url == url1) {
                        msg.dataPath = path
                        // dataPath is already stored at this point, so a later rebind can load the
                        // file even if this binding is gone now.
                        val finalHolder = holder.dataBinding
                        if (finalHolder == null) {
                            return
                        }
                        // The file must really exist before code is set to 0; otherwise the cell
                        // falls back to the error state.
                        if (FileUtil.getPathToFile(path) != null) {
                            msg.code = 0
                            GlideEngine.loadCornerImageWithoutPlaceHolder(
                                finalHolder.image, path,
                                null, getImageRounded(position)
                            )
                            updateProgress(holder, 100, position, msg.code, msg.isImageIsExpire)
                        } else {
                            setImageError(holder, position, msg)
                        }
                    }
                }
            })
    }

    /**
     * Downloads the video's snapshot image into the image download directory, named by the
     * snapshot UUID.
     */
    private fun downloadVideo(holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>, position: Int, msg: VideoMessageBean) {
        val url = msg.snapshotDownloadUrl
        val path = TUIConfig.getImageDownloadDir(msg.groupId, msg.receiver) + msg.snapshotUUID
        msg.downloadSnapshot(
            path,
            object : VideoDownloadCallback {
                override fun onError(code: Int, msg1: String, url1: String) {
                    try {
                        if (url == url1) {
                            // Code 1 is passed with isVideo = true, so no error icon appears; only
                            // the expired label can show.
                            msg.code = 1
                            msg.isImageIsExpire = (code == 403)
                            updateProgress(
                                holder,
                                100,
                                position,
                                msg.code,
                                msg.isImageIsExpire,
                                true
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onProgress(currentSize: Long, totalSize: Long, url1: String) {
                    if (url == url1) {
                        val progress = (currentSize * 1.0 / totalSize * 100).toInt()
                        msg.loadProgress = progress
                        updateProgress(holder, progress, position, msg.code, msg.isImageIsExpire,true)
                    }
                }

                override fun onSuccess(url1: String) {
                    try {
                        if (url == url1) {
                            msg.dataPath = path
                            // Here code becomes 0 even if the file is then not found, and progress
                            // is still finished at 100.
                            msg.code = 0
                            if (FileUtil.getPathToFile(path) != null) {
                                val finalHolder = holder.dataBinding
                                finalHolder?.apply {
                                    GlideEngine.loadCornerImageWithoutPlaceHolder(
                                        image, path,
                                        null, getImageRounded(position), 50
                                    )
                                }
                            }
                            updateProgress(holder, 100, position, msg.code, msg.isImageIsExpire,true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            })
    }

    /**
     * Binds an image cell: local file first, otherwise a download or the error state.
     */
    private fun performImage(img: ImageMessageBean, holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>, position: Int) {
        holder.dataBinding?.apply {
            //隐藏视频布局
            rlVideo.visibility = View.GONE
            //设置样式
            image.background = TUIChatUtils.getGradientDrawable(
                context, true,
                DEFAULT_RADIUS_MERGER_BIG, false
            )
            val mData: ImageBean? = img.downloadImageBean
            // Stored progress is drawn first, so a rebound cell shows its last known state at
            // once.
            updateProgress(holder, img.loadProgress, position, img.code, img.isImageIsExpire)
            val path = img.localImagePath

            // A local file found here overrides any earlier code and resets it to 0, so no error
            // icon shows.
            if (FileUtil.getPathToFile(path) != null) {
                if (img.code != 0) {
                    img.code = 0
                }
                GlideEngine.loadCornerImageWithoutPlaceHolder(
                    image, path,
                    null, getImageRounded(position)
                )
                updateProgress(holder, 100, position, img.code, img.isImageIsExpire)
            } else {
                // The image is cleared so a recycled cell does not keep showing a previous
                // picture.
                GlideEngine.clear(image)
                // A download starts only for code -1 with a download bean. Every other case, such
                // as code 0 with the file gone, or code 1, shows the error.
                if (img.code == -1 && mData != null) {
                    downloadImage(holder, position, mData, img)
                } else {
                    setImageError(holder, position, img)
                }
            }
        }
    }

    /**
     * Binds a video cell. Whether a file is present is judged by originImageFile, but the picture
     * is loaded from dataPath.
     */
    private fun performVideo(video: VideoMessageBean, holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>, position: Int) {
        holder.dataBinding?.apply {
            rlVideo.visibility = View.VISIBLE
            //设置样式
            image.background = TUIChatUtils.getGradientDrawable(
                context, false,
                DEFAULT_RADIUS_MERGER_BIG, true
            )
            //更新进度
            updateProgress(holder, video.loadProgress, position, video.code, video.isImageIsExpire,true)
            var originImageFile = video.originImageFile
            if (originImageFile != null) {
                if (video.code != 0) {
                    video.code = 0
                }
                GlideEngine.loadCornerImageWithoutPlaceHolder(
                    image, video.dataPath,
                    null, getImageRounded(position)
                    , 50
                )
                updateProgress(holder, 100, position, video.code, video.isImageIsExpire,true)
            } else {
                GlideEngine.clear(image)
                // When code is not -1, the cell is finished at 100 without downloading, and video
                // cells never show the error icon.
                if (video.code == -1) {
                    downloadVideo(holder, position, video)
                } else {
                    updateProgress(holder, 100, position, video.code, video.isImageIsExpire,true)
                }
            }
        }
    }

    /**
     * Marks the image as failed with code 1 and loads the failure drawable, picking the night
     * variant when night mode is supported. updateProgress then makes ivError visible.
     */
    fun setImageError(holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>, position: Int, imageMessageBean: ImageMessageBean) {
        if (imageMessageBean.code != 1) {
            imageMessageBean.code = 1
        }
        holder.dataBinding?.apply {
            Glide.with(TUILogin.getAppContext()).load(
                if (NightModeManager.isNightModeSupported(
                        App.instance)) com.tencent.qcloud.tuikit.tuichat.R.drawable.load_image_fail_night else com.tencent.qcloud.tuikit.tuichat.R.drawable.load_image_fail
            ).into(ivError)
        }
        updateProgress(holder, 100, position, imageMessageBean.code, imageMessageBean.isImageIsExpire)
    }

    /**
     * 更新进度
     * @param progress Int
     * @param position Int
     * @param code Int
     * @param isExpired Boolean
     * @param isVideo Boolean
     */
    @SuppressLint("SetTextI18n")
    fun updateProgress(holder: BaseDataBindingHolder<ChatAdapterMergerImageMessageBinding>, progress: Int, position: Int, code: Int, isExpired: Boolean, isVideo: Boolean = false) {
        // The label shows a percentage while code is -1 and the expired text when the resource is
        // expired. In other cases the text is left as it was.
        holder.dataBinding?.apply {
            //加载失败
            ivError.visibility = if (code == 1 && !isVideo) View.VISIBLE else View.GONE
            //加载进度
            if (code == -1) {
                tvProgress.text = "${progress}%"
            } else if (isExpired) {
                //已过期 (仅自己能看)
                tvProgress.text = tvProgress.context.getString(com.tencent.qcloud.tuikit.tuichat.R.string.resource_has_expired)
            }
            // On the overflow tile the overlay is always shown behind "+N", and the label appears
            // only for expired content.
            if (position == 3 && imgNumber > 4) {
                tvProgress.visibility = if (isExpired) View.VISIBLE else View.GONE
                //背景
                bgView.visibility = View.VISIBLE
            } else {
                // && binds tighter than ||. For example, code -1 at 40 shows the label, code -1 at
                // 100 hides it, and an expired resource shows it at any progress.
                tvProgress.visibility = if (code == -1 && progress != 100 || isExpired) View.VISIBLE else View.GONE
                //背景
                bgView.visibility = View.GONE
            }
        }
    }

    /**
     * 获取图片圆角大小
     * @param position Int
     */
    fun getImageRounded(position: Int): MutableList<Float> {
        // Returns four radii in the order top-left, top-right, bottom-right, bottom-left, with the
        // large radius on the cell's outer corner. Any position outside 0 to 3 yields an empty
        // list.
        val rounded = mutableListOf<Float>()
        when (position) {
            0 -> {
                //顶部左侧
                rounded.add(DEFAULT_RADIUS_MERGER_BIG)
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER)
            }
            1 -> {
                //顶部右侧
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER_BIG)
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER)
            }
            2 -> {
                //底部左侧
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER_BIG)
            }
            3 -> {
                //底部右侧
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER)
                rounded.add(DEFAULT_RADIUS_MERGER_BIG)
                rounded.add(DEFAULT_RADIUS_MERGER)
            }
        }
        return rounded
    }

    /**
     * 设置图片遮罩（黑底图片）
     * @param binding ChatAdapterMergerImageMessageBinding
     * @param position Int
     */
    fun setImageBg(binding: ChatAdapterMergerImageMessageBinding, position: Int) {
        // Any position outside 0 to 3 leaves bgView with whatever background it had before, which
        // may come from a recycled view.
        when(position) {
            0 -> {
                //顶部左侧
                binding.bgView.setBackgroundResource(R.drawable.bg_black50_left_top)
            }
            1 -> {
                //顶部右侧
                binding.bgView.setBackgroundResource(R.drawable.bg_black50_right_top)
            }
            2 -> {
                //底部左侧
                binding.bgView.setBackgroundResource(R.drawable.bg_black50_left_bottom)
            }
            3 -> {
                //底部右侧
                binding.bgView.setBackgroundResource(R.drawable.bg_black50_right_bottom)
            }
        }
    }

    /**
     * 设置视频遮罩（黑底视频）
     * @param binding ChatAdapterMergerImageMessageBinding
     * @param position Int
     */
    fun setVideoBg(binding: ChatAdapterMergerImageMessageBinding, position: Int) {
        // Same corner mapping as setImageBg, but using the video overlay drawables.
        when(position) {
            0 -> {
                //顶部左侧
                binding.bgView.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.bg_video_alpha_top_left)
            }
            1 -> {
                //顶部右侧
                binding.bgView.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.bg_video_alpha_top_right)
            }
            2 -> {
                //底部左侧
                binding.bgView.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.bg_video_alpha_bottom_left)
            }
            3 -> {
                //底部右侧
                binding.bgView.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.bg_video_alpha_bottom_right)
            }
        }
    }

    /**
     * 设置图片个数 默认4张
     * @param num Int
     */
    fun setImgNumber(num: Int) {
        // Only sets the field; cells already on screen change only when they are bound again.
        imgNumber = num
    }
}
