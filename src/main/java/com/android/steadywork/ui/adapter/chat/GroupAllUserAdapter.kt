/*
 * Binds each group member row in a list that works in one of two modes, chosen by mType: mode 1
 * shows owner and manager badges, and mode 2 shows a check box. The check box state comes from a
 * map of selected members keyed by imUserId. The caller keeps that map current through
 * putSelectContactsMap and removeSelectContactsMap, and sets searchKey, myTenantId and
 * isExternalGroup. convert reads these on every bind, so a change shows only after the affected
 * rows are rebound. For group types 1 and 7 it also fills one or two company labels from the
 * member's tenant, post and role.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.databinding.AdapterGroupAllUserBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class GroupAllUserAdapter(private val mType: Int, private var mGroupType: Int, leaderImUserId: String) :
    BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupAllUserBinding>>(R.layout.adapter_group_all_user) {

    /**
     * Selected members keyed by imUserId. Selecting the same member twice keeps one entry, and the
     * later bean replaces the earlier one. Only mode 2 reads this map when drawing.
     */
    private val map: MutableMap<String, SGroupUserInfoBean> = mutableMapOf()

    /**
     * Text highlighted inside the shown name. It is set through setSearchKey and read on the next
     * bind.
     */
    private var searchKey: String = ""
    /**
     * Tenant of the current user. A member whose tenantId differs is treated as coming from
     * another tenant, and this value also picks the alias and the organisation display settings.
     */
    var myTenantId: Int = 0
    var isExternalGroup: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterGroupAllUserBinding>, item: SGroupUserInfoBean) {
        holder.dataBinding?.run {
            if (BuildConfig.isWorkIM) {
                //圆圈显示
                imgHeader.setCornerRadius(100f, 100f, 100f, 100f)
            }

            //PC-强制只显示在线状态
            val pcOnline = ContactUtil.getPCOnlineStatus(item.imUserId)
            // Status 1 shows the online icon and 2 shows the leave icon. Zero, negative values or
            // any other number hide the icon.
            if (pcOnline > 0) {
                ivPcOnline.visibility = View.VISIBLE
                when (pcOnline) {
                    1 -> {
                        ivPcOnline.setImageName("status_online_blue.png")
                    }

                    2 -> {
                        ivPcOnline.setImageName("status_leave_dark_gray.png")
                    }

                    else -> {
                        ivPcOnline.visibility = View.GONE
                    }
                }
            } else {
                ivPcOnline.visibility = View.GONE
            }

            imgHeader.setImageHeaderUrl(item.avatar)
            // Hidden on every bind, as are both company labels below, so a recycled row never
            // keeps labels set for another member. Only the later branches turn them back on.
            llNikname.visibility = View.GONE
            // The name is the alias or nickname resolved for myTenantId, with any match of
            // searchKey coloured in the highlight colour.
            tvName.text = matcherSearchText(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_327edc
                ),
                ContactUtil.getUserAliasOrNickNameByImUserId(item.imUserId, item.nickName, myTenantId),
                searchKey
            )
            tvCompany.visibility = View.GONE
            tvCompany2.visibility = View.GONE
            // Company labels apply only to group types 1 and 7; for other types both labels stay
            // hidden.
            if (mGroupType == 1 || mGroupType == 7) {
                // A member from another tenant gets an orange "@tenantName" in the first label and
                // nothing else.
                if (item.tenantId != myTenantId) {
                    //跨租户组织群
                    tvCompany.visibility = View.VISIBLE
                    tvCompany.setTextColor(this@GroupAllUserAdapter.context.getColor(R.color.text_color_FF8021))
                    tvCompany.text = "@${item.tenantName}"
                } else {
                    // True only when the tenant's organisation settings exist and list the post
                    // key; a missing entry gives null, which counts as not shown.
                    val archDisplay = appViewModel.archOrgMap[myTenantId]?.internallyUserBaseInfoDisplayKeys?.contains(
                        UserInfoDisplayEnum.Post.value
                    )
                    if (archDisplay == true) {
                        val userInfo = appViewModel.getContactUserInfo(item.tenantId, item.userId)
                        val postName = userInfo?.postName
                        // The post goes in the first label in grey, so in this branch an owner's
                        // tenant name moves to the second label.
                        if (!postName.isNullOrEmpty()) {
                            //本租户组织群
                            tvCompany.visibility = View.VISIBLE
                            tvCompany.setTextColor(this@GroupAllUserAdapter.context.getColor(R.color.text_color_999999))
                            tvCompany.text = postName
                        }

                        if (isExternalGroup) {
                            //本租户外部群
                            if (item.memberType == 1) {
                                tvCompany2.visibility = View.VISIBLE
                                tvCompany2.setTextColor(this@GroupAllUserAdapter.context.getColor(R.color.text_color_FF8021))
                                var tenantName = "@${item.tenantName}"
                                // Clips to six characters, counting the "@", then appends "...":
                                // "@Alphabet" becomes "@Alpha...".
                                if (tenantName.length > 6) {
                                    tenantName = tenantName.substring(0, 6) + "..."
                                }
                                tvCompany2.text = tenantName
                            }
                        }
                    } else {
                        // Without post display, the owner's tenant name goes in the first label,
                        // unclipped.
                        if (isExternalGroup) {
                            //本租户外部群
                            if (item.memberType == 1) {
                                tvCompany.visibility = View.VISIBLE
                                tvCompany.setTextColor(this@GroupAllUserAdapter.context.getColor(R.color.text_color_FF8021))
                                tvCompany.text = "@${item.tenantName}"
                            }
                        }
                    }
                }
            }
            // Mode 1 marks roles and mode 2 marks selection. For other mType values neither
            // imgSelect nor imgIdentity is touched.
            when (mType) {
                1 -> {
                    imgSelect.visibility = View.GONE
                    // memberType 1 gets the owner badge, 2 the manager badge, and any other value
                    // no badge.
                    when (item.memberType) {
                        1 -> {
                            imgIdentity.visibility = View.VISIBLE
                            imgIdentity.setImageName("group_icon_owner.png")
                        }

                        2 -> {
                            imgIdentity.visibility = View.VISIBLE
                            imgIdentity.setImageName("group_icon_manager.png")
                        }

                        else -> {
                            imgIdentity.visibility = View.GONE
                        }
                    }
                }

                2 -> {
                    imgIdentity.visibility = View.GONE
                    imgSelect.visibility = View.VISIBLE
                    // The checked state follows map membership by imUserId, not the item's own
                    // fields. After changing the map, the row must be rebound for the box to
                    // update.
                    if (map.containsKey(item.imUserId)) {
                        imgSelect.setImageName("check_box_sel.png")
                    } else {
                        imgSelect.setImageName("check_box_nor.png")
                    }
                }
            }
        }
    }

    fun containsSelectContactsMapKey(bean: SGroupUserInfoBean): Boolean {
        return map.containsKey(bean.imUserId)
    }

    /**
     * Adding or removing only changes the map; nothing here redraws the list.
     */
    fun putSelectContactsMap(bean: SGroupUserInfoBean) {
        map[bean.imUserId] = bean
    }

    fun removeSelectContactsMap(bean: SGroupUserInfoBean) {
        map.remove(bean.imUserId)
    }

    fun setSearchKey(key: String) {
        searchKey = key
    }
}
