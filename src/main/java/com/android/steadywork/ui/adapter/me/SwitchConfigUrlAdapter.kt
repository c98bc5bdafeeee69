/*
 * Lists config URLs by name and shows a selected icon only on the row at selectIndex. Changing
 * selectIndex rebinds the previous and the new row so that only one icon is visible.
 */
package com.android.steadywork.ui.adapter.me

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.config.ConfigUrlBean
import com.android.steadywork.databinding.AdapterSwitchConfigUrlBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SwitchConfigUrlAdapter :BaseQuickAdapter<ConfigUrlBean,BaseDataBindingHolder<AdapterSwitchConfigUrlBinding>>(R.layout.adapter_switch_config_url) {

    /**
     * -1 means none chosen. For example, setting it from 0 to 3 notifies row 0, stores 3, and then
     * notifies row 3.
     */
    var selectIndex = -1
        set(value) {
            notifyItemChanged(field)
            field=value
            notifyItemChanged(value)
        }

    override fun convert(
        holder: BaseDataBindingHolder<AdapterSwitchConfigUrlBinding>,
        item: ConfigUrlBean
    ) {
        holder.dataBinding?.apply {
            tvName.text=item.name
            // Compares against bindingAdapterPosition, the holder's position in this adapter's own
            // items.
            ivSelected.visibility= if (selectIndex==holder.bindingAdapterPosition){
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

}
