/*
 * Binds each photo-message menu entry into a row, writing its text to the label and loading its
 * icon by image name. Each bind rewrites both views, so recycled rows never keep a previous
 * entry's label or icon.
 */
package com.android.steadywork.ui.adapter.message

import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * 照片消息选择菜单Adapter
 */
class PhotoMessageSelectMenuAdapter :
    BaseQuickAdapter<MessageMoreItemMenuBean, BaseViewHolder>(R.layout.item_photo_message_select_menu) {

    override fun convert(holder: BaseViewHolder, item: MessageMoreItemMenuBean) {
        holder.getView<TextView>(R.id.tv_text).text = item.text
        holder.getView<FastImageView>(R.id.iv_icon).setImageName(item.icon)
    }
}
