/*
 * Fills each row of a country list with the country's localized name, resolved through the
 * adapter's context, and its dialing code prefixed with a plus sign.
 */
package com.android.steadywork.ui.adapter.login

import android.annotation.SuppressLint
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.CountryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CountryAdapter :
    BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_country) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CountryBean) {
        holder.getView<TextView>(R.id.tvName).text = item.getName(context)
        // Concatenation turns an area code such as 86 into "+86".
        holder.getView<TextView>(R.id.tvArea).text = "+" + item.areaCode
    }
}
