/*
 * Lists a schedule's members with an avatar, an optional company tag and a response label. A
 * member with an email gets a one-letter avatar and no tag. Any other member gets a picture and a
 * tag chosen by bindScheduleMemberCompanyTag. The tag logic reads shared state from appViewModel
 * (enterprise list, contacts, the external-friend map) and from TenantUtil. isTodo switches the
 * label wording between to-do completion and schedule acceptance, and setType changes it and
 * rebinds every row.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class ScheduleMemberListAdapter : BaseQuickAdapter<ScheduleDetailResp.Member, BaseViewHolder>(R.layout.item_schedule_member_list) {
    /**
     * Read on each bind; change it through setType so visible rows are redrawn.
     */
    var isTodo = false

    override fun convert(holder: BaseViewHolder, item: ScheduleDetailResp.Member) {

        // 企业标签、通用头像、色彩头像
        val tvMemberCompany = holder.getView<TagView>(R.id.tvMemberCompany)
        val ivAvatar = holder.getView<FastImageView>(R.id.ivAvatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)

       // Members with a non-empty email show a letter avatar taken from its first character;
       // substring(0,1) cannot fail here because the email is non-empty.
       if(item.email.isNotEmpty()) {
            ivAvatar.visibility = View.GONE
            tvName.visibility = View.VISIBLE
            holder.setText(R.id.tvName, item.email)
            tvMemberCompany.visibility = View.GONE
            tvName.text = item.email.substring(0,1)
        } else {
            ivAvatar.visibility = View.VISIBLE
            tvName.visibility = View.GONE
           holder.setText(R.id.tvName, item.showName())
            bindScheduleMemberCompanyTag(tvMemberCompany, item)
            ivAvatar.setImageHeaderUrl(item.picture)
        }


        // Status 1 and 2 map to completed/accepted and incomplete/refused depending on isTodo; any
        // other value clears the label, which recycled rows need.
        when (item.userStatus) {
            1 -> holder.setText(R.id.tvState, if(isTodo) context.getString(R.string.complete_todo)else context.getString(R.string.schedule_accepted)) //已完成
            2 -> holder.setText(R.id.tvState, if(isTodo) context.getString(R.string.incomplete_todo)else context.getString(R.string.refused)) //已拒绝
            else -> holder.setText(R.id.tvState, "") //未反馈
        }
    }

    private fun bindScheduleMemberCompanyTag(tagView: TagView, member: ScheduleDetailResp.Member) {
        if (!shouldShowScheduleMemberCompanyTag(member)) {
            tagView.visibility = View.GONE
            return
        }

        // Computed up front but only used to style the last, external-label case.
        val isExternal = isScheduleMemberExternal(member)
        val enterpriseInfo = appViewModel.enterpriseList.value?.find { it.tenantId == member.tenantId }
        if (enterpriseInfo != null) {
            val tenantName = enterpriseInfo.showName
            if (tenantName.isNotEmpty()) {
                tagView.visibility = View.VISIBLE
                tagView.setTagText(tenantName, true)
                tagView.setTagColor(enterpriseInfo.color)
                return
            }
        }
        val tenantName = TenantUtil.getTenantNameById(member.tenantId, true)
        if (tenantName.isNotEmpty()) {
            tagView.visibility = View.VISIBLE
            tagView.setTagText(tenantName, true)
            tagView.setTagColor(TenantUtil.getColorByTenantId(member.tenantId))
            return
        }
        val externalTenantName = resolveExternalCompanyLabel(member)
        if (externalTenantName != null) {
            tagView.visibility = View.VISIBLE
            if (isExternal) {
                // External members get a fixed color string and an "@" prefix; internal ones keep
                // their tenant color.
                tagView.setTagColor("#99A1AF")
                tagView.setTagText("@$externalTenantName", true)
            } else {
                tagView.setTagText(externalTenantName, true)
                tagView.setTagColor(TenantUtil.getColorByTenantId(member.tenantId))
            }
            return
        }
        tagView.visibility = View.GONE
    }


    /** 当前用户是否属于多家企业 */
    private fun isMultiEnterpriseUser(): Boolean = appViewModel.getEnterpriseCount() > 1

    /** 判断日程成员是否为外部人员：先查联系人，再按 IM 账号查外部好友，最后看是否为本人所在企业 */
    private fun isScheduleMemberExternal(member: ScheduleDetailResp.Member): Boolean {
        // A contact record decides the result outright, so a contact marked not external returns
        // false without the later checks.
        val friend = appViewModel.getContactUserInfo(member.tenantId, member.userId)
        if (friend != null) return friend.isExternalFriend
        if (member.imUserId.isNotEmpty()) {
            // A member tenantId of 0 matches an external friend from any tenant with the same IM
            // user id.
            val byIm = appViewModel.externalFriendKeyIMUserIdMap.values.any {
                it.imUserId == member.imUserId && (member.tenantId == 0 || it.tenantId == member.tenantId)
            }
            if (byIm) return true
        }
        // As a last resort the member counts as external when none of the current user's tenants
        // matches theirs.
        return !TenantUtil.haveThisTenant(member.tenantId)
    }

    /**
     * Returns the first non-blank trimmed company name from the external-friend map, then the
     * contact record, then the member's own tenantName; null if all are blank or missing.
     */
    private fun resolveExternalCompanyLabel(member: ScheduleDetailResp.Member): String? {
        val external = appViewModel.externalFriendKeyIMUserIdMap.values.firstOrNull {
            // If the member has no IM user id, the first external friend in the same tenant is
            // used.
            it.tenantId == member.tenantId && (member.imUserId.isEmpty() || it.imUserId == member.imUserId)
        }
        external?.enterpriseName?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }

        val friend = appViewModel.getContactUserInfo(member.tenantId, member.userId)
        friend?.enterpriseName?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }

        member.tenantName.trim().takeIf { it.isNotEmpty() }?.let { return it }
        return null
    }

    /**
     * Because of the gate below, single-enterprise users see tags only for external members;
     * multi-enterprise users see one whenever a name can be found.
     */
    private fun shouldShowScheduleMemberCompanyTag(member: ScheduleDetailResp.Member): Boolean {
        // 仅「多家企业」用户在多企业场景下强调企业标签
        if (isMultiEnterpriseUser()) return true
        // 单企业本企业同事不显示企业 Tag；外部好友仍显示
        return isScheduleMemberExternal(member)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setType(isTodo: Boolean){
        this.isTodo=isTodo
        notifyDataSetChanged()
    }
}
