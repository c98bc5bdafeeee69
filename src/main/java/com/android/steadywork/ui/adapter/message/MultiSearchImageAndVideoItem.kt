package com.android.steadywork.ui.adapter.message

import entity.ListItemBase

data class MultiSearchImageAndVideoItem(
    var data: Any = Any(), //数据
    private val isHeader: Boolean, //是否为Header
) : ListItemBase() {

    /**
     * Returns the constructor flag. When data is omitted it defaults to a bare Any instance.
     */
    override fun isHeader(): Boolean = isHeader
}
