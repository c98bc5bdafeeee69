/*
 * Shows a list of collected chat messages in a RecyclerView, with one of eight layouts picked from
 * each message's element type. The init block registers a create/bind listener for each type, plus
 * an onItemViewType mapping that sends any unknown type to the text layout. Each binder fills in
 * the collect time, the sender nickname and an optional group-name header, then adds the content
 * for its type. The image and video binders share a numeric code on the message bean. Binding
 * starts a download only when that code is -1, and the download callbacks set it to 0 or 1 and
 * post an event through eventViewModel. The root view's tag links a finished download to the
 * holder that is still showing that message.
 */
package com.android.steadywork.ui.adapter.me

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.databinding.AdapterCollectAnnouncementMessageBinding
import com.android.steadywork.databinding.AdapterCollectCloudMessageBinding
import com.android.steadywork.databinding.AdapterCollectCustomEmojiMessageBinding
import com.android.steadywork.databinding.AdapterCollectFileMessageBinding
import com.android.steadywork.databinding.AdapterCollectImageMessageBinding
import com.android.steadywork.databinding.AdapterCollectMergeMessageBinding
import com.android.steadywork.databinding.AdapterCollectTextMessageBinding
import com.android.steadywork.databinding.AdapterCollectVideoMessageBinding
import com.android.steadywork.databinding.AdapterPinImageBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCloudMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder.DEFAULT_MAX_SIZE
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder.DEFAULT_MIN_SIZE
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ImageMessageHolder.DEFAULT_RADIUS_MERGER
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.yz.fastimage.FastImageUtils
import com.yz.fastimage.FastImageView
import app.util.NightModeManager
import org.json.JSONObject

/**
 * Multi-type adapter over TUIMessageBean items. The four constructor values are kept as mutable
 * private properties, while every binder reads group id, tenant id and nickname from the item it
 * binds.
 */
