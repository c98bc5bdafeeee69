/*
 * Lists enterprises in the drawer and highlights the row whose tenantId equals the current tenant
 * in appViewModel with the selected background, the selected avatar and a visible check. Other
 * rows get the normal background and a hidden check, and their avatar depends on
 * BuildConfig.isWorkIM.
 */
package com.android.steadywork.ui.adapter.me

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class DrawerCompanyAdapter : BaseQuickAdapter<EnterpriseInfo, BaseViewHolder>(R.layout.item_drawer_company) {
    override fun convert(
        holder: BaseViewHolder,
        item: EnterpriseInfo,
    ) {
        holder.getView<TextView>(R.id.tv_content).text = item.name

        val currentTenantId = appViewModel.currentTenantId.value
        // A null current tenant means no row is highlighted.
        if (currentTenantId == null || currentTenantId != item.tenantId) {
            holder.setBackgroundColor(
                R.id.root,
                ContextCompat.getColor(context, R.color.drawer_layout_list_nor_color),
            )
            // When isWorkIM is set, unselected rows use the same avatar as the selected row, so
            // only the background and the check set them apart.
            if (BuildConfig.isWorkIM)
                holder.getView<FastImageView>(R.id.iv_icon).setImageName("drawer_enterprise_avatar_sel.png")
            else
                holder.getView<FastImageView>(R.id.iv_icon).setImageName("drawer_enterprise_avatar_nor.png")

            // setVisible(false) hides the check but keeps its space, unlike setGone.
            holder.setVisible(R.id.iv_checked, false)
        } else {
            holder.setBackgroundColor(
                R.id.root,
                ContextCompat.getColor(context, R.color.drawer_layout_list_select_color),
            )
            holder.getView<FastImageView>(R.id.iv_icon).setImageName("drawer_enterprise_avatar_sel.png")
            holder.setVisible(R.id.iv_checked, true)
        }
    }

}
