/*
 * Lists tags by name with an icon, falling back to a bundled default image when iconUrl is null or
 * empty.
 */
package com.android.steadywork.ui.adapter.contact

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.contact.Tag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 * @Description 公司 标签列表
 */
class CompanyTagAdapter :
    BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.adapter_company_sub_tag) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Tag) {
        holder.setText(R.id.tv_name, item.tagName)
        if (item.iconUrl.isNullOrEmpty()) {
            holder.getView<FastImageView>(R.id.iv_icon).setImageName("avatart_tag.png")
        } else {
            // A non-empty iconUrl goes to setImageName unchanged, with no UrlConfig prefix.
            holder.getView<FastImageView>(R.id.iv_icon).setImageName(item.iconUrl)
        }
    }
}
