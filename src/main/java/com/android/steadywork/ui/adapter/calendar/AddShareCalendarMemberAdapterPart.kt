/*
 * Declares a list adapter of plain strings over the same member row layout that the other calendar
 * member adapters use.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddShareCalendarMemberAdapterPart :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_create_calendar_member) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }

}
