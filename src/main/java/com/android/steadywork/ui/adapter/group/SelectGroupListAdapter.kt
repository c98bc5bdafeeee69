/*
 * Lists groups for selection, and also serves as an entry for adding an email address. Items with
 * a non-empty email show the email icon and a formatted add-email string instead of group details.
 * Group rows show the group avatar, the name highlighted against the adapter's searchKey, and a
 * tag built from the tenant id and the external flag.
 */
package com.android.steadywork.ui.adapter.group

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.AdapterSelectGroupListBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class SelectGroupListAdapter :
    BaseAdapter<SGroupInfoBean, AdapterSelectGroupListBinding>(R.layout.adapter_select_group_list) {
    override fun convert(holder: BaseDataBindingHolder<AdapterSelectGroupListBinding>, item: SGroupInfoBean) {
        holder.dataBinding?.apply {
            if (item.email.isEmpty()){
                imgHeader.visibility = View.VISIBLE
                imgEmail.visibility = View.GONE
                imgHeader.setGroupInfo(item)
                // The tag is hidden before showTagView runs, so a state left from a recycled email
                // row does not carry over.
                tagView.visibility = View.GONE
                // With no search key the plain group name is shown. Otherwise matcherSearchText
                // marks the search key within the name in color_EE3F3F.
                if(searchKey.isEmpty()){
                    tvName.text = item.groupName
                }else{
                    tvName.text = matcherSearchText(
                        context.resources.getColor(
                            R.color.color_EE3F3F
                        ), item.groupName, searchKey)
                }
                val myTenantId = item.tenantId
                val externalGroup = item.isExternalGroup
                SelectUserUtils.showTagView(myTenantId, externalGroup, tagView, null, false)
            }else{
                imgHeader.visibility = View.GONE
                imgEmail.visibility = View.VISIBLE
                tagView.visibility = View.GONE
                // The email is placed into the add_email_address string resource.
                tvName.text = context.getString(R.string.add_email_address,item.email)
            }
        }
    }
}
