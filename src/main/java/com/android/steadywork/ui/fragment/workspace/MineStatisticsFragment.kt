/*
 * Shows one user's attendance statistics: a month calendar with per-day markers, a day card for
 * the start-work and off-work punches of the selected date, and week or month summaries in two
 * tabbed child pages. Requests start from onResume, from calendar taps and scrolls, and from the
 * day/week/month switches in ProxyClick; the observers registered in createObserver receive
 * ResultState objects. Per-day records are stored in eventsMap keyed by LocalDate, the matching
 * calendar cells are redrawn, and either updateTodayView or updateBeforeView fills the day card.
 * Shared state includes selectedDate, statisticsTimeType, weekOffset and monthOffset (with dayPair
 * and monthPair derived from them), and the tenant id held by the activity-scoped
 * PunchMainViewModel. initView must read its arguments (tenant, user, tab, date) before it sets up
 * the calendar and applies the mode through selectModel.
 */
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
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.PersonalStatisticsViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.blankj.utilcode.util.ToastUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.workspace.MineStatisticsAfterResp
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean
import com.android.steadywork.data.model.bean.workspace.StatisticsLeaveBean
import com.android.steadywork.data.model.bean.workspace.StatisticsReissuesBean
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.calendar.StatisticsPagerAdapter
import com.android.steadywork.ui.adapter.workspace.StatisticsHolidayAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.time.DayOfWeek
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import com.chad.library.adapter.base.entity.MultiItemEntity
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.network.AppException
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.PunchInStateEnum
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.ClockInType
import com.android.steadywork.data.model.enums.PunchRuleType
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import app.util.Logger
import java.time.LocalTime
import java.time.YearMonth
import me.hgj.jetpackmvvm.ext.util.dp2px
import android.annotation.SuppressLint
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.data.model.enums.PunchInStateMap
import com.android.steadywork.data.model.enums.PunchRecordMap
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.hgj.jetpackmvvm.ext.view.visible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.util.ContactUtil
import java.time.OffsetDateTime
import java.time.temporal.IsoFields
import kotlinx.coroutines.Job
import androidx.core.view.updateLayoutParams
import com.android.steadywork.app.util.DensityUtil
import com.google.android.material.appbar.AppBarLayout
import com.android.steadywork.data.model.enums.PunchApplyApprovalStatus

class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {


    /**
     * Holds the Job returned by the single-day before-record request in onResume. It is cancelled
     * before each new request, so only the latest selected day's request keeps running.
     */
    private var beforeJob: Job? = null
    private var todayJob: Job? = null
    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity; its tenantId
     * is sent with every request and every navigation bundle in this class.
     */
    private val punchMainViewModel by activityViewModels<PunchMainViewModel>()

    /**
     * Number of weeks relative to the current week: 0 is this week and negative values are past
     * weeks. minusDate lowers it, plusDate raises it, and dayPair is recomputed from it each time.
     */
    private var weekOffset: Int = 0
    /**
     * Number of months relative to the current month, used the same way as weekOffset; monthPair
     * is recomputed from it by getMonthOffsetStartAndEnd.
     */
    private var monthOffset: Int = 0
    /**
     * True while the calendar is collapsed to one 45dp row. While it is true the month scroll
     * listener neither resizes the calendar nor requests month data.
     */
    private var isShrink = false
    /**
     * Guards initPage so the ViewPager and its two child pages are built only once, the first time
     * WEEK or MONTH is selected.
     */
    private var isPagerViewInit = false
    private var mineStatisticsTodayResp: MineStatisticsBeforeResp? = null
    /**
     * Record of the currently selected past day. It is set on a calendar tap and when
     * before-records arrive, and toClockInDetails reads it for any day other than today.
     */
    private var mineStatisticsBeforeResp: MineStatisticsBeforeResp? = null
    /**
     * The user whose statistics are shown. initView first takes the signed-in user's id for the
     * tenant and then overrides it with a "userId" argument; initData also assigns it from the
     * arguments.
     */
    private var userId: Long = 0
    private var isMine: Boolean = true  //是否是当前登录的用户
    /**
     * Selects which navigation action ids are used: PunchMainFragment_* when true,
     * MineStatisticsFragment_* otherwise, for every jump made from this class.
     */
    private var HomeJump = false   //是否从首页跳转
    private var isShowBackIcon = false
    /**
     * The day the day card shows. It starts as today, may be replaced by the "date" argument, and
     * changes on calendar taps; comparing it with today decides between the after-record, today
     * and before-record paths.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Captured once when the fragment is created. Every "is today" check in this class compares
     * against this value, except the explicit LocalDate.now() calls in toClockInDetails and
     * getMonthOffsetStartAndEnd.
     */
    private val today = LocalDate.now()
    private var isSpecificDay = false
    /**
     * Sent as clockInRuleId when the rules page opens; it is updated by the today result, the
     * after result, and both day-card renderers.
     */
    private var currentClockInRuleId = 0  //当前的考勤规则id
    private val holidayAdapter by lazy { StatisticsHolidayAdapter() }
    private val requestWorkSpaceViewModel by viewModels<RequestWorkSpaceViewModel>() // viewModels 是fragment中的
    private val personalStatisticsViewModel by activityViewModels<PersonalStatisticsViewModel>()
    /**
     * Per-date cache of punch records. Only items with a non-zero rule id or pending approvals
     * enter it, a later response overwrites the entry for the same date, and nothing here removes
     * entries. The calendar binder, todayBean and both day-card renderers read from it.
     */
    private val eventsMap = mutableMapOf<LocalDate, MineStatisticsBeforeResp>()

    /**
     * Starts as the Monday and Sunday of the current week; it is replaced whenever weekOffset
     * changes.
     */
    private var dayPair: Pair<LocalDate, LocalDate> = getWeekOffsetMondayAndSunday(0)
    /**
     * Starts as the first day of the current month through today; it is replaced whenever
     * monthOffset changes.
     */
    private var monthPair: Pair<LocalDate, LocalDate> = getMonthOffsetStartAndEnd(0)
    /**
     * Set true in onStop and onDestroyView and false in onResume, so the month scroll listener
     * does nothing while the view is stopped or gone.
     */
    private var hasDestroy = false

    /**
     * Last holiday response for the selected date. toClockInDetails does nothing until one has
     * arrived, because it needs the reissue list to find an open approval.
     */
    private var statisticsHolidayBean: StatisticsHolidayBean? = null

    /**
     * ISO-style day format used for the date parameters of the before-record requests.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Month.day format; two of these joined by a hyphen make the week range label.
     */
    val monthDayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.dd")
    /**
     * Year-month label with literal 年 and 月 characters, used as the month range label.
     */
    private val yearMonthFormatter by lazy { DateTimeFormatter.ofPattern("yyyy年MM月") }
    /**
     * Current mode as a StatisticsTimeType value; it decides which range currentStartTime and
     * currentEndTime report and which containers selectModel shows.
     */
    private var statisticsTimeType = StatisticsTimeType.DAY.type

    private val requestPunchViewModel by viewModels<RequestPunchViewModel>() // viewModels 是fragment中的

    /**
     * Enables taps on the two detail rows from their statuses through
     * isDetailRowClickableByStatus; for example, start Normal and off NotYetInTime leave row 1
     * clickable and row 2 not.
     */
    private fun applyDetailRowsClickable(checkinStatus1: Int, checkinStatus2: Int) {
        mDatabind.clDetail1.isClickable = isDetailRowClickableByStatus(checkinStatus1)
        mDatabind.clDetail2.isClickable = isDetailRowClickableByStatus(checkinStatus2)
    }

    /**
     * Each handle button needs both an abnormal status for its side and the tenant-level
     * permission from shouldShowHandleAbnormalButtons. The divider next to each button follows the
     * button, so an abnormal start with permission shows only tvHandle1 and viewHandleDivider1.
     */
    private fun applyHandleAbnormalButtonVisibility(
        isAbnormalStatus1: Boolean,
        isAbnormalStatus2: Boolean
    ) {
        val hasHandlePermission = shouldShowHandleAbnormalButtons()
        val showHandle1 = isAbnormalStatus1 && hasHandlePermission
        val showHandle2 = isAbnormalStatus2 && hasHandlePermission

        mDatabind.tvHandle1.visibility = if (showHandle1) View.VISIBLE else View.GONE
        mDatabind.tvHandle2.visibility = if (showHandle2) View.VISIBLE else View.GONE
        mDatabind.viewHandleDivider1.visibility = if (showHandle1) View.VISIBLE else View.GONE
        mDatabind.viewHandleDivider2.visibility = if (showHandle2) View.VISIBLE else View.GONE
    }

