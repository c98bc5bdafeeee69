/*
 * Renders each row of a schedule contact picker, where one list mixes people and organisation or
 * enterprise nodes. convert first resets the views it toggles, then branches on the item's type:
 * email entries show only an address line and stop early, user rows get a tenant-resolved name, a
 * checkbox state, a tag and a post name, and organisation rows get a checkbox that reflects how
 * many of their children are selected. The setters only store flags that convert and isGroupHeader
 * read, so they take effect on rows bound after they are called. getGroupName and isGroupHeader
 * split the list into sections by each item's index tag.
 */
package com.android.steadywork.ui.adapter.schedule

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean

class ScheduleSelectExternalContactsAdapter : ScheduleBaseAdapter<BaseContactBean, AdapterSelectContactsBinding>(R.layout.adapter_select_contacts) {

    /**
     * Chooses the company icon over the node icon for organisation rows.
     */
    private var isSelectEnterprise = false
    /**
     * When true, rows whose index tag is blank never start a section.
     */
    private var mIsAddHeader = false
    private var isExternalList = false

    /**
     * Stays 0 until setMyTenantId is called, and is used for name lookup, the cross-enterprise
     * check and the own-identity check.
     */
    private var myTenantId = 0
    private var isCanCancelMyself = true
    private var mIsMultiple = true
    /**
     * Kept as a private copy that setIntersectionTenantIds refills, so later changes to the
     * caller's list do not reach this adapter.
     */
    private val intersectionTenantIds = mutableListOf<Int>()
    /**
     * Only consulted outside participant-selection mode.
     */
    private var isVisTag = true
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterSelectContactsBinding>, item: BaseContactBean) {
        // Rows are recycled, so each view that a branch below may show is hidden here first;
        // without this, a tag or post name from an earlier item would stay visible.
        holder.dataBinding?.apply {
            leftMargin.visibility = View.GONE
            viewExternal.visibility = View.GONE
            tagView.visibility = View.GONE
            tvPostName.visibility = View.GONE
            line.visibility = View.VISIBLE
            if (mIsMultiple) {
                imgSelect.visibility = View.VISIBLE
                // In multiple mode the end padding is 0 because the checkbox sits at the end; in
                // single mode both sides get 16dp.
                rlSelect.setPadding(DensityUtil.dp2px(context, 16), 0, DensityUtil.dp2px(context, 0), 0)
            } else {
                imgSelect.visibility = View.GONE
                rlSelect.setPadding(DensityUtil.dp2px(context, 16), 0, DensityUtil.dp2px(context, 16), 0)
            }
            if (item is ContactUserBean) {
                imgMore.visibility = View.GONE
                tvName.visibility = View.GONE
                tvNickname.visibility = View.VISIBLE
                // An email entry shows only the address line, and the return skips the name,
                // checkbox, tag and post logic.
                if (item.scheduleEmail.isNotEmpty()) {
                    imgSelect.visibility = View.GONE
                    imgHeader.visibility = View.GONE
                    imgFile.visibility = View.VISIBLE
                    leftMargin.visibility = View.VISIBLE
                    line.visibility = View.GONE
                    imgFile.setImageName("icon_email.png")
                    tvNickname.text = context.getString(R.string.add_email_address, item.scheduleEmail)
                    return
                }
                // When crossing enterprises is allowed, an external friend's name is resolved
                // against getMyTenantId() and anyone else against their own tenantId; otherwise
                // every name is resolved against the current tenant.
                if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                    tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.getShowName(), if (item.isExternalFriend()) item.getMyTenantId() else item.tenantId)
                } else {
                    tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.getShowName(), myTenantId)
                }
                imgFile.visibility = View.GONE
                imgHeader.visibility = View.VISIBLE
                imgHeader.setImageHeaderUrl(item.avatar)
                if (mIsMultiple) {
                    // The order sets precedence: must-selected, then prohibited, then the item's
                    // own selection. The key is imUserId and tenantId joined by "_", so user "u1"
                    // in tenant 5 gives "u1_5".
                    if (mustSelectedContacts.contains(item.imUserId + "_" + item.tenantId)) {
                        imgSelect.setImageName("check_box_dis.png")
                    } else if (prohibitedUsersContains(item.imUserId, item.getMyTenantId())) {
                        imgSelect.setImageName("check_box_dis.png")
                    } else {
                        if (item.isSelected) {
                            imgSelect.setImageName("check_box_sel.png")
                            //自己的身份，不能取消
                            if (item.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                                // Your own selected identity shows as disabled only when
                                // cancelling yourself is not allowed.
                                if (!isCanCancelMyself) {
                                    imgSelect.setImageName("check_box_dis.png")
                                }
                            }
                        } else {
                            imgSelect.setImageName("check_box_nor.png")
                            // An unselected row is disabled when another identity of the same
                            // person is already selected, and this is checked only when crossing
                            // enterprises is allowed.
                            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) && isAnotherIdentitySelected(item)) {
                                imgSelect.setImageName("check_box_dis.png")
                            }
                        }
                    }
                }
                if (mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type) {
                    // A null or empty enterprise list sends every contact to the external-contact
                    // branch.
                    val myEnterprises = appViewModel.enterpriseList.value?.map { it.tenantId }
                    if (!myEnterprises.isNullOrEmpty() && myEnterprises.contains(item.tenantId)) {
                        //我的企业下的联系人

                        appViewModel.enterpriseList.value?.forEach {
                            // The loop does not stop at a match, so if several entries share the
                            // tenant, the last one sets the tag.
                            if (it.tenantId == item.tenantId) {
                                tagView.visibility = View.VISIBLE
                                tagView.setTagColor(it.color)
                                tagView.setTagText(it.showName)
                            }
                        }
                    } else {
                        //外部联系人
                        appViewModel.externalFriendKeyIMUserIdMap.values.forEach {
                            // External contacts get a fixed grey tag with the enterprise name
                            // after "@"; as above, the last match wins.
                            if (it.tenantId == item.tenantId) {
                                tagView.visibility = View.VISIBLE
                                tagView.setTagColor("#99A1AF")
                                tagView.setTagText("@" + it.enterpriseName)
                            }
                        }
                    }
                } else {
                    if (isVisTag) {
                        // The last argument is true for non-external lists.
                        SelectUserUtils.showTagView(item.tenantId, item.isExternalFriend(), tagView, viewExternal, !isExternalList)
                    }
                }
                // A post name is shown only for internal contacts whose post name is non-empty.
                if (!item.isExternalFriend() && item.getPostName() != null && item.getPostName()?.isNotEmpty() == true) {
                    tvPostName.text = item.getPostName()
                    tvPostName.visibility = View.VISIBLE
                }
            } else if (item is ContactOrgBean) {
                imgMore.visibility = View.VISIBLE
                tvNickname.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                tvName.text = item.orgName
                imgFile.visibility = View.VISIBLE
                imgHeader.visibility = View.GONE
                if (isSelectEnterprise) {
                    imgFile.setImageName("contact_list_company.png")
                } else {
                    imgFile.setImageName("contact_list_node.png")
                }
                if (mIsMultiple) {
                    // Three states: all children selected, none selected, or some selected (round
                    // mark).
                    if (item.isAllSelectedChildren) {
                        imgSelect.setImageName("check_box_sel.png")
                    } else if (item.selectedChildrenNumber == 0) {
                        imgSelect.setImageName("check_box_nor.png")
                    } else {
                        imgSelect.setImageName("check_box_round_sel.png")
                    }
                }
            }
        }
    }

    /**
     * Returns "" when the list is empty; otherwise the position must be in range and the item must
     * be a BaseIndexBean, or the cast throws.
     */
    override fun getGroupName(position: Int): String {
        return if (data.isNotEmpty()) {
            (data[position] as BaseIndexBean).baseIndexTag
        } else {
            ""
        }
    }

    fun getIsSelectEnterprise(): Boolean {
        return isSelectEnterprise
    }

    override fun isGroupHeader(position: Int): Boolean {
        // A blank tag is checked after trimming, so a tag of only spaces also counts as blank.
        if (mIsAddHeader && getGroupName(position).trim().isEmpty()) {
            return false
        }
        // The first row always starts a section; any later row starts one when its tag differs
        // from the previous row's, e.g. tags A, A, B put headers at positions 0 and 2.
        return if (position == 0) {
            true
        } else if (data.size > 1) {
            (data[position] as BaseIndexBean).baseIndexTag != (data[position - 1] as BaseIndexBean).baseIndexTag
        } else {
            false
        }
    }

    fun setCanCancelMyself(isCanCancelMyself: Boolean) {
        this.isCanCancelMyself = isCanCancelMyself
    }

    fun setIntersectionTenantIds(intersectionTenantIds: List<Int>) {
        this.intersectionTenantIds.clear()
        this.intersectionTenantIds.addAll(intersectionTenantIds)
    }

    fun setIsAddHeader(mIsAddHeader: Boolean) {
        this.mIsAddHeader = mIsAddHeader
    }

    fun setIsExternalList(isExternalList: Boolean) {
        this.isExternalList = isExternalList
    }

    fun setIsSelectEnterprise(isSelectEnterprise: Boolean) {
        this.isSelectEnterprise = isSelectEnterprise
    }

    fun setMultiple(mIsMultiple: Boolean) {
        this.mIsMultiple = mIsMultiple
    }

    fun setMyTenantId(myTenantId: Int) {
        this.myTenantId = myTenantId
    }

    fun setVisTag(isVisTag: Boolean) {
        this.isVisTag = isVisTag
    }
}
