/*
 * Binds one member's leave and clock-in correction records to each row of a team statistics list,
 * using the punch item layout. The host sets the time granularity with setStatisticsTimeType and
 * the record filter with setFilterType, and convert reads both each time a row is bound. In day
 * mode the status text lists a correction summary and each leave, newest first, built by
 * buildMergedDayStatusText. In any other mode it shows one count, chosen by the filter.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.eventSortTimeMillis
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemTeamStatisticsPunch2Binding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.ScreenUtils

class TeamStatisticsHoliday2Adapter :
    BaseQuickAdapter<StatisticsHolidayBean, BaseDataBindingHolder<ItemTeamStatisticsPunch2Binding>>(R.layout.item_team_statistics_punch_2) {

    /**
     * Only equality with StatisticsTimeType.DAY.type is tested; any other value selects the count
     * display.
     */
    private var mStatisticsTimeType: Int = StatisticsTimeType.DAY.type

    /**
     * Holds one of the companion constants all, leaves or clockInReissues.
     */
    private var filterType = all

    fun setFilterType(filterType: Int) {
        this.filterType = filterType
        // Rebinds every visible row so the new filter applies at once.
        notifyDataSetChanged()
    }

    fun setStatisticsTimeType(statisticsTimeType: Int) {
        // Unlike setFilterType this does not refresh rows, so the new mode reaches only rows bound
        // after the call or after the caller refreshes the list.
        this.mStatisticsTimeType = statisticsTimeType
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemTeamStatisticsPunch2Binding>,
        item: StatisticsHolidayBean
    ) {
        val binding = holder.dataBinding
        binding?.run {
            // Each text view may take at most half the width left after 32dp of margins; for
            // example, a 1080px screen with dp2px returning 96 gives (1080 - 96) / 2 = 492px.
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

            if (mStatisticsTimeType == StatisticsTimeType.DAY.type) {
                tvStatus.text = buildMergedDayStatusText(context, item)
                // Returns from convert, not just from run, so day mode never reaches the filter
                // branch.
                return
            } else {
                // The count is passed twice, once to pick the plural form and once as the format
                // argument. A filter value outside 0 to 2 matches no branch, so this bind does not
                // set tvStatus text.
                when (filterType) {
                    all -> {
                        tvStatus.text = context.resources.getQuantityString(
                            R.plurals.times,
                            item.totalNum,
                            item.totalNum
                        )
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

    /**
     * One status fragment, paired with the time used to order it.
     */
    data class HolidayStatusItem(
        val sortTime: Long,
        val text: String
    )

    private fun buildMergedDayStatusText(
        context: Context,
        item: StatisticsHolidayBean
    ): String {
        val statusItems = mutableListOf<HolidayStatusItem>()

        if (item.clockInReissues.isNotEmpty()) {
            // All corrections collapse into one entry that sorts by the largest value
            // eventSortTimeMillis returns among them; maxOf cannot see an empty list because of
            // the check above.
            val sortTime = item.clockInReissues.maxOf { it.eventSortTimeMillis() }
            val reissueText = context.getString(
                R.string.correction_x_times,
                item.clockInReissues.size
            )
            statusItems.add(
                HolidayStatusItem(
                    sortTime = sortTime,
                    text = reissueText
                )
            )
        }

        /**
         * Each leave stays a separate entry whose text is the name, then the days, a space, and
         * the day unit when timeType is 1, otherwise the hour unit.
         */
        item.leaves.forEach { leaveBean ->
            statusItems.add(
                HolidayStatusItem(
                    sortTime = leaveBean.eventSortTimeMillis(),
                    text = leaveBean.leaveName +
                            leaveBean.days +
                            " " +
                            if (leaveBean.timeType == 1) {
                                context.getString(R.string.day3)
                            } else {
                                context.getString(R.string.hour)
                            }
                )
            )
        }

        /**
         * Newest entries come first, and because sortedByDescending is stable the correction entry
         * stays ahead of leaves on equal times. Example: corrections at 900 and 1200 and a leave
         * at 1000 give the correction text, then the leave. With no records the result is an empty
         * string.
         */
        return statusItems
            .sortedByDescending { it.sortTime }
            .joinToString("、") { it.text }
    }

    companion object {
        /**
         * Filter values accepted by setFilterType.
         */
        const val all = 0

        const val leaves = 1

        const val clockInReissues = 2
    }
}
