/*
 * Shows a month calendar of the days on which a group chat has messages, and opens the chat at the
 * message for a tapped day. initView reads the group and tenant arguments and resolves the IM user
 * id, then getMessage asks ChatProvider for message timestamps. On success it fills recordMap
 * (local date to timestamp), installs the day and header binders, sets up the calendar from the
 * first timestamp's month to the current month, and scrolls to the end. Day cells read recordMap
 * and selectedDate each time they bind, and DayViewContainer changes selectedDate on click before
 * calling toChat, so these two fields are state shared by the fragment and its cells.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.databinding.CalendarDayItemChatHistoryBinding
import com.android.steadywork.databinding.ChatHistoryCalendarHeaderBinding
import com.android.steadywork.databinding.FragmentChatHistoryCalendarBinding
import com.android.steadywork.viewmodel.state.AddGroupManagerViewModel
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import kotlin.math.max
import me.hgj.jetpackmvvm.ext.nav

class ChatHistoryCalendarFragment : BaseFragment<AddGroupManagerViewModel, FragmentChatHistoryCalendarBinding>() {

    private var myTenantId = 0
    /**
     * Keyed by the local date in the system zone; when two timestamps fall on one day, the later
     * one in the list overwrites the earlier, so each date keeps one timestamp.
     */
    private val recordMap = HashMap<LocalDate, Long>()
    /**
     * Starts as today, so today is drawn with the selected style on first display even when it has
     * no messages, because bind checks selection before records.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Fixed when the fragment is created; bind hides any day after it.
     */
    private val today = LocalDate.now()
    private var mGroupId = ""
    private var myImUserId = ""

    private val provider by lazy { ChatProvider() }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            val bundle = requireArguments()
            mGroupId = bundle.getString("groupId").toString()
            myTenantId = bundle.getInt("myTenantId", 0)
            // This id and mGroupId are passed to both provider calls, so they must be set before
            // getMessage runs.
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            mDatabind.titleLayout.titleLayout.initClose(
                this,
                getString(R.string.search_by_date))
            mDatabind.titleLayout.rightIcon.visibility = android.view.View.VISIBLE
        }

        WaterMarkManager.getInstance().setView(WaterMarkManager.CHAT, mDatabind.waterView)

        getMessage()
    }

    override fun createObserver() {
        super.createObserver()
        // Reapply the watermark whenever its setting changes
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.CHAT, mDatabind.waterView)
        }
    }

    private fun getMessage() {
        provider.getAllChatHistoryByGroupId(mGroupId, myImUserId, object :
            IUIKitCallback<Any> {
            override fun onSuccess(data: Any?) {
                // The result is cast to a list of epoch-millisecond timestamps; both recordMap and
                // calculateMonthDifference read the values as milliseconds.
                val messageTimeList = data as List<Long>
                // Binders are installed before setup so the cells built by setup already have
                // binders to draw them.
                configureBinders()
                val currentMonth = YearMonth.now()
                if (messageTimeList.isEmpty()) {
                    // With no messages the range is just the current month and recordMap stays
                    // empty, so every past day is drawn grey and no click opens a chat.
                    mDatabind.chatHistoryCalendar.setup(
                        currentMonth,
                        YearMonth.now(),
                        daysOfWeek().first()
                    )
                } else {
                    recordMap.clear()
                    messageTimeList.forEach {
                        recordMap[Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault())
                            .toLocalDate()] =
                            it
                    }
                    // The first entry sets the start of the range; the calendar begins at that
                    // entry's month.
                    val minMonth = messageTimeList[0]
                    val difference = calculateMonthDifference(minMonth)
                    mDatabind.chatHistoryCalendar.setup(
                        currentMonth.minusMonths(difference.toLong()),
                        YearMonth.now(),
                        daysOfWeek().first()
                    )

                }
                // The range ends at the current month, so the last adapter position shows it
                // first.
                if ((mDatabind.chatHistoryCalendar.adapter?.itemCount ?: 0) > 0) {
                    mDatabind.chatHistoryCalendar.adapter?.let {
                        mDatabind.chatHistoryCalendar.scrollToPosition(
                            max(
                                0,
                                (it.itemCount - 1)
                            )
                        )
                    }
                }
            }

            override fun onError(
                module: String?,
                errCode: Int,
                errMsg: String?
            ) {
                // context is null once the fragment is detached, in which case no toast is shown;
                // a null message falls back to the error code.
                context?.let {
                    Toast.makeText(it, errMsg ?: errCode.toString(), Toast.LENGTH_SHORT).show()
                }
            }

        })

    }

    /**
     * 计算月份差值
     */
    fun calculateMonthDifference(timestamp: Long): Int {
        // Dividing by 1000 drops the sub-second part only, which cannot change the month.
        val instant = Instant.ofEpochSecond(timestamp / 1000)
        val date = instant.atZone(ZoneId.systemDefault()).toLocalDate()

        val year = date.year
        val month = date.monthValue


        val currentDate = LocalDate.now()
        val currentYear = currentDate.year
        val currentMonth = currentDate.monthValue

        // Whole calendar months, ignoring the day: a first message in month 11 of one year, viewed
        // in month 2 of the next, gives 12 + (2 - 11) = 3, and setup then starts three months
        // back.
        return (currentYear - year) * 12 + (currentMonth - month)
    }

    /**
     * Replaces the records wholesale and redraws every cell, since any day's colour may change.
     */
    fun setRecordMap(data: HashMap<LocalDate, Long>) {
        recordMap.clear()
        recordMap.putAll(data)
        mDatabind.chatHistoryCalendar.notifyCalendarChanged()
    }

    private fun configureBinders() {
        mDatabind.chatHistoryCalendar.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(
                this@ChatHistoryCalendarFragment,
                mDatabind.chatHistoryCalendar, view
            )

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val textView = container.textView
                val selectBg = container.bg

                textView.text = data.date.dayOfMonth.toString()

                val timeLong = recordMap.get(data.date)
                // Only days inside their own month and not after today are shown; leading and
                // trailing days and future days are hidden.
                if (data.position == DayPosition.MonthDate && !data.date.isAfter(today)
                ) {
                    textView.visibility = View.VISIBLE
                    // Selection takes precedence over having a record; days with messages get dark
                    // text and days without get grey text.
                    when {
                        data.date == selectedDate -> {
                            textView.setTextColor(
                                resources.getColor(
                                    R.color.white
                                )
                            )
                            selectBg.setBackgroundResource(R.drawable.bg_327edc_oval)
                        }
                        timeLong != null -> {
                            textView.setTextColor(resources.getColor(R.color.text_color_2D2D2D))
                            // Cell views are reused across days, so the selection background must
                            // be cleared in every branch that does not set it.
                            selectBg.setBackground(null)
                        }
                        else -> {
                            textView.setTextColor(resources.getColor(R.color.text_color_C4C4C4))
                            selectBg.setBackground(null)
                        }
                    }
                } else {
                    textView.visibility = View.GONE
                    selectBg.setBackground(null)
                }


            }
        }

        mDatabind.chatHistoryCalendar.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(view: View) = MonthViewContainer(view)
                override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                    // The header text comes from StrUtil given the month's YearMonth.
                    container.textView.text = StrUtil.displayTextIfYearIsCurrentYear(data.yearMonth)
                }
            }


    }

    /**
     * 去这个时间点聊天
     */
    fun toChat(date: Long) {
        // The timestamp comes from recordMap, so it is one of the values
        // getAllChatHistoryByGroupId returned for this group and user.
        provider.getMessageByMessageTime(mGroupId, myImUserId, date, object :
            IUIKitCallback<TUIMessageBean> {
            override fun onSuccess(data: TUIMessageBean?) {
                // A null result or a result without a v2TIMMessage does nothing; the host activity
                // must also still be attached.
                data?.v2TIMMessage?.let { message ->
                    activity?.apply {
                        ChatUtils.clickSearchDataBean(this, message, mGroupId, myTenantId,
                            if (App.instance.isPadDevice()) {
                                this@ChatHistoryCalendarFragment.nav()
                            } else {
                                null
                            },
                            R.id.ChatHistoryCalendarFragment_to_MergeGroupChatFragment)

                    }
                }
            }

            override fun onError(
                module: String?,
                errCode: Int,
                errMsg: String?
            ) {
                context?.let {
                    Toast.makeText(it, errMsg ?: errCode.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    class MonthViewContainer(view: View) : ViewContainer(view) {
        val textView = ChatHistoryCalendarHeaderBinding.bind(view).exTwoHeaderText
    }

    class DayViewContainer(
        fragment: ChatHistoryCalendarFragment, view: CalendarView,
        dayView: View
    ) : ViewContainer(dayView) {
        /**
         * Set by the day binder before the cell is shown, so it is initialised before any click
         * can reach the listener.
         */
        lateinit var day: CalendarDay
        val textView = CalendarDayItemChatHistoryBinding.bind(dayView).exOneDayText
        val bg = CalendarDayItemChatHistoryBinding.bind(dayView).clCalendarDay
        val itemRoot = CalendarDayItemChatHistoryBinding.bind(dayView).clCalendarDayRoot

        init {
            itemRoot.setOnClickListener {
                // Fragment state is read at click time, not captured when the container is
                // created, so it follows later updates to recordMap.
                val messageTime = fragment.recordMap.get(day.date)
                // Days without a record, or outside their month, ignore clicks.
                if (day.position == DayPosition.MonthDate && messageTime != null
                ) {
                    // Both the new and the old date are redrawn so the highlight moves; a repeat
                    // click on the selected day skips the redraw but still opens the chat.
                    if (fragment.selectedDate != day.date) {
                        val oldDate = fragment.selectedDate
                        fragment.selectedDate = day.date
                        view.notifyDateChanged(day.date)
                        view.notifyDateChanged(oldDate)
                    }
                    fragment.toChat(messageTime)
                }
            }

        }
    }
}
