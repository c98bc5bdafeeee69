/*
 * Fills each clock-in rule row with its work days and its time rule. The workDays text is parsed
 * into day numbers and sorted. If the days make a full run from Monday, it is shown as a range;
 * otherwise the day names are joined with "、". A private Int extension turns day numbers 1 to 7
 * into localized weekday names, and both text paths rely on it.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.ClockInTime
import com.android.steadywork.databinding.ItemClockInRuleBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ClockInRuleAdapter : BaseQuickAdapter<ClockInTime, BaseDataBindingHolder<ItemClockInRuleBinding>>(R.layout.item_clock_in_rule) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemClockInRuleBinding>, item: ClockInTime) {
        holder.dataBinding?.apply {

            // workDays must be comma-separated integers. An empty value or a non-numeric entry
            // makes toInt throw, since split on an empty string still yields one empty element.
            item.workDays.split(",").map {
                it.toInt()
            }.sorted().apply {
                // After sorting, the last element is the largest day. The list is never empty,
                // because split returns at least one element.
                val maxIndex = this[this.size - 1]
                val sb = StringBuffer()
                var resultSum = 0
                forEach {
                    resultSum += it
                    sb.append(it.numberToString() + "、")
                }
                // Days 1..max all present: show as a range
                if (resultSum == (maxIndex + 1) * maxIndex / 2) {
                    // For example, "3,1,2,5,4" sorts to 1..5 and sums to 15, which equals 6*5/2,
                    // so the row shows Mon to Fri, starting from this[0], the smallest day.
                    tvTime.text = context.getString(
                        R.string.x_to_x,
                        this[0].numberToString(),
                        maxIndex.numberToString()
                    )
                } else {
                    // Every append ends with "、", so this drops the trailing separator: "1,3"
                    // gives "Mon、Wed".
                    if (sb.lastIndexOf("、") == sb.length - 1) {
                        sb.deleteCharAt(sb.length - 1)
                    }
                    tvTime.text = sb.toString()
                }
            }
            // The eight times fill the x_time_rule placeholders in this exact order, so reordering
            // the arguments changes which label each time appears under.
            tvContent.text = context.getString(
                R.string.x_time_rule,
                item.startWorkTime,
                item.offWorkTime,
                item.restStartTime,
                item.restEndTime,
                item.startWorkStartTime,
                item.startWorkEndTime,
                item.offWorkStartTime,
                item.offWorkEndTime
            )
        }

    }

    /**
     * Maps 1 to Monday through 7 to Sunday as string resources. Any other number yields an empty
     * name, which still receives its "、" separator in the list form.
     */
    private fun Int.numberToString(): String {
        return when (this) {
            1 -> {
                context.getString(R.string.mon)
            }

            2 -> {
                context.getString(R.string.tue)
            }

            3 -> {
                context.getString(R.string.wed)
            }

            4 -> {
                context.getString(R.string.thu)
            }

            5 -> {
                context.getString(R.string.fri)
            }

            6 -> {
                context.getString(R.string.sat)
            }

            7 -> {
                context.getString(R.string.sun)
            }

            else -> {
                ""
            }
        }
    }
}
