/*
 * Binds conversation rows for a forward picker. For a one-to-one conversation it looks up the
 * contact, and for a group it looks up the group info, trying each id in tenantIds in order until
 * one returns a result. Selection lives in selectItem as "groupId_tenantId" strings. Callers
 * change it through the select and clear methods, which notify the affected rows so convert
 * redraws their checkboxes. Setting multiple redraws every row to show or hide the checkbox, and
 * in multiple mode a full selection greys out the rows that are not selected.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.AdapterForwardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.im.imsdk.conversation.Conversation

class ForwardAdapter : BaseQuickAdapter<Conversation, BaseDataBindingHolder<AdapterForwardBinding>>(R.layout.adapter_forward) {

    /** -------------------------------------------------------------------------------------------------------------------------------- */
    /**                                                         单选多选                                                                      */
    /** -------------------------------------------------------------------------------------------------------------------------------- */

    private val selectItem: MutableList<String> = ArrayList()
    private var isMultiple = false
    /**
     * Tenant ids tried in list order for every lookup. With an empty list no lookup runs: contact
     * rows are blanked, and group rows fall back to the conversation's face URL and group name.
     */
    var tenantIds: List<Int> = arrayListOf()

    fun clearSelectItem() {
        selectItem.clear()
        this.notifyDataSetChanged()
    }

    /**
     * The key must be built from the conversation's groupID and tenantId, the same way convert
     * builds it, or nothing is removed; index is the adapter position to redraw.
     */
    fun removeSelectItem(groupId: String, tenantId: Int, index: Int) {
        selectItem.remove("${groupId}_$tenantId")
        this.notifyItemChanged(index)
    }

    /**
     * Duplicates are ignored without a redraw, and there is no check against maxSelectCount here.
     * Only the row at index is redrawn, so other rows show the disabled look only when they are
     * next bound.
     */
    fun setSelectItem(groupId: String, tenantId: Int, index: Int) {
        val item = "${groupId}_$tenantId"
        if (!selectItem.contains(item)) {
            selectItem.add(item)
            this.notifyItemChanged(index)
        }
    }

    /**
     * Selection cap used by convert: once 9 keys are held, unselected rows are disabled in
     * multiple mode.
     */
    val maxSelectCount = 9

    /**
     * Changing the mode redraws every row because the checkbox visibility of all rows depends on
     * it.
     */
    var multiple: Boolean
        get() = isMultiple
        set(value) {
            isMultiple = value
            this@ForwardAdapter.notifyDataSetChanged()
        }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterForwardBinding>, item: Conversation) {
        holder.dataBinding?.run {
            // The width is reset on every bind because recycled rows may carry layout params from
            // an earlier item.
            tvName.layoutParams.let {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tvName.layoutParams = it
            }
            // 0: one-to-one conversation, otherwise a group
            if (item.groupType == 0) {
                var mContactUserInfo: ContactUserBean? = null
                // The first tenant that knows the user wins, and later tenants are not tried.
                for (i in tenantIds) {
                    mContactUserInfo = appViewModel.getContactUserInfo(item.leadId, i)
                    if (mContactUserInfo != null)
                        break;
                }
                if (mContactUserInfo != null) {
                    imgHeader.setImageHeaderUrl(mContactUserInfo.avatar, context.resources.getInteger(R.integer.avatar_radius))
                    // Without an alias only the nickname is shown as the name; with an alias the
                    // alias is the name and the nickname goes on a second, labelled line.
                    if (TextUtils.isEmpty(mContactUserInfo.userAlias)) {
                        tvNickname.visibility = View.GONE
                        tvName.text = mContactUserInfo.nickName
                    } else {
                        tvNickname.visibility = View.VISIBLE
                        tvName.text = "${mContactUserInfo.userAlias}"
                        tvNickname.text = "${context.getString(R.string.steady_nick_name)}${mContactUserInfo.nickName}"
                    }
                    SelectUserUtils.showTagView(item.tenantId, mContactUserInfo.isExternalFriend, tagView, viewExternal)
                } else {
                    // No contact was found in any tenant, so the fields are cleared to keep a
                    // recycled row from showing stale data.
                    imgHeader.setImageHeaderUrl("", context.resources.getInteger(R.integer.avatar_radius))
                    tvNickname.visibility = View.GONE
                    tvName.text = ""
                    tvNickname.text = ""
                }
            } else {
                var sGroup: SGroupInfoBean? = null
                for (i in tenantIds) {
                    sGroup = SGroupManager.getGroupInfo(item.groupID, i)
                    if (sGroup != null)
                        break;
                }
                if (sGroup != null) {
                    SelectUserUtils.showTagView(item.tenantId, sGroup.isExternalGroup, tagView, viewExternal)
                    imgHeader.setGroupInfo(sGroup, context.resources.getInteger(R.integer.avatar_radius))
                } else {
                    imgHeader.setGroupImageHeaderUrl(item.groupFaceUrl, context.resources.getInteger(R.integer.avatar_radius))
                }
                tvNickname.visibility = View.GONE
                // group type 11 is shown as the file transfer assistant
                tvName.text = if (sGroup?.groupType == 11)
                    context.getString(R.string.file_transfer_assistant) else item.groupName
            }

            if (isMultiple) {
                imgSelect.visibility = View.VISIBLE
            } else {
                imgSelect.visibility = View.GONE
            }

            // The key uses groupID for one-to-one conversations too, so callers must select those
            // by the same field.
            val key = "${item.groupID}_${item.tenantId}"
            val hasSelect = selectItem.contains(key)
            val hasMaxSelect = selectItem.size >= maxSelectCount

            // Order matters: a selected row stays enabled even at the cap so it can be unselected.
            // For example, with 9 keys in multiple mode a selected row shows the selected box, and
            // any other row shows the disabled box. In single mode the cap is ignored.
            when {
                hasSelect -> {
                    imgSelect.setImageName("check_box_sel.png")
                    imgSelect.isEnabled = true
                }
                isMultiple && hasMaxSelect -> {
                    imgSelect.setImageName("check_box_disable.png")
                    imgSelect.isEnabled = false
                }
                else -> {
                    imgSelect.setImageName("check_box_nor.png")
                    imgSelect.isEnabled = true
                }
            }
        }
    }
}
