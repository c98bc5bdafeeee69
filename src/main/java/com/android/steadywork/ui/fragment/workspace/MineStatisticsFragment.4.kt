package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.util.Log
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.PunchInStateEnum
import com.android.steadywork.data.model.enums.PunchInStateMap
import com.android.steadywork.data.model.enums.PunchRecordMap
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import app.util.Logger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Shows one day's clock-in and clock-out summary for the selected date, reading the data from
 * eventsMap, which is keyed by calendar date.
 */
class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    private var selectedDate = LocalDate.now()
    /**
     * Fixed when the fragment is created, so it does not roll over at midnight while the fragment
     * stays alive.
     */
    private val today = LocalDate.now()
    /**
     * A date with no entry here takes the no-data branch of updateBeforeView.
     */
    private val eventsMap = mutableMapOf<LocalDate, MineStatisticsBeforeResp>()
    private var statisticsTimeType: Int = 0
    private var currentClockInRuleId: Int = 0


    @SuppressLint("SetTextI18n")
    private fun updateBeforeView() {

        val resp = eventsMap[selectedDate]

        // All four fields must be non-zero; if any is zero, the day is treated as having no data
        // and the punch container is hidden.
        if (resp != null && resp.clockInRuleId != 0 && resp.startWorkStatus != 0 && resp.offWorkStatus != 0) {
            // Only past days are shown in this view
            if (!DatetimeUtil.stringToLocalDate(resp.date).isBefore(today)) {
                // This return leaves every view as the previous render set it; neither the
                // container nor the no-punch text is touched.
                return
            }
            applyDetailRowsClickable(resp.startWorkStatus, resp.offWorkStatus)
            currentClockInRuleId = resp.clockInRuleId
            Log.e(TAG, "updateBeforeView: 1" + currentClockInRuleId)
            setInfoVisible()
            // With ruleType 3, a row is hidden when its status is NotPunchingInTime and actual
            // clock times are shown; other rule types always show both rows with scheduled times.
            if (resp.ruleType == 3) {
                mDatabind.clDetail1.isVisible = resp.startWorkStatus != PunchInStateEnum.NotPunchingInTime.type
                mDatabind.clDetail2.isVisible = resp.offWorkStatus != PunchInStateEnum.NotPunchingInTime.type
                if (resp.startWorkStatus == PunchInStateEnum.Missing.type) {
                    mDatabind.tvTime1.text =
                        resp.startWorkTime
                } else {
                    mDatabind.tvTime1.text =
                        resp.startWorkClockTime.formatServerTimeToOther(outputPattern = "HH:mm")
                }
                val startTime: String
                val endTime: String
                if (resp.offWorkStatus == PunchInStateEnum.Missing.type) {

                    endTime = resp.startWorkTime
                    startTime = getString(R.string.next_day) + "\n"


                    mDatabind.tvTime2.text = startTime + endTime
                    Log.e(TAG, "updateBeforeView: " + startTime + endTime)
                } else if (resp.offWorkStatus == PunchInStateEnum.NoNeed.type) {
                    endTime = resp.startWorkTime
                    startTime = getString(R.string.next_day) + "\n"

                    mDatabind.tvTime2.text = startTime + endTime

                } else {
                    endTime =
                        resp.offWorkClockTime.formatServerTimeToOther(outputPattern = "HH:mm")

                    // The next-day prefix sits on its own line, above the time.
                    val displayText = if (isOffWorkNextDay(
                            resp.startWorkClockTime,
                            resp.offWorkClockTime
                        )
                    ) {
                        "${getString(R.string.next_day)}\n$endTime"
                    } else {
                        endTime
                    }

                    mDatabind.tvTime2.text = "$displayText"
                }
            } else {
                mDatabind.clDetail1.isVisible = true
                mDatabind.clDetail2.isVisible = true
                mDatabind.tvTime1.text = resp.startWorkTime
                // This branch relies on the server's offWorkTimeIsNextDay flag rather than
                // comparing clock times.
                mDatabind.tvTime2.text = if (resp.offWorkTimeIsNextDay) {
                    "${getString(R.string.next_day)}\n${resp.offWorkTime}"
                } else {
                    resp.offWorkTime
                }
            }

            // With ruleType 3 the container is hidden only when both halves are HOLIDAY records; a
            // single holiday half still shows.
            mDatabind.clPunchDetailContainer.isVisible = if (resp.ruleType == 3) {
                !(resp.startWorkRecordType == PunchRecordType.HOLIDAY.type && resp.offWorkRecordType == PunchRecordType.HOLIDAY.type)
            } else {
                true
            }
            applyPunchTimeTextColor(resp, resp.startWorkStatus, isStart = true, highlight = false)
            applyPunchTimeTextColor(resp, resp.offWorkStatus, isStart = false, highlight = false)
            mDatabind.tvPunchType.text = getString(R.string.punch_rule) + ":" + resp.clockInRuleName
            // The abnormal-handling buttons need isRenewApply, and for each half a NORMAL or 7
            // record type plus a failing state check.
            if (resp.isRenewApply) {
                applyHandleAbnormalButtonVisibility(
                    startAbnormal = (resp.startWorkRecordType == PunchRecordType.NORMAL.type || resp.startWorkRecordType == 7) && isBeforeStartStateError(
                        resp
                    ),
                    offAbnormal = (resp.offWorkRecordType == PunchRecordType.NORMAL.type || resp.offWorkRecordType == 7) && isBeforeOffStateError(
                        resp
                    )
                )
            } else {
                applyHandleAbnormalButtonVisibility(startAbnormal = false, offAbnormal = false)
            }
            // Duration is in minutes, e.g. 510 becomes 8 hours 30 minutes.
            mDatabind.tvPunchTime.text = "(${
                DatetimeUtil.convertMinutesToHoursAndMinutes(resp.actualityWorkDuration.toInt())
            })"
            mDatabind.tvPunchEventDetail1.isVisible=true
            mDatabind.tvPunchEventDetail2.isVisible=true
            // This stays mutable because the next-day prefix is prepended below, with no line
            // break, unlike the time label.
            var displayText = resp.offWorkClockTime.formatServerTimeToOther(outputPattern = "HH:mm")
            val startText = resp.startWorkClockTime.formatServerTimeToOther(outputPattern = "HH:mm")

            mDatabind.tvPunchEventDetail1.isVisible = true
            // Statuses not listed here, such as NotPunchingInTime, leave this row's text and
            // colour as the previous render set them.
            when (resp.startWorkStatus) {
                PunchInStateEnum.Normal.type -> {
                    if (resp.startWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.startWorkRecordType == 7
                    ) {
                        // A NORMAL or 7 record appends the verify or Wi-Fi label; when
                        // clockResultTypeLabelRes returns null, nothing is appended.
                        mDatabind.tvPunchEventDetail1.text =
                            PunchInStateEnum.getStringResIdByType(
                                requireContext(),
                                PunchInStateEnum.Normal.type
                            ).toString() + "(" + startText + ")" + (clockResultTypeLabelRes(
                                resp.startWorkVerify,
                                resp.startWorkWifiName
                            )?.let { getString(it) } ?: "")
                    } else {
                        mDatabind.tvPunchEventDetail1.text =
                            PunchInStateMap.getEnumString(
                                requireContext(),
                                PunchInStateEnum.Normal.type
                            ) + "(" + startText + ")"
                    }
                    mDatabind.tvPunchEventDetail1.setTextColor(resources.getColor(R.color.text_color_747683))
                }

                PunchInStateEnum.Missing.type -> {
                    mDatabind.tvPunchEventDetail1.text = getString(PunchInStateEnum.Missing.stringResId)
                    mDatabind.tvPunchEventDetail1.setTextColor(resources.getColor(R.color.color_ef5e5e))
                }

                PunchInStateEnum.NoNeed.type -> {
                    mDatabind.tvPunchEventDetail1.text = getString(PunchInStateEnum.NoNeed.stringResId)
                    mDatabind.tvPunchEventDetail1.setTextColor(resources.getColor(R.color.text_color_747683))
                }

                PunchInStateEnum.LeaveEarly.type -> {
                    if (resp.startWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.startWorkRecordType == 7
                    ) {
                        // LeaveEarly shows no clock time and uses a space separator, unlike
                        // Lately.
                        mDatabind.tvPunchEventDetail1.text = PunchInStateMap.getEnumString(requireContext(), resp.startWorkStatus) + " " +
                                (clockResultTypeLabelRes(resp.startWorkVerify, resp.startWorkWifiName)?.let { getString(it) } ?: "")
                    } else {
                        mDatabind.tvPunchEventDetail1.text = PunchInStateMap.getEnumString(requireContext(), resp.startWorkStatus).toString()
                    }
                    mDatabind.tvPunchEventDetail1.setTextColor(resources.getColor(R.color.color_ef5e5e))
                }

                PunchInStateEnum.Lately.type -> {
                    if (resp.startWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.startWorkRecordType == 7
                    ) {
                        mDatabind.tvPunchEventDetail1.text =
                            PunchInStateMap.getEnumString(
                                requireContext(),
                                resp.startWorkStatus
                            ) + "(" + startText + ")" + (clockResultTypeLabelRes(
                                resp.startWorkVerify,
                                resp.startWorkWifiName
                            )?.let { getString(it) } ?: "")
                    } else {
                        mDatabind.tvPunchEventDetail1.text =
                            PunchInStateMap.getEnumString(
                                requireContext(),
                                resp.startWorkStatus
                            ) + "(" + startText + ")"
                    }
                    mDatabind.tvPunchEventDetail1.setTextColor(resources.getColor(R.color.color_ef5e5e))
                }
            }
            // Other record types put the record name in the label. For NORMAL or 7, only the
            // colour is set, and the text changes only on a leave clock-in.
            if (resp.startWorkRecordType != PunchRecordType.NORMAL.type && resp.startWorkRecordType != 7) {
                if (resp.isStartWorkLeaveClockIn) {
                    mDatabind.tvPunchEvent1.text = getString(R.string.back_to_work)+"(" + PunchRecordMap.getEnumString(requireContext(), resp.startWorkRecordType) + ")"
                }else{
                    mDatabind.tvPunchEvent1.text = getString(R.string.work_start_parenthesis, PunchRecordMap.getEnumString(requireContext(), resp.startWorkRecordType))
                }
            }
            else {
                when (resp.startWorkStatus) {
                    PunchInStateEnum.Missing.type, PunchInStateEnum.Lately.type, PunchInStateEnum.LeaveEarly.type -> {
                        mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.color_ef5e5e))
                    }

                    PunchInStateEnum.Normal.type -> {
                        mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.text_color_2d2d2d))
                    }

                    else -> {
                        mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.text_color_747683))
                    }

                }
                if (resp.isStartWorkLeaveClockIn) {
                    mDatabind.tvPunchEvent1.text = getString(R.string.back_to_work)
                }
            }
            // Colour precedence: HOLIDAY, SUPPLEMENT and GoOut force amber on both start rows,
            // overriding the colours set above. CORRECT or 7 recolour by status. Any other type
            // keeps the earlier colour.
            if (resp.startWorkRecordType != PunchRecordType.HOLIDAY.type && resp.startWorkRecordType != PunchRecordType.SUPPLEMENT.type && resp.startWorkRecordType != PunchRecordType.GoOut.type) {
                if (resp.startWorkRecordType == PunchRecordType.CORRECT.type || resp.startWorkRecordType == 7) {
                    when (resp.startWorkStatus) {
                        PunchInStateEnum.Missing.type, PunchInStateEnum.Lately.type, PunchInStateEnum.LeaveEarly.type-> {
                            mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.color_ef5e5e))
                        }

                        PunchInStateEnum.Normal.type -> {
                            mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.text_color_2d2d2d))
                        }

                        else -> {
                            mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.text_color_747683))
                        }

                    }

                }
            } else {
                mDatabind.tvPunchEvent1.setTextColor(resources.getColor(R.color.text_color_ffae21))
                mDatabind.tvPunchEventDetail1.setTextColor(resources.getColor(R.color.text_color_ffae21))
            }

            // The prefix goes only into the detail text; the time label above got its own.
            if (isOffWorkNextDay(resp.startWorkClockTime, resp.offWorkClockTime)) {
                val nextDayPrefix = getString(R.string.next_day)
                displayText = "$nextDayPrefix$displayText"
            }
            // As with the start row, statuses not listed leave this row unchanged.
            when (resp.offWorkStatus) {
                PunchInStateEnum.Normal.type -> {
                    if (resp.offWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.offWorkRecordType == 7
                    ) {
                        mDatabind.tvPunchEventDetail2.text =
                            PunchInStateEnum.getStringResIdByType(
                                requireContext(),
                                PunchInStateEnum.Normal.type
                            ).toString() + "(" + displayText + ")" + (clockResultTypeLabelRes(
                                resp.offWorkVerify,
                                resp.offWorkWifiName
                            )?.let { getString(it) } ?: "")
                    } else {
                        mDatabind.tvPunchEventDetail2.text =
                            PunchInStateMap.getEnumString(
                                requireContext(),
                                PunchInStateEnum.Normal.type
                            ) + "(" + displayText + ")"
                    }
                    mDatabind.tvPunchEventDetail2.setTextColor(resources.getColor(R.color.text_color_747683))
                }

                PunchInStateEnum.Missing.type -> {
                    mDatabind.tvPunchEventDetail2.text = getString(PunchInStateEnum.Missing.stringResId)
                    mDatabind.tvPunchEventDetail2.setTextColor(resources.getColor(R.color.color_ef5e5e))
                }

                PunchInStateEnum.NoNeed.type -> {
                    mDatabind.tvPunchEventDetail2.text = getString(PunchInStateEnum.NoNeed.stringResId)
                    mDatabind.tvPunchEventDetail2.setTextColor(resources.getColor(R.color.text_color_747683))
                }

                PunchInStateEnum.LeaveEarly.type -> {
                    if (resp.offWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.offWorkRecordType == 7
                    ) {
                        mDatabind.tvPunchEventDetail2.text = PunchInStateMap.getEnumString(requireContext(), resp.offWorkStatus) + " " +
                                (clockResultTypeLabelRes(resp.offWorkVerify, resp.offWorkWifiName)?.let { getString(it) } ?: "")
                    } else {
                        mDatabind.tvPunchEventDetail2.text = PunchInStateMap.getEnumString(requireContext(), resp.offWorkStatus).toString()
                    }
                    mDatabind.tvPunchEventDetail2.setTextColor(resources.getColor(R.color.color_ef5e5e))
                }

                PunchInStateEnum.Lately.type -> {
                    if (resp.offWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.offWorkRecordType == 7
                    ) {
                        mDatabind.tvPunchEventDetail2.text =
                            PunchInStateMap.getEnumString(
                                requireContext(),
                                resp.offWorkStatus
                            ) + "(" + displayText + ")" + (clockResultTypeLabelRes(
                                resp.offWorkVerify,
                                resp.offWorkWifiName
                            )?.let { getString(it) } ?: "")
                    } else {
                        mDatabind.tvPunchEventDetail2.text =
                            PunchInStateMap.getEnumString(
                                requireContext(),
                                resp.offWorkStatus
                            ) + "(" + displayText + ")"
                    }
                    mDatabind.tvPunchEventDetail2.setTextColor(resources.getColor(R.color.color_ef5e5e))
                }
            }

            // Unlike the start row, every non-error status here gets the dark colour, with no
            // separate grey case.
            if (resp.offWorkRecordType != PunchRecordType.NORMAL.type && resp.offWorkRecordType != 7)  {
                if (resp.isOffWorkLeaveClockIn) {
                    mDatabind.tvPunchEvent2.text = getString(R.string.leave_work)+"(" + PunchRecordMap.getEnumString(requireContext(), resp.offWorkRecordType) + ")"
                }else{
                    mDatabind.tvPunchEvent2.text = getString(R.string.off_work_parenthesis, PunchRecordMap.getEnumString(requireContext(), resp.offWorkRecordType))
                }
            } else {
                when (resp.offWorkStatus) {
                    PunchInStateEnum.Missing.type, PunchInStateEnum.Lately.type, PunchInStateEnum.LeaveEarly.type -> {
                        mDatabind.tvPunchEvent2.setTextColor(resources.getColor(R.color.color_ef5e5e))
                    }

                    else -> {
                        mDatabind.tvPunchEvent2.setTextColor(
                            resources.getColor(
                                R.color.text_color_2d2d2d
                            )
                        )
                    }
                }
                if (resp.isOffWorkLeaveClockIn) {
                    mDatabind.tvPunchEvent2.text = getString(R.string.leave_work)

                }
            }
            // Same precedence as the start half: amber for HOLIDAY, SUPPLEMENT and GoOut, status
            // colours for CORRECT or 7, otherwise the earlier colour is kept.
            if (resp.offWorkRecordType != PunchRecordType.HOLIDAY.type && resp.offWorkRecordType != PunchRecordType.SUPPLEMENT.type && resp.offWorkRecordType != PunchRecordType.GoOut.type) {
                if (resp.offWorkRecordType == PunchRecordType.CORRECT.type || resp.offWorkRecordType == 7) {
                    when (resp.offWorkStatus) {
                        PunchInStateEnum.Missing.type, PunchInStateEnum.Lately.type, PunchInStateEnum.LeaveEarly.type -> {
                            mDatabind.tvPunchEvent2.setTextColor(
                                resources.getColor(
                                    R.color.color_ef5e5e
                                )
                            )
                        }

                        else -> {
                            mDatabind.tvPunchEvent2.setTextColor(
                                resources.getColor(
                                    R.color.text_color_2d2d2d
                                )
                            )
                        }
                    }

                }
            } else {
                mDatabind.tvPunchEvent2.setTextColor(resources.getColor(R.color.text_color_ffae21))
                mDatabind.tvPunchEventDetail2.setTextColor(resources.getColor(R.color.text_color_ffae21))
            }

            mDatabind.tvPunchEventDetail2.isVisible = true
            // Repeated after all row colouring, so whatever this helper writes is the last value
            // set.
            applyPunchTimeTextColor(resp, resp.startWorkStatus, isStart = true, highlight = false)
            applyPunchTimeTextColor(resp, resp.offWorkStatus, isStart = false, highlight = false)
            syncAllPunchEventDetailRows()
            return
        } else {
            // The no-punch text appears only in DAY mode, but the punch container is hidden in
            // every mode.
            if (statisticsTimeType == StatisticsTimeType.DAY.type){
                mDatabind.tvNoPunch.isVisible = true
            }
            Logger.debug(TAG, "updateBeforeView: 没有数据$statisticsTimeType")
            mDatabind.clPunchContainer.isVisible = false
        }
    }


    /**
     * 更新标题
     */
    @SuppressLint("SetTextI18n")
    private fun updateTitle() {
        // Posted so the read runs on a later main-thread pass; if no yearMonth is found, the title
        // keeps its previous text.
        mDatabind.exOneMonthCalendar.post {
            val yearMonth = mDatabind.exOneMonthCalendar.d()?.yearMonth
            if (yearMonth != null) {
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy_mm))
                mDatabind.tvDateTitle.text = DatetimeUtil.formatYearMonthToMonthYear(yearMonth)
            }
        }
    }

}
