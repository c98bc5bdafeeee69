package com.android.steadywork.ui.adapter.tab

import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.databinding.ItemMainTabBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The bottom-bar row of the tab popup and the tab editor: each tab's menu icon and name, the one
 * with the selected menu id drawn selected, the message tab with its unread count. In the editor
 * (isEdit) a long press drags the tab.
 */
class MainTabAdapter(private val isEdit: Boolean = false) :
    BaseQuickAdapter<TabBarSettingBean, BaseViewHolder>(R.layout.item_main_tab) {

    private var selectedMenuId = 0

    fun setSelectedMenuId(menuId: Int) {
        selectedMenuId = menuId
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TabBarSettingBean) {
        val binding = ItemMainTabBinding.bind(holder.itemView)
        binding.ivIcon.setImageResource(item.getMenuIcon())
        binding.tvName.text = item.getName(context)
        val selected = !isEdit && item.getMenuId() == selectedMenuId
        binding.ivIcon.isSelected = selected
        binding.tvName.isSelected = selected
        val unread = if (isEdit || item.applicationType != TabBarType.Message.type) 0 else eventViewModel.totalUnreadCount.value ?: 0
        binding.viewUnread.text = unread.toString()
        binding.viewUnread.visibility = if (unread > 0) android.view.View.VISIBLE else android.view.View.GONE
        if (isEdit) holder.itemView.setOnLongClickListener { view -> view.startTabDrag(item) }
    }
}
