package com.android.steadywork.data.model.bean.contact

import m9.b_2

data class CompanyTagResp(
    val tags: List<Tag>,
    val tenantId: Int
): b_2 {
    /**
     * Always the tag row type, whatever tags or tenant it holds.
     */
    override val itemType: Int
        get() = ContactItemType.TYPE_TAG.value
}
