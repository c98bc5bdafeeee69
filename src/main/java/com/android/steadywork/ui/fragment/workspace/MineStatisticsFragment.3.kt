package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.enums.PunchInStateEnum
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import app.util.Logger
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * 我的-打卡统计
 */
class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {


    /**
     * Checked by the month scroll listener before it touches the binding.
     */
    private var hasDestroy = false //页面是否销毁
    private var isShrink = false


    private var isMine = true

    private var userId = 0L //用户id

    /**
     * Both values are fixed when the fragment is created, so today does not change while this
     * instance lives.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    private val today: LocalDate = LocalDate.now()
    /**
     * Keyed by date and read by the day binder; a date with no entry shows no badges.
     */
    private val eventsMap = mutableMapOf<LocalDate, MineStatisticsBeforeResp>()

    private lateinit var dayPair: Pair<LocalDate, LocalDate>
    private lateinit var monthPair: Pair<LocalDate, LocalDate>


    private var statisticsTimeType = 0


    //HomeFragment   PunchMainFragment 跳转过来
    private var HomeJump = false

    /**
     * 同步上班、下班两行打卡事件详情
     */
    private fun syncAllPunchEventDetailRows() {
        syncPunchEventDetailRow(true)
        syncPunchEventDetailRow(false)
    }

    /**
     * 同步打卡事件详情行的显示及标题的垂直位置
     */

