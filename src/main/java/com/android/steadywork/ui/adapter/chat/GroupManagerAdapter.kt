/*
 * Binds the group manager list. An item whose id is -1 stands for the add-manager entry; every
 * other item, including one with a null id, is a real manager row. Real rows take their name from
 * the contact cache when an entry exists, and otherwise from the bean's nickName. They show the
 * remove control only when groupMember is 1, and setGroupMember stores that value without
 * refreshing the list.
 */
package com.android.steadywork.ui.adapter.chat

import android.view.View
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterGroupManagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class GroupManagerAdapter : BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupManagerBinding>>(R.layout.adapter_group_manager) {

    private var groupMember: Int = 0   //1（群主）,2（管理员）,3（普通成员）

    override fun convert(holder: BaseDataBindingHolder<AdapterGroupManagerBinding>, item: SGroupUserInfoBean) {
        holder.dataBinding?.run {
            // A null id counts as a real member; only exactly -1 selects the add entry.
            if (item.id == null || item.id != -1L) {
                imgAdd.visibility = View.GONE
                imgHeader.visibility = View.VISIBLE
                val userInfo = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
                if (userInfo != null) {
                    tvName.text = ContactUtil.getUserAliasOrNickNameByImUserId(userInfo.imUserId, userInfo.showName, userInfo.myTenantId)
                } else {
                    tvName.text = item.nickName
                }
                tvRemove.isVisible = groupMember == 1
                imgHeader.setImageHeaderUrl(item.avatar)
            } else {
                imgAdd.visibility = View.VISIBLE
                imgHeader.visibility = View.GONE
                tvName.text = context.getString(R.string.add_manager)
                tvRemove.visibility = View.GONE
            }
            // The divider is hidden only when the list holds a single item, which may be the add
            // entry alone.
            if (data.size == 1) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
        }
    }

    fun setGroupMember(groupMember: Int) {
        this.groupMember = groupMember
    }
}
