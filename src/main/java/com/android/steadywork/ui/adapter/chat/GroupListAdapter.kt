/*
 * Binds group rows in an indexed list. Each row shows the group avatar and name, with matches of
 * searchKey shown in red, and shows a tag from SelectUserUtils only while selectTenantId is 0.
 * getGroupName and isGroupHeader read each item's baseIndexTag to decide where index headers fall,
 * so every item is cast to BaseIndexBean.
 */
package com.android.steadywork.ui.adapter.chat

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.AdapterGroupListBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class GroupListAdapter : BaseAdapter<SGroupInfoBean, AdapterGroupListBinding>(R.layout.adapter_group_list) {
    private var mIsAddHeader = false
    private var selectTenantId = 0

    override fun convert(holder: BaseDataBindingHolder<AdapterGroupListBinding>, item: SGroupInfoBean) {
        holder.dataBinding?.run {
            imgHeader.setGroupInfo(item)
            // The tag is hidden first so a recycled row loses it whenever selectTenantId is not 0.
            tagView.visibility = View.GONE
            if (searchKey.isEmpty()) {
                tvName.text = item.groupName
            } else {
                tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), item.groupName, searchKey)
            }
            if (selectTenantId == 0) {
                SelectUserUtils.showTagView(item.tenantId, item.isExternalGroup, tagView, null, false)
            }
        }
    }

    override fun getGroupName(i: Int): String {
        return if (data.isNotEmpty()) {
            (data[i] as BaseIndexBean).baseIndexTag
        } else {
            ""
        }
    }

    override fun isGroupHeader(i: Int): Boolean {
        // When a header has been added, a row whose tag is blank never starts a section.
        if (mIsAddHeader && getGroupName(i).trim().isEmpty()) {
            return false
        }
        // Position 0 always starts a section. A later row starts one when its tag differs from the
        // row above: tags A, A, B give headers at positions 0 and 2.
        return if (i == 0) true else data.size > 1 && (data[i] as BaseIndexBean).baseIndexTag != (data[i - 1] as BaseIndexBean).baseIndexTag
    }

    fun setIsAddHeader(mIsAddHeader: Boolean) {
        this.mIsAddHeader = mIsAddHeader
    }

    fun setSelectTenantId(selectTenantId: Int) {
        this.selectTenantId = selectTenantId
    }
}
