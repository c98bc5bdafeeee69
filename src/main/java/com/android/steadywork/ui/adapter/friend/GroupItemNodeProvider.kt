/*
 * Draws the view-type-0 group rows of a node-tree adapter. A row shows the group name with its
 * member count and hides the list icon on the very first adapter row. Its chevron is rotated to
 * match the node's expanded state.
 */
package com.android.steadywork.ui.adapter.friend

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.ext.rotationView
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class GroupItemNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.adapter_external_group

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        //填充各控件的数据
        if (item is GroupItemNode) {
            // Example: name "Team" with 3 members shows "Team (3)". Nodes that are not
            // GroupItemNode get no text.
            helper.setText(R.id.tv_name, item.name + " (" + item.members.size + ")")
        }
        // Decided by the position in the whole adapter, so only the top row hides icon_list.
        if (helper.absoluteAdapterPosition == 0) {
            helper.getView<FastImageView>(R.id.icon_list).visibility = View.GONE
        } else {
            helper.getView<FastImageView>(R.id.icon_list).visibility = View.VISIBLE
        }
        setArrowSpin(helper, item)
    }

    /**
     * The cast throws ClassCastException for any other node type. Expanded nodes sit at 0°,
     * collapsed ones at -90°; animate defaults to false, so convert turns the chevron instantly.
     */
    private fun setArrowSpin(holder: BaseViewHolder, data: BaseNode, animate: Boolean = false) {
        data as GroupItemNode
        val imageView = holder.getView<FastImageView>(R.id.chevron)
        if (data.isExpanded) {
            rotationView(imageView, 0f, animate)
        } else {
            rotationView(imageView, -90f, animate)
        }
    }
}
