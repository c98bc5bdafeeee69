/*
 * Contact list item for a tenant, typed as ContactItemType.TYPE_TAG.
 */
package com.android.steadywork.data.model.bean.contact


data class TagCompany(
    val tenantId: Int,
) : ContactItem{
    override val itemType: Int
        get() = ContactItemType.TYPE_TAG.value
}
