package com.android.steadywork.ui.fragment.workspace

import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsResp
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import com.android.steadywork.ui.adapter.StatisticsHolidayAdapter
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PersonalStatisticsViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.blankj.utilcode.util.ToastUtils
import coroutine.CoroutineJob
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {


    private var beforeJob: CoroutineJob? = null
    private var todayJob: CoroutineJob? = null
    private val punchMainViewModel by activityViewModels<PunchMainViewModel>()

    private var weekOffset: Int = 0
    private var monthOffset: Int = 0
    private var isShrink = false
    private var isPagerViewInit = false
    private var mineStatisticsTodayResp: MineStatisticsBeforeResp? = null
    private var mineStatisticsBeforeResp: MineStatisticsBeforeResp? = null
    private var userId: Long = 0
    private var isMine: Boolean = true  //是否是当前登录的用户
    private var HomeJump = false   //是否从首页跳转
    private var isShowBackIcon = false
    private var selectedDate: LocalDate = LocalDate.now()
    private val today = LocalDate.now()
    private var isSpecificDay = false
    private var currentClockInRuleId = 0  //当前的考勤规则id
    private val holidayAdapter by lazy { StatisticsHolidayAdapter() }
    private val requestWorkSpaceViewModel by viewModels<RequestWorkSpaceViewModel>() // viewModels 是fragment中的
    private val personalStatisticsViewModel by activityViewModels<PersonalStatisticsViewModel>()
    private val eventsMap = mutableMapOf<LocalDate, MineStatisticsBeforeResp>()

    /**
     * An offset of 0 means the current week (Monday to Sunday) and the current month.
     */
    private var dayPair: Pair<LocalDate, LocalDate> = getWeekOffsetMondayAndSunday(0)
    private var monthPair: Pair<LocalDate, LocalDate> = getMonthOffsetStartAndEnd(0)
    private var hasDestroy = false

    private var statisticsHolidayBean: StatisticsHolidayBean? = null

    private val formatter by lazy { DateTimeFormatter.ofPattern("MM月dd日") }
    private val formatter2 by lazy { DateTimeFormatter.ofPattern("yyyy年MM月dd日") }
    private val formatter3 by lazy { DateTimeFormatter.ofPattern("yyyy年MM月") }
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    private val requestPunchViewModel by viewModels<RequestPunchViewModel>() // viewModels 是fragment中的

    private fun applyDetailRowsClickable(checkinStatus1: Int, checkinStatus2: Int) {
        mDatabind.clDetail1.isClickable = isDetailRowClickableByStatus(checkinStatus1)
        mDatabind.clDetail2.isClickable = isDetailRowClickableByStatus(checkinStatus2)
    }

    private fun applyHandleAbnormalButtonVisibility(
        isAbnormalStatus1: Boolean,
        isAbnormalStatus2: Boolean
    ) {
        // A button shows only when the row is abnormal and the handle check also passes.
        val hasHandlePermission = shouldShowHandleAbnormalButtons()
        val showHandle1 = isAbnormalStatus1 && hasHandlePermission
        val showHandle2 = isAbnormalStatus2 && hasHandlePermission

        // Each divider follows its handle button, so a hidden button never leaves a stray divider.
        mDatabind.tvHandle1.visibility = if (showHandle1) View.VISIBLE else View.GONE
        mDatabind.tvHandle2.visibility = if (showHandle2) View.VISIBLE else View.GONE
        mDatabind.viewHandleDivider1.visibility = if (showHandle1) View.VISIBLE else View.GONE
        mDatabind.viewHandleDivider2.visibility = if (showHandle2) View.VISIBLE else View.GONE
    }

    private fun applyPunchEventTitleVerticalAlignment(isFirst: Boolean, hasDetail: Boolean) {
        val punchEventTextView = if (isFirst) mDatabind.tvPunchEvent1 else mDatabind.tvPunchEvent2
        val detailLayoutId = if (isFirst) mDatabind.llPunchEventDetail1.id else mDatabind.llPunchEventDetail2.id
        val lp =
            punchEventTextView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        lp.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        // With a detail row, the title is packed in a chain above the detail. Without one, it is
        // centred between the parent's top and bottom.
        if (hasDetail) {
            lp.bottomToTop = detailLayoutId
            // The opposite bottom constraint is reset in each branch because the same view
            // switches between both layouts.
            lp.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
            lp.verticalChainStyle =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_PACKED
        } else {
            lp.bottomToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
            lp.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
            lp.verticalChainStyle =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
        }
        punchEventTextView.layoutParams = lp
    }

    private fun applyPunchTimeTextColor(
        bean: MineStatisticsBeforeResp,
        index: Int,
        isFirst: Boolean,
        shouldIgnoreAbnormalStatus: Boolean
    ) {
        val isBold =
            shouldUseBlackBoldForPunchEvent(bean, index, isFirst, shouldIgnoreAbnormalStatus)
        val timeTextView = if (isFirst) mDatabind.tvTime1 else mDatabind.tvTime2
        val punchEventTextView = if (isFirst) mDatabind.tvPunchEvent1 else mDatabind.tvPunchEvent2
        timeTextView.setTextColor(
            resources.getColor(
                if (isBold) R.color.text_color_000000 else R.color.text_color_747683
            )
        )
        timeTextView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        punchEventTextView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        // The bold or normal typeface is always applied. The colour is replaced only when the
        // event text has no status colour of its own to keep.
        if (!shouldPreservePunchEventSemanticColor(bean, isFirst)) {
            punchEventTextView.setTextColor(
                resources.getColor(
                    if (isBold) R.color.text_color_2d2d2d else R.color.text_color_747683
                )
            )
        }
    }

    private fun clockResultTypeLabelRes(clockType: Int, macLabelName: String = ""): Int? {
        return when (clockType) {
            1 -> R.string.clock_result_type_finger
            4 -> R.string.clock_result_type_ic
            15 -> R.string.clock_result_type_face
            // Type 98 shows the Wi-Fi label only when a MAC label name is present; with an empty
            // name it falls back to the phone label.
            98 -> if (macLabelName.isNotEmpty()) R.string.clock_result_type_wifi else R.string.attendance_method_phone
            99 -> R.string.clock_result_type_location
            else -> null
        }
    }

    // 给统计页滚动区域设置水印
    private fun onWaterMarkChanged(it: Boolean?) {
        // The flag value is ignored; the watermark is simply reapplied to the scroll area whenever
        // it changes.
        WaterMarkManager.instance.setView(9, mDatabind.mScrollView)
    }

    private fun onTenantListChanged(it: List<*>?) {
        // A tenant change can alter who may handle abnormal punches, so the handle buttons are
        // re-evaluated.
        refreshHandleAbnormalButtonsForTenantChange()
    }

    private fun onTenantIdChanged(it: Int?) {
        refreshHandleAbnormalButtonsForTenantChange()
    }

    private fun onPersonalStatisticsResult(it: ResultState<PersonalStatisticsResp>) {
        parseState(it, { bean ->
            mDatabind.tvAbnormal1.text = if (bean.latelyNum == 0) "-" else bean.latelyNum.toString()
            mDatabind.tvAbnormal2.text = if (bean.earlyNum == 0) "-" else bean.earlyNum.toString()
            mDatabind.tvAbnormal3.text = if (bean.lackNum == 0) "-" else bean.lackNum.toString()
            mDatabind.tvAbnormal4.text =
                if (bean.absenteeismNum == 0) "-" else bean.absenteeismNum.toString()
            mDatabind.tvAttendance1.text = if (bean.leaveNum != 0) bean.leaveNum.toString() else "-"
            mDatabind.tvAbnormal1.setTextColor(
                if (bean.latelyNum == 0) resources.getColor(R.color.text_color_2D2D2D)
                else resources.getColor(R.color.text_color_EF5E5E)
            )
            mDatabind.tvAbnormal2.setTextColor(
                if (bean.earlyNum == 0) resources.getColor(R.color.text_color_2D2D2D)
                else resources.getColor(R.color.text_color_EF5E5E)
            )
            mDatabind.tvAbnormal3.setTextColor(
                if (bean.lackNum == 0) resources.getColor(R.color.text_color_2D2D2D)
                else resources.getColor(R.color.text_color_EF5E5E)
            )
            mDatabind.tvAbnormal4.setTextColor(
                if (bean.absenteeismNum == 0) resources.getColor(R.color.text_color_2D2D2D)
                else resources.getColor(R.color.text_color_EF5E5E)
            )
            mDatabind.tvAttendance1.setTextColor(
                if (bean.leaveNum == 0) resources.getColor(R.color.text_color_2D2D2D)
                else resources.getColor(R.color.text_color_ffae21)
            )
            // The chart is split by abnormal against normal days. For example, 3 and 17 give a 15%
            // abnormal share.
            mDatabind.statisticsView.setAbnormalPercent(bean.abnormalNum, bean.normalNum)
            // The label and count are joined directly, for example the abnormal-days label
            // followed by 3.
            mDatabind.tvStatistics1.text = getString(R.string.abnormal_days) + bean.abnormalNum
            mDatabind.tvStatistics2.text = getString(R.string.normal_days) + bean.normalNum
        }, {
        }, {
        })
    }

    private fun onTodayStatisticsResult(it: ResultState<MineStatisticsTodayResp>) {
        parseState(it, { bean ->
            Log.e(TAG, "updateBeforeView: 2$currentClockInRuleId")
            // The rule id is stored before today's calendar cell is redrawn, so the redraw sees
            // the new id.
            currentClockInRuleId = bean.clockInRuleId
            mDatabind.exOneMonthCalendar.notifyDateChanged(today)
        }, { error ->
            // 没有考勤规则或打卡记录时显示无打卡提示
            if (NO_PUNCH_ERR_CODES.contains(error.errCode)) {
                if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                    mDatabind.tvNoPunch.visibility = View.VISIBLE
                }
                mDatabind.clPunchContainer.visibility = View.GONE
            }
        }, {
        })
    }

    private fun onBeforeStatisticsResult(it: ResultState<List<MineStatisticsBeforeResp>>) {
        parseState(it, {

            it.forEach { item ->
                if (item.clockInRuleId != 0 || item.approveNum > 0) {
                    val localDate = DatetimeUtil.stringToLocalDate(item.date)
                    eventsMap[localDate] = item
                    mDatabind.exOneMonthCalendar.notifyDateChanged(localDate)
                    // This is re-read on every stored item, so after the loop it holds the entry
                    // for selectedDate. It is null when that day was never stored.
                    mineStatisticsBeforeResp = eventsMap[selectedDate]
                }
            }
            // Future dates render no detail. Today goes through the today view and any earlier day
            // through the before view.
            if (!selectedDate.isAfter(today)) {
                if (!selectedDate.isEqual((today))) {

                    updateBeforeView()
                } else {
                    updateTodayView()
                }
            }
        }, {
            // A failed history load is only reported by a toast; the calendar and detail views are
            // left as they were.
            ToastUtils.showShort(it.errorMsg)
        }, {
        })
    }

    companion object {
        private val NO_PUNCH_ERR_CODES = listOf(149, 150, 305)
    }
}
