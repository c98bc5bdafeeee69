package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.ui.fragment.chat.ForwardChatPreviewFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.imsdk.message.CustomContentElement
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.ImageElement
import com.im.imsdk.message.MergerElement
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.message.ShareEmailElement
import com.im.imsdk.message.ShareMeetingElement
import com.im.imsdk.message.VideoElement
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView
import com.yz.fastimage.FastImageUtils
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import java.io.File
import org.json.JSONObject

@SuppressLint("SetTextI18n")
fun Fragment.showForwardDialog(
    showAvatarList: Boolean,
    messageList: ArrayList<TUIMessageBean>,
    messageCount: Int,
    conversations: List<ForwardUserBean>,
    isMultiSelect: Boolean,
    forwardMode: Int,
    mergeMessageTitle: String,
    myTenantId: Int,
    listener: (List<TUIMessageBean>, String, String) -> Unit,
    toPreviewMessage: () -> Unit
) {
    // The dialog is never shown when the fragment is detached or its activity is finishing, and
    // the callbacks are never called.
    val activity = this.activity ?: return
    if (activity.isFinishing) return
    val dialog = MaterialDialog(activity)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.maxWidth(R.dimen.dialog_width, null)
    dialog.customView(R.layout.dialog_forward_message)
    // Transparent background with a zero corner radius, so only the custom layout's own background
    // is drawn.
    dialog.dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.context, R.color.transparent),
        0.0f
    )
    // Binds the dialog to this fragment's lifecycle, so it is dismissed when the fragment is
    // destroyed.
    dialog.lifecycleOwner(this)
    val view = dialog.getCustomView()
    val remarkEdit = view.findViewById<EditText>(R.id.et_remark)
    val headerList = view.findViewById<RecyclerView>(R.id.rv_header)
    val headerIcon = view.findViewById<ConversationIconView>(R.id.img_header)
    val nameText = view.findViewById<TextView>(R.id.tv_name)
    val contentText = view.findViewById<TextView>(R.id.tv_content)
    val imageView = view.findViewById<FastImageView>(R.id.img)
    val emojiView = view.findViewById<ImageView>(R.id.img_emoji)
    val playView = view.findViewById<FastImageView>(R.id.img_play)
    val contentLayout = view.findViewById<RelativeLayout>(R.id.rl_content)
    val nextView = view.findViewById<FastImageView>(R.id.iv_next)
    // Opens the full preview. This listener is removed later when the preview shows an image or
    // video.
    contentLayout.setOnClickListener {
        val intent = Intent(view.context, ContainerActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("fragment", ForwardChatPreviewFragment::class.java.canonicalName)
        bundle.putInt("mode", forwardMode)
        if (forwardMode == 1) {
            bundle.putString("title", mergeMessageTitle)
        }
        // The whole list goes in as a Serializable, which is why the parameter is an ArrayList and
        // not a List.
        bundle.putSerializable("forward_merge_message_key", messageList)
        bundle.putInt("myTenantId", myTenantId)
        intent.putExtra("bundle", bundle)
        view.context.startActivity(intent)
        toPreviewMessage.invoke()
    }
    if (forwardMode == 1) {
        contentText.text = "[" + view.context.getString(R.string.forward_mode_merge) + "]" + mergeMessageTitle
    } else {
        // Several selected messages show only a count. The single-message preview below is skipped
        // in that case, so this text stays.
        if (isMultiSelect && messageCount > 1) {
            contentText.text = "[" + view.context.getString(R.string.forward_button) + "]" +
                view.context.getString(R.string.all_message_number, messageCount)
        }
        // Read even in the count branch, so messageList must not be empty.
        val bean = messageList[0]
        if (!isMultiSelect || messageCount == 1) {
            if (bean is AttachmentTextMessageBean) {
                FaceManager.handlerEmojiText(contentText, bean.extra, false)
            } else {
                // Preview of the first message, chosen by its element type
                val element = bean.v2TIMMessage.message.messageBaseElements[0] as MessageBaseElement
                when (element.elementType) {
                    // A non-empty result means the text is an animated emoji. It is shown in a
                    // 100x100 dp image in place of the text.
                    1 -> if (TextUtils.isEmpty(FaceManager.getTextEmojiAnimation(bean.extra, emojiView, 1))) {
                        contentText.visibility = View.VISIBLE
                        emojiView.visibility = View.GONE
                        FaceManager.handlerEmojiText(contentText, bean.extra, false)
                    } else {
                        val layoutParams = emojiView.layoutParams
                        layoutParams.width = DensityUtil.dp2px(emojiView.context, 100)
                        layoutParams.height = DensityUtil.dp2px(emojiView.context, 100)
                        emojiView.layoutParams = layoutParams
                        contentText.visibility = View.GONE
                        emojiView.visibility = View.VISIBLE
                    }
                    // Falls back to the caller's merge title when the element is not a
                    // MergerElement.
                    10 -> if (element is MergerElement) {
                        contentText.text = "[" + element.title + "]"
                    } else {
                        contentText.text = "[$mergeMessageTitle]"
                    }
                    12, 14 -> FaceManager.handlerEmojiText(contentText, bean.extra, false)
                    59 -> {
                        val meetingElement = element as ShareMeetingElement
                        contentText.text = "[" + view.context.getString(R.string.meet) + "]" + meetingElement.title
                    }
                    61 -> {
                        contentText.visibility = View.VISIBLE
                        emojiView.visibility = View.GONE
                        FaceManager.handlerEmojiText(contentText, bean.extra, false)
                    }
                    99 -> {
                        contentText.visibility = View.GONE
                        emojiView.visibility = View.VISIBLE
                        val customContentElement = element as CustomContentElement
                        // The outer "customContent" value is itself a JSON string, so it is parsed
                        // a second time to reach "index". A missing key throws JSONException.
                        val jsonObject = JSONObject(customContentElement.customContent)
                        val index = JSONObject(jsonObject.getString("customContent")).getInt("index")
                        // If the index is not in the map, the text is already hidden and no emoji
                        // is loaded, so the preview stays empty.
                        val gifface = EmojiUtil.faceMap[index] as FaceBean.Gifface?
                        if (gifface != null) {
                            val layoutParams = emojiView.layoutParams
                            // Each side is at least 40 dp. For example, a width of 24 becomes 40
                            // and a width of 64 stays 64.
                            layoutParams.width = DensityUtil.dp2px(emojiView.context, Math.max(gifface.width, 40.0).toInt())
                            layoutParams.height = DensityUtil.dp2px(emojiView.context, Math.max(gifface.height, 40.0).toInt())
                            emojiView.layoutParams = layoutParams
                            if (!TextUtils.isEmpty(gifface.superAnimationPath)) {
                                FaceManager.getSuperAnimation(gifface.gifName, emojiView)
                            } else {
                                FastImageUtils.loadGif(App.instance.applicationContext, gifface.gifName, emojiView)
                            }
                        }
                    }
                    3 -> {
                        contentText.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        val imageElement = element as ImageElement
                        // Paths are tried in a fixed order: the original file, the generated
                        // original path, the download directory plus UUID, then the thumbnail. If
                        // none exists, the image view is visible but empty.
                        val originImageFilePath = imageElement.originImageFilePath
                        val originImagePath = ImageUtil.generateImagePath(
                            bean.groupId, bean.receiver, imageElement.originImageUUID, 0
                        )
                        val downloadImagePath = TUIConfig.getImageDownloadDir(bean.groupId, bean.receiver) +
                            imageElement.originImageUUID
                        val thumbImagePath = ImageUtil.generateImagePath(
                            bean.groupId, bean.receiver, imageElement.thumbImageUUID, 1
                        )
                        if (File(originImageFilePath).exists()) {
                            imageView.setImagePath(originImageFilePath)
                        } else if (File(originImagePath).exists()) {
                            imageView.setImagePath(originImagePath)
                        } else if (File(downloadImagePath).exists()) {
                            imageView.setImagePath(downloadImagePath)
                        } else if (File(thumbImagePath).exists()) {
                            imageView.setImagePath(thumbImagePath)
                        }
                    }
                    4 -> contentText.text = view.context.getString(R.string.text_voice)
                    5 -> {
                        contentText.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        playView.visibility = View.VISIBLE
                        val videoElement = element as VideoElement
                        val snapshotDownloadUrl = videoElement.snapshotDownloadUrl
                        // The snapshot in the download directory wins. Next comes the local
                        // snapshot file, and last the remote URL.
                        val snapshotPath = if (File(videoElement.snapshotFilePath).exists()) {
                            videoElement.snapshotFilePath
                        } else {
                            snapshotDownloadUrl
                        }
                        val downloadSnapshotPath = TUIConfig.getImageDownloadDir(bean.groupId, bean.receiver) +
                            videoElement.snapshotUUID
                        imageView.setImagePath(
                            if (File(downloadSnapshotPath).exists()) downloadSnapshotPath else snapshotPath
                        )
                    }
                    6 -> {
                        val fileElement = element as FileElement
                        contentText.text = view.context.getString(R.string.text_file) + fileElement.fileName
                    }
                    50, 51, 52 -> contentText.text = bean.extra
                    54 -> {
                        val shareCloudElement = element as ShareCloudElement
                        val size = shareCloudElement.shareList.size
                        // An empty share list leaves the content text unchanged.
                        if (size > 0) {
                            val firstShare = shareCloudElement.shareList[0] as ShareCloudElement.ShareCloudBean
                            if (size == 1) {
                                contentText.text = view.context.getString(R.string.cloud2) + firstShare.name
                            } else {
                                contentText.text = view.context.getString(R.string.cloud2) + firstShare.name +
                                    view.context.getString(R.string.file_number, size)
                            }
                        }
                    }
                    55 -> {
                        contentText.text = bean.extra
                        // The remark field is hidden from the start for this type, so confirm
                        // passes the field's empty text.
                        remarkEdit.visibility = View.GONE
                    }
                    56 -> {
                        val shareEmailElement = element as ShareEmailElement
                        contentText.text = "[" + view.context.getString(R.string.chat_msg_youjianfenxiang) + "]" +
                            shareEmailElement.showTitle()
                    }
                }
            }
        }
    }
    if (showAvatarList) {
        headerList.visibility = View.VISIBLE
        headerIcon.visibility = View.GONE
        nameText.visibility = View.GONE
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        headerList.layoutManager = manager
        val adapter: BaseQuickAdapter<ForwardUserBean, BaseViewHolder> = ForwardUserAdapter()
        adapter.setList(conversations)
        headerList.adapter = adapter
    } else {
        headerList.visibility = View.GONE
        headerIcon.visibility = View.VISIBLE
        nameText.visibility = View.VISIBLE
        // Only a single target gets a real avatar and name. Group type 7 uses the channel image.
        // Other groups prefer cached group info and fall back to the avatar URL.
        if (conversations.size == 1) {
            val user = conversations[0]
            if (user.isGroup) {
                if (user.groupType == 7) {
                    headerIcon.setChannelImageHeaderUrl(user.avatar)
                } else {
                    val groupInfo: SGroupInfoBean? = SGroupManager.getGroupInfo(user.groupId, user.myTenantId)
                    if (groupInfo != null) {
                        headerIcon.setGroupInfo(groupInfo)
                    } else {
                        headerIcon.setGroupImageHeaderUrl(user.avatar)
                    }
                }
                nameText.text = user.nickname
            } else {
                headerIcon.setImageHeaderUrl(user.avatar)
                // The alias, when set, is shown in place of the nickname.
                if (TextUtils.isEmpty(user.alias)) {
                    nameText.text = user.nickname
                } else {
                    nameText.text = user.alias
                }
            }
        } else {
            // With zero conversations the buffer stays empty and the name text is left as laid
            // out.
            headerIcon.setImageName("group_default_avatar.png")
            val buffer = StringBuffer()
            for (user in conversations) {
                buffer.append(user.nickname)
                buffer.append("\u3001")
            }
            // Joined names: trailing separator dropped, or cut to 32 characters
            if (buffer.toString().isNotEmpty()) {
                // Each name is followed by the ideographic comma U+3001. For example, "Ann、Bo、"
                // has length 7, so it shows as "Ann、Bo". From 33 characters on, the first 32 are
                // kept and may end with a separator.
                if (buffer.length < 33) {
                    nameText.text = buffer.toString().substring(0, buffer.length - 1)
                } else {
                    nameText.text = buffer.toString().substring(0, 32)
                }
            }
        }
    }
    // Must run after the content branch sets visibility. Image and video previews lose the arrow
    // and do not open the full preview.
    if (imageView.visibility == View.VISIBLE) {
        nextView.visibility = View.GONE
        contentLayout.setOnClickListener(null)
    }
    // Consumes Enter key events so Enter does nothing in the remark field. IME actions arrive with
    // a null event and are not consumed.
    remarkEdit.setOnEditorActionListener { _, _, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }
    view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
        // Dismissed before forwarding. The remark is trimmed and stripped of blanks. The name
        // passed on is the displayed text, including any 32-character cut.
        dialog.dismiss()
        val remark: Editable = remarkEdit.text
        forwardCheckMessageList(
            messageList,
            remark.trim().toString().replaceBlank(),
            nameText.text.toString(),
            listener
        )
    }
    view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