    /**
     * Repositions the punch title inside its ConstraintLayout. With detail content the title is
     * chained (packed) above the detail block, so the two sit together vertically centred; without
     * it the title is constrained to both parent edges and sits centred alone.
     * syncPunchEventDetailRow calls this after deciding the detail visibility.
     */
    private fun applyPunchEventTitleVerticalAlignment(isFirst: Boolean, hasDetail: Boolean) {
        val punchEventTextView = if (isFirst) mDatabind.tvPunchEvent1 else mDatabind.tvPunchEvent2
        val detailLayoutId = if (isFirst) mDatabind.llPunchEventDetail1.id else mDatabind.llPunchEventDetail2.id
        val lp =
            punchEventTextView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        lp.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        if (hasDetail) {
            lp.bottomToTop = detailLayoutId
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

    /**
     * Chooses black bold or grey normal for the time and the punch title of one side. The title
     * colour is only overwritten when shouldPreservePunchEventSemanticColor is false, so a red or
     * orange colour set earlier for Missing, Lately, LeaveEarly, holiday, supplement, GoOut or
     * out-of-range records survives this call.
     */
    private fun applyPunchTimeTextColor(
        bean: MineStatisticsBeforeResp,
        status: Int,
        isFirst: Boolean,
        isToday: Boolean
    ) {
        val isBold =
            shouldUseBlackBoldForPunchEvent(bean, status, isFirst, isToday)
        val timeTextView = if (isFirst) mDatabind.tvTime1 else mDatabind.tvTime2
        val punchEventTextView = if (isFirst) mDatabind.tvPunchEvent1 else mDatabind.tvPunchEvent2
        timeTextView.setTextColor(
            resources.getColor(
                if (isBold) R.color.text_color_000000 else R.color.text_color_747683
            )
        )
        timeTextView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        punchEventTextView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        if (!shouldPreservePunchEventSemanticColor(bean, isFirst)) {
            punchEventTextView.setTextColor(
                resources.getColor(
                    if (isBold) R.color.text_color_2d2d2d else R.color.text_color_747683
                )
            )
        }
    }

    /**
     * Maps a verification code to a method label resource, or null for any other code; callers
     * then append an empty string. Code 98 depends on the Wi-Fi name: a non-empty name gives the
     * Wi-Fi label, an empty one gives the phone label.
     */
    private fun clockResultTypeLabelRes(clockType: Int, macLabelName: String = ""): Int? {
        return when (clockType) {
            1 -> R.string.clock_result_type_finger
            4 -> R.string.clock_result_type_ic
            15 -> R.string.clock_result_type_face
            98 -> if (macLabelName.isNotEmpty()) R.string.clock_result_type_wifi else R.string.attendance_method_phone
            99 -> R.string.clock_result_type_location
            else -> null
        }
    }

    // 给统计页滚动区域设置水印
    private fun onWaterMarkChanged(it: Boolean?) {
        // The emitted value is ignored; each emission re-attaches the attendance watermark to the
        // scroll view.
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.mScrollView)
    }

    /**
     * A change of the enterprise app list can change the handle-button permission, so the selected
     * day's card is re-rendered.
     */
    private fun onTenantListChanged(it: List<*>?) {
        refreshHandleAbnormalButtonsForTenantChange()
    }

    /**
     * A change of the current tenant id is handled the same way as a change of the app list.
     */
    private fun onTenantIdChanged(it: Int?) {
        refreshHandleAbnormalButtonsForTenantChange()
    }

    /**
     * Success fills the abnormal and leave counters: zero shows "-" in the dark colour, any other
     * value shows the number in red (orange for leave). For example, latelyNum 0 and earlyNum 2
     * give "-" and a red "2". The chart receives the abnormal and normal day counts. The error and
     * empty branches do nothing.
     */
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
            mDatabind.statisticsView.setAbnormalPercent(bean.abnormalNum, bean.normalNum)
            mDatabind.tvStatistics1.text = getString(R.string.abnormal_days) + bean.abnormalNum
            mDatabind.tvStatistics2.text = getString(R.string.normal_days) + bean.normalNum
        }, {
        }, {
        })
    }

    /**
     * On success only the rule id is kept and today's calendar cell is redrawn; the day card
     * itself is drawn from the before-records held in eventsMap.
     */
    private fun onTodayStatisticsResult(it: ResultState<MineStatisticsTodayResp>) {
        parseState(it, { bean ->
            Log.e(TAG, "updateBeforeView: 2$currentClockInRuleId")
            currentClockInRuleId = bean.clockInRuleId
            mDatabind.exOneMonthCalendar.notifyDateChanged(today)
        }, { error ->
            // 没有考勤规则或打卡记录时显示无打卡提示
            if (NO_PUNCH_ERR_CODES.contains(error.errCode)) {
                // Listed error codes mean there is no punch task, so the hint appears in DAY mode
                // and the punch container is hidden in every mode; other errors change nothing.
                if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                    mDatabind.tvNoPunch.visibility = View.VISIBLE
                }
                mDatabind.clPunchContainer.visibility = View.GONE
            }
        }, {
        })
    }

    /**
     * Each item with a rule id or pending approvals is cached by its date and its cell redrawn;
     * items with neither are skipped and never reach the calendar. mineStatisticsBeforeResp is
     * re-read on every cached item, so it ends up as the selected date's entry.
     */
    private fun onBeforeStatisticsResult(it: ResultState<List<MineStatisticsBeforeResp>>) {
        parseState(it, {

            it.forEach { item ->
                if (item.clockInRuleId != 0 || item.approveNum > 0) {
                    val localDate = DatetimeUtil.stringToLocalDate(item.date)
                    eventsMap[localDate] = item
                    mDatabind.exOneMonthCalendar.notifyDateChanged(localDate)
                    mineStatisticsBeforeResp = eventsMap[selectedDate]
                }
            }
            // Future dates are left alone, today goes to updateTodayView and earlier days go to
            // updateBeforeView, so a month-scroll response also refreshes the card of the day
            // currently selected.
            if (!selectedDate.isAfter(today)) {
                if (!selectedDate.isEqual((today))) {

                    updateBeforeView()
                } else {
                    updateTodayView()
                }
            }
        }, {
            // A failed request only shows the error message; the cache and the card keep their
            // previous state.
            ToastUtils.showShort(it.errorMsg)
        }, {
        })
    }

    companion object {
        /**
         * Error codes that both the today handler and the after handler treat as "no punch task
         * for this user on this day".
         */
        private val NO_PUNCH_ERR_CODES = listOf(149, 150, 305)

        /**
         * 忽略错误回调，不做任何处理。
         */
        private fun ignoreAppException(it: AppException) {
        }

        /**
         * 忽略字符串类结果回调，不做任何处理。
         */
        private fun ignoreString(it: String) {
        }

        // 以下为各回调的实现，通过 fragment 参数访问所属 Fragment。

        private fun handleAfterResult(fragment: MineStatisticsFragment, it: ResultState<MineStatisticsAfterResp>) {
            // Handles the schedule returned for a future day: success goes to updateAfterView,
            // errors go to handleNoPunchError, and the third branch is ignored.
            fragment.parseState(
                it,
                { resp -> updateAfterView(fragment, resp) },
                { err -> handleNoPunchError(fragment, err) },
                { msg -> ignoreString(msg) }
            )
        }

        /**
         * A future day has no punches yet, so a positive rule id shows only the scheduled start
         * and off times in grey normal type, hides detail text and handle buttons, and makes both
         * rows unclickable. With offWorkTimeIsNextDay, an off time such as 02:00 shows as the
         * next-day label, a line break and 02:00. A zero or negative id shows the no-punch hint
         * instead.
         */
        private fun updateAfterView(fragment: MineStatisticsFragment, it: MineStatisticsAfterResp) {
            Log.e(fragment.TAG, "updateBeforeView: 3" + fragment.currentClockInRuleId)

            when {
                it.id > 0 -> {
                    fragment.currentClockInRuleId = it.id
                    fragment.mDatabind.clDetail1.isClickable = false
                    fragment.mDatabind.clDetail2.isClickable = false
                    fragment.setInfoVisible()
                    fragment.mDatabind.tvTime1.text = it.startWorkTime
                    if (it.offWorkTimeIsNextDay) {
                        fragment.mDatabind.tvTime2.text =
                            fragment.getString(R.string.next_day) + "\n" + it.offWorkTime
                    } else {
                        fragment.mDatabind.tvTime2.text = it.offWorkTime
                    }
                    // 重置所有文字颜色为灰色
                    fragment.mDatabind.tvTime1.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    fragment.mDatabind.tvTime2.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    fragment.mDatabind.tvTime1.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvTime2.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvPunchEvent1.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvPunchEvent2.setTypeface(null, android.graphics.Typeface.NORMAL)
                    fragment.mDatabind.tvPunchTime.text =
                        fragment.getString(R.string.work_time_placeholder)
                    fragment.mDatabind.tvPunchType.text =
                        fragment.getString(R.string.punch_rule) + ":" + it.name
                    fragment.mDatabind.tvPunchEvent1.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    fragment.mDatabind.tvPunchEvent2.setTextColor(fragment.resources.getColor(R.color.text_color_747683))
                    // 隐藏打卡事件详情
                    fragment.mDatabind.tvPunchEventDetail1.visibility = View.GONE
                    fragment.mDatabind.tvPunchEventDetail2.visibility = View.GONE
                    // 默认隐藏申请处理按钮
                    fragment.applyHandleAbnormalButtonVisibility(false, false)
                    // Runs after the details and buttons were hidden, so both rows recompute to no
                    // detail content and their titles centre vertically.
                    fragment.syncAllPunchEventDetailRows()
                    // The FREE rule type hides both detail rows. Every other type shows them.
                    fragment.mDatabind.clDetail1.visibility =
                        if (it.ruleType != PunchRuleType.FREE.type) View.VISIBLE else View.GONE
                    fragment.mDatabind.clDetail2.visibility =
                        if (it.ruleType != PunchRuleType.FREE.type) View.VISIBLE else View.GONE
                }

                else -> {
                    // 当前用户该时间没有打卡任务，隐藏打卡任务以及申请明细
                    fragment.mDatabind.tvNoPunch.visibility = View.VISIBLE
                    fragment.mDatabind.clPunchContainer.visibility = View.GONE
                }
            }
        }

        /**
         * Error codes outside NO_PUNCH_ERR_CODES are dropped without any visible change.
         */
        private fun handleNoPunchError(fragment: MineStatisticsFragment, it: AppException) {
            when {
                NO_PUNCH_ERR_CODES.contains(it.errCode) -> {
                    // 当前用户该时间没有打卡任务，隐藏打卡任务以及申请明细
                    fragment.mDatabind.tvNoPunch.visibility = View.VISIBLE
                    fragment.mDatabind.clPunchContainer.visibility = View.GONE
                }
            }
        }

        /**
         * Routes the leave and reissue list response to showHolidayData or, on error, to a toast.
         */
        private fun handleHolidayResult(fragment: MineStatisticsFragment, resultState: ResultState<StatisticsHolidayBean>) {
            fragment.parseState(
                resultState,
                { showHolidayData(fragment, it) },
                { showHolidayError(fragment, it) }
            )
        }

        /**
         * Stores the bean for toClockInDetails and shows leaves first, then reissues, in one mixed
         * list; an empty response clears the list.
         */
        private fun showHolidayData(fragment: MineStatisticsFragment, it: StatisticsHolidayBean) {
            fragment.statisticsHolidayBean = it
            val holidayData = mutableListOf<MultiItemEntity>()
            if (it.leaves.isNotEmpty()) {
                holidayData.addAll(it.leaves)
            }
            if (it.clockInReissues.isNotEmpty()) {
                holidayData.addAll(it.clockInReissues)
            }
            fragment.holidayAdapter.setList(holidayData)
        }

        private fun showHolidayError(fragment: MineStatisticsFragment, it: AppException) {
            fragment.showToast(it)
        }

        private fun createMmDdFormatter(fragment: MineStatisticsFragment): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(fragment.getString(R.string.mm_dd))
        }

        private fun createMmFormatter(fragment: MineStatisticsFragment): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(fragment.getString(R.string.mm))
        }

        private fun createDateFormatter(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd")

        private fun closePagerOnClick2(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick2(it: View) {
        }

        private fun closePagerOnClick3(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick3(it: View) {
        }

        private fun closePagerOnClick4(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick4(it: View) {
        }

        private fun closePagerOnClick5(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick5(it: View) {
        }

        private fun closePagerOnClick6(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick6(it: View) {
        }

        /**
         * Redraws the selected cell first and then scrolls the calendar so that cell is in view.
         */
        private fun syncCalendarToSelectedDate(fragment: MineStatisticsFragment) {
            fragment.mDatabind.exOneMonthCalendar.notifyDateChanged(fragment.selectedDate)
            fragment.mDatabind.exOneMonthCalendar.scrollToDate(fragment.selectedDate)
        }

        private fun closePagerOnClick1(fragment: MineStatisticsFragment, it: View) {
            fragment.closePager()
        }

        // 不做处理
        private fun ignoreClick1(it: View) {
        }

        /**
         * 假勤列表条目点击：打开对应审批详情页。
         */
        private fun onHolidayItemClick(
            fragment: MineStatisticsFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            pos: Int
        ) {
            // The item is looked up by adapter position. Leave and reissue items both open the
            // same approval page for their flowInstanceId; on a pad the fragment's nav controller
            // is passed, otherwise null. Other item types and a null context do nothing.
            when (val item = fragment.holidayAdapter.data[pos]) {
                is StatisticsLeaveBean -> {
                    fragment.context?.let {
                        val flowInstanceId = item.flowInstanceId
                        WebH5Activity.openActivity(
                            it,
                            fragment.punchMainViewModel.tenantId.get(),
                            "ExamineDetail?id=" + flowInstanceId,
                            actionId = if (fragment.HomeJump) R.id.PunchMainFragment_to_WebH5Activity else R.id.MineStatisticsFragment_to_WebH5Activity,
                            navController = if (App.instance.isPadDevice()) fragment.nav() else null
                        )
                    }

                }

                is StatisticsReissuesBean -> {
                    fragment.context?.let {
                        val flowInstanceId = item.flowInstanceId
                        WebH5Activity.openActivity(
                            it,
                            fragment.punchMainViewModel.tenantId.get(),
                            "ExamineDetail?id=" + flowInstanceId,
                            actionId = if (fragment.HomeJump) R.id.PunchMainFragment_to_WebH5Activity else R.id.MineStatisticsFragment_to_WebH5Activity,
                            navController = if (App.instance.isPadDevice()) fragment.nav() else null
                        )
                    }
                }
            }
        }
}

    /**
     * Both dates are moved back to their Monday, so the day difference is always a multiple of 7.
     * For example, with today a Wednesday and a date on the Friday two weeks earlier, the Mondays
     * are 14 days apart in the past, which gives -14 / 7 = -2.
     */
    private fun getWeekOffsetFromGivenDate(date: LocalDate): Int {
        val startOfCurrentWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val startOfGivenWeek = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return (startOfCurrentWeek.until(startOfGivenWeek, ChronoUnit.DAYS) / 7).toInt()
    }

    /**
     * For example, with today in March and a date in the previous December, YearMonth difference
     * gives -3; the day of month plays no part.
     */
    private fun getOffsetFromGivenDateForMonth(date: LocalDate): Int {
        // Calendar months between today's month and the date's month. Past dates give negative
        // offsets.
        return ChronoUnit.MONTHS.between(YearMonth.from(today), YearMonth.from(date)).toInt()
    }

    //打卡事件详情展示条件
    private fun hasPunchEventDetailContent(isFirst: Boolean): Boolean {
        // A row counts as having detail content when its detail text is visible, its exception
        // text is non-blank or its handle button is visible; for that reason the update methods
        // set exception text to "" rather than leaving stale text.
        return if (isFirst) {
            mDatabind.tvPunchEventDetail1.visibility == View.VISIBLE
                || mDatabind.tvPunchException1.text.isNotBlank()
                || mDatabind.tvHandle1.visibility == View.VISIBLE
        } else {
            mDatabind.tvPunchEventDetail2.visibility == View.VISIBLE
                || mDatabind.tvPunchException2.text.isNotBlank()
                || mDatabind.tvHandle2.visibility == View.VISIBLE
        }
    }

    /**
     * Builds the two tabbed pages (leave and attendance) once. Both pages receive a
     * PersonalStatisticsEvenBean made from the range, mode, user and tenant current at the moment
     * of building.
     */
    private fun initPage() {
        // 创建Adapter
        val titleList: MutableList<String> = listOf(
            getString(R.string.fake_attendance),  //假勤
            getString(R.string.attendance) //考勤
        ).toMutableList()

        val pagerAdapter = StatisticsPagerAdapter(childFragmentManager, lifecycle)
        // A limit of 2 keeps both child pages alive while the user switches between the tabs.
        mDatabind.viewPager.offscreenPageLimit = 2
        pagerAdapter.addFragment(
            PersonStatisticsNoFilter1Fragment.newInstance(
                PersonalStatisticsEvenBean(
                    currentStartTime,
                    currentEndTime,
                    statisticsTimeType,
                    userId,
                    0,
                    punchMainViewModel.tenantId.get()
                )
            ),
            titleList[0]
        )
        pagerAdapter.addFragment(
            PersonStatisticsNoFilter2Fragment.newInstance(
                PersonalStatisticsEvenBean(
                    currentStartTime,
                    currentEndTime,
                    statisticsTimeType,
                    userId,
                    0,
                    punchMainViewModel.tenantId.get()
                )
            ),
            titleList[1]
        )

        mDatabind.viewPager.adapter = pagerAdapter
        // Tab titles come from titleList in the order the pages were added; createObserver later
        // rewrites them with counts.
        TabLayoutMediator(
            mDatabind.tabLayout, mDatabind.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titleList[position]
        }.attach()

        isPagerViewInit = true

    }

    /**
     * Only the LACK, LATELY and EARLY PunchStatus values count as abnormal enough to offer a
     * handle button.
     */
    private fun isAbnormalWorkStatusForHandle(workStatus: Int): Boolean {
        return workStatus == PunchStatus.LACK.type ||
            workStatus == PunchStatus.LATELY.type ||
            workStatus == PunchStatus.EARLY.type
    }

    private fun isDetailRowClickableByStatus(workStatus: Int): Boolean {
        // NoNeed, NotYetInTime and NotPunchingInTime make a detail row unclickable. Every other
        // value leaves it clickable.
        return workStatus != PunchInStateEnum.NoNeed.type &&
            workStatus != PunchInStateEnum.NotYetInTime.type &&
            workStatus != PunchInStateEnum.NotPunchingInTime.type
    }

    /**
     * Abnormal check for the off side of a past day, used to decide the second handle button.
     */
    private fun isBeforeOffStateError(resp: MineStatisticsBeforeResp): Boolean {
        return isAbnormalWorkStatusForHandle(resp.offWorkStatus)
    }

    /**
     * Abnormal check for the start side of a past day, used to decide the first handle button.
     */
    private fun isBeforeStartStateError(resp: MineStatisticsBeforeResp): Boolean {
        return isAbnormalWorkStatusForHandle(resp.startWorkStatus)
    }

    /**
     * 同步上班、下班两行打卡事件详情
     */
    private fun syncAllPunchEventDetailRows() {
        // Called last by each renderer, because the detail content it checks must already be set.
        syncPunchEventDetailRow(true)
        syncPunchEventDetailRow(false)
    }

    /**
     * 同步打卡事件详情行的显示及标题的垂直位置
     */

    private fun syncPunchEventDetailRow(isFirst: Boolean) {
        // The detail block's visibility follows hasPunchEventDetailContent, and the title is then
        // realigned to match it.
        val detailShown = hasPunchEventDetailContent(isFirst)
        if (isFirst) {
            mDatabind.llPunchEventDetail1.isVisible = detailShown
        } else {
            mDatabind.llPunchEventDetail2.isVisible = detailShown
        }
        applyPunchEventTitleVerticalAlignment(isFirst, detailShown)
    }

    /**
     * 跳转到打卡统计个人详情
     */
    private fun toPunchStatisticsPersonalDetail(position: Int, optionPosition: Int) {
        // Bundle for the personal detail page: DAY sends only startDate (the selected date), WEEK
        // and MONTH send both ends of dayPair or monthPair. position 0 stores optionPosition under
        // "optionPosition1" and any other position under "optionPosition2"; for example (1, 3)
        // puts optionPosition2 = 3. The navigation action follows HomeJump.
        val bundle = Bundle()
        bundle.putInt("statisticsTimeType", statisticsTimeType)
        when (statisticsTimeType) {
            StatisticsTimeType.DAY.type -> {
                bundle.putLong("startDate", selectedDate.localDateToCalendar().time.time)
            }

            StatisticsTimeType.WEEK.type -> {
                bundle.putLong("startDate", dayPair.first.localDateToCalendar().time.time)
                bundle.putLong("endDate", dayPair.second.localDateToCalendar().time.time)
            }

            StatisticsTimeType.MONTH.type -> {
                bundle.putLong("startDate", monthPair.first.localDateToCalendar().time.time)
                bundle.putLong("endDate", monthPair.second.localDateToCalendar().time.time)
            }
        }
        bundle.putInt("position", position)
        bundle.putLong("userId", userId)

        if (position == 0)
            bundle.putInt("optionPosition1", optionPosition)
        else
            bundle.putInt("optionPosition2", optionPosition)

        bundle.putInt("tenantId", punchMainViewModel.tenantId.get())
        if (HomeJump) {
            startFragmentJump(
                R.id.PunchMainFragment_to_PunchStatisticsPersonDetailFragment,
                PunchStatisticsPersonDetailFragment::class.java.canonicalName,
                bundle,
            )
        } else {
            startFragmentJump(
                R.id.MineStatisticsFragment_to_PunchStatisticsPersonDetailFragment,
                PunchStatisticsPersonDetailFragment::class.java.canonicalName,
                bundle,
            )
        }

    }


    /**
     * 初始化月历
     *
     * @param daysOfWeek 星期列表
     */
    private fun setupMonthCalendar(
        startMonth: YearMonth,
        endMonth: YearMonth,
        currentMonth: YearMonth,
        daysOfWeek: List<DayOfWeek>
    ) {
        // One instance per calendar cell. The binder updates day on every bind, so the click
        // handler always reads the date currently shown in the cell.
        class DayViewContainer(view: View) : ViewContainer(view) {

            var day: CalendarDay? = null

            init {
                // A tap moves the highlight by redrawing the old and new cells, reloads the
                // holiday list for that single day, and then calls both renderers. updateTodayView
                // always draws today's record; updateBeforeView then redraws the card for a past
                // date that has a full record, hides it when the tapped date has no full record,
                // and returns early when the record's date is not before today.
                view.setOnClickListener {
                    val date = day?.date
                    if (date != null) {
                        val oldDate = selectedDate
                        selectedDate = date
                        mDatabind.exOneMonthCalendar.notifyDateChanged(oldDate)
                        mDatabind.exOneMonthCalendar.notifyDateChanged(date)
                        mineStatisticsBeforeResp = eventsMap[date]
                        requestWorkSpaceViewModel.getPersonStatisticsHoliday(
                            date.toString(),
                            date.toString(),
                            userId,
                            tenantId = punchMainViewModel.tenantId.get()
                        )
                        updateTodayView()
                        updateBeforeView()
                    }
                }

            }

            val textView: TextView = view.findViewById(R.id.dayText)

            //今天事件角标
            val normalDot: View = view.findViewById(R.id.view2)

            //请假角标
            val askForLeaveDot: View = view.findViewById(R.id.view3)

            //异常角标
            val abnormalDot: View = view.findViewById(R.id.view4)

            /**
             * Background of the cell, filled with the blue rounded shape only for the selected
             * date.
             */
            val bg: View = view.findViewById(R.id.bg)
        }

        // Cells outside the current month are blanked. In-month cells get the day number, a
        // highlight for the selected date or blue text for today, and markers from eventsMap.
        mDatabind.exOneMonthCalendar.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val dayNumber = data.date.dayOfMonth
                val daySelect: LocalDate = data.date
                if (data.position == DayPosition.MonthDate) {//当月日期
                    container.textView.visibility = View.VISIBLE

                    container.textView.text = dayNumber.toString()

                    // The selected date gets white text on the blue shape. The nested check for
                    // today sets the same values, so a selected today looks like any other
                    // selected day.
                    if (daySelect == selectedDate) {
                        container.textView.setTextColor(resources.getColor(R.color.text_color_FFFFFF))
                        container.bg.setBackgroundResource(R.drawable.bg_327edc_6)
                        if (today.isEqual(selectedDate)) {
                            container.textView.setTextColor(resources.getColor(R.color.text_color_FFFFFF))
                            container.bg.setBackgroundResource(R.drawable.bg_327edc_6)
                        }
                    } else {
                        if (daySelect == today) {
                            container.textView.setTextColor(resources.getColor(R.color.text_color_327edc))
                            container.bg.background = null
                        } else {
                            container.textView.setTextColor(resources.getColor(R.color.text_color_171930))
                            container.bg.background = null
                        }
                    }
                    var isApproveToday = false
                    //获取此日期数据是否存在
                    eventsMap[data.date]?.apply {
                        //本日以及之前展示日历蓝点
                        //本日以后不展示蓝点
                        if (!data.date.isAfter(today)) {
                            //判断蓝点是否出现默认是需要显示的
                            var needShowNormalDot = true
                            //判断状态如果是今天才需要进行状态关联
                            if (data.date.isEqual(today)) {
                                //上班逻辑验证
                                if (startWorkStartTime.isNotEmpty()) {
                                    val startWorkStartTimeLocal =
                                        LocalTime.parse(startWorkStartTime)
                                    //非次日 && 当前时间不早于上班时间
                                    needShowNormalDot =
                                        !(LocalTime.now().isBefore(startWorkStartTimeLocal) ||
                                                startWorkStartTimeIsNextDay)
                                }
                            }
                            //异常主要缺卡和迟到早退
                            if (startWorkStatus == PunchStatus.LACK.type ||
                                startWorkStatus == PunchStatus.LATELY.type ||
                                offWorkStatus == PunchStatus.EARLY.type ||
                                offWorkStatus == PunchStatus.LACK.type
                            ) {//异常时展示异常角标，隐藏蓝点
                                container.abnormalDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else {
                                container.abnormalDot.visibility = View.GONE
                            }
                            if (startWorkRecordType == PunchRecordType.HOLIDAY.type
                                || offWorkRecordType == PunchRecordType.HOLIDAY.type
                            ) {
                                //请假
                                container.askForLeaveDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else if (startWorkRecordType == PunchRecordType.SUPPLEMENT.type
                                || offWorkRecordType == PunchRecordType.SUPPLEMENT.type
                            ) {
                                //补卡
                                container.askForLeaveDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else if (startWorkRecordType == PunchRecordType.GoOut.type
                                || offWorkRecordType == PunchRecordType.GoOut.type
                                || startWorkRecordType == 7
                                || offWorkRecordType == 7
                            ) {
                                //外勤
                                container.askForLeaveDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else {
                                container.askForLeaveDot.visibility = View.GONE
                            }

                            //正常蓝点展示
                            if (needShowNormalDot) {
                                container.normalDot.visibility = View.VISIBLE
                            }
                            //如果是今天校验是否有待审批数据
                            isApproveToday = data.date.isEqual(today)
                                    && data.date.isEqual(today) && approveNum > 0
                            if (approveNum > 0)
                                container.askForLeaveDot.visibility = View.VISIBLE
                        } else {
                            container.normalDot.visibility = View.GONE
                            container.abnormalDot.visibility = View.GONE
                            container.askForLeaveDot.isVisible = approveNum > 0
                        }
                    } ?: kotlin.run {
                        container.normalDot.visibility = View.GONE
                        container.askForLeaveDot.visibility = View.GONE
                        container.abnormalDot.visibility = View.GONE
                    }

                    //今天的数据
                    todayBean?.apply {
                        if (data.date.isEqual(today)) {
                            var needShowNormalDot = true
                            //上班逻辑验证
                            if (startWorkStartTime.isNotEmpty()) {
                                val startWorkStartTimeLocal =
                                    LocalTime.parse(startWorkStartTime)
                                //非次日 && 当前时间不早于上班时间
                                needShowNormalDot =
                                    !(LocalTime.now().isBefore(startWorkStartTimeLocal) ||
                                            startWorkStartTimeIsNextDay)
                            }
                            if (startWorkStatus == PunchStatus.LACK.type ||
                                startWorkStatus == PunchStatus.LATELY.type ||
                                offWorkStatus == PunchStatus.EARLY.type ||
                                offWorkStatus == PunchStatus.LACK.type
                            ) {//异常时展示异常角标，隐藏蓝点
                                container.abnormalDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else {
                                container.abnormalDot.visibility = View.GONE
                            }
                            if (startWorkRecordType == PunchRecordType.HOLIDAY.type
                                || offWorkRecordType == PunchRecordType.HOLIDAY.type
                            ) {
                                //请假
                                container.askForLeaveDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else {
                                container.askForLeaveDot.visibility = View.GONE
                            }
                            //特殊处理
                            if (isApproveToday) {
                                container.askForLeaveDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                            }
                            //正常蓝点展示 特殊需求如果有请假的数据用户需要审批，蓝点隐藏，请假角标展示
                            container.normalDot.isVisible = needShowNormalDot && !isApproveToday
                        }
                    }
                } else {
                    container.normalDot.visibility = View.GONE
                    container.askForLeaveDot.visibility = View.GONE
                    container.abnormalDot.visibility = View.GONE
                    container.textView.visibility = View.GONE
                    container.bg.background = null
                }

            }
        }

        // On each month change while expanded and attached, the height becomes 45dp times the
        // number of week rows; for example, a month spanning 5 rows gives 225dp. The title is
        // updated and the whole visible month's before-records are requested from its first to its
        // last day.
        mDatabind.exOneMonthCalendar.monthScrollListener = {
            if (!hasDestroy && !isShrink) {
                val dayHeight = requireContext().dp2px(45)
                val height =
                    dayHeight * (mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.weekDays ?: emptyList()).size
                mDatabind.exOneMonthCalendar.layoutParams =
                    mDatabind.exOneMonthCalendar.layoutParams.apply {
                        this.height = height
                    }
                updateTitle()
                val month = mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.yearMonth
                Logger.debug(
                    TAG,
                    "setupMonthCalendar: ${month!!.month.value},${today.month.value}"
                )
                requestPunchViewModel.getMineStatisticsBeforeRecord(
                    userId,
                    month.atDay(1).format(formatter),
                    month.atEndOfMonth().format(formatter),
                    punchMainViewModel.tenantId.get()
                )
            }
        }
        // The calendar spans startMonth to endMonth, and weeks start on the first entry of
        // daysOfWeek.
        mDatabind.exOneMonthCalendar.setup(
            startMonth,
            endMonth,
            daysOfWeek.first()
        )
        mDatabind.exOneMonthCalendar.scrollToMonth(currentMonth)

    }

    /**
     * Shows the punch container and its dividers and hides the no-punch hint; each renderer calls
     * this before filling the rows.
     */
    private fun setInfoVisible() {
        mDatabind.viewBt.isVisible = true
        mDatabind.view1.isVisible = true
        mDatabind.tvNoPunch.visibility = View.GONE
        mDatabind.clPunchContainer.visibility = View.VISIBLE
    }

    /**
     * 今日下班状态是否需要异常处理
     */
    private fun isTodayOffStateError(resp: MineStatisticsBeforeResp): Boolean {
        // Abnormal check for today's off side, used to decide the second handle button on today's
        // card.
        return isAbnormalWorkStatusForHandle(resp.offWorkStatus)
    }

    /**
     * 今日上班状态是否需要异常处理
     */
    private fun isTodayStartStateError(resp: MineStatisticsBeforeResp): Boolean {
        // Abnormal check for today's start side, used to decide the first handle button on today's
        // card.
        return isAbnormalWorkStatusForHandle(resp.startWorkStatus)
    }

    /**
     * 当前时间是否已到达当天的指定时间，次日时间或时间解析失败时返回 false
     */
    private fun isTodayPastScheduledTime(time: String, isNextDay: Boolean): Boolean {
        // An empty time or a time marked next day is never treated as reached today.
        if (time.isEmpty() || isNextDay) {
            return false
        }
        // A string LocalTime cannot parse returns false from the catch instead of throwing.
        val before = try {
            LocalTime.now().isBefore(LocalTime.parse(time))
        } catch (e: Exception) {
            return false
        }
        // Reaching the exact minute counts as past: with time "18:00" the result is false at 17:59
        // and true at 18:00.
        return !before
    }

    /**
     * 当前时间是否已到达上班打卡开始时间，未配置时按上班时间判断
     */
    private fun isTodayPastStartWorkPunchAnchor(resp: MineStatisticsBeforeResp): Boolean {
        // A configured punch-window start time is the anchor and the scheduled start time is the
        // fallback; an anchor marked next day is never reached today.
        if (resp.startWorkStartTime.isNotEmpty()) {
            if (resp.startWorkStartTimeIsNextDay) {
                return false
            }
            return !LocalTime.now().isBefore(LocalTime.parse(resp.startWorkStartTime))
        }
        return isTodayPastScheduledTime(resp.startWorkTime, resp.startWorkTimeIsNextDay)
    }

    /**
     * 切换租户后刷新选中日期的页面，未来日期不处理
     */
    private fun refreshHandleAbnormalButtonsForTenantChange() {
        // Future days show the schedule from the after-record, which the permission does not
        // affect, so only today's or a past day's card is re-rendered.
        if (selectedDate.isAfter(today)) {
            return
        }
        if (selectedDate.isEqual(today)) {
            updateTodayView()
        } else {
            updateBeforeView()
        }
    }

    /**
     * 打卡事件是否保留状态对应的颜色
     */
    private fun shouldPreservePunchEventSemanticColor(
        resp: MineStatisticsBeforeResp,
        isStartWork: Boolean
    ): Boolean {
        // Returns true when the title already carries a colour with meaning: an out-of-range
        // record, a HOLIDAY, SUPPLEMENT or GoOut record, or a Missing, Lately or LeaveEarly
        // status. For those, applyPunchTimeTextColor keeps the title colour and changes only the
        // typeface.
        val recordType = if (isStartWork) resp.startWorkRecordType else resp.offWorkRecordType
        val status = if (isStartWork) resp.startWorkStatus else resp.offWorkStatus
        if (recordType == PunchRecordType.OutOfRange.type) {
            return true
        }
        return recordType == PunchRecordType.HOLIDAY.type
                || recordType == PunchRecordType.SUPPLEMENT.type
                || recordType == PunchRecordType.GoOut.type
                || status == PunchInStateEnum.Missing.type
                || status == PunchInStateEnum.Lately.type
                || status == PunchInStateEnum.LeaveEarly.type
    }

    /**
     * 是否展示异常处理按钮
     */
    private fun shouldShowHandleAbnormalButtons(): Boolean {
        // Handle buttons appear only on the viewer's own statistics, for a positive tenant id
        // whose flow-instance app CacheUtil reports as enabled.
        val tenantId = punchMainViewModel.tenantId.get()
        return isMine && tenantId > 0 && CacheUtil.isFlowInstanceAppEnabled(tenantId)
    }

    /**
     * 打卡事件是否使用黑色粗体，今天未到时间的未打卡状态不使用
     */
    private fun shouldUseBlackBoldForPunchEvent(
        resp: MineStatisticsBeforeResp,
        status: Int,
        isStartWork: Boolean,
        isToday: Boolean
    ): Boolean {
        // NoNeed and every status other than the two "not yet" ones are bold, and so are the "not
        // yet" statuses on past days. On today, the start side uses the punch-window anchor for
        // NotYetInTime and the start time for NotPunchingInTime, and the off side uses the off
        // time for both. For example, an off side NotPunchingInTime with offWorkTime 18:00 at
        // 15:00 stays grey.
        if (status == PunchInStateEnum.NoNeed.type) {
            return true
        }
        if (status != PunchInStateEnum.NotYetInTime.type && status != PunchInStateEnum.NotPunchingInTime.type) {
            return true
        }
        if (!isToday) {
            return true
        }
        if (isStartWork) {
            if (status == PunchInStateEnum.NotYetInTime.type) {
                return isTodayPastStartWorkPunchAnchor(resp)
            }
            if (status == PunchInStateEnum.NotPunchingInTime.type) {
                return isTodayPastScheduledTime(resp.startWorkTime, resp.startWorkTimeIsNextDay)
            }
            return true
        }
        if (status == PunchInStateEnum.NotYetInTime.type) {
            return isTodayPastScheduledTime(resp.offWorkTime, resp.offWorkTimeIsNextDay)
        }
        if (status == PunchInStateEnum.NotPunchingInTime.type) {
            return isTodayPastScheduledTime(resp.offWorkTime, resp.offWorkTimeIsNextDay)
        }
        return true
    }


    /**
     * Renders a past day's card from eventsMap. A record needs a rule id and non-zero start and
     * off statuses; anything less shows the no-punch state.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBeforeView() {

        val resp = eventsMap[selectedDate]

        if (resp != null && resp.clockInRuleId != 0 && resp.startWorkStatus != 0 && resp.offWorkStatus != 0) {
            // Only past days are shown in this view
            if (!DatetimeUtil.stringToLocalDate(resp.date).isBefore(today)) {
                return
            }
            // Clickability is applied before the rows are filled, and the rule id is stored for
            // the rules page.
            applyDetailRowsClickable(resp.startWorkStatus, resp.offWorkStatus)
            currentClockInRuleId = resp.clockInRuleId
            Log.e(TAG, "updateBeforeView: 1" + currentClockInRuleId)
            setInfoVisible()
            // With the FREE rule type, a row is hidden when its status is NotPunchingInTime and actual
            // clock times are shown; other rule types always show both rows with scheduled times.
            if (resp.ruleType == PunchRuleType.FREE.type) {
                // A FREE rule hides a row whose status is NotPunchingInTime. A Missing start shows
                // the scheduled start time; any other start shows the actual clock time as HH:mm.
                mDatabind.clDetail1.isVisible = resp.startWorkStatus != PunchInStateEnum.NotPunchingInTime.type
                mDatabind.clDetail2.isVisible = resp.offWorkStatus != PunchInStateEnum.NotPunchingInTime.type
                if (resp.startWorkStatus == PunchInStateEnum.Missing.type) {
                    mDatabind.tvTime1.text =
                        resp.startWorkTime
                } else {
                    mDatabind.tvTime1.text =
                        resp.startWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
                }
                val startTime: String
                val endTime: String
                // A Missing or NoNeed off side shows the next-day label, a line break and
                // startWorkTime.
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
                    // Any other off status shows the actual off clock time, prefixed with the
                    // next-day label and a line break when isOffWorkNextDay finds the off punch on
                    // a later date than the start punch.
                    endTime =
                        resp.offWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm") ?: ""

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
                // Rules other than FREE always show both rows with the scheduled times; an off
                // time marked next day gets the label and a line break.
                mDatabind.clDetail1.isVisible = true
                mDatabind.clDetail2.isVisible = true
                mDatabind.tvTime1.text = resp.startWorkTime
                mDatabind.tvTime2.text = if (resp.offWorkTimeIsNextDay) {
                    "${getString(R.string.next_day)}\n${resp.offWorkTime}"
                } else {
                    resp.offWorkTime
                }
            }

            // With the FREE rule type the container is hidden only when both halves are HOLIDAY records; a
            // single holiday half still shows.
            mDatabind.clPunchDetailContainer.isVisible = if (resp.ruleType == PunchRuleType.FREE.type) {
                !(resp.startWorkRecordType == PunchRecordType.HOLIDAY.type && resp.offWorkRecordType == PunchRecordType.HOLIDAY.type)
            } else {
                true
            }
            // First styling pass; the same two calls run again at the end after the titles and
            // details have been recoloured.
            applyPunchTimeTextColor(resp, resp.startWorkStatus, isFirst = true, isToday = false)
            applyPunchTimeTextColor(resp, resp.offWorkStatus, isFirst = false, isToday = false)
            mDatabind.tvPunchType.text = getString(R.string.punch_rule) + ":" + resp.clockInRuleName
            // Handle buttons are offered only when the record allows a renewal, and only on sides
            // whose record type is NORMAL or 7 and whose status is LACK, LATELY or EARLY.
            if (resp.isRenewApply) {
                applyHandleAbnormalButtonVisibility(
                    isAbnormalStatus1 = (resp.startWorkRecordType == PunchRecordType.NORMAL.type || resp.startWorkRecordType == 7) && isBeforeStartStateError(
                        resp
                    ),
                    isAbnormalStatus2 = (resp.offWorkRecordType == PunchRecordType.NORMAL.type || resp.offWorkRecordType == 7) && isBeforeOffStateError(
                        resp
                    )
                )
            } else {
                applyHandleAbnormalButtonVisibility(isAbnormalStatus1 = false, isAbnormalStatus2 = false)
            }
            // Actual work duration in minutes is converted to an hours-and-minutes text and
            // wrapped in parentheses.
            mDatabind.tvPunchTime.text = "(${
                DatetimeUtil.convertMinutesToHoursAndMinutes(resp.actualityWorkDuration.toInt())
            })"
            mDatabind.tvPunchEventDetail1.isVisible=true
            mDatabind.tvPunchEventDetail2.isVisible=true
            // Start and off clock times as HH:mm for the detail lines; the off text may gain a
            // next-day prefix further down.
            var displayText = resp.offWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
            val startText = resp.startWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")

            mDatabind.tvPunchEventDetail1.isVisible = true
            // Detail text for the start side. Normal and Lately show the status with the time in
            // parentheses; on a NORMAL or 7 record the method label from clockResultTypeLabelRes
            // follows. LeaveEarly shows the status and method without a time. Missing and NoNeed
            // show only their status text. Normal and NoNeed are grey and the rest red; other
            // statuses keep the previous text.
            when (resp.startWorkStatus) {
                PunchInStateEnum.Normal.type -> {
                    if (resp.startWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.startWorkRecordType == 7
                    ) {
                        mDatabind.tvPunchEventDetail1.text =
                            PunchInStateEnum.getStringResIdByType(
                                requireContext(),
                                PunchInStateEnum.Normal.type
                            ).toString() + "(" + startText + ") " + (clockResultTypeLabelRes(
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
                            ) + "(" + startText + ") " + (clockResultTypeLabelRes(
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
            // Record types other than NORMAL and 7 relabel the start title with the record type
            // name, with the back-to-work form when the punch ends a leave. NORMAL and 7 keep the
            // title but colour it by status, and a back-to-work punch on them changes only the
            // text.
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
            // HOLIDAY, SUPPLEMENT and GoOut turn the start title and detail orange. CORRECT and 7
            // are recoloured by status again, so a CORRECT record with a Lately status ends up
            // red.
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

            // The next-day label is prefixed without a line break, because this text sits inside
            // parentheses in the detail line.
            if (resp.startWorkClockTime.isNotEmpty() && resp.offWorkClockTime.isNotEmpty() &&
                isOffWorkNextDay(resp.startWorkClockTime, resp.offWorkClockTime)) {
                val nextDayPrefix = getString(R.string.next_day)
                displayText = "$nextDayPrefix$displayText"
            }
            // Off-side detail text follows the same scheme as the start side, using the possibly
            // prefixed off time and the off-side verify code and Wi-Fi name.
            when (resp.offWorkStatus) {
                PunchInStateEnum.Normal.type -> {
                    if (resp.offWorkRecordType == PunchRecordType.NORMAL.type
                        || resp.offWorkRecordType == 7
                    ) {
                        mDatabind.tvPunchEventDetail2.text =
                            PunchInStateEnum.getStringResIdByType(
                                requireContext(),
                                PunchInStateEnum.Normal.type
                            ).toString() + "(" + displayText + ") " + (clockResultTypeLabelRes(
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
                            ) + "(" + displayText + ") " + (clockResultTypeLabelRes(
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

            // The off-side title follows the same rules as the start side, except that NORMAL and
            // 7 records with any status other than Missing, Lately or LeaveEarly turn dark rather
            // than grey.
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

            // Final pass: the styling is reapplied after the recolouring above, and the detail
            // rows and title alignment are synced last.
            mDatabind.tvPunchEventDetail2.isVisible = true
            applyPunchTimeTextColor(resp, resp.startWorkStatus, isFirst = true, isToday = false)
            applyPunchTimeTextColor(resp, resp.offWorkStatus, isFirst = false, isToday = false)
            syncAllPunchEventDetailRows()
            return
        } else {
            // No full record for the selected day: the hint shows only in DAY mode, while the
            // punch container is hidden in every mode.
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
        // Posted so it runs after the calendar has laid out its months; before that,
        // findFirstVisibleMonth can return null and the title would not update.
        mDatabind.exOneMonthCalendar.post {
            val yearMonth = mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.yearMonth
            if (yearMonth != null) {
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy_mm))
                mDatabind.tvDateTitle.text = DatetimeUtil.formatYearMonthToMonthYear(yearMonth)
            }
        }
    }

    /**
     * 刷新今天的上下班打卡展示
     */
    @SuppressLint("SetTextI18n")
    private fun updateTodayView() {
        // Renders today's card from todayBean, read once into a local value. Missing data, a zero
        // rule id or any zero status shows the no-punch state.
        val todayBean = this.todayBean
        if (todayBean == null || todayBean!!.clockInRuleId == 0 || todayBean!!.startWorkStatus == 0 || todayBean!!.offWorkStatus == 0) {
            if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                mDatabind.tvNoPunch.visibility = View.VISIBLE
            }
            Logger.debug(this.TAG, "updateBeforeView: 没有数据$statisticsTimeType")
            mDatabind.clPunchContainer.visibility = View.GONE
        } else {
            Log.e(this.TAG, "updateTodayView: 更新点击今天")
            if (todayBean!!.startWorkStatus == 0 || todayBean!!.offWorkStatus == 0) {
                mDatabind.tvNoPunch.visibility = View.VISIBLE
                mDatabind.clPunchContainer.visibility = View.GONE
                return
            }
            //设置颜色都正常
            if (todayBean!!.startWorkStatus == PunchInStateEnum.Normal.type) {
                //设置颜色Normal
                mDatabind.tvPunchEvent1.setTextColor(
                    resources.getColor(
                        R.color.text_color_2d2d2d
                    )
                )
            }
            if (todayBean!!.offWorkStatus == PunchInStateEnum.Normal.type) {
                //设置颜色Normal
                mDatabind.tvPunchEvent2.setTextColor(
                    resources.getColor(
                        R.color.text_color_2d2d2d
                    )
                )
            }
            applyDetailRowsClickable(todayBean!!.startWorkStatus, todayBean!!.offWorkStatus)
            setInfoVisible()
            // A zero duration shows the placeholder; otherwise the prefix and the converted
            // minutes are wrapped in parentheses.
            if (todayBean!!.actualityWorkDuration == 0.0) {
                mDatabind.tvPunchTime.text =
                    getString(R.string.work_time_placeholder)
            } else {
                mDatabind.tvPunchTime.text = "(" + getString(
                    R.string.work_time_placeholder_2
                ) + DatetimeUtil.convertMinutesToHoursAndMinutes(todayBean!!.actualityWorkDuration.toInt()) + ")"
            }
            // For the FREE rule type the times come from each side's status. Other rule types show the
            // scheduled start and off times, with a next-day prefix when the off time falls on the
            // next day.
            if (todayBean!!.ruleType == PunchRuleType.FREE.type) {
                // FREE rule on today: both sides HOLIDAY hides both rows. Otherwise a row whose
                // status is not yet due is hidden, and the dividers are hidden while the off side
                // is NotPunchingInTime.
                if (todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type && todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type) {
                    mDatabind.clDetail1.visibility = View.GONE
                    mDatabind.clDetail2.visibility = View.GONE
                } else {
                    if (todayBean!!.startWorkStatus == PunchInStateEnum.NotPunchingInTime.type || todayBean!!.startWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                        mDatabind.clDetail1.visibility = View.GONE
                    } else {
                        mDatabind.clDetail1.visibility = View.VISIBLE
                    }
                    if (todayBean!!.offWorkStatus == PunchInStateEnum.NotPunchingInTime.type || todayBean!!.offWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                        mDatabind.clDetail2.visibility = View.GONE
                    } else {
                        mDatabind.clDetail2.visibility = View.VISIBLE
                    }
                    if (todayBean!!.offWorkStatus == PunchInStateEnum.NotPunchingInTime.type) {
                        mDatabind.viewBt.visibility = View.GONE
                        mDatabind.view1.visibility = View.GONE
                    } else {
                        mDatabind.viewBt.visibility = View.VISIBLE
                        mDatabind.view1.visibility = View.VISIBLE
                    }
                }
                // A Missing start shows the formatted scheduled start, NoNeed the raw scheduled
                // start, and anything else the actual clock time.
                if (todayBean!!.startWorkStatus == PunchInStateEnum.Missing.type) {
                    val startTime =
                        todayBean!!.startWorkTime.formatServerTimeToOther(outPattern = "HH:mm")
                    mDatabind.tvTime1.text = startTime
                } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NoNeed.type) {
                    val startTime = todayBean!!.startWorkTime
                    mDatabind.tvTime1.text = startTime
                } else {
                    val startTime =
                        todayBean!!.startWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
                    mDatabind.tvTime1.text = startTime
                }
                //下班卡判断
                if (todayBean!!.offWorkStatus == PunchInStateEnum.Missing.type) {
                    val nextDayText = getString(R.string.next_day)
                    val endTime = todayBean!!.offWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
                    val text = nextDayText + "\n" + endTime
                    mDatabind.tvTime2.text = text
                } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NoNeed.type) {
                    val nextDayText = getString(R.string.next_day)
                    val endTime = todayBean!!.startWorkTime
                    val text = nextDayText + "\n" + endTime
                    mDatabind.tvTime2.text = text
                } else {
                    val endTime =
                        todayBean!!.offWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
                    mDatabind.tvTime2.text = endTime
                }
            } else {
                // Rules other than FREE show both rows with the scheduled times and the next-day
                // label when the off time falls on the next day.
                mDatabind.clDetail1.visibility = View.VISIBLE
                mDatabind.clDetail2.visibility = View.VISIBLE
                mDatabind.tvTime1.text = todayBean!!.startWorkTime
                mDatabind.tvTime2.text =
                    if (todayBean!!.offWorkTimeIsNextDay) getString(R.string.next_day) + "\n" + todayBean!!.offWorkTime else todayBean!!.offWorkTime
            }
            //显示详情
            mDatabind.clPunchDetailContainer.visibility =
                if (todayBean!!.ruleType == PunchRuleType.FREE.type && todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type && todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type) View.GONE else View.VISIBLE

            applyPunchTimeTextColor(todayBean!!, todayBean!!.startWorkStatus, true, true)
            applyPunchTimeTextColor(todayBean!!, todayBean!!.offWorkStatus, false, true)
            currentClockInRuleId = todayBean!!.clockInRuleId
            // 当前班次
            mDatabind.tvPunchType.text =
                getString(R.string.punch_rule) + ":" + todayBean!!.clockInRuleName

            //显示异常
            if (todayBean!!.startWorkRecordType == PunchRecordType.OutOfRange.type) {
                when (todayBean!!.startWorkVerify) {
                    98 -> {
                        mDatabind.tvPunchException1.text =
                            getString(R.string.wi_fi_abnormal)
                    }

                    99 -> {
                        mDatabind.tvPunchException1.text =
                            getString(R.string.location_abnormal)
                    }

                    else -> {
                        mDatabind.tvPunchException1.text = ""
                    }
                }
            } else {
                mDatabind.tvPunchException1.text = ""
            }

            if (todayBean!!.offWorkRecordType == PunchRecordType.OutOfRange.type) {
                when (todayBean!!.offWorkVerify) {
                    98 -> {
                        mDatabind.tvPunchException2.text =
                            getString(R.string.wi_fi_abnormal)
                    }

                    99 -> {
                        mDatabind.tvPunchException2.text =
                            getString(R.string.location_abnormal)
                    }

                    else -> {
                        mDatabind.tvPunchException2.text = ""
                    }
                }
            } else {
                mDatabind.tvPunchException2.text = ""
            }

            // Handle buttons appear only for a renewable record, on sides whose record type is
            // NORMAL or 7 and whose status is LACK, LATELY or EARLY.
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
                applyHandleAbnormalButtonVisibility(false, false)
            }
            mDatabind.tvPunchEventDetail1.isVisible = true
            mDatabind.tvPunchEventDetail2.isVisible = true
            val endTime = todayBean!!.offWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
            val startTime = todayBean!!.startWorkClockTime.formatServerTimeToOther(outPattern = "HH:mm")
            //第一部分 上班卡
            if (todayBean!!.startWorkStatus == PunchInStateEnum.Normal.type) {
                if (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) {
                    //正常
                    mDatabind.tvPunchEventDetail1.text =
                        PunchInStateMap.getEnumString(requireContext(), PunchInStateEnum.Normal.type) + "(" + startTime + ")" + " " +
                                (clockResultTypeLabelRes(
                                    todayBean!!.startWorkVerify,
                                    todayBean!!.startWorkWifiName
                                )?.let { getString(it) } ?: "")
                } else {
                    mDatabind.tvPunchEventDetail1.text =
                        PunchInStateMap.getEnumString(
                            requireContext(),
                            PunchInStateEnum.Normal.type
                        ) + "(" + startTime + ")"
                }
                mDatabind.tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.Missing.type) {
                //缺卡状态
                mDatabind.tvPunchEventDetail1.text =
                    getString(PunchInStateEnum.Missing.stringResId)
                mDatabind.tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NoNeed.type) {
                //不需打卡
                mDatabind.tvPunchEventDetail1.text =
                    getString(PunchInStateEnum.NoNeed.stringResId)
                mDatabind.tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.Lately.type || todayBean!!.startWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                //迟到和早退
                if (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) {
                    mDatabind.tvPunchEventDetail1.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.startWorkStatus)}($startTime) ${
                            clockResultTypeLabelRes(
                                todayBean!!.startWorkVerify,
                                todayBean!!.startWorkWifiName
                            )?.let { getString(it) } ?: ""
                        }"

                } else {
                    mDatabind.tvPunchEventDetail1.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.startWorkStatus)}($startTime)"
                }
                mDatabind.tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                //未到打卡时间
                mDatabind.tvPunchEventDetail1.isVisible = false
                mDatabind.tvPunchEventDetail1.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.startWorkStatus == PunchInStateEnum.NotPunchingInTime.type) {
                //未到打卡下班卡时间
                mDatabind.tvPunchEventDetail1.isVisible = false
            }
            //上班卡标题
            if (todayBean!!.startWorkRecordType == PunchRecordType.OutOfRange.type) {
                mDatabind.tvPunchEvent1.setTextColor(
                    resources.getColor(
                        R.color.color_ef5e5e
                    )
                )
            } else if (todayBean!!.startWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.startWorkRecordType == 7) {
                if (todayBean!!.startWorkStatus == PunchInStateEnum.Missing.type || todayBean!!.startWorkStatus == PunchInStateEnum.Lately.type || todayBean!!.startWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                    mDatabind.tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.color_ef5e5e
                        )
                    )
                } else if (todayBean!!.startWorkStatus == PunchInStateEnum.Normal.type) {
                    mDatabind.tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.text_color_2d2d2d
                        )
                    )
                } else {
                    mDatabind.tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.text_color_747683
                        )
                    )
                }
                if (todayBean!!.isStartWorkLeaveClockIn) {
                    //销假
                    mDatabind.tvPunchEvent1.text =
                        getString(R.string.back_to_work)
                }
            } else {
                //非正常状态，要显示状态
                if (todayBean!!.isStartWorkLeaveClockIn) {
                    //销假
                    if (todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type) {
                        mDatabind.tvPunchEvent1.text =
                            getString(R.string.back_to_work)
                    } else {
                        mDatabind.tvPunchEvent1.text =
                            getString(R.string.back_to_work) + "(" + PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.startWorkRecordType
                            ) + ")"
                    }
                } else {
                    mDatabind.tvPunchEvent1.text =
                        getString(
                            R.string.work_start_parenthesis, PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.startWorkRecordType
                            )
                        )
                }
                if (todayBean!!.startWorkRecordType == PunchRecordType.HOLIDAY.type || todayBean!!.startWorkRecordType == PunchRecordType.SUPPLEMENT.type || todayBean!!.startWorkRecordType == PunchRecordType.GoOut.type) {
                    // 休假、补卡、外出
                    mDatabind.tvPunchEvent1.setTextColor(
                        resources.getColor(
                            R.color.text_color_ffae21
                        )
                    )
                    //第一部分 上班卡
                    mDatabind.tvPunchEventDetail1.setTextColor(
                        resources.getColor(
                            R.color.text_color_ffae21
                        )
                    )
                }
            }
            //第二部分 下班卡
            val endNextDayTime = if (todayBean!!.startWorkClockTime.isNotEmpty() &&
                todayBean!!.offWorkClockTime.isNotEmpty() && isOffWorkNextDay(
                    todayBean!!.startWorkClockTime,
                    todayBean!!.offWorkClockTime
                )
            ) {
                getString(R.string.next_day) + endTime
            } else {
                endTime
            }
            // Off detail: Normal shows the status with the possibly prefixed time. LeaveEarly
            // shows the status and method without a time. Lately on NORMAL or 7 shows the status
            // and method, and on other records the status and time. Missing and NoNeed show their
            // status text, and the "not yet" statuses hide the detail text.
            if (todayBean!!.offWorkStatus == PunchInStateEnum.Normal.type) {
                if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                    //正常
                    mDatabind.tvPunchEventDetail2.text =
                        PunchInStateMap.getEnumString(requireContext(), PunchInStateEnum.Normal.type) + "("+ endNextDayTime + ") " + (clockResultTypeLabelRes(
                            todayBean!!.offWorkVerify,
                            todayBean!!.offWorkWifiName
                        )?.let { getString(it) } ?: "")
                } else {
                    mDatabind.tvPunchEventDetail2.text =
                        PunchInStateMap.getEnumString(
                            requireContext(),
                            PunchInStateEnum.Normal.type
                        ) + "($endNextDayTime)"
                }
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.Missing.type) {
                //缺卡状态
                mDatabind.tvPunchEventDetail2.text =
                    getString(PunchInStateEnum.Missing.stringResId)
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NoNeed.type) {
                //不需打卡
                mDatabind.tvPunchEventDetail2.text =
                    getString(PunchInStateEnum.NoNeed.stringResId)
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                    //正常
                    mDatabind.tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)} ${
                            clockResultTypeLabelRes(
                                todayBean!!.offWorkVerify,
                                todayBean!!.offWorkWifiName
                            )?.let { getString(it) } ?: ""
                        }"
                } else {
                    mDatabind.tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)}"
                }
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.Lately.type) {
                if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                    //正常
                    mDatabind.tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)} " + (clockResultTypeLabelRes(
                            todayBean!!.offWorkVerify,
                            todayBean!!.offWorkWifiName
                        )?.let { getString(it) } ?: "")
                } else {
                    mDatabind.tvPunchEventDetail2.text =
                        "${PunchInStateMap.getEnumString(requireContext(), todayBean!!.offWorkStatus)}($endNextDayTime)"
                }
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.color_ef5e5e)
                )

            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NotYetInTime.type) {
                //未到打卡时间
                mDatabind.tvPunchEventDetail2.isVisible = false
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            } else if (todayBean!!.offWorkStatus == PunchInStateEnum.NotPunchingInTime.type) {
                mDatabind.tvPunchEventDetail2.isVisible = false
                //未到打卡下班卡时间
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(R.color.text_color_747683)
                )
            }
            //第二部分 下班卡 结束
            //第二部分 下班卡标题
            if (todayBean!!.offWorkRecordType == PunchRecordType.OutOfRange.type) {
                mDatabind.tvPunchEvent2.setTextColor(
                    resources.getColor(
                        R.color.color_ef5e5e
                    )
                )
            } else if (todayBean!!.offWorkRecordType == PunchRecordType.NORMAL.type || todayBean!!.offWorkRecordType == 7) {
                if (todayBean!!.offWorkStatus == PunchInStateEnum.Missing.type || todayBean!!.offWorkStatus == PunchInStateEnum.Lately.type || todayBean!!.offWorkStatus == PunchInStateEnum.LeaveEarly.type) {
                    mDatabind.tvPunchEvent2.setTextColor(
                        resources.getColor(
                            R.color.color_ef5e5e
                        )
                    )
                } else if (todayBean!!.offWorkStatus == PunchInStateEnum.Normal.type) {
                    mDatabind.tvPunchEvent2.setTextColor(
                        resources.getColor(
                            R.color.text_color_2d2d2d
                        )
                    )
                } else {
                    mDatabind.tvPunchEvent2.setTextColor(
                        resources.getColor(
                            R.color.text_color_747683
                        )
                    )
                }
                if (todayBean!!.isOffWorkLeaveClockIn) {
                    //销假
                    mDatabind.tvPunchEvent2.text =
                        getString(R.string.leave_work)
                }
            } else {
                //非正常状态，要显示状态
                if (todayBean!!.isOffWorkLeaveClockIn) {
                    //销假
                    if (todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type) {
                        mDatabind.tvPunchEvent2.text =
                            getString(R.string.leave_work)
                    } else {
                        mDatabind.tvPunchEvent2.text =
                            getString(R.string.leave_work) + "(" + PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.offWorkRecordType
                            ) + ")"
                    }
                } else {
                    mDatabind.tvPunchEvent2.text =
                        getString(
                            R.string.off_work_parenthesis,
                            PunchRecordMap.getEnumString(
                                requireContext(),
                                todayBean!!.offWorkRecordType
                            )
                        )
                }
            }
            // HOLIDAY, SUPPLEMENT and GoOut off records turn the title and detail orange after
            // every other colour choice above.
            if (todayBean!!.offWorkRecordType == PunchRecordType.HOLIDAY.type || todayBean!!.offWorkRecordType == PunchRecordType.SUPPLEMENT.type || todayBean!!.offWorkRecordType == PunchRecordType.GoOut.type) {
                // 休假、补卡、外出
                mDatabind.tvPunchEvent2.setTextColor(
                    resources.getColor(
                        R.color.text_color_ffae21
                    )
                )
                // 第二部分 下班卡
                mDatabind.tvPunchEventDetail2.setTextColor(
                    resources.getColor(
                        R.color.text_color_ffae21
                    )
                )
            }
            // 作为最终兜底
            applyPunchTimeTextColor(todayBean!!, todayBean!!.startWorkStatus, true, true)
            applyPunchTimeTextColor(todayBean!!, todayBean!!.offWorkStatus, false, true)
            syncAllPunchEventDetailRows()
        }
    }
    var currentTenantId: Long = 0

    /**
     * Registers every observer. View-bound sources use viewLifecycleOwner, and the request results
     * use the fragment itself as owner.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            onWaterMarkChanged(it)
        }
        // The handle buttons depend on both the app list and the current id, so they are
        // re-evaluated when either one changes.
        appViewModel.enterpriseAppList.observe(viewLifecycleOwner) {
            onTenantListChanged(it)
        }
        appViewModel.currentTenantId.observe(viewLifecycleOwner) {
            onTenantIdChanged(it)
        }
        // The leave count from the child pages is shown in the first tab title; a count of zero
        // sets the pager height to MATCH_PARENT.
        personalStatisticsViewModel.leaveTotalFlow.onEach { total ->
            val tabAt = mDatabind.tabLayout.getTabAt(0)
            tabAt?.text = "${getString(R.string.fake_attendance)}($total)"
            if (total == 0) {
                mDatabind.viewPager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The abnormal count is shown in the second tab title, with the same height rule for zero.
        personalStatisticsViewModel.abnormalTotalFlow.onEach { total ->
            val tabAt = mDatabind.tabLayout.getTabAt(1)
            tabAt?.text = "${getString(R.string.attendance)}($total)"
            if (total == 0) {
                mDatabind.viewPager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        requestPunchViewModel.personalStatisticsResult.observe(this) {
            onPersonalStatisticsResult(it)
        }
        requestPunchViewModel.mineStatisticsTodayResult.observe(this) { resultState ->
            onTodayStatisticsResult(resultState)
        }
        requestPunchViewModel.mineStatisticsBeforeResult.observe(this) { resultState ->
            onBeforeStatisticsResult(resultState)
        }
        requestPunchViewModel.mineStatisticsAfterResult.observe(this) { resultState ->
            handleAfterResult(this, resultState)
        }
        requestWorkSpaceViewModel.getPersonaStatisticsHolidayResult.observe(this) { resultState ->
            handleHolidayResult(this, resultState)
        }
    }

    /**
     * Read from eventsMap on every access, so it stays null until a before-record response
     * contains today with a rule id or pending approvals.
     */
    val todayBean: MineStatisticsBeforeResp? get() = eventsMap[today]

    /**
     * Epoch millis of the start of the active range: the selected day in DAY mode, the Monday of
     * dayPair in WEEK, the first day of monthPair in MONTH, and the current time for any other
     * type.
     */
    val currentStartTime: Long
        get() = when (statisticsTimeType) {
            StatisticsTimeType.DAY.type -> {
                selectedDate.localDateToCalendar().time.time
            }

            StatisticsTimeType.WEEK.type -> {
                dayPair.first.localDateToCalendar().time.time
            }

            StatisticsTimeType.MONTH.type -> {
                monthPair.first.localDateToCalendar().time.time
            }

            else -> Calendar.getInstance().time.time
        }
    /**
     * Epoch millis of the end of the active range, matching currentStartTime; in DAY mode start
     * and end are the same selected day.
     */
    val currentEndTime: Long
        get() = when (statisticsTimeType) {
            StatisticsTimeType.DAY.type -> {
                selectedDate.localDateToCalendar().time.time
            }

            StatisticsTimeType.WEEK.type -> {
                dayPair.second.localDateToCalendar().time.time
            }

            StatisticsTimeType.MONTH.type -> {
                monthPair.second.localDateToCalendar().time.time
            }

            else -> Calendar.getInstance().time.time
        }

    /**
     * Rewrites the range label and the year title from dayPair or monthPair. DAY leaves both
     * untouched, and the two branches produce the same text whether or not the statistics are the
     * viewer's own.
     */
    fun changeSelectTimeRange() {
        if (isMine) {
            when (statisticsTimeType) {
                StatisticsTimeType.DAY.type -> {
                }

                StatisticsTimeType.WEEK.type -> {
                    mDatabind.tvChooseDate.text =
                        dayPair.first.format(monthDayFormatter) + "-" + dayPair.second.format(monthDayFormatter)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                }

                StatisticsTimeType.MONTH.type -> {
                    mDatabind.tvChooseDate.text = monthPair.first.format(yearMonthFormatter)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                }
            }
        } else {
            when (statisticsTimeType) {
                StatisticsTimeType.DAY.type -> {
                }
                StatisticsTimeType.WEEK.type -> {
                    mDatabind.tvChooseDate.text =
                        dayPair.first.format(monthDayFormatter) + "-" + dayPair.second.format(monthDayFormatter)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                }
                StatisticsTimeType.MONTH.type -> {
                    mDatabind.tvChooseDate.text = monthPair.first.format(yearMonthFormatter)
                    val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                    mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                }
            }
        }
    }

    /**
     * offset =0 代表当前本周 offset=-1 or 1 代表上一周 下一周 以此类推
     */
    fun getWeekOffsetMondayAndSunday(offset: Int): Pair<LocalDate, LocalDate> {
        // 根据偏移量计算当前日期
        val currentDate = when {
            // The offset moves today by whole weeks first; the Monday on or before, and the Sunday
            // on or after, the shifted date then bound the week. For example, when today is a
            // Sunday, offset 0 gives the Monday six days earlier and today.
            offset == 0 -> today
            offset > 0 -> today.plusWeeks(offset.absoluteValue.toLong())
            else -> today.minusWeeks(offset.absoluteValue.toLong())
        }

        // 计算本周一
        val monday = currentDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // 计算本周日
        val sunday = currentDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        return monday to sunday
    }

    /**
     * Offset 0 gives the first of this month through today only, not through month end. Any other
     * offset gives a whole month: -1 in March yields 1 February through the day before 1 March, so
     * 28 or 29 February. Positive offsets give future months.
     */
    fun getMonthOffsetStartAndEnd(monthOffset: Int): Pair<LocalDate, LocalDate> {
        // monthOffset 0 为本月 -1为上个月 -2为上上个月
        val currentDate = LocalDate.now()
        return if (monthOffset == 0) {
            // 本月
            val endDate = currentDate.minusDays(0)
            val startDate = currentDate.withDayOfMonth(1)
            Pair(startDate, endDate)
        } else {
            // 先修改为当月的1号
            val newDate = currentDate.plusMonths(monthOffset.toLong()).withDayOfMonth(1)
            val endDate =
                newDate.plusMonths(1).minusDays(1)
            Pair(newDate, endDate)
        }
    }

    /**
     * Reads the arguments in a fixed order: the tenant comes first because the signed-in user's id
     * is looked up per tenant. "tab" requires a "date" argument in yyyy-MM-dd form. The calendar
     * is then set up 100 months either side of now, the holiday list is wired and loaded for the
     * selected date, and selectModel applies the mode.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        //接收V层的页面数据跳转
        arguments?.let {
            if (it.containsKey("tenantId")) {
                punchMainViewModel.tenantId.set(it.getInt("tenantId"))
                if (App.instance.isPadDevice()){
                    isShowBackIcon = punchMainViewModel.isChat.get()
                }
            }
        }
        WaterMarkManager.getInstance().setView(
            WaterMarkManager.ATTENDANCE,
            mDatabind.mScrollView
        )
        userId = appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())?.userId!!
        arguments?.let {
            if (it.containsKey("HomeJump")) {
                HomeJump = it.getBoolean("HomeJump")
            }
            if (it.containsKey("isSingle")) {
                val isSingle = it.getBoolean("isSingle", false)
                if (isSingle) {
                    mDatabind.titleLayout.titleLayout.visibility = View.VISIBLE
                    mDatabind.titleLayout.titleLayout.init(
                        mDatabind.titleLayout.titleLayout.context.getString(R.string.statistics),
                        "navi_back_white.png",
                        "",
                        { nav().navigateUp() },
                        {}
                    )
                }
            }
           // isFromTeam only changes which title is used when the statistics turn out to be the
           // viewer's own.
           val isFromTeam = it.getBoolean("isFromTeam", false)
            if (it.getBoolean("isFromApproval",false)){
               mDatabind.tvDay.visibility = View.GONE
               mDatabind.tvWeek.visibility = View.GONE
               mDatabind.tvMonth.visibility = View.GONE
            }
            // A "userId" argument decides isMine by comparing it with the signed-in user's id for
            // the tenant; another user's statistics get a title with that user's nickname.
            if (it.containsKey("userId")) {
                userId = it.getLong("userId")
                isMine = if (userId == appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())?.userId) {
                    if (isFromTeam) {
                        mDatabind.titleLayout.titleLayout.init(
                            mDatabind.titleLayout.titleLayout.context.getString(R.string.my_punch_detail),
                            "navi_back_white.png",
                            "",
                            { nav().navigateUp() },
                            {}
                        )
                    } else {
                        if (it.containsKey("showTimeSelect") && it.getBoolean("showTimeSelect", false)) {
                            mDatabind.titleLayout.titleLayout.init(
                                mDatabind.titleLayout.titleLayout.context.getString(R.string.attendance_statistics),
                                "navi_back_white.png",
                                "",
                                { nav().navigateUp() },
                                {}
                            )
                        } else {
                            mDatabind.titleLayout.titleLayout.init(
                                mDatabind.titleLayout.titleLayout.context.getString(R.string.my_punch_detail),
                                "navi_back_white.png",
                                "",
                                { nav().navigateUp() },
                                {}
                            )
                        }
                    }
                    true
                } else {
                    mDatabind.titleLayout.titleLayout.init(
                        mDatabind.titleLayout.titleLayout.context.getString(
                            R.string.someone_punch_detail,
                            ContactUtil.getNickNameByUserId(
                                punchMainViewModel.tenantId.get(),
                                userId
                            )
                        ),
                        "navi_back_white.png",
                        "",
                        { nav().navigateUp() },
                        {}
                    )
                    false
                }
                mDatabind.titleLayout.titleLayout.visibility = View.VISIBLE
            }
            if (it.containsKey("tab")) {
                statisticsTimeType = it.getInt("tab", StatisticsTimeType.DAY.type)
                selectedDate =
                    LocalDate.parse(it.getString("date"), DateTimeFormatter.ISO_LOCAL_DATE)

                // DAY scrolls the calendar to the given date after layout and hides the day, week
                // and month switches unless "showTimeSelect" is true. WEEK and MONTH turn the date
                // into offsets so the range contains it.
                if (statisticsTimeType == StatisticsTimeType.DAY.type) {
                    if (!selectedDate.isEqual(LocalDate.now())) {
                        isSpecificDay = true
                    }
                    mDatabind.exOneMonthCalendar.post {
                        scrollExOneMonthCalendarAndUpdateMonthYearHeader(selectedDate)
                    }
                    if (!it.containsKey("showTimeSelect") || !it.getBoolean(
                            "showTimeSelect",
                            false
                        )
                    ) {
                        mDatabind.tvDay.visibility = View.GONE
                        mDatabind.tvWeek.visibility = View.GONE
                        mDatabind.tvMonth.visibility = View.GONE
                    }
                } else if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                    weekOffset = getWeekOffsetFromGivenDate(selectedDate)
                    dayPair = getWeekOffsetMondayAndSunday(weekOffset)
                } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
                    monthOffset = getOffsetFromGivenDateForMonth(selectedDate)
                    monthPair = getMonthOffsetStartAndEnd(monthOffset)
                }
            }
        }

        val currentMonth = YearMonth.now()

        val daysOfWeek = daysOfWeek()
        // 日历可滑动范围：前后各100个月
        val exOneStartMonth = currentMonth.minusMonths(100)
        val exOneEndMonth = currentMonth.plusMonths(100)
        setupMonthCalendar(exOneStartMonth, exOneEndMonth, currentMonth, daysOfWeek)
        // ProxyClick is set as the binding's click object, so its public methods act as the
        // layout's click handlers.
        mDatabind.click = ProxyClick()

        // 初始化假期表格
        mDatabind.rvHoliday.init(LinearLayoutManager(context), holidayAdapter)

        // A leave or reissue row opens its approval page.
        holidayAdapter.setOnItemClickListener { adapter, view, position ->
            onHolidayItemClick(this, adapter, view, position)
        }

        requestWorkSpaceViewModel.getPersonStatisticsHoliday(
            selectedDate.toString(),
            selectedDate.toString(),
            userId,
            tenantId = punchMainViewModel.tenantId.get()
        )
        getMonthOffsetStartAndEnd(0)
        ProxyClick().selectModel(statisticsTimeType)
    }

    fun scrollExOneMonthCalendarAndUpdateMonthYearHeader(it: LocalDate) {
        mDatabind.exOneMonthCalendar.scrollToDate(it)
    }

    /**
     * Uses the strictly previous Monday and the strictly next Sunday, so a Monday receiver gets
     * the Monday seven days earlier and the Sunday six days later. The week number is read from
     * that Monday, the year from the receiver, and the flag is true only when that Sunday falls
     * before selectedDate.
     */
    fun LocalDate.calculateColorWeek(): YearWeek {
        // 保存当前日期的副本以便操作
        val dateCopy = LocalDate.of(this.year, this.monthValue, this.dayOfMonth)

        // 获取星期一的日期
        val monday = dateCopy.with(TemporalAdjusters.previous(DayOfWeek.MONDAY))
        // 获取星期日的日期
        val sunday = dateCopy.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))

        val weekNumber = monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)

        // 整周早于选中日期时标记为选中
        if (sunday < selectedDate) {
            return YearWeek(
                this@calculateColorWeek.year,
                weekNumber,
                true
            )
        } else {
            return YearWeek(
                this@calculateColorWeek.year,
                weekNumber,
                false
            )
        }
    }

    /**
     * Both strings must be server date-times (2024-05-01T09:00:00.000+0800, as the rows above
     * read them), otherwise parsing throws. Each date is taken in its own string's offset, so a
     * 22:00 start and a 06:00 finish on the next day give true, while the same calendar day gives
     * false.
     */
    fun isOffWorkNextDay(startWorkClockTime: String, offWorkClockTime: String): Boolean {
        val serverTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val startNextCrossPeriod = OffsetDateTime.parse(startWorkClockTime, serverTime)
        val offNextCrossPeriod = OffsetDateTime.parse(offWorkClockTime, serverTime)
        return offNextCrossPeriod.toLocalDate().isAfter(startNextCrossPeriod.toLocalDate())
    }

    fun isShowBeforeOffStateErrorDot(bean: MineStatisticsBeforeResp): Boolean {
        // Only LACK, LATELY and EARLY show the dot; every other value, including unknown ones,
        // shows none.
        return bean.offWorkStatus == PunchStatus.LACK.type || bean.offWorkStatus == PunchStatus.LATELY.type || bean.offWorkStatus == PunchStatus.EARLY.type

    }

    /**
     * Start-side version of the dot rule above: only LACK, LATELY and EARLY return true.
     */
    fun isShowBeforeStartStateErrorDot(bean: MineStatisticsBeforeResp): Boolean {
        return bean.startWorkStatus == PunchStatus.LACK.type || bean.startWorkStatus == PunchStatus.LATELY.type || bean.startWorkStatus == PunchStatus.EARLY.type

    }

    /**
     * Click handlers for the layout. They share the fragment's fields, because this is an inner
     * class.
     */
    inner class ProxyClick {
        /**
         * Opens the rules page for currentClockInRuleId, which is 0 until a record or schedule has
         * supplied one.
         */
        fun clockInRule() {
            context?.let {
                WebH5Activity.openActivity(
                    it,
                    punchMainViewModel.tenantId.get(),
                    "clockInRules?clockInRuleId=$currentClockInRuleId",
                    actionId = if (HomeJump) R.id.PunchMainFragment_to_WebH5Activity else R.id.MineStatisticsFragment_to_WebH5Activity,
                    navController = if (App.instance.isPadDevice()) nav() else null
                )
            }
        }

        /**
         * For example, in WEEK mode with weekOffset 0, one tap gives -1, sets dayPair to last
         * Monday through Sunday, shows the forward arrow and requests that range's clock-in
         * summary.
         */
        @SuppressLint("SetTextI18n")
        fun minusDate() {
            // WEEK and MONTH step the week or the month one period back; any other type changes
            // nothing here.
            if (statisticsTimeType == StatisticsTimeType.WEEK.type) {
                mDatabind.ivAfterDate.visibility = View.VISIBLE
                weekOffset -= 1
                dayPair = getWeekOffsetMondayAndSunday(weekOffset)
                mDatabind.tvChooseDate.text =
                    dayPair.first.format(monthDayFormatter) + "-" + dayPair.second.format(monthDayFormatter)
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                // 查询周人员数据
                requestPunchViewModel.getPersonalClockIn(
                    userId,
                    dayPair.first.toString(),
                    dayPair.second.toString(),
                    tenantId = punchMainViewModel.tenantId.get()
                )
            } else if (statisticsTimeType == StatisticsTimeType.MONTH.type) {
                mDatabind.ivAfterDate.visibility = View.VISIBLE
                monthOffset -= 1
                monthPair = getMonthOffsetStartAndEnd(monthOffset)
                mDatabind.tvChooseDate.text = monthPair.first.format(yearMonthFormatter)
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                // 查询月人员数据
                requestPunchViewModel.getPersonalClockIn(
                    userId,
                    monthPair.first.toString(),
                    monthPair.second.toString(),
                    tenantId = punchMainViewModel.tenantId.get()
                )
            }
            changeSelectTimeRange()
        }

        /**
         * Position 0 opens the detail page on its first section with the given option.
         */
        fun clickPersonalStatistics(type: Int) {
            toPunchStatisticsPersonalDetail(0, type)
        }

        /**
         * Position 1 opens the detail page on its second section with the given option.
         */
        fun clickPersonalClockIn(type: Int) {
            toPunchStatisticsPersonalDetail(1, type)
        }
        // 向后切换一周 | 一月
        @SuppressLint("SetTextI18n")
        fun plusDate(){
            // An offset above 0 stops here. Stepping from -1 to 0 hides the forward arrow, because
            // the range then reaches the current week or month.
            if (statisticsTimeType == StatisticsTimeType.WEEK.type){
                if (weekOffset > 0){
                    return
                }
                mDatabind.ivAfterDate.visibility = if (weekOffset == -1) View.GONE else View.VISIBLE // 以当前周为基准
                weekOffset ++
                dayPair = getWeekOffsetMondayAndSunday(weekOffset)
                mDatabind.tvChooseDate.text = "${dayPair.first.format(monthDayFormatter)}-${dayPair.second.format(monthDayFormatter)}"
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(dayPair.first)
                requestPunchViewModel.getPersonalClockIn(userId, dayPair.first.toString(), dayPair.second.toString(), punchMainViewModel.tenantId.get())
            }else if (statisticsTimeType == StatisticsTimeType.MONTH.type){
                if (monthOffset > 0){
                    return
                }
                mDatabind.ivAfterDate.visibility = if (monthOffset == -1) View.GONE else View.VISIBLE // 以当前月为基准
                monthOffset ++
                monthPair = getMonthOffsetStartAndEnd(monthOffset)
                mDatabind.tvChooseDate.text = "${monthPair.first.format(yearMonthFormatter)}"
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                requestPunchViewModel.getPersonalClockIn(userId, monthPair.first.toString(), monthPair.second.toString(), punchMainViewModel.tenantId.get())
            }
            changeSelectTimeRange()
        }

        // 更换tab布局样式 day 1代表天 2代表周 3代表月
        @SuppressLint("SetTextI18n")
        fun selectModel(type:Int){
            // Type 1 is day, 2 is week, 3 is month, as in StatisticsTimeType.
            statisticsTimeType = type
            // All three switches are reset to grey before the chosen one turns blue. DAY hides the
            // pager and sets the collapsing header's scroll flags to 0, so the header does not
            // collapse. The no-punch hint shows unless the selected date has a cached record with
            // both statuses non-zero.
            mDatabind.tvDay.setTextColor(resources.getColor(R.color.text_color_747683))
            mDatabind.tvWeek.setTextColor(resources.getColor(R.color.text_color_747683))
            mDatabind.tvMonth.setTextColor(resources.getColor(R.color.text_color_747683))
            if (type == StatisticsTimeType.DAY.type){
                mDatabind.llTabLayout.visibility = View.GONE
                mDatabind.viewPager.visibility = View.GONE
                mDatabind.mScrollView.isIntercept = true
                val params = mDatabind.ctl.layoutParams as AppBarLayout.LayoutParams
                // 设置ScrollFlags
                params.scrollFlags = 0
                mDatabind.ctl.layoutParams = params
                mDatabind.tvNoPunch.visibility = if (eventsMap[selectedDate] != null && eventsMap[selectedDate]?.startWorkStatus != 0 && eventsMap[selectedDate]?.offWorkStatus != 0) View.GONE else View.VISIBLE
                mDatabind.clDayContainer.visibility = View.VISIBLE
                mDatabind.clWeekAndMonthContainer.visibility = View.GONE
                mDatabind.tvDay.setTextColor(resources.getColor(R.color.text_color_327edc))
                updateTitle()
            }else if (type == StatisticsTimeType.WEEK.type){
                // WEEK and MONTH build the pager on first use, let the header scroll and collapse,
                // hide the forward arrow at offset 0 or above, and request the range's clock-in
                // summary.
                if (!isPagerViewInit){
                    initPage()
                }
                mDatabind.llTabLayout.visibility = View.VISIBLE
                mDatabind.viewPager.visibility = View.VISIBLE
                val params = mDatabind.ctl.layoutParams as AppBarLayout.LayoutParams
                // 设置ScrollFlags
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                mDatabind.ctl.layoutParams = params
                mDatabind.mScrollView.isIntercept = false
                mDatabind.tvNoPunch.visibility = View.GONE
                mDatabind.ivAfterDate.visibility = if (weekOffset >= 0) View.GONE else View.VISIBLE

                mDatabind.clDayContainer.visibility = View.GONE
                mDatabind.clWeekAndMonthContainer.visibility = View.VISIBLE
                mDatabind.tvWeek.setTextColor(resources.getColor(R.color.text_color_327edc))
                mDatabind.tvChooseDate.text = "${dayPair.first.format(monthDayFormatter)}-${dayPair.second.format(monthDayFormatter)}"
                requestPunchViewModel.getPersonalClockIn(userId, dayPair.first.toString(), dayPair.second.toString(),punchMainViewModel.tenantId.get())
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(dayPair.first)

            }else if (type == StatisticsTimeType.MONTH.type){
                if (!isPagerViewInit){
                    initPage()
                }
                val params = mDatabind.ctl.layoutParams as AppBarLayout.LayoutParams
                // 设置ScrollFlags
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                mDatabind.ctl.layoutParams = params
                mDatabind.mScrollView.isIntercept = false
                mDatabind.llTabLayout.visibility = View.VISIBLE
                mDatabind.viewPager.visibility = View.VISIBLE
                mDatabind.tvNoPunch.visibility = View.GONE
                mDatabind.ivAfterDate.visibility = if (monthOffset >= 0) View.GONE else View.VISIBLE

                mDatabind.clDayContainer.visibility = View.GONE
                mDatabind.clWeekAndMonthContainer.visibility = View.VISIBLE
                mDatabind.tvMonth.setTextColor(resources.getColor(R.color.text_color_327edc))
                mDatabind.tvChooseDate.text = "${monthPair.first.format(yearMonthFormatter)}"
                val formatter = DateTimeFormatter.ofPattern(getString(R.string.yyyy))
                mDatabind.tvDateTitle.text = formatter.format(monthPair.first)
                requestPunchViewModel.getPersonalClockIn(userId, monthPair.first.toString(), monthPair.second.toString(),punchMainViewModel.tenantId.get())
            }
            changeSelectTimeRange()
        }

        /**
         * 展开/收起月历
         */
        fun switchCalendar(){
            // 翻转箭头
            mDatabind.ivArrow.rotation += 180f

            // Collapsing sets the calendar to one 45dp row, turns off paged scrolling and scrolls
            // to the selected date so its week stays visible. Expanding sets 45dp times the number
            // of rows in the first visible month. isShrink flips last, so the checks above read
            // the state from before the tap.
            if (!isShrink){
                // 收起日历
                mDatabind.exOneMonthCalendar.updateLayoutParams {
                    height = DensityUtil.dp2px(requireContext(), 45)
                }
                Logger.debug(TAG, "switchCalendar: 收起")
                mDatabind.exOneMonthCalendar.scrollPaged = false
                mDatabind.exOneMonthCalendar.scrollToDate(selectedDate)
            }else{
                // 展开日历计算高度
                val dayHeight = requireContext().dp2px(45)
                val maxRow = mDatabind.exOneMonthCalendar.findFirstVisibleMonth()?.weekDays
                val height = dayHeight * (maxRow ?: emptyList()).size
                mDatabind.exOneMonthCalendar.updateLayoutParams {
                    this.height = height
                }
                Logger.debug(TAG, "switchCalendar: 展开")
                mDatabind.exOneMonthCalendar.scrollPaged = true
            }
            isShrink = !isShrink
        }

        /**
         * 跳转到考勤详情页面
         * clockInType：打卡类型 1：上班时间， 2：下班时间
         */
        fun toClockInDetails(clockInType: Int) {
            //如果不是我的，不允许跳转
            if(!isMine) return
            // Only the viewer's own statistics open clock-in details, and only after the holiday
            // response has arrived. Today sends the scheduled time and any other day the actual
            // clock time; a Missing status sends an empty time. flowInstanceId comes from the last
            // reissue of the same side whose approval status is Initiate or Approve.
            statisticsHolidayBean?.let { holidayBean ->
                if (selectedDate.isEqual(LocalDate.now())) {
                    todayBean?.let {
                        val bundle = Bundle()
                        bundle.putInt("clockInType", clockInType)
                        if (clockInType == ClockInType.StartWork.type) {
                            //上班时间
                            if (it.startWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.startWorkTime)
                            }
                            bundle.putInt("startWorkStatus", it.startWorkStatus)
                            bundle.putInt("startWorkRecordType", it.startWorkRecordType)
                            bundle.putString("device", it.startWorkSN)
                            var hasClockInRecord = false
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == ClockInType.StartWork.type && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        } else {
                            //下班时间
                            if (it.offWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.offWorkTime)
                            }
                            bundle.putInt("offWorkStatus", it.offWorkStatus)
                            bundle.putInt("offWorkRecordType", it.offWorkRecordType)
                            bundle.putString("device", it.offWorkSN)
                            var hasClockInRecord = false
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == ClockInType.OffWork.type && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        }
                        bundle.putBoolean("isRenewApply", it.isRenewApply)
                        bundle.putInt("tenantId", punchMainViewModel.tenantId.get()!!)
                        bundle.putString("selectDate", selectedDate.toString())
                        // "data" keeps the month and day unpadded, so month 5 and day 6 produce
                        // 5-6 after the year and a hyphen.
                        bundle.putString(
                            "data",
                            selectedDate.year.toString() + "-" + "${selectedDate.monthValue}" + "-" + "${selectedDate.dayOfMonth}",
                        )
                        if(HomeJump){
                            startFragmentJump(
                                R.id.PunchMainFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }else{
                            startFragmentJump(
                                R.id.MineStatisticsFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }
                    }
                } else {
                    // Any day other than the live current date uses mineStatisticsBeforeResp, and
                    // nothing opens while it is null.
                    mineStatisticsBeforeResp?.let {
                        val bundle = Bundle()
                        bundle.putInt("clockInType", clockInType)
                        if (clockInType == ClockInType.StartWork.type) {
                            //上班时间
                            if (it.startWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.startWorkClockTime)
                            }
                            bundle.putInt("startWorkStatus", it.startWorkStatus)
                            bundle.putInt("startWorkRecordType", it.startWorkRecordType)
                            bundle.putString("device", it.startWorkSN)
                            var hasClockInRecord = false
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == ClockInType.StartWork.type && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        } else {
                            //下班时间
                            if (it.offWorkStatus == PunchInStateEnum.Missing.type) {
                                bundle.putString("clockInTime", "")
                            } else {
                                bundle.putString("clockInTime", it.offWorkClockTime)
                            }
                            bundle.putInt("offWorkStatus", it.offWorkStatus)
                            bundle.putInt("offWorkRecordType", it.offWorkRecordType)
                            bundle.putString("device", it.offWorkSN)
                            var hasClockInRecord = false
                            holidayBean.clockInReissues.forEach { bean ->
                                if (bean.type == ClockInType.OffWork.type && arrayOf(
                                        PunchApplyApprovalStatus.Initiate.type,
                                        PunchApplyApprovalStatus.Approve.type
                                    ).contains(bean.approvalStatus)
                                ) {
                                    bundle.putString("flowInstanceId", bean.flowInstanceId)
                                    hasClockInRecord = true
                                }
                            }
                            bundle.putBoolean("hasClockInRecord", hasClockInRecord)
                        }
                        bundle.putBoolean("isRenewApply", it.isRenewApply)
                        bundle.putInt("tenantId", punchMainViewModel.tenantId.get()!!)
                        bundle.putString("selectDate", selectedDate.toString())
                        bundle.putString(
                            "data",
                            selectedDate.year.toString() + "-" + "${selectedDate.monthValue}" + "-" + "${selectedDate.dayOfMonth}",
                        )
                        if(HomeJump){
                            startFragmentJump(
                                R.id.PunchMainFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }else{
                            startFragmentJump(
                                R.id.MineStatisticsFragment_to_ClockInDetailsFragment, canonicalName = ClockInDetailsFragment::class.java.canonicalName, bundle = bundle
                            )
                        }
                    }
                }
            }
        }
}

    /**
     * Each resume refreshes the holiday list and the day card. A future date asks for the
     * scheduled rule; any other date cancels the previous job and requests that single day's
     * before-record, whose handler then calls the matching renderer.
     */
    override fun onResume() {
        super.onResume()
        hasDestroy = false
        // 查询日人员数据
        requestWorkSpaceViewModel.getPersonStatisticsHoliday(
            selectedDate.toString(),
            selectedDate.toString(),
            userId,
            tenantId = punchMainViewModel.tenantId.get()
        )
        if (selectedDate.isAfter(today)) {
            requestPunchViewModel.getMineStatisticsAfterRecord(
                userId = userId,
                date = selectedDate.toString(),
                tenantId = punchMainViewModel.tenantId.get()
            )
        } else {
            beforeJob?.cancel()
            todayJob?.cancel()
            beforeJob = requestPunchViewModel.getMineStatisticsBeforeRecord(
                userId = userId,
                startDate = selectedDate.format(formatter),
                endDate = selectedDate.format(formatter),
                tenantId = punchMainViewModel.tenantId.get()
            )
        }
    }

    /**
     * Marks the view as gone so a late month scroll callback does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hasDestroy = true
    }

    /**
     * Also marks the view as stopped, and onResume clears the flag again.
     */
    override fun onStop() {
        super.onStop()
        hasDestroy = true
    }

    /**
     * Resets the week and month ranges to the current period. When arguments exist, the "userId"
     * argument is stored in the request view model and used to request the clock-in summary with
     * no start or end date.
     */
    override fun initData() {
        // 初始化弹窗日期
        dayPair = getWeekOffsetMondayAndSunday(0)
        monthPair = getMonthOffsetStartAndEnd(0)

        // 初始化数据
        arguments?.getLong("userId")?.let {
            userId = it
            requestPunchViewModel.userId.set(it)
            requestPunchViewModel.getPersonalClockIn(
                it,
                null,
                null,
                punchMainViewModel.tenantId.get()
            )
        }
    }
}
