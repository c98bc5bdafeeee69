/*
 * Single-choice list. Each bean's name is the left text, and a checked box is drawn only on the
 * row at selectIndex. The selection is held as a position in the adapter rather than in the beans.
 */
package com.android.steadywork.ui.adapter.me

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.me.RadioItemBean
import com.android.steadywork.databinding.AdapterCountryBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class RadioItemAdapter:BaseQuickAdapter<RadioItemBean,BaseDataBindingHolder<AdapterCountryBinding>>(R.layout.adapter_country) {

    /**
     * -1 means no row is selected.
     */
    var selectIndex=-1
        set(value) {
            // The old position is notified before the field changes and the new one after. For
            // example, going from 2 to 5 rebinds row 2 unchecked and row 5 checked.
            notifyItemChanged(field)
            field=value
            notifyItemChanged(value)
        }

    override fun convert(
        holder: BaseDataBindingHolder<AdapterCountryBinding>,
        item: RadioItemBean
    ) {
        holder.dataBinding?.apply {
            viewCountry.setLeftText(item.name)
            // Uses layoutPosition, so the check follows where the row sits in the current layout.
            if (selectIndex==holder.layoutPosition){
                viewCountry.setRightIconName("check_box_sel.png")
            }else{
                viewCountry.setRightIconName("check_box_nor.png")
            }
        }
    }

}
