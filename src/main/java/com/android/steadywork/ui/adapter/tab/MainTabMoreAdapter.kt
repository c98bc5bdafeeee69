package com.android.steadywork.ui.adapter.tab

import android.text.TextUtils
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.databinding.ItemMainTabMoreBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The "more" grid of the tab popup and the tab editor: the tabs not on the bottom bar, with their
 * custom icon and name and the message tab's unread count. In the editor (isEdit) a long press
 * drags the tab; isSameHeight keeps every name on one line so all cells are equally tall.
 */
class MainTabMoreAdapter(private val isEdit: Boolean = false, private val isSameHeight: Boolean = false) :
    BaseQuickAdapter<TabBarSettingBean, BaseViewHolder>(R.layout.item_main_tab_more) {

    override fun convert(holder: BaseViewHolder, item: TabBarSettingBean) {
        val binding = ItemMainTabMoreBinding.bind(holder.itemView)
        binding.ivIcon.setImageName(item.getCustomIcon())
        binding.tvName.text = item.getName(context)
        if (isSameHeight) {
            binding.tvName.setSingleLine()
            binding.tvName.ellipsize = TextUtils.TruncateAt.END
        }
        val unread = if (isEdit || item.applicationType != TabBarType.Message.type) 0 else eventViewModel.totalUnreadCount.value ?: 0
        binding.viewUnread.text = unread.toString()
        binding.viewUnread.visibility = if (unread > 0) android.view.View.VISIBLE else android.view.View.GONE
        if (isEdit) holder.itemView.setOnLongClickListener { view -> view.startTabDrag(item) }
    }
}
