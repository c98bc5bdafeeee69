/*
 * Binds each contact row of the organizer picker. It sets a check-box image from the item's
 * selection flag, the display name, a tenant tag whose text and colour both come from TenantUtil
 * by tenantId, and the avatar. BaseQuickAdapter calls convert for every row it binds or rebinds,
 * so the check box follows whatever isSelected holds at that moment.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.util.Log
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class SelectOrganizerAdapter :
    BaseQuickAdapter<ContactUserBean, BaseViewHolder>(
        R.layout.item_select_organizer
    ) {
    override fun convert(holder: BaseViewHolder, item: ContactUserBean) {
        Log.e("TAG", "convert: item" + item.userId + "," + item.isSelected + item.showName)
        holder.getView<FastImageView>(R.id.ivSelect).setImageName(
            if (item.isSelected
            ) "check_box_sel.png" else "check_box_nor.png"
        )
        holder.setText(R.id.tvTitle, item.showName)
        val companyName = TenantUtil.getCalendarTenantNameById(item.tenantId,true)
        holder.getView<TagView>(R.id.tagCompanyName).setTagText(companyName)
        // getColorByTenantId must return a string that Color.parseColor accepts, such as
        // "#RRGGBB"; any other string makes parseColor throw IllegalArgumentException.
        holder.getView<TagView>(R.id.tagCompanyName).setTagColor(
            Color.parseColor(
                TenantUtil.getColorByTenantId(
                    item.tenantId
                )
            )
        )

        holder.getView<FastImageView>(R.id.ivAvatar).setImageHeaderUrl(item.avatar)


    }

}
