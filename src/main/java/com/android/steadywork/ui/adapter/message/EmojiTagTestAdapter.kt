/*
 * Builds quick-reply emoji tags for a flow layout, inflating one tag view per reply and filling in
 * its emoji image. A reply whose emojiIndex is above 10 is drawn from FaceManager's emoji
 * drawables, matched by index; any other reply loads an image by its emoji name. setData swaps in
 * the tag list and asks the layout to rebuild.
 */
package com.android.steadywork.ui.adapter.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.widget.flowLayout.FlowLayout
import com.android.steadywork.app.widget.flowLayout.TagAdapter
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.yz.fastimage.FastImageView

class EmojiTagTestAdapter(private val mContext: Context, private val isMyself: Boolean) :
    TagAdapter<QuickEmojiReplyBean>() {

    override fun getView(
        layout: FlowLayout?,
        i: Int,
        recentlyEmojiModel: QuickEmojiReplyBean?
    ): View {
        // Inflating with a null parent gives a new, unattached view on each call, so no tag view
        // is reused.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_quick_reply_emoji_tag, null)
        val imgEmoji = view.findViewById<FastImageView>(R.id.img_emoji)
        val tvNumber = view.findViewById<TextView>(R.id.tv_number)
        val rootLayout = view.findViewById<LinearLayout>(R.id.rootView)
        recentlyEmojiModel?.let {
            // For index 12, every resource bean is scanned for index 12 and, if one matches, the
            // drawable stored under that bean's key is shown; if none matches, the image is left
            // unset.
            if (it.emojiIndex > 10) {
                val emojiMap = FaceManager.getEmojiDrawableHashMap()
                var emojiResourceBean: EmojiResourceBean? = null
                for (key in FaceManager.getEmojiResourceBeanHashMap().values) {
                    if (key.index == it.emojiIndex) {
                        emojiResourceBean = key
                        break
                    }
                }
                emojiResourceBean?.let {
                    val emojiDrawable = emojiMap[it.key]
                    imgEmoji.setImageDrawable(emojiDrawable)
                }
            } else {
                imgEmoji.setImageName(it.emoji)
            }
        }
        return view
    }

    fun isMyself(): Boolean {
        return isMyself
    }

    /**
     * A null list is ignored, which leaves the current tags and layout untouched.
     */
    fun setData(tags: List<QuickEmojiReplyBean>?) {
        tags?.let {
            mTagDatas = it
            notifyDataChanged()
        }
    }
}
