/*
 * Builds a picture grid from SelectPicBean items whose item type picks the layout. Type 1 rows
 * load a picked image from its path. Type 2 rows use the add layout and bind nothing.
 */
package com.android.steadywork.ui.adapter.friend

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.friend.SelectPicBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class ReportPicAdapter(list: MutableList<SelectPicBean>) :
    BaseMultiItemQuickAdapter<SelectPicBean, BaseViewHolder>(list) {
    init {
        // These ids must match the item type values carried by the SelectPicBean items.
        addItemType(1, R.layout.adapter_report_pic)
        addItemType(2, R.layout.adapter_report_pic_add)
    }

    override fun convert(holder: BaseViewHolder, item: SelectPicBean) {
        // Type 2 is not handled, so the add tile shows only its static layout.
        when(holder.itemViewType){
            1 -> {
                //加载图片
                holder.getView<FastImageView>(R.id.img_pic).setImagePath(item.image)
            }
        }
    }
}
