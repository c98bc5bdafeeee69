/*
 * Shows countries as rows with a right icon visible only on the row whose adapter position equals
 * selectIndex. Setting selectIndex refreshes the old and the new row so the icon moves between
 * them.
 */
package com.android.steadywork.ui.adapter.me

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.CountryBean
import com.android.steadywork.databinding.AdapterCountryBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class CountryAdapter :
    BaseQuickAdapter<CountryBean, BaseDataBindingHolder<AdapterCountryBinding>>(R.layout.adapter_country) {

    override fun convert(holder: BaseDataBindingHolder<AdapterCountryBinding>, item: CountryBean) {
        holder.dataBinding?.let {
            it.viewCountry.setLeftText(item.getName(context))
            if (selectIndex==holder.adapterPosition){
                it.viewCountry.isShowRightIcon(View.VISIBLE)
            }else{
                it.viewCountry.isShowRightIcon(View.GONE)
            }
        }
    }

    /**
     * Starts at -1, so no row shows the icon. The setter notifies the old index before overwriting
     * it so both rows rebind; e.g. going from 2 to 5 refreshes rows 2 and 5.
     */
    var selectIndex=-1
        set(value) {
            notifyItemChanged(field)
            field=value
            notifyItemChanged(value)
        }
}
