/*
 * Binds rows of a schedule contact picker, where each item is either a user or an organization
 * node. User rows show either an email entry, or a resolved display name, avatar, tenant tag, post
 * name and a checkbox. That checkbox combines the inherited must-select, prohibited and
 * per-steadyWorkId state with this adapter's own flags. Organization rows show a name, an icon and
 * a full, partial or empty checkbox. The setters only store flags that convert reads, so callers
 * must set them before rows bind or refresh the list afterwards.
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

class ScheduleSelectContactsAdapter : ScheduleBaseAdapter<BaseContactBean, AdapterSelectContactsBinding>(R.layout.adapter_select_contacts) {

    /**
     * When false, the checkbox is hidden and convert sets no checkbox image for any row.
     */
    private var mIsMultiple: Boolean = true

    private var isSelectEnterprise: Boolean = false

    private var isCanCancelMyself: Boolean = true

    private var isExternalList: Boolean = false

    private var mIsAddHeader = false

    /**
     * Tenant used to resolve names when cross-enterprise selection is off, and to look up the
     * current user's own imUserId.
     */
    private var myTenantId: Int = 0

    /**
     * Passed with myTenantId to SelectUserUtils.canCrossEnterprise to decide whether identities
     * from several tenants may be picked.
     */
    private val intersectionTenantIds: MutableList<Int> = mutableListOf()

    private var isVisTag: Boolean = true

    fun setIntersectionTenantIds(intersectionTenantIds: List<Int>) {
        this.intersectionTenantIds.clear()
        this.intersectionTenantIds.addAll(intersectionTenantIds)
    }

    fun setMultiple(mIsMultiple: Boolean) {
        this.mIsMultiple = mIsMultiple
    }

    fun getIsSelectEnterprise(): Boolean = isSelectEnterprise

    fun setIsSelectEnterprise(isSelectEnterprise: Boolean) {
        this.isSelectEnterprise = isSelectEnterprise
    }

    fun setCanCancelMyself(isCanCancelMyself: Boolean) {
        this.isCanCancelMyself = isCanCancelMyself
    }

    fun setIsExternalList(isExternalList: Boolean) {
        this.isExternalList = isExternalList
    }

    fun setIsAddHeader(mIsAddHeader: Boolean) {
        this.mIsAddHeader = mIsAddHeader
    }

    fun setMyTenantId(myTenantId: Int) {
        this.myTenantId = myTenantId
    }

    fun setVisTag(isVisTag: Boolean) {
        this.isVisTag = isVisTag
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterSelectContactsBinding>, item: BaseContactBean) {
        val binding = holder.dataBinding
        if (binding != null) {
            // Reset the optional views first, because rows are reused and each branch below only
            // turns on what it needs.
            binding.leftMargin.visibility = View.GONE
            binding.viewExternal.visibility = View.GONE
            binding.tagView.visibility = View.GONE
            binding.tvPostName.visibility = View.GONE
            binding.line.visibility = View.VISIBLE
            if (mIsMultiple) {
                binding.imgSelect.visibility = View.VISIBLE
                // With the checkbox at the row's end, the right padding is 0; without it, 16dp
                // keeps the text off the edge.
                binding.rlSelect.setPadding(
                    DensityUtil.dp2px(context, 16),
                    0,
                    DensityUtil.dp2px(context, 0),
                    0
                )
            } else {
                binding.imgSelect.visibility = View.GONE
                binding.rlSelect.setPadding(
                    DensityUtil.dp2px(context, 16),
                    0,
                    DensityUtil.dp2px(context, 16),
                    0
                )
            }
            when (item) {
                is ContactUserBean -> {
                    /* 用户 */
                    binding.imgMore.visibility = View.GONE
                    binding.tvName.visibility = View.GONE
                    binding.tvNickname.visibility = View.VISIBLE

                    val schedEmail = item.scheduleEmail
                    //邮箱联系人
                    if (schedEmail.isNotEmpty()) {
                        binding.imgSelect.visibility = View.GONE
                        binding.imgHeader.visibility = View.GONE
                        binding.imgFile.visibility = View.VISIBLE
                        binding.leftMargin.visibility = View.VISIBLE
                        binding.line.visibility = View.GONE
                        binding.imgFile.setImageName("icon_email.png")
                        binding.tvNickname.text = context.getString(R.string.add_email_address, item.scheduleEmail)
                        return
                    }

                    // Choosing the name lookup tenant: with cross-enterprise on, external friends
                    // use item.myTenantId and others use item.tenantId; with it off, every name is
                    // resolved in myTenantId.
                    val canCross = SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
                    if (canCross) binding.tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(
                            item.imUserId, item.showName, if (item.isExternalFriend) item.myTenantId else item.tenantId)
                    else binding.tvNickname.text = ContactUtil.getUserAliasOrNickNameByImUserId(
                            item.imUserId, item.showName, myTenantId)

                    binding.imgFile.visibility = View.GONE
                    binding.imgHeader.visibility = View.VISIBLE
                    binding.imgHeader.setImageHeaderUrl(item.avatar)

                    // Checkbox priority: a must-select contact is disabled, then a prohibited one,
                    // then the selected state decides. The prohibited key and the must-select
                    // key both use item.tenantId.
                    if (mIsMultiple) {
                        if (mustSelectedContacts.contains("${item.imUserId}_${item.tenantId}")) {
                            binding.imgSelect.setImageName("check_box_dis.png")
                        } else if (prohibitedUsersContains(item.imUserId, item.tenantId)) {
                            binding.imgSelect.setImageName("check_box_dis.png")
                        } else {
                            // A selected row whose imUserId matches the current user's id for
                            // myTenantId shows the disabled box when isCanCancelMyself is false.
                            if (item.isSelected) {
                                binding.imgSelect.setImageName("check_box_sel.png")
                                val myImUserId =
                                    appViewModel.getMyImUserIdByTenantId(myTenantId)
                                if (item.imUserId == myImUserId && !isCanCancelMyself) {
                                    binding.imgSelect.setImageName("check_box_dis.png")
                                }
                            } else {
                                binding.imgSelect.setImageName("check_box_nor.png")
                                // Only in cross-enterprise mode, an unselected row whose
                                // steadyWorkId is already held by another identity is shown
                                // disabled.
                                if (canCross) {
                                    val isSameSteadyWorkIdSelect = isAnotherIdentitySelected(item)
                                    if (isSameSteadyWorkIdSelect) {
                                        binding.imgSelect.setImageName("check_box_dis.png")
                                    }
                                }
                            }
                        }
                    }
                    // Participant mode builds the tag here rather than through SelectUserUtils;
                    // the external marker shows only for external friends, and only when this is
                    // not the external list.
                    if (mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type) {
                        binding.viewExternal.visibility = View.GONE
                        if (item.isExternalFriend && !isExternalList) {
                            binding.viewExternal.visibility = View.VISIBLE
                        }
                        // Tenant ids of the enterprises in appViewModel; a null or empty list, or
                        // one lacking item.tenantId, sends the row down the external path.
                        val lastInvolveToTenant =
                            appViewModel.enterpriseList.value?.map { it.tenantId }
                        if (lastInvolveToTenant.isNullOrEmpty() || !lastInvolveToTenant.contains(item.tenantId)) {
                            //是外联联系人
                            val list =
                                appViewModel.externalFriendKeyIMUserIdMap.values
                            // Every external friend whose tenantId matches rewrites the tag with a
                            // gray "@enterpriseName", so the last match in the map's iteration
                            // order wins; no match leaves the tag hidden.
                            list.forEach {
                                if (it.tenantId == item.tenantId) {
                                    binding.tagView.visibility = View.VISIBLE
                                    binding.tagView.setTagColor("#99A1AF")
                                    binding.tagView.setTagText("@" + it.enterpriseName)
                                }
                            }
                        } else {
                            val allTenant = appViewModel.enterpriseList.value
                            allTenant?.let {
                                // The loop does not stop at the first hit, so if tenant ids
                                // repeat, the last matching enterprise sets the color and name.
                                for (enterpriseInfo in it) {
                                    if (enterpriseInfo.tenantId == item.tenantId) {
                                        binding.tagView.visibility = View.VISIBLE
                                        binding.tagView.setTagColor(enterpriseInfo.color)
                                        binding.tagView.setTagText(enterpriseInfo.showName)
                                    }
                                }
                            }
                        }
                    } else {
                        // Other modes hand the tag and external marker to SelectUserUtils, passing
                        // whether the marker may show; with isVisTag false, both stay hidden from
                        // the reset.
                        if (isVisTag) {
                            SelectUserUtils.showTagView(item.tenantId,
                                item.isExternalFriend,
                                binding.tagView,
                                binding.viewExternal,
                                !isExternalList)
                        }
                    }

                    // The post name shows only for internal contacts with a non-empty postName.
                    if (!item.isExternalFriend && item.postName != null && item.postName.length > 0) {
                        binding.tvPostName.text = item.postName
                        binding.tvPostName.visibility = View.VISIBLE
                    }
                }
                is ContactOrgBean ->  {
                    binding.imgMore.visibility = View.VISIBLE
                    binding.tvNickname.visibility = View.GONE
                    binding.tvName.visibility = View.VISIBLE
                    binding.tvName.text = item.orgName
                    binding.imgFile.visibility = View.VISIBLE
                    binding.imgHeader.visibility = View.GONE
                    if (isSelectEnterprise) {
                        binding.imgFile.setImageName("avatart_company.png")
                    } else {
                        binding.imgFile.setImageName("contact_select_group.png")
                    }
                    if (mIsMultiple) {
                        // Three states: all children selected gives the full box, none gives the
                        // empty box, and any partial count such as 2 of 5 gives the round mark.
                        if (item.isAllSelectedChildren) {
                            binding.imgSelect.setImageName("check_box_sel.png")
                        } else {
                            val childrenNum = item.selectedChildrenNumber
                            if (childrenNum == 0) {
                                binding.imgSelect.setImageName("check_box_nor.png")
                            } else {
                                binding.imgSelect.setImageName("check_box_round_sel.png")
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns an empty tag on empty data instead of indexing into it; a non-empty list still needs
     * a valid position.
     */
    override fun getGroupName(position: Int): String {
        if (data.isNotEmpty()) {
            return (data[position] as BaseIndexBean).baseIndexTag
        }
        return ""
    }

    override fun isGroupHeader(position: Int): Boolean {

        // With a header added, a blank tag never starts a group, even at position 0, because this
        // check runs before that one.
        if (mIsAddHeader && getGroupName(position).trim().isEmpty()) {
            return false
        }

        if (position == 0) return true

        // With one item, only position 0 exists and it already returned above; for tags A, A, B
        // the headers land at positions 0 and 2.
        if (data.size > 1) {
            val groupName = (data[position] as BaseIndexBean).baseIndexTag
            val prevGroupName = (data[position - 1] as BaseIndexBean).baseIndexTag
            return groupName != prevGroupName
        }

        return false
    }

}
