/*
 * Draws one kind of child node, type 1, in a node-tree list using the external friends row layout.
 * convert acts only on SubItemNode items that carry a contact bean. It fills the company, display
 * name and avatar, and builds a tag from the bean's tenant id. It then picks the name colour from
 * the work status, greying the name and tag for people who have left the office. Clicks on these
 * rows are received but do nothing.
 */
package com.android.steadywork.ui.adapter.friend

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class SubItemNodeProvider() : BaseNodeProvider() {

    /**
     * The tree adapter sends nodes reporting this same type number to this provider.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.adapter_external_friends

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if(item is SubItemNode){
            val tv_nickname = helper.getView<TextView>(R.id.tv_nickname)
            val tagView = helper.getView<TagView>(R.id.tag_view)
            val tvCompany = helper.getView<TextView>(R.id.tv_company)
            val imgHeader = helper.getView<FastImageView>(R.id.img_header)
            // With a null contact bean no view in the row is touched.
            item.contactUserBean?.let {
                tvCompany.text = it.enterpriseName
                tv_nickname.text = it.showName
                imgHeader.setImageHeaderUrl(it.avatar)
                SelectUserUtils.showTagView(it.myTenantId, true, tagView, null, false)
                if(it.workStatus == WorkStatusEnum.LeaveOffice.type){
                    tv_nickname.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999))
                    tagView.setTagColor(ContextCompat.getColor(context, R.color.text_color_999999))
                }else{
                    tv_nickname.setTextColor(ContextCompat.getColor(context, R.color.text_color_2D2D2D))
                }
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
    }
}
