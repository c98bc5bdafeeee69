/*
 * Holds a tenant's tag list and reports itself as the tag item type, which multi-type adapters
 * read through itemType.
 */
package com.android.steadywork.data.model.bean.contact

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CompanyTagResp(
    val tags: List<Tag>,
    val tenantId: Int
): MultiItemEntity {
    override val itemType: Int
        get() = ContactItemType.TYPE_TAG.value
}
