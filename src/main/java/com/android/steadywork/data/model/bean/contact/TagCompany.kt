package com.android.steadywork.data.model.bean.contact

import entity.ContactItem

data class TagCompany(
    val tenantId: Int,
) : ContactItem{
    /**
     * Reports the tag item type, so lists show it as a tag row identified only by tenantId.
     */
    override fun getItemType(): Int {
        return ContactItemType.TYPE_TAG.value
    }
}
