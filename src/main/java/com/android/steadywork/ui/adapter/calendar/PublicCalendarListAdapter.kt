/*
 * Binds each public calendar row: a tenant tag, the calendar name, a coloured dot, a subscribe
 * button whose style and label depend on subscribeType, and a subscriber-count subtitle. Tenant
 * colour and name both come from TenantUtil, keyed by tenantId.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.AllCalendarBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PublicCalendarListAdapter :
    BaseQuickAdapter<AllCalendarBean, BaseViewHolder>(R.layout.item_public_calendar_list) {

    override fun convert(holder: BaseViewHolder, item: AllCalendarBean) {
        val btnSubscribe = holder.getView<TextView>(R.id.btn_subscribe)
        val tvSubtitle = holder.getView<TextView>(R.id.tvSubtitle)
        val ivIcon = holder.getView<ColoredDotView>(R.id.iv_icon)
        val tagCompany = holder.getView<TagView>(R.id.tagCompany)
        // Color.parseColor throws IllegalArgumentException if the string from TenantUtil is not a
        // valid colour.
        tagCompany.setTagColor(Color.parseColor(TenantUtil.getColorByTenantId(item.tenantId)))
        tagCompany.setTagText(TenantUtil.getCalendarTenantNameById(item.tenantId, true))
        holder.setText(R.id.tvTitle, item.calendarName)

        // The calendar colour may arrive with or without a leading "#", so "AABBCC" becomes
        // "#AABBCC" before parsing.
        if (!item.color.contains("#")) {
            ivIcon.setDotColor(Color.parseColor("#" + item.color))
        } else {
            ivIcon.setDotColor(Color.parseColor(item.color))
        }

        when {
            // Type 4 shows the created-by-me label with no background. Type 2 shows the subscribed
            // style. Every other value, including unknown ones, shows the active subscribe button.
            item.subscribeType == 4 -> {
                btnSubscribe.background = null
                btnSubscribe.setTextColor(Color.parseColor("#979797"))
                btnSubscribe.text = context.getString(R.string.create_by_me)
            }
            item.subscribeType == 2 -> {
                btnSubscribe.setBackgroundResource(R.drawable.bg_f2f4f7_4)
                btnSubscribe.setTextColor(Color.parseColor("#2d2d2d"))
                btnSubscribe.text = context.getString(R.string.subscribed)
            }
            else -> {
                btnSubscribe.setBackgroundResource(R.drawable.bg_327edc_6)
                btnSubscribe.setTextColor(Color.parseColor("#ffffff"))
                btnSubscribe.text = context.getString(R.string.subscribe)
            }
        }
        // A count of zero or less hides the subtitle. The text is only set when the count is
        // positive, so a hidden row may keep an earlier item's text.
        tvSubtitle.isVisible = item.subscribeUserCount > 0
        if (item.subscribeUserCount > 0) {
            tvSubtitle.text = context.getString(R.string.x_colleagues_subscribed, item.subscribeUserCount)
        }
    }
}
