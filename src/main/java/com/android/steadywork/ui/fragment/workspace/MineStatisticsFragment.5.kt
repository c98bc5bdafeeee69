package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.enums.PunchInStateEnum
import com.android.steadywork.data.model.enums.PunchInStateMap
import com.android.steadywork.data.model.enums.PunchRecordMap
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import app.util.Logger

class MineStatisticsFragment :
    BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    /**
     * Compared against StatisticsTimeType.DAY.type to decide whether the no-punch hint may appear.
     */
    private var statisticsTimeType = 0

    /**
     * Stays 0 until a today record with a non-zero rule id has been shown.
     */
    private var currentClockInRuleId: Int = 0

    /**
     * 刷新今天的上下班打卡展示
     */
    @SuppressLint("SetTextI18n")
    private fun updateTodayView() {
        // Read once into a local, so every check below sees the same record even if the property
        // is reassigned.
        val todayBean = this.todayBean
        // A zero rule id or a zero status on either side counts as no data for today. The punch
        // container is then hidden, and the no-punch hint is shown only in DAY statistics mode.
        if (todayBean == null || todayBean!!.clockInRuleId == 0 || todayBean!!.startWorkStatus == 0 || todayBean!!.offWorkStatus == 0) {
            if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                (mDatabind as FragmentMineStatisticsBinding).tvNoPunch.visibility = View.VISIBLE
            }
            Logger.debug(this.TAG, "updateBeforeView: 没有数据$statisticsTimeType")
            (mDatabind as FragmentMineStatisticsBinding).clPunchContainer.visibility = View.GONE
        } else {
            Log.e(this.TAG, "updateTodayView: 更新点击今天")
            // Inside the else branch both statuses are already non-zero, so the no-punch return
            // here is never taken.
            if (todayBean!!.startWorkStatus == 0 || todayBean!!.offWorkStatus == 0) {
                (mDatabind as FragmentMineStatisticsBinding).tvNoPunch.visibility = View.VISIBLE
                (mDatabind as FragmentMineStatisticsBinding).clPunchContainer.visibility = View.GONE
                return
            }
            //设置颜色都正常
            if (todayBean!!.startWorkStatus == PunchInStateEnum.Normal.type) {
                //设置颜色Normal
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.setTextColor(
                    resources.getColor(
                        R.color.text_color_2d2d2d
                    )
                )
            }
            // Only Normal is coloured here. Other statuses keep their current colour until the
            // title logic further down.
            if (todayBean!!.offWorkStatus == PunchInStateEnum.Normal.type) {
                //设置颜色Normal
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.setTextColor(
                    resources.getColor(
                        R.color.text_color_2d2d2d
                    )
                )
            }
            // Clickability follows both statuses and is applied before the info rows are made
            // visible.
            applyDetailRowsClickable(todayBean!!.startWorkStatus, todayBean!!.offWorkStatus)
            setInfoVisible()
            // A zero duration shows the placeholder. Otherwise the fraction is dropped before
            // conversion, e.g. 90.7 is passed as 90.
            if (todayBean!!.actualityWorkDuration == 0.0) {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchTime.text =
                    getString(R.string.work_time_placeholder)
            } else {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchTime.text = "(" + getString(
                    R.string.work_time_placeholder_2
                ) + DatetimeUtil.convertMinutesToHoursAndMinutes(todayBean!!.actualityWorkDuration.toInt()) + ")"
            }
            // For rule type 3 the times come from each side's status. Other rule types show the
            // scheduled start and off times, with a next-day prefix when the off time falls on the
            // next day.
            if (todayBean!!.ruleType == 3) {
                // When both sides are holiday, both detail rows are hidden. The detail container
                // below is hidden by the same condition.
                if (todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type && todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type) {
                    (mDatabind as FragmentMineStatisticsBinding).clDetail1.visibility = View.GONE
                    (mDatabind as FragmentMineStatisticsBinding).clDetail2.visibility = View.GONE
                } else {
                    // While a side's punch time has not yet arrived, or its punch window is not
                    // open, that side's detail row stays hidden.
                    if (todayBean!!.startWorkStatus == PunchInStateEnum.NotPunchingInTime.type || todayBean!!.startWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                        (mDatabind as FragmentMineStatisticsBinding).clDetail1.visibility = View.GONE
                    } else {
                        (mDatabind as FragmentMineStatisticsBinding).clDetail1.visibility = View.VISIBLE
                    }
                    if (todayBean!!.offWorkStatus == PunchInStateEnum.NotPunchingInTime.type || todayBean!!.offWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                        (mDatabind as FragmentMineStatisticsBinding).clDetail2.visibility = View.GONE
                    } else {
                        (mDatabind as FragmentMineStatisticsBinding).clDetail2.visibility = View.VISIBLE
                    }
                    // The divider views depend only on the off-work side being outside its punch
                    // window.
                    if (todayBean!!.offWorkStatus == PunchInStateEnum.NotPunchingInTime.type) {
                        (mDatabind as FragmentMineStatisticsBinding).viewBt.visibility = View.GONE
                        (mDatabind as FragmentMineStatisticsBinding).view1.visibility = View.GONE
                    } else {
                        (mDatabind as FragmentMineStatisticsBinding).viewBt.visibility = View.VISIBLE
                        (mDatabind as FragmentMineStatisticsBinding).view1.visibility = View.VISIBLE
                    }
                }
                // A missing start punch shows the scheduled start time, formatted to HH:mm.
                if (todayBean!!.startWorkStatus == PunchInStateEnum.Missing.type) {
                    val startTime =
                        todayBean!!.startWorkTime.formatServerTimeToOther(outFormat = "HH:mm")
                    (mDatabind as FragmentMineStatisticsBinding).tvTime1.text = startTime
                } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NoNeed.type) {
                    // For NoNeed the scheduled start string is shown as received, without
                    // reformatting.
                    val startTime = todayBean!!.startWorkTime
                    (mDatabind as FragmentMineStatisticsBinding).tvTime1.text = startTime
                } else {
                    // In every other state the actual clock-in time is shown.
                    val startTime =
                        todayBean!!.startWorkClockTime.formatServerTimeToOther(outFormat = "HH:mm")
                    (mDatabind as FragmentMineStatisticsBinding).tvTime1.text = startTime
                }
                //下班卡判断
                if (todayBean!!.offWorkStatus == PunchInStateEnum.Missing.type) {
                    // A missing off punch shows the next-day label and, on a new line, the off
                    // clock time formatted to HH:mm.
                    val nextDayText = getString(R.string.next_day)
                    val endTime = todayBean!!.offWorkClockTime.formatServerTimeToOther(outFormat = "HH:mm")
                    val text = nextDayText + "\n" + endTime
                    (mDatabind as FragmentMineStatisticsBinding).tvTime2.text = text
                } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NoNeed.type) {
                    val nextDayText = getString(R.string.next_day)
                    val endTime = todayBean!!.startWorkTime
                    val text = nextDayText + "\n" + endTime
                    (mDatabind as FragmentMineStatisticsBinding).tvTime2.text = text
                } else {
                    // No next-day prefix here, unlike the missing case above.
                    val endTime =
                        todayBean!!.offWorkClockTime.formatServerTimeToOther(outFormat = "HH:mm")
                    (mDatabind as FragmentMineStatisticsBinding).tvTime2.text = endTime
                }
            } else {
                (mDatabind as FragmentMineStatisticsBinding).clDetail1.visibility = View.VISIBLE
                (mDatabind as FragmentMineStatisticsBinding).clDetail2.visibility = View.VISIBLE
                (mDatabind as FragmentMineStatisticsBinding).tvTime1.text = todayBean!!.startWorkTime
                (mDatabind as FragmentMineStatisticsBinding).tvTime2.text =
                    if (todayBean!!.offWorkTimeIsNextDay) getString(R.string.next_day) + "\n" + todayBean!!.offWorkTime else todayBean!!.offWorkTime
            }
            //显示详情
            (mDatabind as FragmentMineStatisticsBinding).clPunchDetailContainer.visibility =
                if (todayBean!!.ruleType == 3 && todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type && todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type) View.GONE else View.VISIBLE

            // The first time-colour pass. The branches below may recolour the rows, and the final
            // pass near the end reapplies this one.
            applyPunchTimeTextColor(todayBean!!, todayBean!!.startWorkStatus, true, true)
            applyPunchTimeTextColor(todayBean!!, todayBean!!.offWorkStatus, false, true)
            // Keeps the rule id of the record currently shown. A record without a rule id never
            // reaches this line.
            currentClockInRuleId = todayBean!!.clockInRuleId
            // 当前班次
            (mDatabind as FragmentMineStatisticsBinding).tvPunchType.text =
                getString(R.string.punch_rule) + ":" + todayBean!!.clockInRuleName

            //显示异常
            if (todayBean!!.startWorkRecordType == PunchRecordType.OutOfRange.type) {
                // Verify codes are read only for out-of-range records: 98 shows the Wi-Fi label,
                // 99 the location label, and any other code blanks the text.
                when (todayBean!!.startWorkVerify) {
                    98 -> {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchException1.text =
                            getString(R.string.wi_fi_abnormal)
                    }

                    99 -> {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchException1.text =
                            getString(R.string.location_abnormal)
                    }

                    else -> {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchException1.text = ""
                    }
                }
            } else {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchException1.text = ""
            }

            // The text is cleared in every non-matching case, so a label from an earlier refresh
            // never lingers on a reused view.
            if (todayBean!!.offWorkRecordType == PunchRecordType.OutOfRange.type) {
                when (todayBean!!.offWorkVerify) {
                    98 -> {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchException2.text =
                            getString(R.string.wi_fi_abnormal)
                    }

                    99 -> {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchException2.text =
                            getString(R.string.location_abnormal)
                    }

                    else -> {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchException2.text = ""
                    }
                }
            } else {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchException2.text = ""
            }

            // A renew button shows for a side only when renewal is allowed, that side's record
            // type is NORMAL or 7, and that side's state is an error.
            if (todayBean!!.isRenewApply) {
                // 补卡状态，记录类型需要为NORMAL或7，且状态异常，才显示补卡按钮
                applyHandleAbnormalButtonVisibility(
                    (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) && isTodayStartStateError(
                        todayBean!!
                    ),
                    (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) && isTodayOffStateError(
                        todayBean!!
                    ),
                )
            } else {
                // Renewal not allowed, so both buttons are hidden whatever the states are.
                applyHandleAbnormalButtonVisibility(false, false)
            }
            (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.isVisible = true
            (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.isVisible = true
            // Both times are formatted once here and reused by the detail rows of both sides
            // below.
            val endTime = todayBean!!.offWorkClockTime.formatServerTimeToOther(outFormat = "HH:mm")
            val startTime = todayBean!!.startWorkClockTime.formatServerTimeToOther(outFormat = "HH:mm")
            //第一部分 上班卡
            if (todayBean!!.startWorkStatus == PunchInStateEnum.Normal.type) {
                // The verification label is appended only for NORMAL or type-7 records. Other
                // record types show just the status and time.
                if (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) {
                    //正常
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.text =
                        PunchInStateMap.getEnumString(requireContext(), PunchInStateEnum.Normal.type) + "(" + startTime + ")" + " " +
                                (clockResultTypeLabelRes(
                                    todayBean!!.startWorkVerify,
                                    todayBean!!.startWorkWifiName
                                )?.let { getString(it) } ?: "")
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.text =
                        PunchInStateMap.getEnumString(
                            requireContext(),
                            PunchInStateEnum.Normal.type
                        ) + "(" + startTime + ")"
                }
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.Missing.type) {
                //缺卡状态
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.text =
                    getString(PunchInStateEnum.Missing.stringResId)
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NoNeed.type) {
                //不需打卡
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.text =
                    getString(PunchInStateEnum.NoNeed.stringResId)
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.Lately.type || todayBean!!.startWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                //迟到和早退
                if (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.startWorkStatus)}($startTime)${
                            clockResultTypeLabelRes(
                                todayBean!!.startWorkVerify,
                                todayBean!!.startWorkWifiName
                            )?.let { getString(it) } ?: ""
                        }"

                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.startWorkStatus)}($startTime)"
                }
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                //未到打卡时间
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.isVisible = false
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NotPunchingInTime.type) {
                //未到打卡下班卡时间
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.isVisible = false
            }
            //上班卡标题
            if (todayBean!!.startWorkRecordType == PunchRecordType.OutOfRange.type) {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.setTextColor(
                    resources.getColor(
                        R.color.color_ef5e5e
                    )
                )
            } else if (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) {
                // Title colour rule: red for Missing, Lately or LeaveEarly, dark for Normal, and
                // grey for any other status.
                if (todayBean!!.startWorkStatus == PunchInStateEnum.Missing.type || todayBean!!.startWorkStatus == PunchInStateEnum.Lately.type || todayBean!!.startWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.color_ef5e5e
                        )
                    )
                } else if (todayBean!!.startWorkStatus == PunchInStateEnum.Normal.type) {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.text_color_2d2d2d
                        )
                    )
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.text_color_747683
                        )
                    )
                }
                // A leave-cancel punch replaces the title text. The colour just set is kept.
                if (todayBean!!.isStartWorkLeaveClockIn) {
                    //销假
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.text =
                        getString(R.string.back_to_work)
                }
            } else {
                //非正常状态，要显示状态
                if (todayBean!!.isStartWorkLeaveClockIn) {
                    //销假
                    if (todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type) {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.text =
                            getString(R.string.back_to_work)
                    } else {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.text =
                            getString(R.string.back_to_work) + "(" + PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.startWorkRecordType
                            ) + ")"
                    }
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.text =
                        getString(
                            R.string.work_start_parenthesis, PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.startWorkRecordType
                            )
                        )
                }
                // Holiday, supplement and go-out records turn both the title and the detail row
                // amber. This runs after the detail branch above, so it overrides the red or grey
                // set there.
                if (todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type || todayBean!!.startWorkRecordType == PunchRecordType.SUPPLEMENT.type || todayBean!!.startWorkRecordType == PunchRecordType.GoOut.type) {
                    // 休假、补卡、外出
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.text_color_ffae21
                        )
                    )
                    //第一部分 上班卡
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail1.setTextColor(
                        resources.getColor(
                            R.color.text_color_ffae21
                        )
                    )
                }
            }
            //第二部分 下班卡
            val endNextDayTime = if (isOffWorkNextDay(
                    todayBean!!.startWorkClockTime,
                    todayBean!!.offWorkClockTime
                )
            ) {
                // The label is joined with no separator, e.g. the next-day text directly followed
                // by "18:30".
                getString(R.string.next_day) + endTime
            } else {
                endTime
            }
            if (todayBean!!.offWorkStatus == PunchInStateEnum.Normal.type) {
                if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                    //正常
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                        PunchInStateMap.getEnumString(requireContext(), PunchInStateEnum.Normal.type) + "("+ endNextDayTime + ")" + (clockResultTypeLabelRes(
                            todayBean!!.offWorkVerify,
                            todayBean!!.offWorkWifiName
                        )?.let { getString(it) } ?: "")
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                        PunchInStateMap.getEnumString(
                            requireContext(),
                            PunchInStateEnum.Normal.type
                        ) + "($endNextDayTime)"
                }
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.Missing.type) {
                //缺卡状态
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                    getString(PunchInStateEnum.Missing.stringResId)
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NoNeed.type) {
                //不需打卡
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                    getString(PunchInStateEnum.NoNeed.stringResId)
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                // For NORMAL or type-7 records this detail shows the status and verification label
                // but no punch time.
                if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                    //正常
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)} ${
                            clockResultTypeLabelRes(
                                todayBean!!.offWorkVerify,
                                todayBean!!.offWorkWifiName
                            )?.let { getString(it) } ?: ""
                        }"
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)}"
                }
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                    //正常
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)} " + (clockResultTypeLabelRes(
                            todayBean!!.offWorkVerify,
                            todayBean!!.offWorkWifiName
                        )?.let { getString(it) } ?: "")
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)}($endNextDayTime)"
                }
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )

            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                //未到打卡时间
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.isVisible = false
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NotPunchingInTime.type) {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.isVisible = false
                //未到打卡下班卡时间
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            }
            //第二部分 下班卡 结束
            //第二部分 下班卡标题
            if (todayBean!!.offWorkRecordType == PunchRecordType.OutOfRange.type) {
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.setTextColor(
                    resources.getColor(
                        R.color.color_ef5e5e
                    )
                )
            } else if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                // Same colour rule as the start-work title.
                if (todayBean!!.offWorkStatus == PunchInStateEnum.Missing.type || todayBean!!.offWorkStatus == PunchInStateEnum.Lately.type || todayBean!!.offWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.setTextColor(
                        resources.getColor(
                            R.color.color_ef5e5e
                        )
                    )
                } else if (todayBean!!.offWorkStatus == PunchInStateEnum.Normal.type) {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.setTextColor(
                        resources.getColor(
                            R.color.text_color_2d2d2d
                        )
                    )
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.setTextColor(
                        resources.getColor(
                            R.color.text_color_747683
                        )
                    )
                }
                // A leave-cancel punch replaces the off-work title text. The colour just set is
                // kept.
                if (todayBean!!.isOffWorkLeaveClockIn) {
                    //销假
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.text =
                        getString(R.string.leave_work)
                }
            } else {
                //非正常状态，要显示状态
                if (todayBean!!.isOffWorkLeaveClockIn) {
                    //销假
                    if (todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type) {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.text =
                            getString(R.string.leave_work)
                    } else {
                        (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.text =
                            getString(R.string.leave_work) + "(" + PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.offWorkRecordType
                            ) + ")"
                    }
                } else {
                    (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.text =
                        getString(
                            R.string.off_work_parenthesis,
                            PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.offWorkRecordType
                            )
                        )
                }
            }
            // Sits outside the record-type branches, so it runs after the off-work title colouring
            // and takes precedence over it.
            if (todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type || todayBean!!.offWorkRecordType == PunchRecordType.SUPPLEMENT.type || todayBean!!.offWorkRecordType == PunchRecordType.GoOut.type) {
                // 休假、补卡、外出
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEvent2.setTextColor(
                    resources.getColor(
                        R.color.text_color_ffae21
                    )
                )
                // 第二部分 下班卡
                (mDatabind as FragmentMineStatisticsBinding).tvPunchEventDetail2.setTextColor(
                    resources.getColor(
                        R.color.text_color_ffae21
                    )
                )
            }
            // 作为最终兜底
            applyPunchTimeTextColor(todayBean!!, todayBean!!.startWorkStatus, true, true)
            applyPunchTimeTextColor(todayBean!!, todayBean!!.offWorkStatus, false, true)
            // Runs after every per-row text, colour and visibility has been set for both sides.
            syncAllPunchEventDetailRows()
        }
    }

}