    private fun syncPunchEventDetailRow(isFirst: Boolean) {
        val detailShown = hasPunchEventDetailContent(isFirst)
        // true is the start-work row (llPunchEventDetail1) and false is the off-work row
        // (llPunchEventDetail2). Title alignment follows the same visibility.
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
        val bundle = Bundle()
        bundle.putInt("statisticsTimeType", statisticsTimeType)
        // DAY sends only startDate. WEEK and MONTH also send endDate, read from the lateinit
        // pairs, which throw if they have not been assigned. Any other type sends no dates.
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

        // The option index goes under a key chosen by position: 0 uses "optionPosition1", and any
        // other value uses "optionPosition2".
        if (position == 0)
            bundle.putInt("optionPosition1", optionPosition)
        else
            bundle.putInt("optionPosition2", optionPosition)

        bundle.putInt("tenantId", punchMainViewModel.tenantId.get())
        // HomeJump picks the action that starts from PunchMainFragment; otherwise the action from
        // this fragment is used.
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
        class DayViewContainer(view: View) : ViewContainer(view) {

            var day: CalendarDay? = null

            init {
                view.setOnClickListener {
                    val date = day?.date
                    if (date != null) {
                        // A tap moves the selection and refreshes both the today view and the
                        // earlier-day view.
                        selectedDate = date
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

            val bg: View = view.findViewById(R.id.bg)
        }

        mDatabind.exOneMonthCalendar.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val dayNumber = data.date.dayOfMonth
                val daySelect: LocalDate = data.date
                // Out-of-month cells are blanked in the else branch. Every view property is set on
                // both paths because the library may reuse a container for another date.
                if (data.position == DayPosition.MonthDate) {//当月日期
                    container.textView.visibility = View.VISIBLE

                    container.textView.text = dayNumber.toString()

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
                    // isApproveToday is set in the eventsMap block and read by the todayBean block
                    // below, so that block must stay after this one.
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
                                    // Only today waits for the start of the punch window. With
                                    // "08:30", the dot stays hidden at 08:10 and shows from 08:30.
                                    // A next-day start hides it all day. LocalTime.parse throws on
                                    // a string that is not in ISO form.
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
                                // The abnormal badge wins over the normal dot. Lack on either
                                // side, lateness on start and early leave on off-work all count.
                                container.abnormalDot.visibility = View.VISIBLE
                                container.normalDot.visibility = View.GONE
                                needShowNormalDot = false
                            } else {
                                container.abnormalDot.visibility = View.GONE
                            }
                            // Any of these record types shows the same badge and hides the normal
                            // dot. HOLIDAY is checked first.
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
                            // Pending approvals show the badge on today and on earlier dates. This
                            // overrides the GONE set by the record-type else branch.
                            if (approveNum > 0)
                                container.askForLeaveDot.visibility = View.VISIBLE
                        } else {
                            // Dates after today never show the normal or abnormal dot; only the
                            // approval badge can appear.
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

        mDatabind.exOneMonthCalendar.monthScrollListener = {
            if (!hasDestroy && !isShrink) {
                // One 45dp row for each entry in weekDays, so six rows give a height of 270dp.
                val dayHeight = requireContext().dp2px(45)
                val height =
                    dayHeight * (mDatabind.exOneMonthCalendar.d()?.weekDays ?: emptyList()).size
                mDatabind.exOneMonthCalendar.layoutParams =
                    mDatabind.exOneMonthCalendar.layoutParams.apply {
                        this.height = height
                    }
                updateTitle()
                val month = mDatabind.exOneMonthCalendar.d()?.yearMonth
                Logger.debug(
                    TAG,
                    "setupMonthCalendar: ${month!!.month.value},${today.month.value}"
                )
                // Requests the whole visible month, from its first day to atEndOfMonth inclusive,
                // so month length and leap years follow YearMonth.
                requestPunchViewModel.getMineStatisticsBeforeRecord(
                    userId,
                    month.atDay(1).format(formatter),
                    month.atEndOfMonth().format(formatter),
                    punchMainViewModel.tenantId.get()
                )
            }
        }
        mDatabind.exOneMonthCalendar.z(
            startMonth,
            endMonth,
            daysOfWeek.first()
        )
        mDatabind.exOneMonthCalendar.y(currentMonth)

    }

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
        return isAbnormalWorkStatusForHandle(resp.offWorkStatus)
    }

    /**
     * 今日上班状态是否需要异常处理
     */
    private fun isTodayStartStateError(resp: MineStatisticsBeforeResp): Boolean {
        return isAbnormalWorkStatusForHandle(resp.startWorkStatus)
    }

    /**
     * 当前时间是否已到达当天的指定时间，次日时间或时间解析失败时返回 false
     */
    private fun isTodayPastScheduledTime(time: String, isNextDay: Boolean): Boolean {
        // Empty or next-day times count as not reached. A parse failure also returns false. With
        // "18:00", 17:59 gives false, and 18:00 gives true because isBefore is false on equal
        // times.
        if (time.isEmpty() || isNextDay) {
            return false
        }
        val before = try {
            LocalTime.now().isBefore(LocalTime.parse(time))
        } catch (e: Exception) {
            return false
        }
        return !before
    }

    /**
     * 当前时间是否已到达上班打卡开始时间，未配置时按上班时间判断
     */
    private fun isTodayPastStartWorkPunchAnchor(resp: MineStatisticsBeforeResp): Boolean {
        if (resp.startWorkStartTime.isNotEmpty()) {
            if (resp.startWorkStartTimeIsNextDay) {
                return false
            }
            // startWorkStartTime takes precedence over startWorkTime. Unlike
            // isTodayPastScheduledTime, a malformed value here throws instead of returning false.
            return !LocalTime.now().isBefore(LocalTime.parse(resp.startWorkStartTime))
        }
        return isTodayPastScheduledTime(resp.startWorkTime, resp.startWorkTimeIsNextDay)
    }

    /**
     * 切换租户后刷新选中日期的页面，未来日期不处理
     */
    private fun refreshHandleAbnormalButtonsForTenantChange() {
        // Future dates are left unchanged. Today and earlier dates are refreshed by different
        // views.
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
        val recordType = if (isStartWork) resp.startWorkRecordType else resp.offWorkRecordType
        val status = if (isStartWork) resp.startWorkStatus else resp.offWorkStatus
        // OutOfRange keeps its colour whatever the status is.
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
        val tenantId = punchMainViewModel.tenantId.get()
        // Shown only for the user's own statistics, with a positive tenantId whose flow-instance
        // app is enabled.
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
        // The order of returns matters. NoNeed and every status other than the two not-yet states
        // are bold. The not-yet states are bold on past dates, and on today only once the relevant
        // time has passed.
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
        // For off-work, both not-yet states are checked against offWorkTime.
        if (status == PunchInStateEnum.NotYetInTime.type) {
            return isTodayPastScheduledTime(resp.offWorkTime, resp.offWorkTimeIsNextDay)
        }
        if (status == PunchInStateEnum.NotPunchingInTime.type) {
            return isTodayPastScheduledTime(resp.offWorkTime, resp.offWorkTimeIsNextDay)
        }
        return true
    }

}
