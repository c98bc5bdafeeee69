/*
 * Lists group members with an avatar, a name, an optional post line and a tenant label. The name
 * is passed through matcherSearchText using searchKey. The post line comes from the contact that
 * appViewModel returns for the member. The tenant label compares each member's tenantId with
 * myTenantId, which the caller sets before binding.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterTransferenceGroupLeaderBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class TransferenceGroupLeaderAdapter : BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterTransferenceGroupLeaderBinding>>(
    R.layout.adapter_transference_group_leader) {

    private var searchKey = ""
    var myTenantId = 0

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterTransferenceGroupLeaderBinding>, item: SGroupUserInfoBean) {
        val bind = holder.dataBinding

        bind?.apply {
            imgHeader.setImageHeaderUrl(item.avatar)
            // Both optional lines, this one and tvCompany, start as GONE because holders are
            // reused. Each is shown again only when its data is present.
            llNikname.visibility = View.GONE

            val userAlias = ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.nickName, item.myTenantId)
            // The ContactUtil result is used when it is non-empty. An empty result falls back to
            // the member's nickName.
            if (userAlias.isEmpty()){
                tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), item.nickName, searchKey)
            } else {
                tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), userAlias, searchKey)
            }

            appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)?.let {
                if (!TextUtils.isEmpty(it.postName)) {
                    llNikname.visibility = View.VISIBLE
                    tvNikname.text = it.postName
                }
            }

            tvCompany.visibility = View.GONE
            // Example: with myTenantId 5, a member whose tenantId is 7 gets the label @ followed
            // by tenantName, while a member whose tenantId is 5 gets none.
            if (item.tenantId != myTenantId) {
                tvCompany.visibility = View.VISIBLE
                tvCompany.text = "@" + item.tenantName
            }
        }
    }

    fun setSearchKey(key: String) {
        this.searchKey = key
    }
}
