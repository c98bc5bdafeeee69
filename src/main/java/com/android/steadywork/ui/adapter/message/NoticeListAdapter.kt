/*
 * Shows a mixed list of work notifications and picks one of eight layouts per item from its
 * itemType, which must equal a Type ordinal. The layouts are registered in init and matched again
 * in convert. Only Schedule rows have data bound into them; rows of every other type keep their
 * layout as inflated.
 */
package com.android.steadywork.ui.adapter.message

import com.android.steadywork.R
import com.android.steadywork.app.widget.horizontalMultiHeaderView.HorizontalMultiHeaderView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class NoticeListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    /**
     * Each entry's ordinal is its view type, so Schedule is 0 and ConferenceRoom is 7.
     */
    enum class Type {
        Schedule,
        Attendance, //考勤
        Notice,
        Approve, //审核
        Punch, //打卡
        Salary,
        Performance,
        ConferenceRoom
    }

    /**
     * Item types are the enum ordinals. Reordering or inserting entries in Type changes which
     * number maps to which layout, so the type stored on each MultiItemEntity must change with it.
     */
    init {
        addItemType(Type.Schedule.ordinal, R.layout.item_message_schedule)
        addItemType(Type.Attendance.ordinal, R.layout.item_message_attendance)
        addItemType(Type.Notice.ordinal, R.layout.item_message_notice)
        addItemType(Type.Approve.ordinal, R.layout.item_message_approve)
        addItemType(Type.Punch.ordinal, R.layout.item_message_punch)
        addItemType(Type.Salary.ordinal, R.layout.item_message_salary)
        addItemType(Type.Performance.ordinal, R.layout.item_message_performance)
        addItemType(Type.ConferenceRoom.ordinal, R.layout.item_message_conference_room)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // The branches compare against the same ordinals that init registers, so an itemType
        // outside 0 to 7 matches no branch and nothing is bound.
        when (item.itemType) {
            Type.Schedule.ordinal -> {
                val headerView =
                    holder.getView<HorizontalMultiHeaderView>(R.id.horizontalMultiHeaderView)
                headerView.setHeaders(mutableListOf("1", "2", "3"))
            }

            Type.Attendance.ordinal -> {

            }

            Type.Notice.ordinal -> {

            }

            Type.Approve.ordinal -> {

            }

            Type.Punch.ordinal -> {

            }

            Type.Salary.ordinal -> {

            }

            Type.Performance.ordinal -> {

            }

            Type.ConferenceRoom.ordinal -> {

            }

        }
    }

}
