/*
 * Binds the month header node (view type 0) of the calendar detail list. The month's startTime is
 * read with the fixed pattern yyyy-MM and rewritten with the localised pattern held in the yyyy_mm
 * string resource.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.CalendarDetailMonth
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarDetailNodeProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.node_calendar_detail_title

    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val calendar = item as CalendarDetailMonth
        val sdfDate = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val inputDateStr = context.getString(R.string.yyyy_mm)
        val sdfShow = SimpleDateFormat(inputDateStr, Locale.getDefault())
        // parse reads from the start of the string and throws ParseException if the string does
        // not begin with a year and a month in that form.
        val date = sdfDate.parse(calendar.startTime)
        helper.setText(R.id.tvTitle, sdfShow.format(date))
    }

}
