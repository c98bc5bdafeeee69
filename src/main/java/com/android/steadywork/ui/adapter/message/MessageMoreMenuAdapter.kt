/*
 * Binds each more-menu entry for a message into a row: the entry's text goes to the label and its
 * icon name is loaded into the image view. Rows hold no state of their own, so each bind fully
 * rewrites both views.
 */
package com.android.steadywork.ui.adapter.message

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class MessageMoreMenuAdapter :
    BaseQuickAdapter<MessageMoreItemMenuBean, BaseViewHolder>(R.layout.item_message_more_menu) {

    override fun convert(holder: BaseViewHolder, item: MessageMoreItemMenuBean) {
        holder.getView<TextView>(R.id.tv_text).setText(item.text)
        holder.getView<FastImageView>(R.id.iv_icon).setImageName(item.icon)
    }
}
