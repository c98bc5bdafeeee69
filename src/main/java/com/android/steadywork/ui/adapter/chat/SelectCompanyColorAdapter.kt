/*
 * Shows each CompanyColorBean as a round colour swatch, with a check mark that is visible only
 * when the bean's selected flag is true.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.chat.CompanyColorBean
import com.android.steadywork.ui.dialog.CustomCheckBoxView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class SelectCompanyColorAdapter : BaseQuickAdapter<CompanyColorBean, BaseViewHolder>(R.layout.item_company_color) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CompanyColorBean) {
        val roundView = holder.getView<CustomCheckBoxView>(R.id.roundColorView)
        val imgSelect = holder.getView<FastImageView>(R.id.ivSelected)
        // item.color must be a string that Color.parseColor accepts, such as #RRGGBB. Any other
        // string makes it throw IllegalArgumentException during binding.
        roundView.setViewColor(Color.parseColor(item.color))
        imgSelect.visibility = if (item.selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
