/*
 * Renders one row of the schedule group picker, where an entry is either a chat group or a typed
 * email address, chosen by whether its email is empty. Group rows show the group avatar and name,
 * with the current search key highlighted, and a tag from SelectUserUtils. Email rows show only
 * the formatted address.
 */
package com.android.steadywork.ui.adapter.schedule

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.AdapterSelectGroupListBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class ScheduleSelectGroupListAdapter : ScheduleBaseAdapter<SGroupInfoBean, AdapterSelectGroupListBinding>(R.layout.adapter_select_group_list) {

    override fun convert(holder: BaseDataBindingHolder<AdapterSelectGroupListBinding>, item: SGroupInfoBean) {
        holder.dataBinding?.apply {
            // An empty email marks a real group, and a non-empty one marks an email entry.
            if (item.email.isEmpty()) {
                imgHeader.visibility = View.VISIBLE
                this.imgEmail.visibility = View.GONE
                imgHeader.setGroupInfo(item)
                // The tag is hidden first, so it appears only if showTagView makes it visible for
                // this group's tenant.
                tagView.visibility = View.GONE
                if (searchKey.isEmpty()) {
                    tvName.text = item.getGroupName()
                } else {
                    // With a search key, the matching part of the name is drawn in the red colour
                    // resource.
                    tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), item.getGroupName(), searchKey)
                }
                SelectUserUtils.showTagView(item.tenantId, item.isExternalGroup, tagView, null, false)
            } else {
                // Email rows hide the avatar and tag so that recycled group views do not show
                // through.
                imgHeader.visibility = View.GONE
                this.imgEmail.visibility = View.VISIBLE
                tagView.visibility = View.GONE
                tvName.text = context.getString(R.string.add_email_address, item.email)
            }
        }
    }
}
