/*
 * Fills each file-preview menu row with an icon and a label. The item bean supplies both through
 * getIcon and getName, and the row uses a data-binding holder for item_h5_file_preview_menu.
 */
package com.android.steadywork.ui.adapter.workspace

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean
import com.android.steadywork.databinding.ItemH5FilePreviewMenuBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class H5FilePreviewMenuAdapter :
    BaseQuickAdapter<H5FilePreviewMenuBean, BaseDataBindingHolder<ItemH5FilePreviewMenuBinding>>(
        R.layout.item_h5_file_preview_menu
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemH5FilePreviewMenuBinding>, item: H5FilePreviewMenuBean) {
        // dataBinding is nullable; when no binding is attached, the safe call skips the row and
        // leaves its views unfilled.
        holder.dataBinding?.apply {
            this.ivIcon.setImageName(item.getIcon())
            this.tvName.text = item.getName()
        }

    }
}
