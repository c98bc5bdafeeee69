/*
 * Binds one row per leave record for the day. Each row has a label joining the leave name, day
 * count and day unit, and a state badge whose background, text color and text follow the approval
 * status.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.graphics.Color
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.punch.TodayPunchLeaveInfo
import com.android.steadywork.data.model.enums.PunchApplyApprovalStatus
import com.android.steadywork.databinding.ItemPunchLeavesRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * @Description 打卡请假记录
 */
class PunchLeavesRecordAdapter : BaseQuickAdapter<TodayPunchLeaveInfo, BaseDataBindingHolder<ItemPunchLeavesRecordBinding>>(
    R.layout.item_punch_leaves_record){

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemPunchLeavesRecordBinding>,
        item: TodayPunchLeaveInfo
    ) {
        // Nothing is bound when the holder has no data binding.
        holder.dataBinding?.run {

            // Name and day count are joined with no separator; a space goes before the unit.
            tvNameAndDay.text = item.leaveName + item.days + " " + context.getString(R.string.day3)

            // Only in-progress and approved statuses are styled; any other status clears tvState,
            // including on a recycled row.
            when (item.approvalStatus) {
                // Each styled status sets the background, text color and text together, so a
                // recycled row keeps no style from another status.
                PunchApplyApprovalStatus.Initiate.type -> {
                    tvState.setBackgroundResource(R.drawable.bg_f39405_4)
                    tvState.setTextColor(Color.parseColor("#F39405"))
                    tvState.text = context.getString(R.string.in_progress)
                }
                PunchApplyApprovalStatus.Approve.type -> {
                    tvState.setBackgroundResource(R.drawable.bg_09bf46_4)
                    tvState.setTextColor(Color.parseColor("#09BF46"))
                    tvState.text = context.getString(R.string.Approved)
                }
                else -> {
                    // Resource id 0 removes the background drawable.
                    tvState.setBackgroundResource(0)
                    tvState.text = ""
                }
            }
        }
    }
}
