/*
 * Binds contact list rows of two types: company rows, whose item is cast to EnterpriseInfo, and
 * tag rows, whose item is cast to TagCompany. Both show a name and a logo. A bundled default image
 * is used when no logo path is known; otherwise the path is prefixed with UrlConfig.avatarUrl. Tag
 * rows use the logo of the cached enterprise whose tenantId matches theirs.
 */
package com.android.steadywork.ui.adapter.contact

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.ContactItemType
import com.android.steadywork.data.model.bean.contact.TagCompany
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import com.android.steadywork.data.model.bean.contact.ContactItem

/**
 * @Description 公司
 */
class CompanyAdapter :
    BaseMultiItemQuickAdapter<ContactItem, BaseViewHolder>(mutableListOf()) {

    init {
        addItemType(ContactItemType.TYPE_COMPANY.value, R.layout.adapter_company)
        addItemType(ContactItemType.TYPE_TAG.value, R.layout.adapter_company_tag)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ContactItem) {
        when (item.itemType) {
            //公司
            ContactItemType.TYPE_COMPANY.value -> {
                // Rows registered as TYPE_COMPANY must hold an EnterpriseInfo; any other class
                // throws ClassCastException here.
                val companyInfo = item as EnterpriseInfo
                holder.setText(R.id.tv_name, companyInfo.name)
                val image: FastImageView = holder.getView(R.id.iv_icon)
                if (companyInfo.floatBallOrgLogoUrl.isEmpty()) {
                    image.setImageName("avatart_company.png")
                } else {
                    image.setCompanyImageUrl(UrlConfig.avatarUrl + companyInfo.floatBallOrgLogoUrl)
                }
                val itemLayout: View = holder.getView<ConstraintLayout>(R.id.item_layout)
                // The layout's original background is saved once as a tag in a one-element array,
                // so later binds can restore it after the special background was applied. Wrapping
                // it in an array lets a null background be cached too, since a bare null tag could
                // not be told apart from no tag.
                val defBg = itemLayout.getTag(R.id.item_layout) as? Array<*>
                    ?: arrayOf(itemLayout.background).also { itemLayout.setTag(R.id.item_layout, it) }
                // absoluteAdapterPosition counts header rows, so equality with data.size marks the
                // last data row only when exactly one header precedes the data.
                if (BuildConfig.isWorkIM && holder.absoluteAdapterPosition == data.size) {
                    itemLayout.setBackgroundResource(R.drawable.shape_item_contact_company_list_def)
                } else {
                    itemLayout.background = defBg[0] as Drawable?
                }
            }

            //标签
            ContactItemType.TYPE_TAG.value -> {
                val tagCompany = item as TagCompany
                holder.setText(
                    R.id.tv_name,
                    TenantUtil.getTenantNameById(tagCompany.tenantId, isShowAt = false)
                )
                val image: FastImageView = holder.getView(R.id.iv_icon)
                //标签图片
                val tagImage = CacheUtil.getEnterpriseList().find {
                    it.tenantId == tagCompany.tenantId
                }?.floatBallOrgLogoUrl
                if (tagImage.isNullOrEmpty()) {
                    image.setImageName("company_tag.png")
                } else {
                    //企业
                    image.setCompanyTagImageUrl(UrlConfig.avatarUrl + tagImage)
                }
            }
        }
    }


}
