/*
 * Binds one member's leave and clock-in correction records to each row of a team statistics list,
 * with marker icons for the kinds of records present. setStatisticsTimeType picks day mode or
 * count mode, and setFilterType picks which count to show; convert reads both on each bind. In day
 * mode the status lists the correction summary first and then each leave in list order. In count
 * mode it shows one plural count, and only the all filter shows the icons.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemTeamStatisticsPunch2Binding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.ScreenUtils

class TeamStatisticsHolidayAdapter :
    BaseQuickAdapter<StatisticsHolidayBean, BaseDataBindingHolder<ItemTeamStatisticsPunch2Binding>>(R.layout.item_team_statistics_punch_2) {

    private var mStatisticsTimeType: Int = StatisticsTimeType.DAY.type

    /**
     * Holds one of the companion constants; set through setFilterType.
     */
    private var filterType = all

    fun setFilterType(filterType: Int) {
        this.filterType = filterType
        // Rebinds every visible row so the new filter shows at once.
        notifyDataSetChanged()
    }

    fun setStatisticsTimeType(statisticsTimeType: Int) {
        // Does not refresh rows; the new mode applies only to rows bound afterwards.
        this.mStatisticsTimeType = statisticsTimeType
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemTeamStatisticsPunch2Binding>,
        item: StatisticsHolidayBean
    ) {
        val binding = holder.dataBinding
        binding?.run {
            // Caps each of the two text views at half the width left after 32dp of margins.
            val maxWidth = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(context, 32)) / 2
            tvLeave.maxWidth = maxWidth
            tvStatus.maxWidth = maxWidth
            ivAvatar.setImageHeaderUrl(item.picture)
            tvCompany.text = item.orgNames
            tvName.text = item.userName
            tvStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_ffae21
                )
            )

            // Rows are recycled, so both icons are hidden first and only the all filter below can
            // turn them back on.
            ivLeave.visibility = View.GONE
            ivPunch.visibility = View.GONE
            if (mStatisticsTimeType == StatisticsTimeType.DAY.type) {
                val strBuf = StringBuffer()
                if (item.clockInReissues.isNotEmpty()) {
                    strBuf.append(
                        context.getString(
                            R.string.correction_x_times,
                            item.clockInReissues.size
                        )
                    )
                }
                // Adds a separator between the correction summary and the first leave only when
                // both exist.
                if (strBuf.isNotEmpty() && item.leaves.isNotEmpty()) {
                    strBuf.append("、")
                }
                for (it in item.leaves) {
                    strBuf.append(
                        it.leaveName + it.days + " " +
                                if (it.timeType == 1) {
                                    context.getString(R.string.day3)
                                } else {
                                    context.getString(R.string.hour)
                                }
                    )
                    // Every leave is followed by a separator, and the trailing one is removed
                    // below. Example: two corrections and one leave give the correction text, a
                    // separator, then the leave text.
                    strBuf.append("、")
                }
                // Strips the trailing separator; an empty buffer skips this, so a row with no
                // records gets an empty status.
                if (strBuf.isNotEmpty() && strBuf.lastIndexOf("、") == strBuf.length - 1) {
                    strBuf.deleteCharAt(strBuf.length - 1)
                }
                tvStatus.text = strBuf.toString()
                // Returns from convert, so day mode never reaches the filter branch.
                return
            } else {
                // Values outside 0 to 2 match no branch, so this bind leaves tvStatus text unset
                // and both icons hidden.
                when (filterType) {
                    all -> {
                        // The count selects the plural form and also fills the format argument.
                        tvStatus.text = context.resources.getQuantityString(
                            R.plurals.times,
                            item.totalNum,
                            item.totalNum
                        )
                        // The icons mark which kinds of records the row holds; only the all filter
                        // shows them.
                        ivLeave.visibility = if (item.leaves.isNotEmpty()) View.VISIBLE else View.GONE
                        ivPunch.visibility = if (item.clockInReissues.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    leaves -> {
                        tvStatus.text = context.resources.getQuantityString(
                            R.plurals.times,
                            item.leaves.size,
                            item.leaves.size
                        )
                    }
                    clockInReissues -> {
                        tvStatus.text = context.resources.getQuantityString(
                            R.plurals.times,
                            item.clockInReissues.size,
                            item.clockInReissues.size
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val all = 0

        const val leaves = 1

        const val clockInReissues = 2
    }
}
