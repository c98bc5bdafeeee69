/*
 * Binds image and video chat messages into list rows. Each row gets a computed image size,
 * read-receipt views, quick-emoji tags, a multi-select checkbox, and either a locally cached
 * picture or a download. `convert` hands each row to `performImage` or `performVideo`. Those load
 * an existing local file, or start `downloadImage` or `downloadVideo`. The download callbacks
 * write state back onto the message bean (`code`, `loadProgress`, `imageIsExpire`, `dataPath`),
 * redraw through `updateProgress`, and emit `sendMergerImageDownloadSuccessEvent`. Across these
 * methods `code` is -1 for not yet loaded, 0 for loaded and 1 for failed. Because `groupType` is
 * looked up with `myTenantId` on the first bind, `setMyTenantId` or `setGroupType` should be
 * called before data is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.AdapterMergerImageMessageBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.android.steadywork.ui.fragment.chat.MergerImageFragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import app.util.NightModeManager

class MergerImageMessageAdapter : BaseAdapter<TUIMessageBean, AdapterMergerImageMessageBinding>(com.android.steadywork.R.layout.adapter_merger_image_message) {

    /**
     * Message-to-emoji data for quick-reply tags; while it is null, `convert` leaves the emoji
     * layout untouched, and since `setEmojiMsgMap` ignores null, it cannot be reset once set.
     */
    private var mEmojiMsgMap : Map<String, Map<Int, Map<String, MessageBean>>>? = null
    /**
     * -1 means unknown; `convert` keeps trying the conversation lookup on each bind until one
     * returns a conversation.
     */
    private var groupType: Int = -1
    /**
     * Tenant id passed to the `ConversationManager` lookup; stays 0 unless `setMyTenantId` is
     * called.
     */
    private var myTenantId: Int = 0
    private var onClickListener: OnItemClickListener? = null
    /**
     * Row whose checkbox stays hidden in multi-select mode; starts at 0, so the first row hides
     * its checkbox until this is moved.
     */
    private var floatSelectImagePosition = 0

    /**
     * Positions whose emoji layout was visible at some bind; entries are only ever added, and
     * `hasQuickReply` reads them.
     */
    private val quickReplyPositionList = ArrayList<Int>()
    /**
     * Selection is kept by adapter position, not by message, and it is changed only through the
     * select methods below.
     */
    var selectPositions: MutableList<Int> = arrayListOf()
        private set

    /**
     * Raw screen coordinates of the last `ACTION_DOWN` on any row; each row's touch listener
     * writes them.
     */
    var touchX = 0f
    var touchY = 0f

    /**
     * Every row is rebound so each checkbox's visibility follows the new mode.
     */
    var isMultiSelectMode: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>, item: TUIMessageBean) {
        super.convert(holder, item)
        // Returning false leaves the touch unconsumed, so the row's click handling still runs
        // after the coordinates are recorded.
        holder.itemView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                touchX = motionEvent.rawX
                touchY = motionEvent.rawY
            }
            false
        }

        // If no conversation is found, `groupType` stays -1 and the lookup repeats on the next
        // bind.
        if (groupType == -1) {
            ConversationManager.getInstance().getConversation(item.groupId, myTenantId)?.let {
                groupType = it.groupType
            }
        }

        // Position is looked up from the data list. It drives the margins, checkbox state,
        // quick-reply record and read-count callback.
        val msgPosition = getItemPosition(item)
        holder.binding?.run {
            val binding = this
            viewTime.visibility = View.INVISIBLE

            tvMsgTime.text = DatetimeUtil.formatDate(item.messageTime, "HH:mm")

            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams

            // `setQuickEmojiDate` fills and shows or hides the flow layout; a tag click is
            // forwarded with this message as a one-element list.
            mEmojiMsgMap?.run {
                this@run.let {
                    TUIChatUtils.setQuickEmojiDate(item, it, quickEmojiFlowLayout) { child, position, onlineUsers, data ->
                        onClickListener?.onTagClick(child, position, onlineUsers, mutableListOf(item), data)
                    }
                    // Checked after `setQuickEmojiDate`, so the visibility reflects this message's
                    // emoji data.
                    if (quickEmojiFlowLayout.isVisible && !quickReplyPositionList.contains(msgPosition))
                        quickReplyPositionList.add(msgPosition)
                }
            }

            // Only the first row gets a top margin; others are set to 0 explicitly, so a recycled
            // first-row view does not keep its margin.
            if (msgPosition == 0) layoutParams.topMargin = itemView.resources.getDimensionPixelOffset(R.dimen.chat_item_merger_image_details_bottom)
            else layoutParams.topMargin = 0

            // Width and height are computed per message and written onto the image view before any
            // picture loads.
            val (width, height) = MergerImageFragment.calculateImage(context, item)
            image.layoutParams.width = width
            image.layoutParams.height = height

            layoutParams.bottomMargin = itemView.resources.getDimensionPixelOffset(R.dimen.chat_item_merger_image_details_bottom)
            // Read-receipt views exist only for the user's own messages.
            flRead.isVisible = item.isSelf
            tvRead.isVisible = item.isSelf
            iconReadAll.isVisible = item.isSelf
            iconRead.isVisible = item.isSelf

            if (item.isSelf)
                // A click does nothing while the all-read icon is showing; otherwise it reports
                // the read-count click for this position.
                TUIChatUtils.setReadText(
                    binding.flRead,
                    true,
                    binding.tvRead,
                    binding.iconReadAll,
                    item,
                    groupType
                ) {
                    if (binding.iconReadAll.isVisible) {
                        return@setReadText
                    } else {
                        onClickListener?.onReadCountClick(binding.flRead, msgPosition, item)
                    }
                }

            // Example: with multi-select on and `floatSelectImagePosition` 2, rows 0, 1 and 3 show
            // a checkbox and row 2 shows none.
            imgSelect.isVisible = floatSelectImagePosition != msgPosition && isMultiSelectMode
            imgSelectBg.isVisible = floatSelectImagePosition != msgPosition && isMultiSelectMode
            if (selectPositions.contains(msgPosition)) imgSelect.setImageName("message_check_box_sel.png")
            else imgSelect.setImageName("message_check_box_nor.png")

            val isImage = item is ImageMessageBean

            // Items that are neither image nor video get no background and no loading.
            if (isImage) {
                binding.bgView.setBackgroundResource(com.android.steadywork.R.drawable.bg_black50_4)
                performImage(item as ImageMessageBean, holder, msgPosition)
            } else if (item is VideoMessageBean) {
                binding.bgView.setBackgroundResource(R.drawable.bg_video_alpha_4)
                performVideo(item, holder, msgPosition)
            }

            tvMsgTime.isVisible = true

            // The expiry view is hidden when the resource exists; otherwise it is filled from the
            // bean's `expiryDate`.
            if (isImage) {
                viewTopBg.isVisible = true
                rlVideo.isVisible = false

                if ((item as ImageMessageBean).isResourceExist) {
                    fileExpiryView.visibility = View.GONE
                } else {
                    fileExpiryView.setExpiryDate(item.expiryDate, true, false, false)
                }
            } else if (item is VideoMessageBean) {
                viewTopBg.isVisible = false
                rlVideo.isVisible = true
                // Video duration is treated as seconds and formatted for the overlay.
                tvVideoTime.text = DateTimeUtil.formatSecondsTo00(item.duration.toLong())

                if (item.isResourceExist) {
                    fileExpiryView.visibility = View.GONE
                } else {
                    fileExpiryView.setExpiryDate(item.expiryDate, true, false, false)
                }
            }
        }
    }

    /**
     * Downloads the image into a path derived from group, receiver, uuid and type. Each callback
     * acts only when its URL matches the URL captured at start, so callbacks for a different URL
     * are ignored.
     */
    private fun downloadImage(
        holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>,
        position: Int,
        imageBean: ImageMessageBean.ImageBean,
        message: ImageMessageBean
    ) {
        val mUrl = imageBean.url
        val path = ImageUtil.generateImagePath(message.groupId, message.receiver, imageBean.uuid, imageBean.type)
        // A scroll may rebind the row to another message before the download ends; only a row that
        // still shows this message is drawn into.
        val shown = { data.getOrNull(holder.bindingAdapterPosition) == message }
        imageBean.downloadImage(path, object : ImageMessageBean.ImageBean.ImageDownloadCallback {
            override fun onError(code: Int, desc: String, imageUrl: String) {
                try {
                    if (mUrl == imageUrl) {
                        // Only HTTP-style code 403 is treated as expiry; any other error marks the
                        // image as failed but not expired.
                        message.imageIsExpire = code == 403
                        // The bean is marked failed even when the row now shows another message;
                        // only the drawing is skipped.
                        setImageError(holder, position, message, shown())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(currentSize: Long, totalSize: Long, imageUrl: String) {
                try {
                    TUIChatLog.i("downloadImage progress current:", "$currentSize, total:$totalSize")
                    if (mUrl == imageUrl) {
                        // Example: 512 of 2048 bytes gives 25. When `totalSize` is 0, the result
                        // is 0 if `currentSize` is 0 and `Int.MAX_VALUE` otherwise.
                        val progress = (currentSize * 1.0 / totalSize * 100).toInt()
                        // Progress is stored on the bean, so a later rebind through `performImage`
                        // shows it again.
                        message.setLoadProgress(progress)
                        if (shown()) updateProgress(holder, progress, position, message.code, message.imageIsExpire, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(imageUrl: String) {
                try {
                    if (mUrl == imageUrl) {
                        message.dataPath = path
                        // With no binding, the method returns before the file check and no event
                        // is sent.
                        val binding = holder.binding ?: return
                        // A successful callback still counts as a failure if no file exists at the
                        // target path.
                        if (FileUtil.getPathToFile(path) != null) {
                            message.code = 0
                            if (shown()) {
                                GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, path, null, ImageMessageHolder.DEFAULT_RADIUS_MERGER)
                                updateProgress(holder, 100, position, message.code, message.imageIsExpire)
                            }
                            // The event fires even when the row was rebound to another message.
                            eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                        } else {
                            setImageError(holder, position, message, shown())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Only the video's snapshot is downloaded, into the image download directory under the
     * snapshot UUID.
     */
    private fun downloadVideo(
        holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>,
        position: Int,
        bean: VideoMessageBean,
    ) {
        val snapshotUrl = bean.snapshotDownloadUrl
        val imagePath = TUIConfig.getImageDownloadDir(bean.groupId, bean.receiver) + bean.snapshotUUID
        val shown = { data.getOrNull(holder.bindingAdapterPosition) == bean }
        bean.downloadSnapshot(imagePath,
            object : VideoMessageBean.VideoDownloadCallback {
                override fun onError(code: Int, desc: String, imageUrl: String) {
                    try {
                        if (snapshotUrl == imageUrl) {
                            // A failed snapshot is marked with code 1 and still sends the same
                            // download event as a success.
                            bean.code = 1
                            bean.imageIsExpire = code == 403
                            // Because `isVideo` is true, the error icon stays hidden; since the
                            // code is not -1, the play button is shown.
                            if (shown()) updateProgress(holder, 100, position, bean.code, bean.imageIsExpire, true)
                            eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onProgress(currentSize: Long, totalSize: Long, imageUrl: String) {
                    try {
                        TUIChatLog.i("downloadSnapshot progress current:", "$currentSize, total:$totalSize")
                        if (snapshotUrl == imageUrl) {
                            val progress = (currentSize * 1.0 / totalSize * 100).toInt()
                            bean.setLoadProgress(progress)
                            if (shown()) updateProgress(holder, progress, position, bean.code, bean.imageIsExpire, true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(imageUrl: String) {
                    try {
                        if (snapshotUrl == imageUrl) {
                            bean.dataPath = imagePath
                            bean.code = 0
                            if (FileUtil.getPathToFile(imagePath) != null) {
                                holder.binding?.let { binding ->
                                    if (shown()) GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, imagePath, null, ImageMessageHolder.DEFAULT_RADIUS_MERGER)
                                    // The event is sent only when the snapshot file exists and the
                                    // row has a binding.
                                    eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
                                }
                            }
                            if (shown()) updateProgress(holder, 100, position, bean.code, bean.imageIsExpire, true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Shows the stored progress first. A local file is then drawn, or a download starts when
     * `code` is still -1 and a download bean exists; every other case becomes an error.
     */
    private fun performImage(
        bean: ImageMessageBean,
        holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>,
        position: Int
    ) {
        val binding = holder.binding ?: return
        // A gradient placeholder background sits behind the picture while nothing is loaded.
        binding.image.background = TUIChatUtils.getGradientDrawable(context, true, ImageMessageHolder.DEFAULT_RADIUS_MERGER, false)
        val imgBean = bean.downloadImageBean
        updateProgress(holder, bean.loadProgress, position, bean.code, bean.imageIsExpire, false)
        val imgPath = bean.localImagePath
        if (FileUtil.getPathToFile(imgPath) != null) {
            // A file on disk overrides any earlier failure code.
            if (bean.code != 0) bean.code = 0
            GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, imgPath, null, ImageMessageHolder.DEFAULT_RADIUS_MERGER)
            updateProgress(holder, 100, position, bean.code, bean.imageIsExpire, false)
        } else {
            // Clearing the view keeps a recycled row from showing the previous message's picture.
            GlideEngine.clear(binding.image)
            if (bean.code == -1 && imgBean != null) downloadImage(holder, position, imgBean, bean)
            else setImageError(holder, position, bean)
        }
    }

    /**
     * A video counts as loaded when `originImageFile` is non-null, and its picture is then drawn
     * from `dataPath`.
     */
    private fun performVideo(
        bean: VideoMessageBean,
        holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>,
        position: Int
    ) {
        val binding = holder.binding ?: return
        binding.image.background = TUIChatUtils.getGradientDrawable(context, false, ImageMessageHolder.DEFAULT_RADIUS_MERGER,true)
        updateProgress(holder, bean.loadProgress, position, bean.code, bean.imageIsExpire, true)
        if (bean.originImageFile != null) {
            if (bean.code != 0) bean.code = 0
            GlideEngine.loadCornerImageWithoutPlaceHolder(binding.image, bean.dataPath, null, ImageMessageHolder.DEFAULT_RADIUS_MERGER)
            updateProgress(holder, 100, position, bean.code, bean.imageIsExpire, true)
        } else {
            GlideEngine.clear(binding.image)
            // A code of 1 redraws the failure and resends the event; any other code with no file
            // (such as 0) is turned into a failure.
            when (bean.code) {
                -1 -> downloadVideo(holder, position, bean)
                1 -> {
                    updateProgress(holder, 100, position, bean.code, bean.imageIsExpire, true)
                    eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
                }
                else -> {
                    bean.code = 1
                    updateProgress(holder, 100, position, bean.code, bean.imageIsExpire, true)
                    eventViewModel.sendMergerImageDownloadSuccessEvent(bean)
                }
            }
        }
    }

    /**
     * Sets visibility for the error icon, progress text, play button and dim background from the
     * code, progress and expiry. Example: image, code -1, progress 40 shows "40%" over the dim
     * background. Image, code 1, expired shows the error icon and the expired text.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(
        holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>,
        progress: Int,
        position: Int,
        code: Int,
        isExpired: Boolean,
        isVideo: Boolean = false
    ) {

        val binding = holder.binding ?: return

        binding.ivError.isVisible = code == 1 && !isVideo
        // For code -1 this text is replaced below by the percentage, so the expired text shows
        // only for codes other than -1.
        if (isExpired) binding.tvProgress.text = binding.tvProgress.context.getString(R.string.resource_has_expired)
        binding.tvProgress.isVisible = (code == -1 && progress != 100) || isExpired
        // The play button is hidden only while a video is at code -1 and below 100.
        binding.btnVideo.isVisible = isVideo && (code != -1 || progress == 100)

        // 进度更新
        if (code == -1) {
            binding.tvProgress.text = "$progress%"
        }

        if (!isVideo) {
            if (code == -1 && progress != 100 || isExpired) {
                binding.bgView.isVisible = true
            } else {
                binding.bgView.isVisible = false
            }
        } else {
            // Video rows always keep the background behind the play button.
            binding.bgView.isVisible = true
        }
    }

    fun hasQuickReply(position: Int): Boolean = quickReplyPositionList.contains(position)

    /**
     * Marks the image as failed. When `draw` is true, it loads the failure drawable that matches
     * night mode and redraws the row. The event is sent either way.
     */
    private fun setImageError(
        holder: BaseDataBindingHolder<AdapterMergerImageMessageBinding>,
        position: Int,
        imageMessage: ImageMessageBean,
        draw: Boolean = true
    ) {
        imageMessage.let {
            if (it.code != 1) it.code = 1

            // When `draw` is false, the views are left alone because the row now shows another
            // message.
            holder.binding?.takeIf { draw }?.let { binding ->
                Glide.with(TUILogin.getAppContext())
                    .load(if (NightModeManager.isNightModeSupported(App.instance)) R.drawable.load_image_fail_night else R.drawable.load_image_fail)
                    .into(binding.ivError)
            }
            if (draw) updateProgress(holder, 100, position, it.code, it.imageIsExpire, false)
            eventViewModel.sendMergerImageDownloadSuccessEvent(imageMessage)
        }
    }

    fun isSelect(position: Int) = selectPositions.contains(position)

    /**
     * `setSelect` adds no duplicates, so equal sizes mean every row is selected; empty data with
     * no selection also counts as all selected.
     */
    fun isSelectAll() = selectPositions.size == data.size

    fun selectAll() {
        selectPositions.clear()
        (0 until data.size).forEach {
            selectPositions.add(it)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun unSelectAll() {
        selectPositions.clear()
        notifyDataSetChanged()
    }

    /**
     * Toggles the position: `remove` here removes the value, not the element at that index.
     */
    fun setSelect(position: Int) {
        if (!selectPositions.contains(position)) selectPositions.add(position)
        else selectPositions.remove(position)

        notifyItemChanged(position)
    }

    /**
     * Overrides the lazy lookup in `convert`, which then runs no lookup unless the value is -1.
     */
    fun setGroupType(groupType: Int) {
        this.groupType = groupType
    }

    fun setMyTenantId(myTenantId: Int) {
        this.myTenantId = myTenantId
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        onClickListener = listener
    }

    /**
     * A new map is applied only when rows are next bound, since no refresh is triggered here.
     */
    fun setEmojiMsgMap(newEmojiMsgMap: Map<String, Map<Int, Map<String, MessageBean>>>?) {
        newEmojiMsgMap?.let {
            mEmojiMsgMap = it
        }
    }

    fun setFloatSelectImagePosition(position: Int) {
        // The position must differ from the current one and be at most the last index; negative
        // values are not rejected. Example: moving from 0 to 3 rebinds rows 3 and 0, so row 0's
        // checkbox reappears.
        if (floatSelectImagePosition != position && position <= data.size - 1) {
            val old = floatSelectImagePosition
            floatSelectImagePosition = position
            notifyItemChanged(position)
            notifyItemChanged(old)
        }
    }
}