class CollectMessageBaseAdapter(
    private var mMyTenantId: Int,
    private var mGroupType: Int,
    private var mSingleChatHeader: String,
    private var mSingleChatNickname: String
) : BaseMultiItemAdapter<TUIMessageBean>() {

    init {
        // Each addItemType call returns the adapter, so the whole chain, ending with
        // onItemViewType, runs once while the adapter is built and before any item is bound.
        addItemType(
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, TextVH> {
                override fun onBind(holder: TextVH, position: Int, item: TUIMessageBean?) {
                    // A null item binds nothing, so the reused views keep what they showed before.
                    if (item == null) return
                    // collectDate goes through parseDateSafe, and only a non-null date is
                    // formatted into tvTime. When parsing yields null, tvTime is not touched.
                    DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                        ?.let {  holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                    holder.viewBinding.tvName.text = item.nickName
                    // The content is passed to FaceManager along with tvContent instead of being
                    // assigned directly. Text rows use the static-size emoji handler, while
                    // announcement and merge rows use handlerEmojiText.
                    FaceManager.handlerStaticDSizeEmojiText(
                        holder.viewBinding.tvContent,
                        item.content,
                        false
                    )
                    // The group lookup uses both the item's group id and its tenant id, so the
                    // same group id under another tenant can resolve differently.
                    val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                    // The header shows only for group type 1 and, in this binder only, only when
                    // the message is not a group announcement. Both branches set visibility
                    // because holders are reused, so a header shown for one row would otherwise
                    // carry over to the next.
                    if (groupInfo != null && groupInfo.groupType == 1 && !item.isGroupAnnouncement){
                        holder.viewBinding.tvGroupName.text = groupInfo.groupName
                        holder.viewBinding.tvGroupName.isVisible = true
                        holder.viewBinding.titleDivider.isVisible = true
                    }else{
                        holder.viewBinding.tvGroupName.isVisible = false
                        holder.viewBinding.titleDivider.isVisible = false
                    }
                }

                // Inflates with attachToRoot false, because RecyclerView adds the item view to the
                // parent itself.
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): TextVH {
                    return TextVH(
                        AdapterCollectTextMessageBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

            })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_FILE,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, FileVH> {
                    override fun onBind(holder: FileVH, position: Int, item: TUIMessageBean?) {
                        // The nickname is set for any non-null item, but the rest of the binding
                        // needs a FileMessageBean. Another bean type under this view type leaves
                        // the other views as the reused holder had them.
                        if (item != null) {
                            holder.viewBinding.tvName.text = item.nickName
                            if (item is FileMessageBean) {
                                DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                                    ?.let {  holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                                holder.viewBinding.tvContent.text = item.fileName
                                holder.viewBinding.ivFileIcon.setImageName(FileUtil.getFileTypeRes(item.fileName))
                                // File rows pass isMedia false to the expiry binding, while the
                                // image and video binders pass true.
                                bindCollectExpiryTime(
                                    holder.viewBinding.expireTime,
                                    item,
                                    false
                                )
                                // Unlike the text binder, this header check ignores
                                // isGroupAnnouncement.
                                val groupInfo =
                                    SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                                if (groupInfo != null && groupInfo.groupType == 1) {
                                    holder.viewBinding.tvGroupName.text = groupInfo.groupName
                                    holder.viewBinding.tvGroupName.isVisible = true
                                    holder.viewBinding.titleDivider.isVisible = true
                                } else {
                                    holder.viewBinding.tvGroupName.isVisible = false
                                    holder.viewBinding.titleDivider.isVisible = false
                                }
                                // formatFileSize turns the byte count into display text, which is
                                // then trimmed when its decimals are all zero.
                                val fileSize = com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(item.fileSize)
                                // For a value such as 2.00M, the split on the dot gives 2 and 00M,
                                // and the result is 2 plus the final character, so 2M. Any text
                                // without .00, such as 2.50M, is shown unchanged.
                                if (fileSize.contains(".00")) {
                                    // dropLastWhile removes trailing empty pieces, so a string
                                    // ending in a dot does not leave an empty last element.
                                    val parts = fileSize.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    holder.viewBinding.tvFileSize.text =
                                        parts[0] + fileSize.last()
                                } else {
                                    holder.viewBinding.tvFileSize.text = fileSize
                                }
                            }
                        }
                    }

                    // File rows ask for the full span when the layout manager uses spans. The text
                    // listener does not override this.
                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FileVH {

                        return FileVH(
                            AdapterCollectFileMessageBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                            )
                        )
                    }
                })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, ImageVH> {
                    override fun onBind(holder: ImageVH, position: Int, item: TUIMessageBean?) {
                        // The binder needs an ImageMessageBean. The smart cast gives access to the
                        // image size and download fields that performImage uses.
                        if(item is ImageMessageBean) {
                            DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                                ?.let {  holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                            holder.viewBinding.tvName.text = item.nickName
                            bindCollectExpiryTime(
                                holder.viewBinding.expireTime,
                                item,
                                true
                            )
                            // performImage sizes the view, stamps the root tag with this item, and
                            // then either loads a local file or starts a download.
                            performImage(item, holder.viewBinding)
                            val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                            if (groupInfo != null && groupInfo.groupType == 1){
                                holder.viewBinding.tvGroupName.text = groupInfo.groupName
                                holder.viewBinding.tvGroupName.isVisible = true
                                holder.viewBinding.titleDivider.isVisible = true
                            }else{
                                holder.viewBinding.tvGroupName.isVisible = false
                                holder.viewBinding.titleDivider.isVisible = false
                            }
                        }
                    }

                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ImageVH {
                        return ImageVH(AdapterCollectImageMessageBinding.inflate(LayoutInflater.from(context), parent, false))
                    }

                })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, VideoVH> {
                    override fun onBind(holder: VideoVH, position: Int, item: TUIMessageBean?) {
                        // The binder needs a VideoMessageBean, whose snapshot fields drive
                        // performVideo.
                        if (item is VideoMessageBean) {
                            DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                                ?.let {  holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                            holder.viewBinding.tvName.text = item.nickName
                            bindCollectExpiryTime(
                                holder.viewBinding.expireTime,
                                item,
                                true
                            )
                            // performVideo stamps the root tag and either loads the local snapshot
                            // or resolves the download state.
                            performVideo(item, holder.viewBinding)
                            val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                            if (groupInfo != null && groupInfo.groupType == 1){
                                holder.viewBinding.tvGroupName.text = groupInfo.groupName
                                holder.viewBinding.tvGroupName.isVisible = true
                                holder.viewBinding.titleDivider.isVisible = true
                            }else{
                                holder.viewBinding.tvGroupName.isVisible = false
                                holder.viewBinding.titleDivider.isVisible = false
                            }
                        }
                    }

                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): VideoVH {
                        return VideoVH(AdapterCollectVideoMessageBinding.inflate(LayoutInflater.from(context), parent, false))
                    }

                })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, AnnounceVH> {
                    override fun onBind(holder: AnnounceVH, position: Int, item: TUIMessageBean?) {
                        if (item == null) return
                        DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                            ?.let { holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                        holder.viewBinding.tvName.text = item.nickName
                        // The announcement text goes through handlerEmojiText, not the static-size
                        // variant used for plain text rows.
                        FaceManager.handlerEmojiText(
                            holder.viewBinding.tvContent,
                            item.content,
                            false
                        )
                        val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                        // This header check ignores isGroupAnnouncement. That flag controls only
                        // the tvTile title below.
                        if (groupInfo != null && groupInfo.groupType == 1) {
                            holder.viewBinding.tvGroupName.text = groupInfo.groupName
                            holder.viewBinding.tvGroupName.isVisible = true
                            holder.viewBinding.titleDivider.isVisible = true
                        } else {
                            holder.viewBinding.tvGroupName.isVisible = false
                            holder.viewBinding.titleDivider.isVisible = false
                        }
                        // Set on every bind so a reused holder does not keep the title from an
                        // earlier announcement.
                        holder.viewBinding.tvTile.isVisible = item.isGroupAnnouncement
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): AnnounceVH {
                        return AnnounceVH(
                            AdapterCollectAnnouncementMessageBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                            )
                        )
                    }

                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }
                })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, CloudVH> {
                    override fun onBind(holder: CloudVH, position: Int, item: TUIMessageBean?) {
                        // The time, nickname and header are bound for any non-null item. Cloud
                        // entries need a ShareCloudMessageBean.
                        if (item != null) {
                            DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                                ?.let {  holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                            holder.viewBinding.tvName.text = item.nickName
                            val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                            if (groupInfo != null && groupInfo.groupType == 1){
                                holder.viewBinding.tvGroupName.text = groupInfo.groupName
                                holder.viewBinding.tvGroupName.isVisible = true
                                holder.viewBinding.titleDivider.isVisible = true
                            }else{
                                holder.viewBinding.tvGroupName.isVisible = false
                                holder.viewBinding.titleDivider.isVisible = false
                            }
                            // llFiles is cleared first because a reused holder still contains the
                            // rows inflated for its previous item.
                            if (item is ShareCloudMessageBean){
                                holder.viewBinding.llFiles.removeAllViews()
                                // total is the full entry count. It decides the icon and the count
                                // suffix even though only one row is drawn.
                                val total = item.shareList.size
                                // Only the first shared entry is shown
                                item.shareList.forEach{
                                    // Each row is inflated with no parent and then added to
                                    // llFiles.
                                    val ll = LayoutInflater.from(context).inflate(R.layout.message_adapter_content_share_cloud_layout ,null)
                                    holder.viewBinding.llFiles.addView(ll)
                                    val ivFileIcon: FastImageView = ll.findViewById<FastImageView>(R.id.iv_file_icon)
                                    val tvFileTitle: TextView = ll.findViewById<TextView>(R.id.tv_file_title)
                                    val fileName = ChatUtils.formatFileName(it.name)
                                    // One plain file gets the icon for its file type. A single
                                    // folder, or any share with two or more entries, gets the
                                    // folder icon.
                                    val fileIcon = if (it.isFolder || total > 1) {
                                        "file_folder_icon.png"
                                    } else {
                                        FileUtil.getFileTypeRes(fileName)
                                    }
                                    ivFileIcon.setImageName(fileIcon)
                                    // With total 3, the title is the first entry's formatted name
                                    // followed by the file_number string formatted with 3. With
                                    // total 1, it is the name alone.
                                    if (total > 1) {
                                        tvFileTitle.text = fileName + tvFileTitle.context.getString(R.string.file_number,total)
                                    } else {
                                        tvFileTitle.text = fileName
                                    }
                                    // forEach is inline, so this return leaves onBind itself, not
                                    // just the lambda, right after the first row is added.
                                    return
                                }
                            }
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): CloudVH {
                        return CloudVH(AdapterCollectCloudMessageBinding.inflate(LayoutInflater.from(context), parent, false))
                    }

                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }
                })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, EmojiVH> {
                    override fun onBind(
                        holder: EmojiVH,
                        position: Int,
                        item: TUIMessageBean?
                    ) {
                        // Custom-content rows bind only for CustomContentMessageBean. Other beans
                        // under this type are left as the reused holder had them.
                        if (item is CustomContentMessageBean) {
                            DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                                ?.let { holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                            holder.viewBinding.tvName.text = item.nickName
                            val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                            if (groupInfo != null && groupInfo.groupType == 1) {
                                holder.viewBinding.tvGroupName.text = groupInfo.groupName
                                holder.viewBinding.tvGroupName.isVisible = true
                                holder.viewBinding.titleDivider.isVisible = true
                            } else {
                                holder.viewBinding.tvGroupName.isVisible = false
                                holder.viewBinding.titleDivider.isVisible = false
                            }
                            // The content must be a JSON object whose customContent field is
                            // itself a JSON string holding an integer index. The JSONObject
                            // constructor, getString and getInt throw JSONException on malformed
                            // or missing data, and nothing here catches it.
                            val jsonObject = JSONObject(item.content)
                            val customContent = jsonObject.getString("customContent")
                            val customIndex = JSONObject(customContent).getInt("index")
                            // The index is looked up in EmojiUtil's face map. If no face matches,
                            // ivImage keeps whatever it showed before.
                            val face =
                                EmojiUtil.getFaceMap()[customIndex]
                            if (face != null) {
                                // A non-empty superAnimationPath selects FaceManager's super
                                // animation, keyed by fileName. Otherwise the gif named by gifName
                                // is loaded through FastImageUtils.
                                if (!TextUtils.isEmpty(face.superAnimationPath)) {
                                    FaceManager.getSuperAnimation(face.fileName, holder.viewBinding.ivImage, false)
                                } else {
                                    FastImageUtils.loadImageInternal(context, face.gifName, holder.viewBinding.ivImage, false)
                                }
                            }
                        }
                    }

                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): EmojiVH {
                        return EmojiVH(
                            AdapterCollectCustomEmojiMessageBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                            )
                        )
                    }
                })
            .addItemType(
                V2TIMMessage.V2TIM_ELEM_TYPE_MERGER,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<TUIMessageBean, MergeVH> {
                    override fun onBind(holder: MergeVH, position: Int, item: TUIMessageBean?) {
                        // Merge rows bind only for MergeMessageBean.
                        if(item is MergeMessageBean) {
                            DatetimeUtil.parseDateSafe(item.v2TIMMessage.message.collectDate)
                                ?.let {  holder.viewBinding.tvTime.text = DateTimeUtil.getTimeFormatText(it, false) }
                            holder.viewBinding.tvName.text = item.nickName
                            val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.myTenantId)
                            if (groupInfo != null && groupInfo.groupType == 1) {
                                holder.viewBinding.tvGroupName.text = groupInfo.groupName
                                holder.viewBinding.tvGroupName.isVisible = true
                                holder.viewBinding.titleDivider.isVisible = true
                            } else {
                                holder.viewBinding.tvGroupName.isVisible = false
                                holder.viewBinding.titleDivider.isVisible = false
                            }
                            val title = item.title
                            // When isLayersOverLimit is set, the title becomes the unknown-message
                            // string, and the content view is hidden with its background removed.
                            // The else branch makes it visible again, because holders are reused.
                            if (item.isLayersOverLimit) {
                                holder.viewBinding.msgForwardTitle.setText(R.string.sys_unknown_msg)
                                holder.viewBinding.msgForwardContent.setVisibility(View.GONE)
                                holder.viewBinding.msgForwardContent.setBackground(null)
                            } else {
                                holder.viewBinding.msgForwardContent.setVisibility(View.VISIBLE)
                                val abstractList = item.abstractList
                                holder.viewBinding.msgForwardTitle.setText(title)
                                val stringBuilder = StringBuilder()
                                // Abstract lines are joined with a newline between each pair and
                                // none at the end. For example, the entries a and b become a, a
                                // newline, then b, and an empty list gives an empty string.
                                for (i in 0 until abstractList.size) {
                                    stringBuilder.append(abstractList.get(i))
                                    if (i < abstractList.size - 1) {
                                        stringBuilder.append("\n")
                                    }
                                }
                                FaceManager.handlerEmojiText(
                                    holder.viewBinding.msgForwardContent,
                                    stringBuilder.toString(),
                                    false
                                )
                            }
                        }
                    }

                    override fun isFullSpanItem(position: Int): Boolean {
                        return true
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): MergeVH {
                        return MergeVH(AdapterCollectMergeMessageBinding.inflate(LayoutInflater.from(context), parent, false))
                    }

                })
            .onItemViewType { position, list ->
                when(list[position].msgType){
                    // Each supported msgType becomes its own view type, matching the keys passed
                    // to addItemType. Any other msgType falls through to the text layout and is
                    // bound by the text listener.
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_FILE
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> {
                        V2TIMMessage.V2TIM_ELEM_TYPE_MERGER
                    }
                    else -> V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                }
            }
    }

    /**
     * Shows or hides a FileExpiryView for a message. When FileExpiryUtil.shouldShowExpiryUi
     * agrees, the message's expiry date and isSelf are passed to setExpiryDate, together with the
     * caller's isMedia flag and a final false. Otherwise the view is set to GONE, and the call
     * never sets it back to visible itself.
     */
    private fun bindCollectExpiryTime(
        view: FileExpiryView,
        message: TUIMessageBean,
        isMedia: Boolean
    ) {
        if (FileExpiryUtil.shouldShowExpiryUi(message)) {
            view.setExpiryDate(
                message.expiryDate,
                message.isSelf,
                isMedia,
                false
            )
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Downloads a collected image into a local path and updates the bean's code, progress and
     * dataPath from the callbacks. Each outcome posts sendMergerImageDownloadSuccessEvent. Only
     * performImage calls it, after it has stamped the holder's root tag with this message.
     */
    private fun downloadImage(
        binding: AdapterCollectImageMessageBinding,
        imgBean: ImageMessageBean.ImageBean,
        message: ImageMessageBean
    ) {
        // The requested URL is captured so that each callback ignores reports that carry a
        // different URL.
        val imageDownloadUrl = imgBean.url
        // ImageUtil builds the local path from the group id, the receiver, the image uuid and the
        // image type.
        val path = ImageUtil.generateImagePath(
            message.groupId,
            message.receiver,
            imgBean.uuid,
            imgBean.type
        )
        imgBean.downloadImage(path, object : ImageMessageBean.ImageBean.ImageDownloadCallback {
            override fun onError(code: Int, desc: String, url: String) {
                // Every callback body is wrapped in try/catch, so an exception is printed instead
                // of escaping from the download callback.
                try {
                    if (imageDownloadUrl == url) {
                        // An error code of 403 marks the image as expired. Any error sets code to
                        // 1 and posts the same event as a success.
                        message.isImageIsExpire = code == 403
                        message.code = 1
                        eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                    }
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }

            override fun onProgress(current: Long, total: Long, url: String) {
                try {
                    TUIChatLog.i(
                        "downloadImage progress current:",
                        "$current, total:$total"
                    )
                    if (imageDownloadUrl == url) {
                        // The progress is a whole percentage, for example current 512 of total
                        // 2048 gives 25. When total is 0, the double division gives NaN, which
                        // becomes 0, or Infinity, which becomes Int.MAX_VALUE.
                        val progress = (current * 1.0 / total * 100).toInt()
                        message.loadProgress = progress
                    }
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }

            override fun onSuccess(url: String) {
                try {
                    if (imageDownloadUrl == url) {
                        // dataPath is recorded before the file check, so it is set even when no
                        // file is then found.
                        message.dataPath = path
                        val file = FileUtil.getPathToFile(path)
                        // code becomes 0 and the event fires only when FileUtil finds a file at
                        // the path.
                        if (file != null) {
                            message.code = 0
                            // The identity check against the root tag set in performImage loads
                            // the picture only if this holder still shows the same message. After
                            // recycling, the tag refers to another item, so the load is skipped
                            // while the event is still posted.
                            if (binding.root.tag === message) GlideEngine.loadCornerImageWithoutPlaceHolder(
                                binding.ivImage,
                                path,
                                null,
                                DEFAULT_RADIUS_MERGER
                            )
                            eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                        }
                    }
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        })
    }

    /**
     * Downloads a video's snapshot image and records the result on the bean, mirroring
     * downloadImage. Only performVideo calls it, after it has stamped the root tag.
     */
    private fun downloadVideo(
        binding: AdapterCollectVideoMessageBinding,
        message: VideoMessageBean
    ) {
        val snapshotDownloadUrl = message.snapshotDownloadUrl
        // The snapshot path is the image download directory for the group and receiver with the
        // snapshot UUID appended.
        val snapshotPath = TUIConfig.getImageDownloadDir(
            message.groupId,
            message.receiver
        ) + message.snapshotUUID
        message.downloadSnapshot(
            snapshotPath,
            object : VideoMessageBean.VideoDownloadCallback {
                override fun onError(code: Int, desc: String, url: String) {
                    try {
                        if (snapshotDownloadUrl == url) {
                            // Any error sets code to 1, and code 403 also marks the snapshot as
                            // expired, before the event is posted.
                            message.code = 1
                            message.isImageIsExpire = code == 403
                            eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                        }
                    } catch (ignore: java.lang.Exception) {
                        ignore.printStackTrace()
                    }
                }

                override fun onProgress(current: Long, total: Long, url: String) {
                    try {
                        TUIChatLog.i("downloadSnapshot progress current:", "$current, total:$total")
                        if (snapshotDownloadUrl == url) {
                            // Same percentage formula as for images, for example 300 of 1200 gives
                            // 25.
                            val progress: Int = (current * 1.0 / total * 100).toInt()
                            message.loadProgress = progress
                        }
                    } catch (ignore: java.lang.Exception) {
                        ignore.printStackTrace()
                    }
                }

                override fun onSuccess(url: String) {
                    try {
                        if (snapshotDownloadUrl == url) {
                            message.dataPath = snapshotPath
                            // Unlike the image path, code is set to 0 before the file check, so it
                            // is 0 even when no file is found.
                            message.code = 0
                            val file = FileUtil.getPathToFile(snapshotPath)
                            if (file != null) {
                                // The snapshot is drawn only if the holder's root tag is still
                                // this message.
                                if (binding.root.tag === message) GlideEngine.loadCornerImageWithoutPlaceHolder(
                                    binding.ivImage,
                                    snapshotPath,
                                    null,
                                    DEFAULT_RADIUS_MERGER
                                )
                                eventViewModel.sendMergerImageDownloadSuccessEvent(message)
                            }
                        }
                    } catch (ignore: java.lang.Exception) {
                        ignore.printStackTrace()
                    }
                }
            })
    }

    /**
     * Prepares an image row. It sizes the image view, stamps the root tag, then either shows the
     * local file or, when the code allows it, starts downloadImage.
     */
    private fun performImage(item: ImageMessageBean, binding: AdapterCollectImageMessageBinding) {
        // TUIChatUtils computes the layout params from the image's width and height, bounded by
        // DEFAULT_MAX_SIZE and DEFAULT_MIN_SIZE, with llItem passed as the container.
        val params: ViewGroup.LayoutParams = TUIChatUtils.getImageParams(
            binding.ivImage.layoutParams,
            item.imgWidth,
            item.imgHeight,
            false,
            DEFAULT_MAX_SIZE,
            DEFAULT_MIN_SIZE,
            binding.llItem
        )
        binding.ivImage.layoutParams = params
        // This tag must be set before a download starts, because the download callbacks compare
        // against it by identity.
        binding.root.tag = item
        val imgBean = item.getDownloadImageBean()
        val path = item.getLocalImagePath()
        val file = FileUtil.getPathToFile(path)
        // A local file takes priority. code is forced to 0 and Glide loads straight from the path,
        // so no download starts.
        if (file != null) {
            if (item.code != 0)
                item.code = 0
            Glide.with(context).load(
                path
            ).into(binding.ivImage)
        } else {
            // Without a local file, the view is cleared so a reused holder does not keep another
            // item's picture. A download starts only when code is -1 and a download bean exists,
            // so codes 0 and 1 do not trigger one here.
            GlideEngine.clear(binding.ivImage)
            if (item.code == -1 && imgBean != null) {
                downloadImage(binding, imgBean, item)
            }
        }
    }

    /**
     * Prepares a video row the same way as performImage, but the check for a local file is based
     * on originImageFile and the picture shown is the snapshot.
     */
    private fun performVideo(item: VideoMessageBean, binding: AdapterCollectVideoMessageBinding) {
        val params: ViewGroup.LayoutParams = TUIChatUtils.getImageParams(
            binding.ivImage.layoutParams,
            item.imgWidth,
            item.imgHeight,
            false,
            DEFAULT_MAX_SIZE,
            DEFAULT_MIN_SIZE,
            binding.llItem
        )
        binding.ivImage.layoutParams = params
        binding.root.tag = item
        // A non-null originImageFile means the snapshot is loaded from dataPath with code forced
        // to 0.
        if (item.originImageFile != null) {
            if (item.code != 0)
                item.code = 0
            Glide.with(context).load(
                item.dataPath
            ).into(binding.ivImage)
        } else {
            GlideEngine.clear(binding.ivImage)
            // code -1 starts a snapshot download. Any other code is forced to 1 and the event is
            // posted at once, without a download.
            if (item.code == -1) {
                downloadVideo(binding, item)
            } else {
                if (item.code != 1)
                    item.code = 1
                eventViewModel.sendMergerImageDownloadSuccessEvent(item)
            }
        }
    }


    /**
     * Marks an image as failed on a pinned-image binding. code becomes 1, and ivError shows the
     * failure drawable, using the night variant when NightModeManager reports night-mode support
     * for the app. updateProgress then runs with progress 100, and the download event is posted.
     */
    private fun setImageError(binding: AdapterPinImageBinding,item: ImageMessageBean){
        if (item.code != 1){
            item.code = 1
        }
        Glide.with(TUILogin.getAppContext()).load(if (NightModeManager.isNightModeSupported(App.instance)) R.drawable.load_image_fail_night else R.drawable.load_image_fail).into(binding.ivError)
        updateProgress(binding,100,item.code,item.isImageIsExpire)
        eventViewModel.sendMergerImageDownloadSuccessEvent(item);
    }

    /**
     * Inflates a pinned-image layout attached to group (attachToRoot true) and returns its
     * binding. Width and height come from an image or video bean and stay 0 for any other message
     * type. They are passed with the size bounds and the image view's current layout params to
     * TUIChatUtils.getImageParams, and bgView gets the bg_black50_4 background.
     */
    private fun setVideoOrImageView(group: ViewGroup, msg: TUIMessageBean): AdapterPinImageBinding {
        val binding = AdapterPinImageBinding.inflate(LayoutInflater.from(context),group,true)
        var width: Int = 0
        var height: Int = 0
        if (msg is ImageMessageBean) {
            width = msg.imgWidth
            height = msg.imgHeight
        } else if (msg is VideoMessageBean) {
            width = msg.imgWidth
            height = msg.imgHeight
        }
        TUIChatUtils.getImageParams(
            binding.image.layoutParams, width, height, DEFAULT_MAX_SIZE, DEFAULT_MIN_SIZE
        )
        binding.bgView.setBackgroundResource(R.drawable.bg_black50_4)
        return binding
    }




    /**
     * Sets the overlay state of a pinned-image binding from progress, a status code and two flags.
     * Status 1 shows ivError unless isPreview is set. Status -1 with progress other than 100, or
     * an expired resource, shows tvProgress. btnVideo appears only in preview, once status is not
     * -1 or progress has reached 100.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(binding: AdapterPinImageBinding, progress: Int, status: Int, isExpire: Boolean,isPreview:Boolean = false){
        binding.ivError.setVisibility(if (status==1 && !isPreview)  View.VISIBLE else View.GONE)
        //是否过期
        if (isExpire) {
            binding.tvProgress.setText(binding.tvProgress.context.getString(R.string.resource_has_expired))
        }
        //下载进度
        binding.tvProgress.setVisibility(if ((status==-1 && progress!=100)|| isExpire) View.VISIBLE else View.GONE)
        //是否是视频
        binding.btnVideo.setVisibility(if (isPreview&&(status!=-1 || progress==100)) View.VISIBLE else View.GONE)

        // This runs after the expiry text is set, so with status -1 the percentage replaces it.
        // For example, status -1, progress 40 and expired shows 40%.
        if (status==-1) {
            binding.tvProgress.setText("$progress%");
        }
        // Outside preview, the dark background follows the same rule as tvProgress. In preview it
        // is always visible.
        if (!isPreview) {
            binding.bgView.setVisibility(if ((status==-1 && progress!=100)|| isExpire) View.VISIBLE else View.GONE)
        }else {
            binding.bgView.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Each holder keeps its view binding and passes the binding's root to RecyclerView as the item
     * view. It is built by onCreate in the listener for its type.
     */
    class TextVH(val viewBinding: AdapterCollectTextMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class FileVH(val viewBinding: AdapterCollectFileMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class EmojiVH(val viewBinding: AdapterCollectCustomEmojiMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class VideoVH(val viewBinding: AdapterCollectVideoMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ImageVH(val viewBinding: AdapterCollectImageMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class MergeVH(val viewBinding: AdapterCollectMergeMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class AnnounceVH(val viewBinding: AdapterCollectAnnouncementMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class CloudVH(val viewBinding: AdapterCollectCloudMessageBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
