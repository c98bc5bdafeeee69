package com.android.steadywork.ui.adapter.friend

import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.chad.library.adapter.base.BaseNodeAdapter
import n9.b_2

class ExternalFriendsAdapter: BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(GroupItemNodeProvider())
        addNodeProvider(SubItemNodeProvider())
    }

    override fun getItemType(data: List<b_2>, position: Int): Int {
        // Group nodes are type 0 and every other node is type 1. Group rows use a full-span
        // provider.
        return if(data[position] is GroupItemNode) 0 else 1
    }

}
