/*
 * Binds the group member grid, whose trailing positions are action buttons. For an owner or
 * manager (myMemberType 1 or 2), the last position is a remove button and the one before it an add
 * button. For anyone else, only the last position is an add button. Those positions show an icon
 * in place of the avatar, whatever the item holds, and every other position shows a member avatar
 * and name through setName. setMyMemberType stores the role and redraws the whole list, because
 * the button positions depend on it.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterGroupUserBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class GroupUserAdapter : BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupUserBinding>>(R.layout.adapter_group_user) {
    var myTenantId: Int = 0
    var isExternalGroup: Boolean = false
    private var myMemberType: Int = 0   //1（群主）,2（管理员）,3（普通成员）


    override fun convert(holder: BaseDataBindingHolder<AdapterGroupUserBinding>, item: SGroupUserInfoBean) {
        holder.dataBinding?.run {
            if (BuildConfig.isWorkIM) {
                //圆圈显示
                imgHeader.setCornerRadius(100f, 100f, 100f, 100f)
            }
            // A row is left unbound while the current user's info for myTenantId is not loaded;
            // the returned value is not otherwise used.
            appViewModel.getMyUserInfo(myTenantId) ?: return

            if (myMemberType == 1 || myMemberType == 2) {
                // Button slots are chosen by position from the end. With 10 items, an owner sees
                // remove at 9 and add at 8, and the items at those positions are never drawn as
                // members.
                when (holder.absoluteAdapterPosition) {
                    data.size - 1 -> {
                        imgHeader.visibility = View.GONE
                        imgBtn.visibility = View.VISIBLE
                        // The texts are cleared so a recycled member row leaves no name behind.
                        tvName.text = ""
                        tvCompany.text = ""
                        imgBtn.setImageName("message_group_more_del.png")
                    }

                    data.size - 2 -> {
                        imgHeader.visibility = View.GONE
                        imgBtn.visibility = View.VISIBLE
                        tvName.text = ""
                        tvCompany.text = ""
                        imgBtn.setImageName("message_group_more_add.png")
                    }

                    else -> {
                        imgHeader.visibility = View.VISIBLE
                        imgBtn.visibility = View.GONE
                        imgHeader.setImageHeaderUrl(item.avatar)
                        setName(holder, item)
                    }
                }
            } else {
                if (holder.absoluteAdapterPosition == data.size - 1) {
                    imgHeader.visibility = View.GONE
                    imgBtn.visibility = View.VISIBLE
                    tvName.text = ""
                    tvCompany.text = ""
                    imgBtn.setImageName("message_group_more_add.png")
                } else {
                    imgHeader.visibility = View.VISIBLE
                    imgBtn.visibility = View.GONE
                    imgHeader.setImageHeaderUrl(item.avatar)
                    setName(holder, item)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setName(holder: BaseDataBindingHolder<AdapterGroupUserBinding>, bean: SGroupUserInfoBean) {
        holder.dataBinding?.run {
            val userInfo = appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)
            if (userInfo != null) {
                tvName.text = ContactUtil.getUserAliasOrNickNameByImUserId(bean.imUserId, userInfo.showName, bean.myTenantId)
                // && binds tighter than ||, so the label shows for the owner of an external group,
                // or for any contact whose cached tenant differs from its myTenantId.
                if (isExternalGroup && bean.memberType == 1 || userInfo.tenantId != userInfo.myTenantId) {
                    tvCompany.text = "@${bean.tenantName}"
                } else {
                    tvCompany.text = ""
                }
            } else {
                // With no cached contact, the nickname and the tenant label are always shown.
                tvName.text = bean.nickName
                tvCompany.text = "@${bean.tenantName}"
            }
        }
    }

    fun setMyMemberType(myMemberType: Int) {
        this.myMemberType = myMemberType
        // The whole list is redrawn because the role changes which positions are buttons.
        notifyDataSetChanged()
    }
}
