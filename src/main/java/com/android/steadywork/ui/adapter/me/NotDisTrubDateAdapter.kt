/*
 * Binds the do-not-disturb day options. Each bean's day goes in the left text, and a selected or
 * unselected icon is picked from its isSelect flag. Selection lives in the beans, so callers
 * change isSelect and then refresh the row.
 */
package com.android.steadywork.ui.adapter.me

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.me.NotDistrubDateBean
import com.android.steadywork.databinding.AdapterNotdistrubdateBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class NotDisTrubDateAdapter:BaseQuickAdapter<NotDistrubDateBean,BaseDataBindingHolder<AdapterNotdistrubdateBinding>>(R.layout.adapter_notdistrubdate) {

    override fun convert(
        holder: BaseDataBindingHolder<AdapterNotdistrubdateBinding>,
        item: NotDistrubDateBean
    ) {
        holder.dataBinding?.apply {
            viewDays.setLeftText(item.day)
            // The icon is set in both branches, so a reused row always matches its current bean.
            if (item.isSelect){
                viewDays.setLeftIconName("cloud_download_select_sel.png")
            }else{
                viewDays.setLeftIconName("cloud_download_select_nor.png")
            }
        }
    }

}
