/*
 * Tree adapter whose getItemType maps GroupItemNode rows to 0 and every other node to 1. The first
 * registered provider draws across the full span, and the second draws the remaining rows.
 */
package com.android.steadywork.ui.adapter.friend

import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class ExternalFriendsAdapter: BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(GroupItemNodeProvider())
        addNodeProvider(SubItemNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return if(data[position] is GroupItemNode) 0 else 1
    }

}
