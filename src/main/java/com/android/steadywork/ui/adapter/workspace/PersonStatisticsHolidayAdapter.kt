/*
 * Lists one person's leave records as a date label and a description. Rows are created from view
 * binding and filled per record. The statistics time type can be stored through
 * setStatisticsTimeType.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.ext.getLongToString
import com.android.steadywork.data.model.bean.workspace.LeaveBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemPersonStatisticsHolidayBinding
import com.chad.library.adapter4.BaseQuickAdapter

class PersonStatisticsHolidayAdapter :
    BaseQuickAdapter<LeaveBean, PersonStatisticsHolidayAdapter.ItemVH>() {
    private var mStatisticsTimeType: Int = StatisticsTimeType.WEEK.type

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemVH, position: Int, bean: LeaveBean?) {
        val viewBinding = holder.viewBinding
        bean ?: return

        // Shows the record date as month-day followed by "-". A date that cannot be parsed prints
        // "null" before the hyphen, because the template receives null.
        viewBinding.tvDate.text =
            "${bean.date.getDateWithServerTimeStamp()?.let { getLongToString(it, context.getString(R.string.mm_dd)) }}-"
        // The server-supplied describe text is shown unchanged as the status.
        viewBinding.tvStatus.text = bean.describe
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        // Inflated unattached so RecyclerView can add the row itself.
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
     * Keeps the binding for direct view access during bind.
     */
    class ItemVH(
        val viewBinding: ItemPersonStatisticsHolidayBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
