/*
 * Binds group-join invitation records to rows. Each row shows the group avatar and name, a remark
 * naming the inviter and the applicant count, the handling state, a tag view and a time. The group
 * avatar comes from SGroupManager's group info when it exists, otherwise from the item's own
 * avatar URL. People's names come from appViewModel.getContactUserInfo: the alias if it is
 * non-empty, else the nickname, else the name stored on the item. auditStatus decides whether the
 * row shows the result and handler or the agree and refuse buttons.
 */
package com.android.steadywork.ui.adapter.friend

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.friend.InviteInfoBean
import com.android.steadywork.data.model.enums.GroupJoinMemberstatusEnum
import com.android.steadywork.databinding.AdapterGroupInviteManageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import java.util.Date

class GroupInviteManageAdapter :
    BaseQuickAdapter<InviteInfoBean, BaseDataBindingHolder<AdapterGroupInviteManageBinding>>(R.layout.adapter_group_invite_manage) {

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterGroupInviteManageBinding>,
        item: InviteInfoBean
    ) {
        holder.dataBinding?.apply {
            val sGroupInfoBean =
                SGroupManager.getGroupInfo(item.imGroupId, item.tenantId)
            if (sGroupInfoBean != null) {
                imgHeader.setGroupInfo(sGroupInfoBean)
            } else {
                imgHeader.setGroupImageHeaderUrl(item.groupAvatar)
            }
            tvName.text = item.groupName
            // The format string receives the inviter name and applyMemberTotalCnt. createName is
            // used only when the contact lookup returns null.
            tvRemark.text = context.getString(
                R.string.invite_user_to_group,
                (appViewModel.getContactUserInfo(
                    item.createIMUserId,
                    item.tenantId
                )?.let {
                    if (TextUtils.isEmpty(it.getUserAlias()))
                        it.getNickName()
                    else
                        it.getUserAlias()
                } ?: item.createName),
                item.applyMemberTotalCnt
            )
            tagView.visibility = View.GONE
            // Delete and Agree both count as handled; Delete is shown as refused.
            if (item.auditStatus == GroupJoinMemberstatusEnum.Delete.type || item.auditStatus == GroupJoinMemberstatusEnum.Agree.type) {
                // 已处理
                tvResult.visibility = View.VISIBLE
                tvAgreed.visibility = View.GONE
                tvRefuse.visibility = View.GONE
                tvUser.visibility = View.VISIBLE
                // processName is the fallback both when processIMUserId is null and when no
                // contact is found for it.
                tvUser.text = context.getString(R.string.processed_by,
                    item.processIMUserId?.let {
                        appViewModel.getContactUserInfo(it, item.tenantId)?.let {
                            if (TextUtils.isEmpty(it.getUserAlias()))
                                it.getNickName()
                            else
                                it.getUserAlias()
                        } ?: item.processName

                    } ?: item.processName
                )
                // Only the two statuses admitted by the outer if can reach here, so tvResult
                // always gets text.
                when (item.auditStatus) {
                    GroupJoinMemberstatusEnum.Delete.type -> {
                        tvResult.text = context.getString(R.string.refused)
                    }
                    GroupJoinMemberstatusEnum.Agree.type -> {
                        tvResult.text = context.getString(R.string.accepted)
                    }
                }

            } else {
                //未处理
                tvUser.visibility = View.GONE
                tvResult.visibility = View.GONE
                tvAgreed.visibility = View.VISIBLE
                tvRefuse.visibility = View.VISIBLE
            }
            // The group info is looked up again. Without it showTagView is not called, and tagView
            // stays hidden from the earlier line.
            SGroupManager.getGroupInfo(item.imGroupId, item.tenantId)?.let {
                SelectUserUtils.showTagView(
                    item.tenantId,
                    it.isExternalGroup,
                    tagView,
                    null,
                    isShowData = false
                )
            }
            // createDate is parsed into a server timestamp. If parsing returns null, a null Date
            // is passed to getTimeFormatText.
            tvTime.text =
                DateTimeUtil.getTimeFormatText(
                    item.createDate.getDateWithServerTimeStamp(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
                    )?.let { Date(it.toLong()) },
                    false
                )
        }

    }


}
