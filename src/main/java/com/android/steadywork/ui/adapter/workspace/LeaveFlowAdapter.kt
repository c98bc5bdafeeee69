/*
 * Shows each leave-flow entry as an image plus its name. The image asset name comes from the
 * bean's getImageName, and the row is bound through a data-binding holder.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.resp.GetLeaveFlowBean
import com.android.steadywork.databinding.ItemLeaveFlowBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class LeaveFlowAdapter :
    BaseQuickAdapter<GetLeaveFlowBean, BaseDataBindingHolder<ItemLeaveFlowBinding>>(R.layout.item_leave_flow) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemLeaveFlowBinding>, item: GetLeaveFlowBean) {

        // With a null dataBinding, nothing is set and the row keeps whatever it showed before.
        holder.dataBinding?.apply {
            this.ivItem.setImageName(item.getImageName())
            this.tvItem.text = item.name
        }
    }
}
