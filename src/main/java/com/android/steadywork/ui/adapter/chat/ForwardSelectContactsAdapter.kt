/*
 * Binds a mixed list for choosing forward targets, whose items can be users, organisations or
 * groups; each is drawn by its own branch after a shared reset. Users carry their own isSelected
 * flag, organisations carry counts of selected children, and groups are checked against
 * groupSelectList, which holds "groupId_tenantId" keys. Section header names and header positions
 * come from the BaseIndexBean tag of each item. The setters only store flags and do not notify, so
 * the caller must refresh the list after changing them.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.view.View

import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.AdapterForwardSelectContactsBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean

class ForwardSelectContactsAdapter : BaseAdapter<Any, AdapterForwardSelectContactsBinding>(R.layout.adapter_forward_select_contacts) {

    private var mIsMultiple = true //是否多选
    private var mIsAddHeader = false //是否分组添加 【#】头
    private val intersectionTenantIds: MutableList<Int> = ArrayList()
    private var isExternalList = false // 是否是对外联系人列表
    /**
     * When false, convert never touches the tag views, so the reset leaves them hidden.
     */
    private var isVisTag = true     //是外部/异地打标签

    fun setMultiple(mIsMultiple: Boolean) {
        this.mIsMultiple = mIsMultiple
    }

    fun setIsAddHeader(mIsAddHeader: Boolean) {
        this.mIsAddHeader = mIsAddHeader
    }

    fun setIsExternalList(isExternalList: Boolean) {
        this.isExternalList = isExternalList
    }

    fun setVisTag(isVisTag: Boolean) {
        this.isVisTag = isVisTag
    }

    /**
     * The ids are copied into the adapter's own list, so later changes to the caller's list do not
     * reach it.
     */
    fun setIntersectionTenantIds(intersectionTenantIds: List<Int>) {
        this.intersectionTenantIds.clear()
        this.intersectionTenantIds.addAll(intersectionTenantIds)
    }

    private var groupSelectList: MutableList<String> = ArrayList()
    /**
     * Being a plain list, it accepts the same key twice, and remove drops only one copy, so a key
     * added twice stays selected after one removal.
     */
    fun addGroupSelectList(groupId: String, tenantId: Int) {
        val key = groupId + "_" + tenantId
        groupSelectList.add(key)
    }

    fun removeGroupSelectList(groupId: String, tenantId: Int) {
        val key = groupId + "_" + tenantId
        groupSelectList.remove(key)
    }

    fun containsGroupSelectList(groupId: String, tenantId: Int): Boolean {
        return groupSelectList.contains("${groupId}_$tenantId")
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterForwardSelectContactsBinding>, item: Any) {
        // A holder without a binding is left as it is.
        val binding = holder.dataBinding
        if (binding != null) {
            // Rows are recycled, so the shared views are reset first and each branch turns on only
            // what it needs.
            binding.viewExternal.visibility = View.GONE
            binding.tagView.visibility = View.GONE
            binding.tvPostName.visibility = View.GONE
            binding.line.visibility = View.VISIBLE
            binding.imgSelect.visibility = View.VISIBLE
            binding.rlSelect.setPadding(DensityUtil.dp2px(context, 16), 0, DensityUtil.dp2px(context, 0), 0)
            when (item) {
                is ContactUserBean -> {
                    binding.imgMore.visibility = View.GONE
                    binding.tvName.visibility = View.GONE
                    binding.tvNickname.visibility = View.VISIBLE
                    // External friends are resolved against the viewer's own tenant (myTenantId),
                    // and everyone else against their own tenantId.
                    binding.tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.showName, if (item.isExternalFriend) item.myTenantId else item.tenantId)
                    binding.imgFile.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                    // Work IM builds pass 17 as the second argument, while other builds use the
                    // one-argument form.
                    if (BuildConfig.isWorkIM) {
                        binding.imgHeader.setImageHeaderUrl(item.avatar, 17)
                    } else {
                        binding.imgHeader.setImageHeaderUrl(item.avatar)
                    }
                    if (item.isSelected) {
                        binding.imgSelect.setImageName("check_box_sel.png")
                    } else {
                        binding.imgSelect.setImageName("check_box_nor.png")
                    }
                    // The post line appears only for internal users whose post name is non-empty;
                    // the reset above keeps it hidden otherwise.
                    if (!item.isExternalFriend && item.postName != null && item.postName!!.isNotEmpty()) {
                        binding.tvPostName.text = item.postName
                        binding.tvPostName.visibility = View.VISIBLE
                    }
                    if(isVisTag){
                        // The last argument is true unless this is the external contacts list.
                        SelectUserUtils.showTagView(item.tenantId, item.isExternalFriend, binding.tagView, binding.viewExternal, !isExternalList)
                    }
                }
                is ContactOrgBean -> {
                    // In multi-select, organisations show no checkbox, only the arrow; in
                    // single-select the checkbox stays visible.
                    if(mIsMultiple){
                         binding.imgSelect.visibility = View.GONE
                    }
                    binding.imgMore.visibility = View.VISIBLE
                    binding.tvNickname.visibility = View.GONE
                    binding.tvName.visibility = View.VISIBLE
                    binding.tvName.text = item.orgName
                    binding.imgFile.visibility = View.VISIBLE
                    binding.imgHeader.visibility = View.GONE
                    binding.imgFile.setImageName("avatart_company.png")
                    // Tri-state box: all children selected gives the selected box, none gives the
                    // empty box, and otherwise the partial box is used. For example, 3 of 5
                    // children selected gives the partial box.
                    when {
                        item.isAllSelectedChildren -> binding.imgSelect.setImageName("check_box_sel.png")
                        item.selectedChildrenNumber == 0 -> binding.imgSelect.setImageName("check_box_nor.png")
                        else -> binding.imgSelect.setImageName("check_box_round_sel.png")
                    }
                }
                is SGroupInfoBean -> {
                    binding.imgMore.visibility = View.GONE
                    binding.tvName.visibility = View.GONE
                    binding.tvNickname.visibility = View.VISIBLE
                    binding.tvNickname.text = item.groupName
                    binding.imgFile.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                    if (BuildConfig.isWorkIM) {
                        binding.imgHeader.setGroupInfo(item, 17)
                    } else {
                        binding.imgHeader.setGroupInfo(item)
                    }
                    if (groupSelectList.contains(item.groupId + "_" + item.tenantId)) {
                        binding.imgSelect.setImageName("check_box_sel.png")
                    } else {
                        binding.imgSelect.setImageName("check_box_nor.png")
                    }
                    if (isVisTag){
                        SelectUserUtils.showTagView(item.tenantId, item.isExternalGroup, binding.tagView, binding.viewExternal, !isExternalList)
                    }
                }
            }
        }
    }

    /**
     * Every item must be a BaseIndexBean for this cast to succeed. An empty list returns an empty
     * name.
     */
    override fun getGroupName(index: Int): String {
        return if (data.isNotEmpty()) {
            val section = data[index] as BaseIndexBean
            section.baseIndexTag
        } else ""
    }

    override fun isGroupHeader(index: Int): Boolean {
        // With the header option on, an item with a blank tag never starts a section.
        if (mIsAddHeader && getGroupName(index).trim().isEmpty()) return false
        // The first item always starts a section; after that, an item starts one when its tag
        // differs from the item before it. For example, tags A, A, B give headers at positions 0
        // and 2.
        return if (index != 0) {
            if (data.size > 1) {
                val section = data[index] as BaseIndexBean
                val nextSection = data[index - 1] as BaseIndexBean
                section.baseIndexTag != nextSection.baseIndexTag
            } else false
        } else true
    }
}
