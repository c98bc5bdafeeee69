package com.android.steadywork.ui.adapter.message

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of the search results: a section header (data is its SearchResultHeaderBean) or a
 * result of section [type] (data is the contact, group, conversation or application).
 */
data class MultiSearchResultItem(
    val type: Int, //多类型
    var data: Any = Any(), //数据
    override val isHeader: Boolean, //是否为Header
    var tenantId: Int = 0, //租户ID
) : SectionEntity {

    /** The header view type for headers, else the section type (1..5). */
    override val itemType: Int
        get() = if (isHeader) SectionEntity.HEADER_TYPE else type

    companion object {
        const val CONTRACT = 1 //通讯录
        const val CHANNEL = 2 //频道
        const val GROUP = 3 //群聊
        const val CONVERSATION = 4 //聊天
        const val APPLICATION = 5 //应用
    }
}
