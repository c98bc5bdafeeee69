package com.android.steadywork.ui.adapter.message

import entity.ListItemBase

data class MultiSearchResultItem(
    private val itemType: Int, //多类型
    var data: Any = Any(), //数据
    private val isHeader: Boolean, //是否为Header
    var tenantId: Int = 0, //租户ID
) : ListItemBase() {
    /**
     * Values meant for itemType. getItemType returns whatever was passed to the constructor,
     * without checking it against these.
     */
    companion object {
        const val CONTRACT = 1 //通讯录
        const val CHANNEL = 2 //频道
        const val GROUP = 3 //群聊
        const val CONVERSATION = 4 //聊天
        const val APPLICATION = 5 //应用
    }

    override fun getItemType(): Int = itemType

    override fun isHeader(): Boolean = isHeader
}
