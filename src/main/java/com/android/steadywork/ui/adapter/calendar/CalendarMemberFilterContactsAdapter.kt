/*
 * Extends the contact selection list for the calendar member filter by recomputing the company tag
 * after the base binding has run. Users with a schedule email keep the base result, and users
 * whose tenantId is 0 have the tag hidden. All other users go through a lookup chain that reads
 * the shared enterprise list in appViewModel. Users who are not external friends are first checked
 * against the tenant name and colour from TenantUtil.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.View
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 日历筛选可选择的用户列表
 */
class CalendarMemberFilterContactsAdapter : SelectContactsAdapter() {

    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectContactsBinding>,
        item: BaseContactBean
    ) {
        // The base binding runs first, so this override only adjusts the tag afterwards. Items
        // that are not ContactUserBean keep whatever the base binding set.
        super.convert(holder, item)
        (item as? ContactUserBean)?.apply bean@{
            //有日程邮箱的用户不再处理企业标签
            if (this.scheduleEmail.isNotEmpty()) return
            holder.dataBinding?.apply {
                if (this@bean.tenantId == 0) {
                    //非租户用户
                    this.tagView.visibility = View.GONE
                } else {
                    this@CalendarMemberFilterContactsAdapter.bindDragUserCompanyTag(
                        this.tagView,
                        this@bean
                    )
                }
            }
        }
    }

    /**
     * The first source that matches decides the tag text and colour. External friends skip the
     * TenantUtil lookup and accept an enterprise match even when its showName is empty. Other
     * users need a non-empty showName from the enterprise list.
     */
    private fun bindDragUserCompanyTag(view: TagView, bean: ContactUserBean) {
        if (bean.isExternalFriend()) {
            // enterpriseList.value is null until the list is loaded, which leaves mEnterprise null
            // and falls through to the bean's own enterpriseName.
            val mEnterprise =
                appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == bean.tenantId }
            when {
                mEnterprise != null -> {
                    view.visibility = View.VISIBLE
                    view.setTagColor(mEnterprise.color)
                    view.setTagText(mEnterprise.showName, true)
                }

                // This is the grey fallback. The bean's enterpriseName is trimmed and prefixed
                // with @, so a padded name shows without its spaces. A blank name hides the tag.
                !bean.enterpriseName?.trim().isNullOrEmpty() -> {
                    view.visibility = View.VISIBLE
                    view.setTagColor("#99A1AF")
                    view.setTagText("@" + bean.enterpriseName?.trim(), true)
                }

                else -> view.visibility = View.GONE
            }
        } else {
            val name = TenantUtil.getTenantNameById(bean.tenantId, true)
            if (name.isNotEmpty()) {
                view.visibility = View.VISIBLE
                view.setTagText(name, true)
                view.setTagColor(
                    TenantUtil.getColorByTenantId(
                        bean.tenantId
                    )
                )
                // Returning here stops the enterprise-list lookup below from overriding a tenant
                // name that TenantUtil found.
                return
            }
            val mEnterprise =
                appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == bean.tenantId }
            when {
                mEnterprise != null && mEnterprise.showName.isNotEmpty() -> {
                    view.visibility = View.VISIBLE
                    view.setTagText(mEnterprise.showName, true)
                    view.setTagColor(mEnterprise.color)
                }

                !bean.enterpriseName?.trim().isNullOrEmpty() -> {
                    view.visibility = View.VISIBLE
                    view.setTagColor("#99A1AF")
                    view.setTagText("@" + bean.enterpriseName?.trim(), true)
                }

                else -> view.visibility = View.GONE
            }
        }
    }
}
