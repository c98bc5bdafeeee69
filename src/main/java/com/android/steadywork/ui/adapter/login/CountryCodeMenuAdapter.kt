/*
 * Binds each country in a compact menu to one text view that shows only its dialing code with a
 * leading plus, leaving out the country name.
 */
package com.android.steadywork.ui.adapter.login

import android.annotation.SuppressLint
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.CountryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CountryCodeMenuAdapter : BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_country_code_menu) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CountryBean) {
        holder.getView<TextView>(R.id.tv_text).text = "+"+item.areaCode
    }
}
