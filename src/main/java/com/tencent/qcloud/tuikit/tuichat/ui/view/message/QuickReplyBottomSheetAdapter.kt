/*
 * Binds each row of a bottom sheet that lists quick emoji replies: the sender's avatar and name,
 * the reply emoji, and a thumbnail of the message it quoted. Each row's MessageBean carries a JSON
 * payload whose exprIndex picks the emoji and whose quoteMsgId finds the quoted message in the map
 * given to the constructor. The layout changes with the size of that map: with more than one
 * quoted message a thumbnail is shown and the emoji overlaps its corner, otherwise the emoji sits
 * at the row's end. A caller can set clickEmojiBean to highlight rows whose emoji matches it.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.android.steadywork.databinding.ItemBottomSheetQuickReplyBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.component.face.QuickEmojiBean
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.yz.fastimage.FastImageUtils
import org.json.JSONObject

/**
 * The emoji map is keyed by exprIndex and the message map by message id. The tenant id is passed
 * to every avatar and name lookup.
 */
class QuickReplyBottomSheetAdapter(
    quickEmojiBeanMap: Map<Int, QuickEmojiBean>,
    msgMap: MutableMap<String, TUIMessageBean>,
    private var mMyTenantId: Int
) :
    BaseQuickAdapter<MessageBean, BaseDataBindingHolder<ItemBottomSheetQuickReplyBinding>>(
        R.layout.item_bottom_sheet_quick_reply
    ) {

    private val emojiMap = quickEmojiBeanMap

    private val mMsgsMap = msgMap

    var clickEmojiBean: QuickEmojiReplyBean? = null

    /**
     * Placeholder for thumbnails, built on the first bind and then shared by all rows.
     */
    private var drawable: Drawable? = null

    override fun convert(
        holder: BaseDataBindingHolder<ItemBottomSheetQuickReplyBinding>,
        item: MessageBean
    ) {
        // The asset is scaled once to a 34dp square, so later binds reuse the same drawable
        // instead of decoding the asset again.
        if (drawable == null) {
            val bmp = FastImageUtils.loadAssetBitmap(
                context,
                "message_quick_emoji_item_message_error.png"
            )
            val wh = ScreenUtil.dip2px(34.0f)
            val newBmp = Bitmap.createScaledBitmap(
                bmp,
                wh,
                wh,
                true
            )
            drawable = BitmapDrawable(context.resources, newBmp)
        }

        holder.dataBinding?.apply {
            //设置头像和昵称
            imgHeader.setImageHeaderUrl(
                TUIChatUtils.getGroupDisplayAvatar(
                    item.groupId,
                    item.fromId,
                    item.faceUrl,
                    mMyTenantId
                )
            )
            tvNickName.text =
                TUIChatUtils.getGroupDisplayName(
                    item.groupId,
                    item.fromId,
                    item.nickName,
                    false,
                    mMyTenantId
                )

            // Only the last row hides its divider: with itemCount 3, positions 0 and 1 show the
            // line and position 2 hides it.
            viewSplitLine.visibility =
                if (holder.absoluteAdapterPosition != itemCount - 1) View.VISIBLE else View.GONE

            val llEmoji = imgEmoji.layoutParams as ConstraintLayout.LayoutParams
            val llNickName = tvNickName.layoutParams as ConstraintLayout.LayoutParams
            val llContent = imgContent.layoutParams as ConstraintLayout.LayoutParams
            // The layout params are changed in place, so each branch sets every constraint it
            // depends on. With more than one quoted message, negative margins pull the emoji over
            // the bottom end corner of the thumbnail.
            if (mMsgsMap.size > 1) {
                imgContent.visibility = View.VISIBLE
                llEmoji.apply {
                    endToEnd = R.id.img_content
                    bottomToBottom = R.id.img_content
                    marginEnd = ScreenUtil.dip2px(-2.0f)
                    bottomMargin = ScreenUtil.dip2px(-3.0f)
                }
                llNickName.apply {
                    endToStart = R.id.img_content
                }
                llContent.apply {
                    startToEnd = R.id.tv_nick_name
                    marginEnd = ScreenUtil.dip2px(24.0f)
                }
            } else {
                // With a single quoted message there is nothing to tell apart, so the thumbnail
                // and the remove action are hidden. The emoji is centred vertically at the row's
                // end, and the name stops at its start.
                tvRemove.visibility = View.GONE
                imgContent.visibility = View.GONE
                llEmoji.apply {
                    startToEnd = R.id.tv_nick_name
                    endToEnd = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    marginEnd = ScreenUtil.dip2px(16.0f)
                }
                llNickName.apply {
                    endToStart = com.tencent.qcloud.tuikit.tuichat.R.id.img_emoji
                }
            }

            // getInt and getString throw when a key is missing or the payload is not JSON. The
            // catch then skips the emoji, thumbnail and highlight for this row, but the avatar and
            // name set above stay.
            try {
                val jsonObject = JSONObject(item.message)
                val exprIndex = jsonObject.getInt("exprIndex")
                val quoteMsgId = jsonObject.getString("quoteMsgId")


                // Indices above 10 come from FaceManager's resource table: exprIndex 12 scans for
                // the bean whose index is 12, then fetches its drawable by that bean's key.
                // Indices up to 10 use the constructor map, and with emojiFile "smile" and
                // emojiType "png" the image name becomes "smile.png". An index found in neither
                // source leaves the emoji view unchanged.
                if (exprIndex > 10) {
                    val values = FaceManager.getEmojiResourceBeanHashMap().values
                    val iterator = values.iterator()
                    var emojiResourceBean: EmojiResourceBean? = null
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.index == exprIndex) {
                            emojiResourceBean = item
                            break
                        }
                    }
                    if (emojiResourceBean != null) {
                        imgEmoji.setImageDrawable(
                            FaceManager.getEmojiDrawableHashMap()[emojiResourceBean.key]
                        )
                    }
                } else {
                    emojiMap[exprIndex]?.run {
                        imgEmoji.setImageName("$emojiFile.$emojiType")
                    }
                }

                // Only image and video messages get a thumbnail. Other types show the placeholder
                // image. A load still running for the row's earlier binding is cancelled first.
                imgContent.clearImage()
                imgContent.setImageDrawable(drawable)
                // A quoteMsgId that is absent from the map leaves the placeholder in place.
                if (mMsgsMap.containsKey(quoteMsgId)) {
                    val messageBean = mMsgsMap[quoteMsgId]
                    messageBean?.run {
                        when (messageBean) {
                            is ImageMessageBean -> {
                                val path = messageBean.localImagePath
                                val file = FileUtil.getPathToFile(path)
                                // A local original is loaded when the path resolves to a file.
                                // Otherwise the download URL is loaded with BaseManager.fileDomain
                                // as prefix, and the placeholder is kept while it loads or if it
                                // fails.
                                if (file != null) {
                                    //显示原图
                                    imgContent.loadImagePath(path, drawable)
                                } else {
                                    val url = messageBean.downloadImageBean.url
                                    imgContent.loadImageWithPrefix(
                                        url,
                                        drawable,
                                        BaseManager.fileDomain
                                    )
                                }
                            }
                            is VideoMessageBean -> {
                                // When the original file is present the local data path is shown.
                                // Otherwise the snapshot URL is loaded with the same domain
                                // prefix.
                                if (messageBean.originImageFile != null) {
                                    imgContent.setImagePath(messageBean.dataPath)
                                } else {
                                    imgContent.loadImageWithPrefix(
                                        messageBean.snapshotDownloadUrl,
                                        drawable,
                                        BaseManager.fileDomain
                                    )
                                }
                            }
                        }
                    }
                }

                // Runs only while clickEmojiBean is set. A row whose exprIndex equals its
                // emojiIndex gets the tinted background, and every other row is reset to 0, which
                // is a transparent colour.
                clickEmojiBean?.apply {
                    if (this.emojiIndex == exprIndex) {
                        holder.setBackgroundColor(
                            R.id.root_view,
                            Color.parseColor("#223A93DE")
                        )
                    } else {
                        holder.setBackgroundColor(
                            R.id.root_view,
                            0
                        )
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
