/*
 * Binds each card member row with four things: a tenant tag whose text and colour both come from
 * TenantUtil for the member's userTenantId, the nickname, the avatar and a finished marker.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * <pre>
 *     desc   : card member list
 */
class TodoMembersAdapter : BaseQuickAdapter<TodoCompleteBean.MemberBean, BaseViewHolder>(
    R.layout.item_member
) {
    override fun convert(holder: BaseViewHolder, item: TodoCompleteBean.MemberBean) {
        var tvTodoCompany = holder.getView<TagView>(R.id.tvTodoCompany)
        tvTodoCompany.setTagText(TenantUtil.getTenantNameById(item.userTenantId))
        tvTodoCompany.setTagColor(TenantUtil.getColorByTenantId(item.userTenantId))
        holder.setText(R.id.tv_member, item.nickName)
        holder.getView<FastImageView>(R.id.iv_member_avatar).setImageHeaderUrl(item.avatar)
        // Hides the finished marker when completeStatus is false, so only members who have
        // completed show it.
        holder.setGone(R.id.tv_finish,!item.completeStatus)
    }
}
