/*
 * Binds contact-picker rows for users and organisations into one data-bound layout, and supplies
 * the group headers for the indexed list. Callers set the adapter flags through the setters, and
 * convert reads all of them on every bind: multiple or single choice, own tenant, cross-enterprise
 * tenant ids, whether the user may deselect themselves, and tag visibility. User rows pick a
 * display name, an avatar and one of three check-box images, using the must-select and prohibited
 * checks inherited from BaseAdapter. Organisation rows show a name, an icon and a three-state box
 * driven by child selection counts. getGroupName and isGroupHeader compare each item's index tag
 * with the tag of the item before it.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.view.View
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean

open class SelectContactsAdapter :
    BaseAdapter<BaseContactBean, AdapterSelectContactsBinding>(R.layout.adapter_select_contacts) {

    private var isExternalList = false
    private var isSelectEnterprise = false
    private var mIsAddHeader = false
    /**
     * Tenant of the current user, 0 until setMyTenantId is called. convert uses it for the
     * cross-enterprise check, as the fallback tenant for alias lookup, and to find the user's own
     * id.
     */
    private var myTenantId = 0
    private var isCanCancelMyself = true
    private var mIsMultiple = true
    /**
     * Filled by setIntersectionTenantIds, which clears it and copies the elements, so later
     * changes to the caller's list do not reach it. convert passes it with myTenantId to
     * canCrossEnterprise.
     */
    private val intersectionTenantIds: MutableList<Int> = ArrayList()
    private var isVisTag = true

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectContactsBinding>,
        item: BaseContactBean
    ) {
        // Rows are recycled, so the optional views are hidden and the divider is shown before
        // binding. Each branch below turns back on only what it needs.
        holder.dataBinding?.apply {
            leftMargin.visibility = View.GONE
            viewExternal.visibility = View.GONE
            tagView.visibility = View.GONE
            tvPostName.visibility = View.GONE
            line.visibility = View.VISIBLE
            // In multiple mode the check box sits at the end of the row, so end padding is 0. In
            // single mode the box is hidden and 16dp of end padding takes its place.
            if (mIsMultiple) {
                imgSelect.visibility = View.VISIBLE
                rlSelect.setPadding(
                    DensityUtil.dp2px(context, 16),
                    0,
                    DensityUtil.dp2px(context, 0),
                    0
                )
            } else {
                imgSelect.visibility = View.GONE
                rlSelect.setPadding(
                    DensityUtil.dp2px(context, 16),
                    0,
                    DensityUtil.dp2px(context, 16),
                    0
                )
            }
            if (BuildConfig.isWorkIM) {
                imgHeader.setCornerRadius(100f, 100f, 100f, 100f)
            }
            when (item) {
                is ContactUserBean -> {
                    imgMore.visibility = View.GONE
                    tvName.visibility = View.GONE
                    tvNickname.visibility = View.VISIBLE
                    // A non-empty scheduleEmail turns the row into an email entry. It shows an
                    // email icon, a formatted label, a left margin, no check box and no divider.
                    if (item.scheduleEmail.isNotEmpty()) {
                        imgSelect.visibility = View.GONE
                        imgHeader.visibility = View.GONE
                        imgFile.visibility = View.VISIBLE
                        leftMargin.visibility = View.VISIBLE
                        line.visibility = View.GONE
                        imgFile.setImageName("icon_email.png")
                        tvNickname.text = context.getString(
                            R.string.add_email_address,
                            item.scheduleEmail
                        )
                        // apply is inline, so this returns from convert itself and skips the name,
                        // avatar, check-box and tag steps below.
                        return
                    }
                    // When cross-enterprise selection is allowed, the alias is looked up in the
                    // contact's own tenant: item.myTenantId for external friends, otherwise
                    // item.tenantId. In every other case the adapter's myTenantId is used.
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        tvNickname.text =
                            ContactUtil.getUserAliasOrNickNameByImUserId(
                                item.imUserId,
                                item.showName,
                                if (item.isExternalFriend) item.myTenantId else item.tenantId
                            )
                    } else {
                        tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(
                            item.imUserId,
                            item.showName,
                            myTenantId
                        )
                    }
                    imgFile.visibility = View.GONE
                    imgHeader.visibility = View.VISIBLE
                    imgHeader.setImageHeaderUrl(item.avatar)
                    if (mIsMultiple) {
                        // The must-select key joins imUserId and tenantId with an underscore, so
                        // user u1 in tenant 5 gives "u1_5". This check comes before isSelected, so
                        // a must-select or prohibited contact shows the disabled box even when
                        // selected.
                        if (mustSelectedContacts.contains("${item.imUserId}_${item.tenantId}") || prohibitedUsersContains(
                                item.imUserId,
                                item.tenantId
                            )
                        ) {
                            // 必选或禁选的人员不可操作
                            imgSelect.setImageName("check_box_dis.png")
                        } else if (item.isSelected) {
                            imgSelect.setImageName("check_box_sel.png")
                            // Replaces the selected image with the disabled one when this row is
                            // the current user in myTenantId and setCanCancelMyself(false) was
                            // called.
                            if (item.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId) && !isCanCancelMyself) {
                                imgSelect.setImageName("check_box_dis.png")
                            }
                        } else {
                            imgSelect.setImageName("check_box_nor.png")
                            // An unselected contact is also drawn disabled when cross-enterprise
                            // selection is allowed and isAnotherIdentitySelected returns true for
                            // it.
                            if (SelectUserUtils.canCrossEnterprise(
                                    myTenantId,
                                    intersectionTenantIds
                                ) && isAnotherIdentitySelected(item)
                            ) {
                                imgSelect.setImageName("check_box_dis.png")
                            }
                        }
                    }
                    // The last argument is the inverse of isExternalList.
                    if (isVisTag) {
                        // 展示标签
                        SelectUserUtils.showTagView(
                            item.tenantId,
                            item.isExternalFriend,
                            tagView,
                            viewExternal,
                            isExternalList.not()
                        )
                    }
                    // The post name shows only for contacts that are not external friends and
                    // whose postName is neither null nor empty.
                    if (item.isExternalFriend.not() && item.postName != null && item.postName.isNotEmpty()) {
                        tvPostName.text = item.postName
                        tvPostName.visibility = View.VISIBLE
                    }
                }
                is ContactOrgBean -> {
                    imgMore.visibility = View.VISIBLE
                    tvNickname.visibility = View.GONE
                    tvName.visibility = View.VISIBLE
                    tvName.text = (item as ContactOrgBean).orgName

                    imgFile.visibility = View.VISIBLE
                    imgHeader.visibility = View.GONE
                    // The icon depends on the adapter-wide isSelectEnterprise flag, not on the
                    // organisation being bound.
                    if (isSelectEnterprise) {
                        imgFile.setImageName("avatart_company.png")
                    } else {
                        imgFile.setImageName("avatart_contact.png")
                    }
                    if (mIsMultiple) {
                        // The box has three states: all children selected gives the filled box,
                        // zero selected gives the empty box, and anything in between gives the
                        // round partial box. For example, selectedChildrenNumber 2 with
                        // isAllSelectedChildren false gives check_box_round_sel.png.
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
    }

    /**
     * Returns the index tag of the item at position, or an empty string when the list is empty.
     * The cast throws if an item is not a BaseIndexBean.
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

    /**
     * A position starts a group when it is first, or when its tag differs from the previous
     * item's; tags A, A, B give true, false, true. With mIsAddHeader set, a blank tag never starts
     * a group. In a one-item list only position 0 is a header.
     */
    override fun isGroupHeader(position: Int): Boolean {
        //根据实际情况，为header指定规则
        return if (mIsAddHeader && getGroupName(position).trim().isEmpty()) {
            false
        } else {
            if (position != 0) {
                if (data.size > 1)
                    (data[position] as BaseIndexBean).baseIndexTag !=
                            (data[position - 1] as BaseIndexBean).baseIndexTag
                else
                    false
            } else {
                true
            }
        }
    }

    /**
     * When false, the current user's own selected row shows the disabled box in convert.
     */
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
