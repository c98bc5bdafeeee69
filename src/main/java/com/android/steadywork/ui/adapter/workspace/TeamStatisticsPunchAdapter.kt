/*
 * Binds one member's clock-in details to each row of a team statistics list and picks a status
 * label and color for it. setStatisticsTimeType chooses between two modes. Day mode derives the
 * label from the day's record and counts, and period mode shows whichever count and minutes
 * optionPosition selects. Status text starts in the alert color and switches to the neutral color
 * for normal, in-processing and zero-abnormal states. tvLeave carries secondary tags, either a
 * leave marker or record-type labels, and only day mode shows it.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemTeamStatisticsPunchBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class TeamStatisticsPunchAdapter :
        BaseQuickAdapter<ClockInDetailsBean, BaseDataBindingHolder<ItemTeamStatisticsPunchBinding>>(R.layout.item_team_statistics_punch) {

    /**
     * Selects the status option in period mode: 1 normal, 2 late, 3 early, 4 missing clock-in, 5
     * absence; 0 or any other value shows the abnormal total. Setting it does not refresh rows.
     */
    var optionPosition = 0

    /**
     * Only equality with StatisticsTimeType.DAY.type is tested; any other value selects period
     * mode.
     */
    private var mStatisticsTimeType: Int = StatisticsTimeType.DAY.type

    fun setStatisticsTimeType(statisticsTimeType: Int) {
        this.mStatisticsTimeType = statisticsTimeType
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
            holder: BaseDataBindingHolder<ItemTeamStatisticsPunchBinding>,
            item: ClockInDetailsBean
    ) {
        // Labels by position: 0 all, 1 normal, 2 late, 3 early, 4 absenteeism, 5 not punched in, 6
        // in processing. Day mode reads them by index, so this order must stay in step with the
        // indices used below.
        val list = listOf(
                context.getString(R.string.all),
                context.getString(R.string.punch_state_normal),
                context.getString(R.string.punch_status_lately),
                context.getString(R.string.punch_status_early),
                context.getString(R.string.punch_status_absenteeism),
                context.getString(R.string.punch_status_not_punched_in),
                context.getString(R.string.punch_status_in_processing)
        )
        val binding = holder.dataBinding
        binding?.run {
            ivAvatar.setImageHeaderUrl(item.picture)
            // Joins the organization names and the clock-in rule name with a middle dot.
            tvCompany.text = "${item.orgNames}·${item.clockInRuleName}"
            tvName.text = item.userName
            // Alert color by default; the normal and in-processing states switch to the neutral
            // color below.
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_EF5E5E))
            // Hidden first because rows are recycled; only the normal day state can show it again.
            tvLeave.visibility = View.GONE

            if (mStatisticsTimeType == StatisticsTimeType.DAY.type) {
                tvStatus.text = when {
                    // A record id of zero or less shows the in-processing label before any counts
                    // are checked.
                    item.recordId <= 0 -> {
                        binding.tvStatus.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        R.color.text_color_2D2D2D
                                )
                        )
                        list[6]
                    }
                    // Leave is not part of this sum, so a day with only leave still shows the
                    // normal label.
                    item.latelyNum + item.lackNum + item.earlyNum + item.absenteeismNum == 0 -> {
                        binding.tvStatus.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        R.color.text_color_2D2D2D
                                )
                        )
                        // The leave tag is set first, and any record-type label below overwrites
                        // it.
                        if (item.leaveNum > 0) {
                            binding.tvLeave.visibility = View.VISIBLE
                            binding.tvLeave.text = context.getString(R.string.ask_for_leave)
                        }

                        // Maps the start-of-work record type to its label; any other type gives an
                        // empty string, which means no tag.
                        val startWorkType =
                            when (item.startWorkRecordType) {
                                PunchRecordType.CORRECT.type -> {
                                    context.getString(R.string.record_type_calibration)
                                }
                                PunchRecordType.SUPPLEMENT.type -> {
                                    context.getString(R.string.record_type_fix_missed)
                                }
                                PunchRecordType.GoOut.type -> {
                                    context.getString(R.string.record_type_go_out)
                                }
                                else -> {
                                    ""
                                }

                            }

                        val offWorkType =
                            when (item.offWorkRecordType) {
                                PunchRecordType.CORRECT.type -> {
                                    context.getString(R.string.record_type_calibration)
                                }
                                PunchRecordType.SUPPLEMENT.type -> {
                                    context.getString(R.string.record_type_fix_missed)
                                }
                                PunchRecordType.GoOut.type -> {
                                    context.getString(R.string.record_type_go_out)
                                }
                                else -> {
                                    ""
                                }

                            }

                        // When both ends are tagged, two different labels are joined with a comma
                        // and equal labels are shown once. Example: calibration at start and
                        // go-out at end show both labels, while calibration at both ends shows
                        // one.
                        if (startWorkType.isNotEmpty() && offWorkType.isNotEmpty()) {
                            binding.tvLeave.visibility = View.VISIBLE
                            if (startWorkType != offWorkType) {
                                binding.tvLeave.text = "$startWorkType,$offWorkType"
                            } else {
                                binding.tvLeave.text = startWorkType
                            }
                        } else if (startWorkType.isNotEmpty()) {
                            binding.tvLeave.visibility = View.VISIBLE
                            binding.tvLeave.text =startWorkType
                        } else if (offWorkType.isNotEmpty()) {
                            binding.tvLeave.visibility = View.VISIBLE
                            binding.tvLeave.text = offWorkType
                        }
                        list[1]
                    }
                    else -> {
                        // Lists each abnormal kind once, in the order late, early, then
                        // absenteeism or not punched in. Absenteeism takes precedence, so the not
                        // punched in label shows only when absenteeismNum is not positive.
                        // Example: latelyNum 1 and lackNum 2 give the late label, a separator,
                        // then the not punched in label.
                        val strBuf = StringBuffer()
                        if (item.latelyNum > 0) {
                            strBuf.append(list[2])
                            strBuf.append("、")
                        }
                        if (item.earlyNum > 0) {
                            strBuf.append(list[3])
                            strBuf.append("、")
                        }
                        if (item.absenteeismNum > 0) {
                            strBuf.append(list[4])
                            strBuf.append("、")
                        } else if (item.lackNum > 0) {
                            strBuf.append(list[5])
                            strBuf.append("、")
                        }
                        // Each appended label was followed by a separator, so the last one is
                        // removed.
                        if (strBuf.lastIndexOf("、") == strBuf.length - 1) {
                            strBuf.deleteCharAt(strBuf.length - 1)
                        }
                        strBuf.toString()
                    }
                }
                // Returns from convert so the period branch is skipped.
                return
            } else {
                // Counts and minutes are passed to the format resources as strings. Option 1 shows
                // the normal label in the neutral color whatever the counts are.
                when (optionPosition) {
                    1 -> {
                        tvStatus.text = context.getString(R.string.punch_state_normal)
                        tvStatus.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        R.color.text_color_2D2D2D
                                )
                        )
                    }
                    2 -> {
                        tvStatus.text = context.getString(
                                R.string.late_and_time,
                                item.latelyNum.toString(),
                                item.latelyMins.toString()
                        )
                    }
                    3 -> {
                        tvStatus.text = context.getString(
                                R.string.early_and_time,
                                item.earlyNum.toString(),
                                item.earlyMins.toString()
                        )
                    }
                    4 -> {
                        tvStatus.text =
                                context.getString(R.string.missing_clock_x_times, item.lackNum.toString())
                    }
                    5 -> {
                        tvStatus.text =
                                context.getString(
                                    R.string.absent_from_work_and_time,
                                    item.absenteeismNum.toString(),
                                    item.absenteeismMins.toString()
                                )
                    }
                    else -> {
                        // With no abnormal records the row reads normal in the neutral color;
                        // otherwise the abnormal total shows in the alert color set above.
                        tvStatus.text = if (item.abnormalNum == 0) {
                            binding.tvStatus.setTextColor(
                                    ContextCompat.getColor(
                                            context,
                                            R.color.text_color_2D2D2D
                                    )
                            )
                            context.getString(R.string.punch_state_normal)
                        } else {
                            context.getString(R.string.abnormal_x_times, item.abnormalNum.toString())
                        }
                    }
                }
            }
        }
    }
}
