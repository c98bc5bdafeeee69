/*
 * Shows contacts as selectable rows when choosing group members, in either single or multiple
 * selection mode. Callers set myTenantId, the intersection tenant ids, isCanCancelMyself and the
 * mode, and convert reads them on every bind. In multiple mode the checkbox image tracks
 * selection. A selected row is checked unless it is the current user and cancelling oneself is
 * disallowed. An unselected row is disabled when cross-enterprise choice applies and
 * isAnotherIdentitySelected is true. External contacts show their company, internal ones their
 * post.
 */
package com.android.steadywork.ui.adapter.group

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectExternalFriendBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SelectGroupUserListAdapter : BaseAdapter<ContactUserBean, AdapterSelectExternalFriendBinding>(R.layout.adapter_select_external_friend) {
    /**
     * Tenant used both to look up the current user's info and to test cross-enterprise selection.
     * It stays 0 until a caller sets it.
     */
    var myTenantId = 0
    /**
     * Holds its own copy of the ids, so later changes to the caller's list do not reach it.
     */
    private val intersectionTenantIds : MutableList<Int> = mutableListOf()
    //是否可以移除自已
    var isCanCancelMyself = true
    /**true多选，false单选*/
    private var mIsMultiple = true

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterSelectExternalFriendBinding>, item: ContactUserBean) {
        holder.dataBinding?.apply {
            if (mIsMultiple) {
                imgSelect.visibility = View.VISIBLE
                // With the checkbox visible the right padding is 0dp. Single mode hides the
                // checkbox and pads both sides by 16dp.
                rlSelect.setPadding(DensityUtil.dp2px(context, 16),0,DensityUtil.dp2px(context, 0),0)
            } else {
                imgSelect.visibility = View.GONE
                rlSelect.setPadding(DensityUtil.dp2px(context, 16),0,DensityUtil.dp2px(context, 16),0)
            }
            SelectUserUtils.showTagView(item.tenantId, item.isExternalFriend, tagView, viewExternal)
            // External contacts hide the post and show "@" followed by the enterprise name.
            // Internal contacts show the post only when it is non-empty.
            if(item.isExternalFriend){
                tvName.visibility = View.GONE
                tvCompany.visibility = View.VISIBLE
                tvCompany.text = "@${item.enterpriseName}"
            }else{
                tvCompany.visibility = View.GONE
                if(item.postName.isNotEmpty()){
                    tvName.visibility = View.VISIBLE
                    tvName.text = item.postName
                }else{
                    tvName.visibility = View.GONE
                }
            }
            // The name shown is resolved through ContactUtil from the IM user id, the showName and
            // the contact's own tenant.
            tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.showName,item.myTenantId)
            imgFile.visibility = View.GONE
            imgHeader.visibility = View.VISIBLE
            imgHeader.setImageHeaderUrl(item.avatar)

            if (mIsMultiple) {
                if (item.isSelected) {
                    imgSelect.setImageName("check_box_sel.png")
                    // 当前自己为选中状态时
                    appViewModel.getMyUserInfo(myTenantId)?.let {
                        if (item.userId == it.userId && !isCanCancelMyself) {
                            imgSelect.setImageName("check_box_dis.png")
                        }
                    }
                } else {
                    imgSelect.setImageName("check_box_nor.png")

                    //当前项不是以选中状态时
                    //判断当前登陆身份能否选择非本企业账号
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        if (isAnotherIdentitySelected(item)) {
                            imgSelect.setImageName("check_box_dis.png")
                        }
                    }
                }
            }

            imgMore.visibility = View.GONE
        }
    }

    /** 设置交集tenantIds */
    fun setIntersectionTenantIds(intersectionTenantIds : List<Int>){
        // Clearing first makes each call replace the ids rather than add to them.
        this.intersectionTenantIds.clear()
        this.intersectionTenantIds.addAll(intersectionTenantIds)
    }

    /**设置是否为多选*/
    fun setMultiple(multiple: Boolean) {
        // convert reads this value, so rows already on screen change mode only when they are bound
        // again.
        mIsMultiple = multiple
    }
}
