/*
 * Shows a one-row header whose title is the constructor string. The single placeholder item makes
 * convert run once even when the search returns no results.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
* @Description header item-避免空数据显示
* */
class SearchCalendarHeaderAdapter(var string: String) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.header_search_calendar, mutableListOf<Any>(Any())) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.tvTitle, string)
    }
}
