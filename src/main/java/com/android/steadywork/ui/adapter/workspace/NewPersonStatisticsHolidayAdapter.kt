/*
 * Lists leave and attendance records for one person's statistics. Each row gets a date label,
 * either one day or a start-end span, and a status line. Status depends on type: type other than 1
 * shows a count with a plural unit, while type 1 shows days of leave or hours out by timeType.
 * Rows are built from view binding in onCreateViewHolder and filled in onBindViewHolder.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.getLongToString
import com.android.steadywork.data.model.bean.workspace.NewLeaveBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemPersonStatisticsHolidayBinding
import com.chad.library.adapter4.BaseQuickAdapter

class NewPersonStatisticsHolidayAdapter :
    BaseQuickAdapter<NewLeaveBean, NewPersonStatisticsHolidayAdapter.ItemVH>() {
    /**
     * Set through setStatisticsTimeType and defaulting to the WEEK type.
     */
    private var mStatisticsTimeType: Int = StatisticsTimeType.WEEK.type

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemVH, position: Int, bean: NewLeaveBean?) {
        val viewBinding = holder.viewBinding
        bean ?: return
        // Both dates are compared at day precision, so a record that starts and ends on the same
        // day shows one date. Unparsable dates become "" on both sides, which also counts as the
        // same day.
        val startDate = bean.startDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd") ?: ""
        val endDate = bean.endDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd") ?: ""
        if (startDate == endDate) {
            // If the timestamp cannot be parsed, the safe call gives null and the string template
            // prints the text "null".
            viewBinding.tvDate.text =
                "${bean.startDate.getDateWithServerTimeStamp()?.let { getLongToString(it, context.getString(R.string.mm_dd)) }}"
        } else {
            viewBinding.tvDate.text =
                "${bean.startDate.getDateWithServerTimeStamp()?.let { getLongToString(it, context.getString(R.string.mm_dd)) }}-${
                    bean.endDate.getDateWithServerTimeStamp()?.let { getLongToString(it, context.getString(R.string.mm_dd)) }
                }"
        }
        // When type is not 1, the status reads the record_type_fix_missed2 text followed by the
        // count in parentheses, with the times plural chosen by count. For example, count 2 gives
        // the plural form for 2.
        if (bean.type != 1) {
            viewBinding.tvStatus.text =
                context.getString(R.string.record_type_fix_missed2) + "(${
                    context.resources.getQuantityString(
                        R.plurals.times,
                        bean.count,
                        bean.count
                    )
                })"
        } else {
            // timeType 1 prints holiday name, duration and the day unit; timeType 2 prints the
            // go-out label with duration in hours. Any other timeType leaves tvStatus untouched,
            // so a recycled row keeps its earlier text.
            if (bean.timeType == 1) {
                viewBinding.tvStatus.text =
                    "${bean.holidayTypeName}${bean.duration} ${context.getString(R.string.day3)}"
            } else if (bean.timeType == 2) {
                viewBinding.tvStatus.text =
                    context.getString(R.string.record_type_go_out) + " ${bean.duration} ${context.getString(R.string.hour)}"
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        // The layout is inflated without attaching to parent, because RecyclerView adds the row
        // view itself.
        val viewBinding = ItemPersonStatisticsHolidayBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemVH(viewBinding)
    }

    fun setStatisticsTimeType(type: Int) {
        mStatisticsTimeType = type
    }

    /**
     * Holds the binding so binding code reaches views directly instead of looking them up.
     */
    class ItemVH(
        val viewBinding: ItemPersonStatisticsHolidayBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
