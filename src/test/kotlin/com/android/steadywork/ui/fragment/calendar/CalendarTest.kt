package com.android.steadywork.ui.fragment.calendar

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.ext.ClickablePart
import com.android.steadywork.app.ext.setMultiPartClickableText
import com.android.steadywork.app.util.ScheduleTimezoneUtil
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.calendar.CalendarWeekVerticalAdapter
import com.android.steadywork.ui.dialog.MeetingSelectPopup
import com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.android.steadywork.ui.fragment.workspace.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.apiserver.CalendarRoutes
import stubs.apiserver.Schedule
import stubs.apiserver.ScheduleMember
import java.time.LocalDateTime
import java.util.Calendar
import java.util.UUID
import kotlin.concurrent.withLock

/** The calendar tab: a new schedule on its day, the no-subject rule, room bookings, to-dos. */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * A getter, not a stored value, so each use reads StartStandIns.api at that moment rather than
     * when the test instance was built.
     */
    private val api get() = StartStandIns.api
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppDriver, which is
     * closed in end.
     */
    private val app = AppDriver()

    /**
     * Runs after every test, including failing ones, so an app left open by one test does not
     * carry into the next.
     */
    @After
    fun end() = app.end()

    /**
     * Resolves text from the Robolectric application's resources, so the expected strings match
     * what the app renders; args are spread into the format, for example
     * string(R.string.people_num, 1).
     */
    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    /** The stand-in's schedules named [name]. */
    private fun schedulesNamed(name: String): List<Schedule> =
        api.state.lock.withLock { CalendarRoutes.of(api).schedules.filter { it.name == name } }

    /** The page of the calendar tab of this type, once the pager made it. */
    private inline fun <reified T> AppDriver.page(home: CalendarHomeFragment, index: Int): T {
        // The pager makes its pages lazily, so the wait needs itemCount to exceed index first; for
        // example, index 3 needs at least 4 items. A missing adapter counts as 0.
        waitFor("calendar page $index") { (home.mDatabind.viewPager.adapter?.itemCount ?: 0) > index }
        // Passing false jumps without a scroll animation, so the page is created on the next
        // layout rather than partway through a smooth scroll.
        home.mDatabind.viewPager.setCurrentItem(index, false)
        var page: T? = null
        // The pager's pages are children of the home fragment. The reified T allows
        // filterIsInstance and gives the wait a readable label from the class's simple name.
        waitFor(T::class.java.simpleName) {
            page = home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            page != null
        }
        // page is non-null here because the wait's condition only held once it had been assigned.
        return page!!
    }

    /** On the new-schedule screen: types [title] into the schedule page and taps create. */
    private fun AppDriver.createOnScheduleForm(title: String): ScheduleTypeFragment {
        // The form is looked up inside NewScheduleFragment's child fragments, not on the activity.
        var form: ScheduleTypeFragment? = null
        waitFor("schedule form") {
            // Only a ScheduleTypeFragment that already has a view counts, so the text can be set
            // on its binding straight after the wait.
            form = (fragment() as? NewScheduleFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<ScheduleTypeFragment>()?.firstOrNull { it.view != null }
            form != null
        }
        // An empty title is passed through unchanged, which is how
        // aScheduleWithoutATitleIsSentAsNoSubject reaches the no-subject rule.
        form!!.mDatabind.etTheme.setText(title)
        form!!.mDatabind.btnCreate.performClick()
        return form!!
    }

    /** From the calendar tab's + button: a schedule named [title] at the picked time, back on the tab. */
    private fun AppDriver.createSchedule(home: CalendarHomeFragment, title: String): Schedule {
        // The + button is tapped only after the view model holds a selected day.
        waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        createOnScheduleForm(title)
        // Reading current can throw while no activity is resumed during the switch back;
        // runCatching turns that into null, so the wait keeps polling instead of failing.
        waitFor("back on the calendar tab") { runCatching { current }.getOrNull() is MainActivity }
        return api.state.lock.withLock { CalendarRoutes.of(api).schedules.last() }
    }

    /**
     * Creates a schedule through the UI, then waits for it to appear in the month page's event map
     * under the day derived from its stored start.
     */
    @Test
    fun aNewScheduleShowsOnItsDayInTheMonthView() {
        val home = app.openMainTab<CalendarHomeFragment>("81230002", TabBarType.Schedule.type)
        val month = app.page<CalendarFragment>(home, 0)

        val schedule = app.createSchedule(home, "Quarterly planning")

        assertEquals("81230002", schedule.creator.account.phoneNo)
        // The day key comes from the stored start's text, passed through ScheduleTimezoneUtil with
        // the schedule's type. It is therefore the zone-converted day, not the raw server date.
        val day = ScheduleTimezoneUtil.beijingStringToLocalDate(CalendarRoutes.text(schedule.start), schedule.type)
        // A day with no entry yields null from the map; orEmpty makes that an empty list, so the
        // wait keeps polling instead of throwing.
        app.waitFor("the schedule on $day") { month.eventsMap[day].orEmpty().any { it.name == "Quarterly planning" } }
    }

    /**
     * Forces the tab's own calendars reply to arrive after the month page's, and checks that the
     * day's list still gets the seeded schedule.
     */
    @Test
    fun theMonthViewListsTheDaysSchedulesWhenItsCalendarsComeBackFirst() {
        // The schedule is seeded before login, so both calendars requests can already return it.
        val schedule = bensScheduleWithAlice("Stock count")
        // the calendar tab's own calendars reply (the first: the tab is made with the main screen) comes after the month
        // page's, asked once the tab shows
        val calls = java.util.concurrent.atomic.AtomicInteger()
        // The latch lets the first calendars request wait until the second has arrived.
        val monthAsked = java.util.concurrent.CountDownLatch(1)
        api.beforeServe = { path ->
            if (path.endsWith("getmysubscribecalendar")) {
                // For example, call 1 sees 1 and waits; call 2 sees 2 and counts down, which
                // releases call 1 into its 2 s sleep.
                if (calls.incrementAndGet() > 1) monthAsked.countDown()
                else { monthAsked.await(30, java.util.concurrent.TimeUnit.SECONDS); Thread.sleep(2000) }
            }
        }
        // The finally clears the hook, so later tests are served without the delay even if this
        // one fails.
        try {
            val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
            val month = app.page<CalendarFragment>(home, 0)
            // Matching on the schedule's id ignores same-named schedules left by earlier runs.
            app.waitFor("the schedule in the day's list") { month.scheduleListAdapter.data.any { it.scheduleId == schedule.id } }
        } finally {
            api.beforeServe = null
        }
    }

    /**
     * Creates a schedule with an empty title and checks that the server stores it under the
     * localized no-subject name.
     */
    @Test
    fun aScheduleWithoutATitleIsSentAsNoSubject() {
        val home = app.openMainTab<CalendarHomeFragment>("81230003", TabBarType.Schedule.type)
        // Counts no-subject schedules made earlier, in this run or a previous one, so the check
        // below can expect exactly one more.
        val before = schedulesNamed(string(R.string.no_subject)).size

        // An empty title goes through the same create path as a named one.
        val schedule = app.createSchedule(home, "")

        assertEquals(string(R.string.no_subject), schedule.name)
        assertEquals(before + 1, schedulesNamed(string(R.string.no_subject)).size)
    }

    /**
     * Picks Weekly in the repeat sheet, confirms the end-date picker without changing it, and
     * checks the repeat row's text.
     */
    @Test
    fun aScheduleRepeatedWeeklyReadsItsEndOnTheRepeatRow() {
        val home = app.openMainTab<CalendarHomeFragment>("81230003", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        // Uses form rather than createOnScheduleForm, because this test edits the repeat row
        // instead of submitting.
        val form = app.form<ScheduleTypeFragment>()

        // Repeat → Every week, End time → the picker's OK (today) → OK
        app.tap(form.mDatabind.clRepeat)
        // dialog(id) finds a shown dialog that holds a view with that id, so the sheet is
        // recognised by its list.
        app.waitFor("the repeat sheet") { app.dialog(R.id.rv_remind_time) != null }
        val sheet = app.dialog(R.id.rv_remind_time)!!
        val choices = sheet.findViewById<RecyclerView>(R.id.rv_remind_time)
        // Taps the row of the first Weekly choice in the sheet's adapter data. indexOfFirst would
        // give -1 if the sheet offered no Weekly row.
        app.tapRow(choices, (choices.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as com.android.steadywork.data.model.bean.RepeatScheduleBean).repeatEnum == com.android.steadywork.data.model.enums.RepeatEnum.Weekly })
        // Opens the end-time picker from inside the still-open repeat sheet.
        app.tap(sheet.findViewById(R.id.cl_end_time))
        app.waitFor("the end date picker") { app.dialog(R.id.tvOk) != null }
        // OK is tapped without turning any wheel, so the end date stays at the picker's initial
        // value.
        app.tap(app.dialog(R.id.tvOk)!!.findViewById(R.id.tvOk))
        // Confirms the repeat sheet, which writes the choice back to the form's repeat row.
        app.tap(sheet.findViewById(R.id.tv_confirm))

        // LocalDate.toString gives the ISO year-month-day form, which the expected text must use
        // for the end date.
        val end = java.time.LocalDate.now().toString()
        // The expected text is the weekly label, a comma and a space, then repeat_ends_on
        // formatted with that date.
        assertEquals("${string(R.string.schedule_repeat_every_week)}, ${string(R.string.repeat_ends_on, end)}", form.mDatabind.tvRepeatTime.text.toString())
    }

    /** On the meeting-room page: taps [room], picks [start] for an hour in its time sheet and books it as [title]. */
    private fun AppDriver.book(rooms: MeetingRoomFragment, room: String, start: Calendar, title: String) {
        // rvMeeting is the meeting-room page's list of rooms.
        val list = rooms.mDatabind.rvMeeting
        // Waits until the adapter's data holds a room with this name; a missing or differently
        // typed adapter counts as not ready.
        waitFor("rooms") { (list.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.any { (it as MeetingRoomBean).name == room } == true }
        // The row index is taken from the same adapter data, so tapRow hits the named room.
        val position = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.indexOfFirst { (it as MeetingRoomBean).name == room }
        tapRow(list, position)
        var sheet: MeetingSelectPopup? = null
        waitFor("the time sheet") {
            // The time sheet is found by walking the current window's view tree for a
            // MeetingSelectPopup.
            sheet = views(current.window.decorView).filterIsInstance<MeetingSelectPopup>().firstOrNull()
            sheet != null
        }
        // the range a drag on the sheet leaves
        sheet!!.startTimeCalendar = start.clone() as Calendar
        // Both ends are clones, so the caller's Calendar stays unchanged; a start of 10:00
        // tomorrow gives 10:00 to 11:00.
        sheet!!.endTimeCalendar = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
        // Confirming the range leads to the new-schedule form, where createOnScheduleForm types
        // the title and taps create.
        click(R.id.btnConfirmDate)
        createOnScheduleForm(title)
    }

    /**
     * Flattens a view tree in pre-order: each ViewGroup comes before its children, and leaves come
     * back as single-element lists.
     */
    private fun views(view: View): List<View> =
        if (view is android.view.ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /**
     * Builds a Calendar in the device's default zone, set to tomorrow at hour:minute with seconds
     * and milliseconds zeroed. Hour 0 gives the midnight that starts tomorrow, so tomorrowAt(0, 0)
     * plus 2 days is the midnight after the day after tomorrow.
     */
    private fun tomorrowAt(hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Books a room for 10:00 to 11:00 tomorrow, then tries 10:30 to 11:30, which overlaps it by 30
     * minutes. The second booking must be refused with a toast and nothing stored.
     */
    @Test
    fun aBookedRoomCannotBeBookedAgainForAnOverlappingTime() {
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        val rooms = app.page<MeetingRoomFragment>(home, 3)

        app.book(rooms, "Room A", tomorrowAt(10, 0), "Design review")
        // The first booking returns to MainActivity once it succeeds; runCatching covers the
        // moments with no current activity.
        app.waitFor("back on the calendar tab") { runCatching { app.current }.getOrNull() is MainActivity }
        // single() also asserts that exactly one schedule has this name, so a rerun that left one
        // behind would fail here.
        assertEquals(listOf("Room A"), schedulesNamed("Design review").single().rooms.map { it.name })

        // The second booking reuses the same room page and goes through the same sheet and form.
        app.book(rooms, "Room A", tomorrowAt(10, 30), "Overlapping review")

        // The refusal text embeds the room name through the x_meeting_room_occupied format.
        val occupied = string(R.string.x_meeting_room_occupied, "Room A")
        app.waitFor("the room's refusal") { app.toastText?.contains(occupied) == true }
        // Nothing is stored under the overlapping title.
        assertTrue(schedulesNamed("Overlapping review").isEmpty())
        // The app stays on the new-schedule form after the refusal.
        assertTrue(app.fragment() is NewScheduleFragment)
    }

    /**
     * Seeds an open to-do, ticks it done in the list, and checks that it leaves the list and the
     * server marks it done.
     */
    @Test
    fun aToDoMarkedDoneLeavesTheOpenList() {
        // a name of this run's (a rerun's list also holds the to-do an earlier run seeded)
        val title = "Send the weekly report " + UUID.randomUUID().toString().take(8)
        api.state.lock.withLock {
            // Uses the first member of the organizer's account.
            val ben = api.state.membersOf(api.state.account("65", "81230002")!!).first()
            val calendar = CalendarRoutes.of(api)
            calendar.schedules += Schedule(UUID.randomUUID().toString(), calendar.ownCalendar(ben), ben).apply {
                // Type 3 is the type a to-do made on the to-do page is stored with, as
                // aToDoAddedOnTheToDoPageIsMade asserts.
                type = 3
                name = title
                // The to-do starts tomorrow at 09:00, device local time.
                start = LocalDateTime.now().plusDays(1).withHour(9).withMinute(0)
                end = start.plusHours(1)
                // The creator is the only member, so the completion status is read from
                // members.single() below.
                members += ScheduleMember(ben, 0, false)
            }
        }
        // Logs in as the account that owns the seeded to-do.
        val home = app.openMainTab<CalendarHomeFragment>("81230002", TabBarType.Schedule.type)
        // The to-do page is pager page 2.
        val todos = app.page<TodoHomeListFragment>(home, 2)
        var open: TodoUnfinishedFragment? = null
        app.waitFor("open to-dos") {
            // The open list is a child fragment of the to-do page; one without a view is skipped
            // until it has been created.
            open = todos.childFragmentManager.fragments.filterIsInstance<TodoUnfinishedFragment>().firstOrNull { it.view != null }
            open != null
        }
        val list = open!!.mDatabind.recycleView
        // This list uses adapter4's BaseQuickAdapter, whose rows are in items, unlike the data
        // property of the older adapters elsewhere in this class.
        fun names() = (list.adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items
            .map { (it as com.android.steadywork.data.model.bean.calendar.TodoDate).name }
        app.waitFor("the to-do in the open list") { title in names() }

        // The row position is taken from the adapter order, which is the order the list shows.
        val position = names().indexOf(title)
        // A view holder exists only once the RecyclerView has laid that row out, so the test waits
        // for it before tapping.
        app.waitFor("its row") { list.findViewHolderForAdapterPosition(position) != null }
        // Taps the row's complete icon directly.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.completeIcon).performClick()

        // The to-do must disappear from the open list.
        app.waitFor("the to-do out of the open list") { title !in names() }
        // Done is checked at the server: the only member's status must become 1.
        val done = schedulesNamed(title).single().members.single().status
        assertEquals(1, done)
    }

    /**
     * Seeds a schedule starting 20 minutes from now with a reminder set, logs in, and expects a
     * dialog naming it.
     */
    @Test
    fun aScheduleDueSoonShowsItsReminderAfterLogin() {
        api.state.lock.withLock {
            val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first()
            val calendar = CalendarRoutes.of(api)
            calendar.schedules += Schedule(UUID.randomUUID().toString(), calendar.ownCalendar(alice), alice).apply {
                name = "Budget call"
                // Seconds and nanos are zeroed, so the start falls on a whole minute 20 minutes
                // ahead.
                start = LocalDateTime.now().plusMinutes(20).withSecond(0).withNano(0)
                end = start.plusHours(1)
                remind = listOf(3)
            }
        }
        // The reminder is expected to show after this login, with no further taps.
        app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)

        // Passes only when a dialog is shown and some visible text contains the schedule's name.
        app.waitFor("the reminder") { app.dialog != null && app.visibleTexts().any { "Budget call" in it } }
    }

    /** On the new-schedule screen's form: taps the type row and picks [type] (calendarFestivalType) in its sheet. */
    private fun AppDriver.chooseType(typeRow: View, type: Int) {
        tap(typeRow)
        var list: RecyclerView? = null
        // types() reads the current sheet list's adapter and must only be called after list is
        // set.
        fun types() = (list!!.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .map { it as com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp }
        // Each poll looks the sheet up again, because a reopened sheet is a new dialog with a new
        // list.
        waitFor("the type sheet") {
            // among the dialogs shown (a schedule's reminder may come up over the sheet)
            val sheet = dialog(R.id.rv_schedule_type)
            list = sheet?.findViewById(R.id.rv_schedule_type)
            // If the sheet is open but lacks the type, it is dismissed and the row tapped again;
            // the next polls see the fresh sheet.
            if (list != null && types().none { it.calendarFestivalType == type }) {
                // the form's types had not arrived when the sheet opened with what it had: as a user, close it and open it again
                sheet!!.dismiss()
                tap(typeRow)
            }
            // The wait ends only once the sheet shows a row whose calendarFestivalType equals
            // type.
            list != null && types().any { it.calendarFestivalType == type }
        }
        // Taps that row, chosen by the same match.
        tapRow(list!!, types().indexOfFirst { it.calendarFestivalType == type })
    }

    /** The form of type [T] once the new-schedule screen shows it. */
    private inline fun <reified T : androidx.fragment.app.Fragment> AppDriver.form(): T {
        // Reified T lets the lookup filter the new-schedule screen's child fragments by type.
        var form: T? = null
        waitFor(T::class.java.simpleName) {
            // A form must have a view and be resumed. After a type change, a form that is still
            // attached but no longer resumed is skipped in favour of the one on screen.
            form = (fragment() as? NewScheduleFragment)?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull { it.view != null && it.isResumed }
            form != null
        }
        return form!!
    }

    /**
     * Picks type 6, which brings up MeetingTypeFragment, types a title, creates, and checks the
     * stored type.
     */
    @Test
    fun aMeetingMadeOnTheNewScheduleScreenKeepsItsTitle() {
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        // The form starts the meeting at the half hour the minute rounds up to and refuses one that has begun: not opened in
        // the minute of a half hour (it starts then) nor in the one before (it may begin before Create).
        while (java.time.LocalTime.now().minute % 30 in listOf(29, 0)) Thread.sleep(1000)
        home.mDatabind.ivAddNewSchedule.performClick()
        // Type 6 on the type sheet is the meeting form, as the next line's MeetingTypeFragment
        // shows.
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 6)
        val meeting = app.form<com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment>()

        meeting.mDatabind.etTheme.setText("Roadmap meeting")
        app.tap(meeting.mDatabind.btnCreate)

        // Waits for the server to hold the meeting, since the app creates it asynchronously.
        app.waitFor("the meeting at the server") { schedulesNamed("Roadmap meeting").isNotEmpty() }
        // single() also proves that only one meeting has this title.
        assertEquals(6, schedulesNamed("Roadmap meeting").single().type)
    }

    /**
     * Picks a start time one minute-wheel step later and checks that the server stored exactly
     * that time.
     */
    @Test
    fun aMeetingMadeAtAStartTimePickedOnTheFormIsStoredAtThatTime() {
        // Ben: a meeting of Alice's would join the reminders that aScheduleDueSoonShowsItsReminderAfterLogin reads
        val home = app.openMainTab<CalendarHomeFragment>("81230002", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        // as above: the form's start (the next half hour) must not begin before Create
        while (java.time.LocalTime.now().minute % 30 in listOf(29, 0)) Thread.sleep(1000)
        home.mDatabind.ivAddNewSchedule.performClick()
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 6)
        val meeting = app.form<com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment>()
        // A unique title keeps earlier runs' meetings out of the single() below.
        val title = "Picked-time meeting " + UUID.randomUUID().toString().take(8)
        meeting.mDatabind.etTheme.setText(title)

        // the start time's picker: the minute wheel turned up one step (5 minutes later), OK
        app.tap(meeting.mDatabind.tvStartHourAndMinutes)
        app.waitFor("the time picker") { app.dialog(R.id.tvOk) != null }
        val picker = app.dialog(R.id.tvOk)!!
        // The minute wheel of the time picker dialog.
        val minutes = picker.findViewById<com.contrarywind.view.WheelView>(R.id.min)
        // A down event at the wheel's centre, a move one item height up, then an up event there: a
        // drag of exactly one item. MotionEvent.obtain takes down time, event time, action, x, y
        // and meta state.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -minutes.itemHeight, MotionEvent.ACTION_UP to -minutes.itemHeight))
            minutes.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, minutes.width / 2f, minutes.height / 2f + y, 0))
        val hours = picker.findViewById<com.contrarywind.view.WheelView>(R.id.hour)
        // Reads the wheels' displayed items at their current indices and formats them as HH:mm,
        // which is the value the form should then send.
        val picked = "%02d:%02d".format(hours.adapter.getItem(hours.currentItem), minutes.adapter.getItem(minutes.currentItem))
        // The drag must have changed the time from what the form showed, or the final check would
        // prove nothing.
        assertTrue(picked != meeting.mDatabind.tvStartHourAndMinutes.text.toString())
        app.tap(picker.findViewById(R.id.tvOk))
        app.tap(meeting.mDatabind.btnCreate)

        app.waitFor("the meeting at the server") { schedulesNamed(title).isNotEmpty() }
        // The stored start is Beijing wall time; it is converted to the device's zone so it can be
        // compared with the picker's local HH:mm.
        val start = schedulesNamed(title).single().start.atZone(java.time.ZoneId.of("Asia/Shanghai")).withZoneSameInstant(java.time.ZoneId.systemDefault())
        assertEquals(picked, "%02d:%02d".format(start.hour, start.minute))
    }

    /** Seeds a schedule that Ben organizes with Alice invited, starting at this hour of the device's day [days] from today. */
    private fun bensScheduleWithAlice(name: String, days: Long = 0): Schedule = api.state.lock.withLock {
        val ben = api.state.membersOf(api.state.account("65", "81230002")!!).first()
        // The invitee must be the member in the same company object as the organizer; === compares
        // identity, not equality.
        val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first { it.company === ben.company }
        val cal = CalendarRoutes.of(api)
        // The schedule lives in the organizer's own calendar.
        Schedule(UUID.randomUUID().toString(), cal.ownCalendar(ben), ben).apply {
            this.name = name
            typeId = 2
            place = "Harbour room"
            // the server's wall time (Beijing) of this hour on the device
            start = java.time.ZonedDateTime.now().plusDays(days).withMinute(0).withSecond(0).withNano(0)
                .withZoneSameInstant(java.time.ZoneId.of("Asia/Shanghai")).toLocalDateTime()
            // Every seeded schedule lasts 30 minutes from the top of the hour.
            end = start.plusMinutes(30)
            // The organizer is seeded with status 1, the status the invitee reaches once the
            // detail screen's accept is tapped.
            members += ScheduleMember(ben, 0, false).apply { status = 1 }
            // The invitee is added second, so tests read their status as members[1].
            members += ScheduleMember(alice, 1, false)
            // Inside apply, this is the new Schedule, so the server's list holds it before the
            // lock is released.
            cal.schedules += this
        }
    }

    /**
     * Opens a seeded schedule's detail screen as the invitee, checks its place, time, organizer
     * and member count, then accepts.
     */
    @Test
    fun aScheduleDetailShowsItsTimeAndPeopleAndTakesTheAnswer() {
        val schedule = bensScheduleWithAlice("Vendor sync")
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        val month = app.page<CalendarFragment>(home, 0)
        // this run's schedule (a rerun's day also lists the one an earlier run seeded)
        app.waitFor("the schedule in the day's list") { month.scheduleListAdapter.data.any { it.scheduleId == schedule.id } }
        // Taps the row found by id, because an earlier run may have left a same-named schedule on
        // today.
        app.tapRow(month.mDatabind.rvSchedule, month.scheduleListAdapter.data.indexOfFirst { it.scheduleId == schedule.id })

        var detail: ScheduleDetailFragment? = null
        app.waitFor("the detail") {
            detail = app.fragment() as? ScheduleDetailFragment
            // The detail screen fills its fields after loading, so the wait holds until the
            // organizer's name has arrived.
            detail?.mDatabind?.tvOrganizerName?.text?.toString() == "Ben Lee"
        }
        assertEquals("Harbour room", detail!!.mDatabind.tvSchedulePlace.text.toString())
        app.waitFor("the detail's rows with their words") { string(R.string.organizer) in app.visibleTexts() }
        assertTrue(detail!!.mDatabind.tvScheduleTime.text.isNotEmpty())
        // The organizer and the invitee make two members.
        assertEquals(string(R.string.total_member_count, 2), detail!!.mDatabind.tvMemberCount.text.toString())

        // Tapping ll1 sends the accept.
        app.tap(detail!!.mDatabind.ll1)

        // members[1] is the invitee added second in bensScheduleWithAlice; reading it under the
        // lock avoids racing the server thread that writes it.
        app.waitFor("accepted at the server") { api.state.lock.withLock { schedule.members[1].status == 1 } }
        // The accept icon is shown at full opacity once the answer is reflected on screen.
        app.waitFor("the accept shown") { detail!!.mDatabind.ivAccept.alpha == 1f }
    }

    /**
     * Seeds a meeting with its linked schedule, opens it from the month list, adds an attendee
     * through the contact picker, and checks both server and screen.
     */
    @Test
    fun anAttendeeAddedOnAMeetingsDetailIsListedThere() {
        // Alice's meeting at this hour, opened on the meeting server with no one in it yet, at its schedule's times (as a
        // meeting made on the form is)
        val at = java.time.ZonedDateTime.now().withMinute(0).withSecond(0).withNano(0)
        val scheduleId = UUID.randomUUID().toString()
        val held = api.state.lock.withLock {
            val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first()
            val cal = CalendarRoutes.of(api)
            // The meeting's id is a UUID with its hyphens removed.
            stubs.apiserver.MeetingRoutes.Meeting(UUID.randomUUID().toString().replace("-", ""), "861230001", "Launch prep",
                alice.company.tenantId, alice.account).also { meeting ->
                meeting.startTime = at.toInstant().toEpochMilli()
                meeting.endTime = at.plusMinutes(30).toInstant().toEpochMilli()
                api.meetings.meetings += meeting
                cal.schedules += Schedule(scheduleId, cal.ownCalendar(alice), alice).apply {
                    name = "Launch prep"
                    type = 6
                    typeId = 6
                    // meetingId links the schedule to the meeting, which the detail's join row
                    // opens.
                    meetingId = meeting.id
                    start = at.withZoneSameInstant(java.time.ZoneId.of("Asia/Shanghai")).toLocalDateTime()
                    end = start.plusMinutes(30)
                    // Only the organizer is a member, so the attendee list starts empty.
                    members += ScheduleMember(alice, 0, false).apply { status = 1 }
                }
            }
        }
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        val month = app.page<CalendarFragment>(home, 0)
        // this run's meeting (a rerun's day also lists the one an earlier run seeded)
        app.waitFor("the meeting in the day's list") { month.scheduleListAdapter.data.any { it.scheduleId == scheduleId } }
        app.tapRow(month.mDatabind.rvSchedule, month.scheduleListAdapter.data.indexOfFirst { it.scheduleId == scheduleId })
        // The schedule detail is ready once its title shows the meeting's name.
        app.waitFor("the schedule detail") { (app.fragment() as? ScheduleDetailFragment)?.mDatabind?.tvScheduleTitle?.text?.toString() == "Launch prep" }
        // The join row leads from the schedule detail to the meeting detail.
        app.tap((app.fragment() as ScheduleDetailFragment).mDatabind.clJoinMeeting)
        var detail: MeetingDetailFragment? = null
        app.waitFor("the meeting detail") {
            detail = app.fragment() as? MeetingDetailFragment
            detail?.mDatabind?.tvScheduleTitle?.text?.toString() == "Launch prep"
        }
        // the schedule's times, not when the meeting was opened and now
        app.waitFor("the schedule's times") { detail!!.mDatabind.tvScheduleTime.text.endsWith(" %02d:00 - %02d:30".format(at.hour, at.hour)) }

        // The add-member row opens the contact picker.
        app.tap(detail!!.mDatabind.clAddMember)
        var picker: SelectUserFragment? = null
        // The picker must be resumed before its search field is typed into.
        app.waitFor("the contact picker") { picker = app.fragment() as? SelectUserFragment; picker?.isResumed == true }
        picker!!.mDatabind.editText.setText("Ben")
        // Finds a shown TextView whose whole text is the contact's name anywhere in the window's
        // view tree.
        fun ben(): View? = views(app.current.window.decorView).firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == "Ben Lee" }
        app.waitFor("Ben in the picker") { ben() != null }
        // Climbs from the name's TextView through its parents to the first view with a click
        // listener, which is the tappable row.
        app.tap(generateSequence(ben()) { it.parent as? View }.first { it.hasOnClickListeners() })
        // Confirms the picked contact.
        app.tap(picker!!.mDatabind.btnOk)

        app.waitFor("Ben invited at the server") { api.state.lock.withLock { held.attendees.values.any { it.name == "Ben Lee" } } }
        // Both the joined-member count and the joined list must show exactly the one added
        // attendee.
        app.waitFor("Ben listed on the detail") {
            detail!!.mDatabind.tvMemberCountJoined.text.toString() == string(R.string.people_num, 1) &&
                (detail!!.mDatabind.rvMeetingMemberJoined.adapter as com.android.steadywork.ui.adapter.meet.MeetingJoinMemberAdapter).data.single().name == "Ben Lee"
        }
    }

    /**
     * Seeds a schedule, searches for part of its name, and expects the result together with its
     * day heading.
     */
    @Test
    fun aSearchListsTheMatchingSchedulesUnderTheirDay() {
        bensScheduleWithAlice("Supplier audit")
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        app.tap(home.mDatabind.ivSearch)
        var search: CalendarSearchFragment? = null
        app.waitFor("the search page") {
            search = app.fragment() as? CalendarSearchFragment
            search?.view != null
        }
        search!!.mDatabind.etSearchCalendar.setText("audit")
        // Sending the search action to the field is what starts the search, the same as pressing
        // search on the keyboard.
        search!!.mDatabind.etSearchCalendar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)

        // A partial word is enough: the query audit finds the schedule named Supplier audit.
        app.waitFor("the result") { "Supplier audit" in app.visibleTexts() }
        // under its day on this device (the schedule is at this hour)
        val day = com.android.steadywork.app.util.DatetimeUtil.formatCalendarToDo(java.util.Calendar.getInstance())
        app.waitFor("its day") { day in app.visibleTexts() }
    }

    /**
     * Books a room, opens it from the reservations list, edits its title on the form, and checks
     * that the server renamed it instead of adding a copy.
     */
    @Test
    fun theOrganizerEditsABookingFromHisReservations() {
        val home = app.openMainTab<CalendarHomeFragment>("81230002", TabBarType.Schedule.type)
        val rooms = app.page<MeetingRoomFragment>(home, 3)
        app.book(rooms, "Room B", tomorrowAt(15, 0), "Budget review")
        app.waitFor("back on the calendar tab") { runCatching { app.current }.getOrNull() is MainActivity }

        // The reservations button is on the calendar tab's header.
        app.tap(home.mDatabind.ivMyReservation)
        var list: MyReservationListFragment? = null
        // Waits until the reservations fragment is shown and its adapter lists the booking.
        app.waitFor("the reservation") {
            list = app.fragment() as? MyReservationListFragment
            (list?.mDatabind?.rvReservation?.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data
                ?.any { (it as com.android.steadywork.data.model.bean.calendar.ScheduleEventBean.Schedule).name == "Budget review" } == true
        }
        val rows = list!!.mDatabind.rvReservation
        val position = (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as com.android.steadywork.data.model.bean.calendar.ScheduleEventBean.Schedule).name == "Budget review" }
        // The row must be laid out before its action view can be tapped.
        app.waitFor("its row") { rows.findViewHolderForAdapterPosition(position) != null }
        app.tap(rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.reservation_action))
        app.waitFor("Edit offered") { string(R.string.edit) in app.visibleTexts() }
        // tvText2 is the sheet's second text row.
        app.click(R.id.tvText2)

        val form = app.form<ScheduleTypeFragment>()
        // The form loads the booking before the title can be edited; the wait holds until its
        // title shows.
        app.waitFor("the booking in the form") { form.mDatabind.etTheme.text.toString() == "Budget review" }
        form.mDatabind.etTheme.setText("Budget review (moved)")
        app.tap(form.mDatabind.btnCreate)

        app.waitFor("renamed at the server") { schedulesNamed("Budget review (moved)").isNotEmpty() }
        // The old name must be gone, which proves the edit updated the booking rather than making
        // a new one.
        assertTrue(schedulesNamed("Budget review").isEmpty())
    }

    /**
     * Seeds a public calendar owned by the organizer account, subscribes to it as another member,
     * and checks the server and the Subscribed label.
     */
    @Test
    fun aColleaguesPublicCalendarIsSubscribedAndListed() {
        val book = api.state.lock.withLock {
            val ben = api.state.membersOf(api.state.account("65", "81230002")!!).first()
            val cal = CalendarRoutes.of(api)
            // A new calendar book with a fresh id, owned by the organizer's company and member.
            stubs.apiserver.CalendarBook(cal.newId(), 2, "Sales events", ben.company, ben).apply {
                users += stubs.apiserver.CalendarUser(ben, 4, 4)
                cal.calendars += this
            }
        }
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        // The more button opens the list of the user's calendars.
        app.tap(home.mDatabind.ivMore)
        var mine: MyCalendarListFragment? = null
        app.waitFor("my calendars") {
            mine = app.fragment() as? MyCalendarListFragment
            mine?.view != null
        }
        // The title bar's right icon opens a menu, whose clItem2 leads to the public calendars.
        app.tap(mine!!.mDatabind.titleLayout.rightIcon)
        app.click(R.id.clItem2)
        var public: PublicCalendarListFragment? = null
        app.waitFor("the public calendar listed") {
            public = app.fragment() as? PublicCalendarListFragment
            // The list fragment must be shown and the seeded calendar's name visible.
            public?.view != null && "Sales events" in app.visibleTexts()
        }
        val rows = public!!.mDatabind.recyclerView
        // The row is found by calendarName in the adapter data.
        val position = (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as com.android.steadywork.data.model.bean.calendar.AllCalendarBean).calendarName == "Sales events" }
        app.tap(rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.btn_subscribe))

        // Subscribing adds a user entry for the subscriber's account with subscribeType 2.
        app.waitFor("subscribed at the server") { api.state.lock.withLock { book.users.any { it.member.account.phoneNo == "81230001" && it.subscribeType == 2 } } }
        app.waitFor("listed as subscribed") { string(R.string.subscribed) in app.visibleTexts() }
    }

    /**
     * Seeds a schedule two days ahead and waits for its name to appear in the week page.
     */
    @Test
    fun theWeekViewShowsAScheduleOnItsDay() {
        // a day no other test's schedule takes
        bensScheduleWithAlice("Floor walk", days = 2)
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)

        // The week page is pager page 1.
        app.page<CalendarWeekFragment>(home, 1)

        // the week's cells break the name with zero-width spaces
        app.waitFor("the schedule in the week") { app.visibleTexts().any { "Floor walk" in it.replace("\u200B", "") } }
    }

    /**
     * Seeds a schedule whose name ends in an emoji, one day ahead, and checks the week cell keeps
     * the emoji's surrogate pair together.
     */
    @Test
    fun theWeekViewKeepsAnEmojiInAScheduleName() {
        // a day no other test's schedule takes; the name ends in an emoji (two chars in UTF-16)
        bensScheduleWithAlice("Site visit \uD83D\uDEA7", days = 1)
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)

        app.page<CalendarWeekFragment>(home, 1)

        // the zero-width spaces go between characters, not between the emoji's two halves
        app.waitFor("the schedule's emoji in the week") {
            // The name is searched with zero-width spaces removed, but the emoji is searched in
            // the raw text, so a zero-width space between its two halves would fail the check.
            app.visibleTexts().any { "Site visit" in it.replace("\u200B", "") && "\uD83D\uDEA7" in it }
        }
    }

    /**
     * Unticks every calendar and checks that the week drops the schedule, then ticks them all
     * again and checks it returns.
     */
    @Test
    fun theWeekViewShowsItsSchedulesAgainOnceItsCalendarsAreTickedAgain() {
        bensScheduleWithAlice("Desk review", days = 3)
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        val week = app.page<CalendarWeekFragment>(home, 1)
        // shown() reads the week adapter's days and looks for an event with the schedule's name.
        val shown = { (week.mDatabind.rvMain.adapter as CalendarWeekVerticalAdapter).items.any { day -> day.events.any { it.name == "Desk review" } } }
        app.waitFor("the schedule in the week") { shown() }

        // on the calendars page every calendar is unticked, back on the week; then all ticked again
        for (selected in listOf(false, true)) {
            app.tap(home.mDatabind.ivMore)
            var calendars: MyCalendarListFragment? = null
            // Waits until the first calendar list has rows, so the rows below can be read from the
            // adapter.
            app.waitFor("the calendars page") {
                calendars = app.fragment() as? MyCalendarListFragment
                (calendars?.mDatabind?.rvMyCalendar?.adapter?.itemCount ?: 0) > 0
            }
            // The three lists are the user's own, shared and subscribed calendars.
            for (list in calendars!!.mDatabind.run { listOf(rvMyCalendar, rvShareCalendar, rvSubscribed) }) {
                val rows = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
                    .map { it as com.android.steadywork.data.model.bean.calendar.CalendarBean }
                // Only rows whose selected flag differs from the pass's value are tapped, so each
                // pass ends with all rows equal to it. Tapping an already matching row would flip
                // it back.
                rows.indices.filter { rows[it].selected != selected }
                    .forEach { app.tap(list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.viewSelect)) }
            }
            // Closes the calendars page and returns to the calendar tab.
            app.current.onBackPressed()
            // the week asks for its calendars as it resumes: the harness resumes no screen under a closed one, the
            // pager does as it comes back to the week
            app.settle()
            // Switching the pager to page 0 and back to 1 resumes the week page, so it requests
            // its calendars again.
            home.mDatabind.viewPager.setCurrentItem(0, false)
            app.settle()
            home.mDatabind.viewPager.setCurrentItem(1, false)
            app.waitFor("the calendars ${if (selected) "ticked" else "unticked"} in the week") {
                // The cached calendar ids must all carry the pass's selection, and the schedule's
                // presence must match it.
                com.android.steadywork.app.util.CacheUtil.calendarIdList.all { it.selected == selected } && shown() == selected
            }
        }
    }

    /**
     * Seeds a calendar the organizer shares with another member, with one schedule in it, and
     * checks that it is listed as shared and that the schedule reaches the month's day list.
     */
    @Test
    fun aCalendarSharedToTheUserIsListedWithItsSchedules() {
        api.state.lock.withLock {
            val ben = api.state.membersOf(api.state.account("65", "81230002")!!).first()
            val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first { it.company === ben.company }
            val cal = CalendarRoutes.of(api)
            // a calendar Ben made and shared with Alice, with a schedule in it
            val rota = stubs.apiserver.CalendarBook(cal.newId(), 1, "Team rota", ben.company, ben).apply {
                users += stubs.apiserver.CalendarUser(ben, 4, 4)
                // The second user entry gives the other member access to this calendar.
                users += stubs.apiserver.CalendarUser(alice, 3, 2)
                cal.calendars += this
            }
            // The schedule belongs to the shared calendar, not to any user's own one, and has no
            // members.
            cal.schedules += Schedule(UUID.randomUUID().toString(), rota, ben).apply {
                name = "Rota handover"
                typeId = 2
                // The start is the top of the current device hour, stored as Beijing wall time, so
                // it lands on today's list.
                start = java.time.ZonedDateTime.now().withMinute(0).withSecond(0).withNano(0)
                    .withZoneSameInstant(java.time.ZoneId.of("Asia/Shanghai")).toLocalDateTime()
                end = start.plusMinutes(30)
            }
        }
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        val month = app.page<CalendarFragment>(home, 0)
        // Opening the calendars page checks the shared list before the month page is looked at.
        app.tap(home.mDatabind.ivMore)

        app.waitFor("listed as shared to me") {
            (app.fragment() as? MyCalendarListFragment)?.mDatabind?.rvShareCalendar?.isShown == true && "Team rota" in app.visibleTexts()
        }
        // Back on the tab, the month page's day list must include the shared calendar's schedule.
        app.current.onBackPressed()
        app.waitFor("its schedule in the day's list") { month.scheduleListAdapter.data.any { it.name == "Rota handover" } }
    }

    /**
     * Opens the to-do page's add button, confirms the date picker without changes, and checks that
     * the stored type is 3.
     */
    @Test
    fun aToDoAddedOnTheToDoPageIsMade() {
        val home = app.openMainTab<CalendarHomeFragment>("81230003", TabBarType.Schedule.type)
        app.page<TodoHomeListFragment>(home, 2)
        // The to-do bar's text must show before its add button is tapped.
        app.waitFor("the to-do bar") { home.getString(R.string.todo) in app.visibleTexts() }
        app.tap(home.mDatabind.todoAdd)
        val form = app.form<com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment>()
        // The form is ready once its date row's label shows.
        app.waitFor("the to-do form's rows with their words") { string(R.string.todo_date) in app.visibleTexts() }

        form.mDatabind.etTheme.setText("Renew the lease")
        // the date picker's OK on the same day keeps the to-do's time
        val time = form.mDatabind.tvTodoTime.text.toString()
        app.tap(form.mDatabind.clTodoDate)
        app.waitFor("the date picker") { app.dialog(R.id.tvOk) != null }
        app.tap(app.dialog(R.id.tvOk)!!.findViewById(R.id.tvOk))
        // The time row must read the same after the OK as before it.
        assertEquals(time, form.mDatabind.tvTodoTime.text.toString())
        app.tap(form.mDatabind.btnCreate)

        app.waitFor("the to-do at the server") { schedulesNamed("Renew the lease").isNotEmpty() }
        // A to-do made here is stored as type 3.
        assertEquals(3, schedulesNamed("Renew the lease").single().type)
    }

    /**
     * Picks type 4, sets the birthday a year earlier through the year wheel, and checks the stored
     * type.
     */
    @Test
    fun aBirthdayIsMadeFromTheNewScheduleScreen() {
        val home = app.openMainTab<CalendarHomeFragment>("81230003", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 4)
        val form = app.form<com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment>()

        form.mDatabind.etTheme.setText("Mei's birthday")
        // the birthday's picker: the year wheel turned back one step, Confirm
        val shownBefore = form.mDatabind.tvBirthday.text.toString()
        app.tap(form.mDatabind.clBirthday2)
        app.waitFor("the birthday picker") { app.dialog(R.id.tv_confirm) != null }
        val picker = app.dialog(R.id.tv_confirm)!!
        val years = picker.findViewById<com.contrarywind.view.WheelView>(R.id.year)
        // Here the move goes one item height down from the centre, the opposite direction to the
        // minute wheel drag above.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to years.itemHeight, MotionEvent.ACTION_UP to years.itemHeight))
            years.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, years.width / 2f, years.height / 2f + y, 0))
        app.tap(picker.findViewById(R.id.tv_confirm))
        // The shown birthday must have changed, which proves the drag moved the wheel.
        assertTrue(form.mDatabind.tvBirthday.text.toString() != shownBefore)
        app.tap(form.mDatabind.btnCreate)

        app.waitFor("the birthday at the server") { schedulesNamed("Mei's birthday").isNotEmpty() }
        // The stored type must match the 4 chosen in the type sheet.
        assertEquals(4, schedulesNamed("Mei's birthday").single().type)
    }

    /**
     * Picks type 7 and creates with only a title, checking that the stored type is 7.
     */
    @Test
    fun anAnniversaryIsMadeFromTheNewScheduleScreen() {
        val home = app.openMainTab<CalendarHomeFragment>("81230003", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 7)
        val form = app.form<com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment>()

        form.mDatabind.etTheme.setText("Company founding day")
        app.tap(form.mDatabind.btnCreate)

        app.waitFor("the anniversary at the server") { schedulesNamed("Company founding day").isNotEmpty() }
        assertEquals(7, schedulesNamed("Company founding day").single().type)
    }

    /**
     * Seeds a schedule running from two hours before now until four hours after, so its member is
     * busy at the meeting form's default time.
     */
    @Test
    fun aMeetingFormShowsItsMembersBusyTimes() {
        api.state.lock.withLock {
            val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first()
            val cal = CalendarRoutes.of(api)
            cal.schedules += Schedule(UUID.randomUUID().toString(), cal.ownCalendar(alice), alice).apply {
                name = "Customer visit"
                // the server's wall time (Beijing) around this moment on the device
                start = java.time.ZonedDateTime.now().withZoneSameInstant(java.time.ZoneId.of("Asia/Shanghai")).toLocalDateTime()
                    .minusHours(2).withSecond(0).withNano(0)
                end = start.plusHours(6)
                // The seeded member is the logged-in account, which the meeting form counts among
                // its members.
                members += ScheduleMember(alice, 0, false).apply { status = 1 }
            }
        }
        val home = app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 6)
        val meeting = app.form<com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment>()

        app.waitFor("the busy member shown") {
            // Exactly one person must be reported busy.
            meeting.mDatabind.clBusy.isShown && meeting.mDatabind.tvBusyState.text.toString() == string(R.string.x_person_are_busy, 1)
        }
    }

    /**
     * Sets the meeting to the day after tomorrow, 23:00 until midnight, opens the busy-times
     * timeline, taps at 10:02, and expects an hour-long range of 09:30-10:30.
     */
    @Test
    fun aTapOnTheBusyTimesAfterARangeToMidnightSelectsTheTappedRange() {
        val home = app.openMainTab<CalendarHomeFragment>("81230003", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 6)
        val meeting = app.form<com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment>()
        // the form's pickers: the day after tomorrow (a day Chloe has nothing on), 23:00 until midnight
        val shared = androidx.lifecycle.ViewModelProvider(meeting.requireParentFragment())[NewScheduleShareViewModel::class.java]
        // tomorrowAt(23, 0) plus one day is the day after tomorrow at 23:00.
        shared.updateSelectStartCalendarTime(tomorrowAt(23, 0).apply { add(Calendar.DAY_OF_MONTH, 1) }.time)
        // tomorrowAt(0, 0) plus two days is the midnight that ends that same day, so the range
        // runs to midnight.
        shared.updateSelectEndCalendarTime(tomorrowAt(0, 0).apply { add(Calendar.DAY_OF_MONTH, 2) }.time)
        app.waitFor("the busy row") { meeting.mDatabind.clBusy.isShown }
        app.tap(meeting.mDatabind.clBusy)
        var busy: DragFragment? = null
        app.waitFor("the busy times") {
            busy = app.fragment() as? DragFragment
            (busy?.mDatabind?.scrollView?.height ?: 0) > 0
        }
        // Lets layout and scrolling finish before the tap position is computed.
        app.settle()

        // a tap at 10:02 on the timeline (64dp an hour below 20dp) moves the hour there: 09:30-10:30
        val times = busy!!.mDatabind.scrollView
        val density = times.resources.displayMetrics.density
        // 10:02 is 602 minutes; 602 × 64 / 60 ≈ 642.1 dp, plus 20 gives ≈ 662.1 dp. That is scaled
        // to pixels by the density, then the scroll offset is subtracted to turn content
        // coordinates into view coordinates.
        val y = (602 * 64f / 60 + 20f) * density - times.scrollY
        // A down event followed by an up event at the same point is a tap with no drag.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            times.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, times.width / 2f, y, 0))

        // Only the text after the last space is compared, which is the time range itself.
        assertEquals("09:30-10:30", busy!!.mDatabind.tvSelectRange.text.toString().substringAfterLast(' '))
    }

    /**
     * Turns the meeting password on, types one, turns it off again, goes back, and checks that the
     * settings screen's result does not carry the typed password.
     */
    @Test
    fun aMeetingPasswordSwitchedOffIsNotKept() {
        val home = app.openMainTab<CalendarHomeFragment>("81230002", TabBarType.Schedule.type)
        app.waitFor("a selected day") { home.mViewModel.selectCalendar.value != null }
        home.mDatabind.ivAddNewSchedule.performClick()
        app.chooseType(app.form<ScheduleTypeFragment>().mDatabind.clType, 6)
        val meeting = app.form<com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment>()
        app.tap(meeting.mDatabind.clMeetSetting)
        var settings: ScheduleMeetingSettingFragment? = null
        app.waitFor("the meeting settings") {
            settings = app.fragment() as? ScheduleMeetingSettingFragment
            settings?.view != null
        }
        // The settings screen is its own activity, which is why its result intent is checked
        // below.
        val page = app.current as androidx.activity.ComponentActivity

        // the password switch turned on, a password typed, the switch turned off again, back
        app.tap(settings!!.mDatabind.ivShowPsw)
        settings!!.mDatabind.etPsw.setText("1234")
        app.tap(settings!!.mDatabind.ivShowPsw)
        // Goes back through the dispatcher, so the screen's own back handling sets the result.
        page.onBackPressedDispatcher.onBackPressed()

        // The settings activity must finish on back.
        assertTrue(page.isFinishing)
        // The meetingPsw extra must not hold the password typed while the switch was on.
        assertEquals("", org.robolectric.Shadows.shadowOf(page).resultIntent.getStringExtra("meetingPsw"))
    }

    /**
     * Seeds an open to-do, then makes every to-do page request fail. A failed load-more must keep
     * the loaded rows, and a failed refresh must return the layout to idle.
     */
    @Test
    fun aFailedToDoPageKeepsTheOpenListAndAFailedRefreshStopsItsSpinner() {
        // A unique title, so the open list check below is not satisfied by an earlier run's to-do.
        val title = "File the expenses " + UUID.randomUUID().toString().take(8)
        api.state.lock.withLock {
            val ben = api.state.membersOf(api.state.account("65", "81230002")!!).first()
            val calendar = CalendarRoutes.of(api)
            calendar.schedules += Schedule(UUID.randomUUID().toString(), calendar.ownCalendar(ben), ben).apply {
                type = 3
                name = title
                start = LocalDateTime.now().plusDays(1).withHour(9).withMinute(0)
                end = start.plusHours(1)
                members += ScheduleMember(ben, 0, false)
            }
        }
        val home = app.openMainTab<CalendarHomeFragment>("81230002", TabBarType.Schedule.type)
        val todos = app.page<TodoHomeListFragment>(home, 2)
        var open: TodoUnfinishedFragment? = null
        app.waitFor("open to-dos") {
            open = todos.childFragmentManager.fragments.filterIsInstance<TodoUnfinishedFragment>().firstOrNull { it.view != null }
            open != null
        }
        // names() reads the open list's adapter4 items each time it is called.
        fun names() = (open!!.mDatabind.recycleView.adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items
            .map { (it as com.android.steadywork.data.model.bean.calendar.TodoDate).name }
        app.waitFor("the to-do in the open list") { title in names() }
        // The refresh layout that drives both load-more and pull-to-refresh.
        val layout = open!!.mDatabind.smartRefreshLayout
        val idle = com.scwang.smart.refresh.layout.constant.RefreshState.None
        val failed = java.util.concurrent.atomic.AtomicInteger()
        api.beforeServe = { path -> if (path.endsWith("gettodopage")) { failed.incrementAndGet(); error("stand-in down") } }
        try {
            // the second page fails: the first page's rows stay
            layout.autoLoadMore()
            // The wait needs both the first failure and the layout back in RefreshState.None.
            app.waitFor("the failed page") { failed.get() == 1 && layout.state == idle }
            // The first page's rows are still there after the failed page.
            assertTrue(title in names())
            // a pull-to-refresh fails: its spinner stops
            layout.autoRefresh()
            app.waitFor("the failed refresh") { failed.get() == 2 }
            // The refresh must not leave the spinner running.
            app.waitFor("the spinner stopped") { layout.state == idle }
        } finally {
            // Clears the hook, so later tests load to-dos normally.
            api.beforeServe = null
        }
    }

    /**
     * Opens the room time sheet directly with a caller's 10:00 to 11:00 range, drags to 14:00 to
     * 15:00, closes the sheet without confirming, and checks that the caller's Calendars are
     * unchanged.
     */
    @Test
    fun aRangeDraggedOnTheRoomSheetThatIsClosedLeavesTheCallersRange() {
        app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        // the sheet as the room list opens it for the room already picked, with its range
        val start = tomorrowAt(10, 0)
        val end = tomorrowAt(11, 0)
        // The popup receives the caller's start and end Calendar objects themselves, so the
        // asserts below detect any change the popup makes to them.
        com.lxj.xpopup.XPopup.Builder(app.current).asCustom(MeetingSelectPopup(app.current, "Room A", start, start, end, emptyList(), 0) { _, _ -> }).show()
        var sheet: MeetingSelectPopup? = null
        app.waitFor("the time sheet") {
            sheet = views(app.current.window.decorView).filterIsInstance<MeetingSelectPopup>().firstOrNull()
            sheet != null
        }
        // Lets the popup finish laying out before its scroll view's time is set.
        app.settle()
        // a drag to 14:00-15:00, then the sheet closed without confirming
        sheet!!.findViewById<com.android.steadywork.app.widget.calendar.MeetingDragNestedScrollView>(R.id.scroll_view)
            .setTime(tomorrowAt(14, 0).timeInMillis, tomorrowAt(15, 0).timeInMillis)
        // Closes the sheet with its close button rather than confirming.
        app.click(R.id.popup_close)

        // Compared by timeInMillis against freshly built Calendars, so only a change to the
        // caller's objects fails.
        assertEquals(tomorrowAt(10, 0).timeInMillis, start.timeInMillis)
        assertEquals(tomorrowAt(11, 0).timeInMillis, end.timeInMillis)
    }

    /**
     * Applies one clickable part to a TextView's text and checks that it gets exactly one click
     * span, one underline span and one bold style span.
     */
    @Test
    fun aPartOfAToDosTextGetsItsTapUnderlineAndStyle() {
        val view = android.widget.TextView(RuntimeEnvironment.getApplication())
        var taps = 0
        // The part is the "@Demo" suffix, in red, with a counter as its click action, underlined
        // and bold.
        view.setMultiPartClickableText("Ben Lee@Demo", listOf(ClickablePart("@Demo", android.graphics.Color.RED, { taps++ }, true, android.graphics.Typeface.BOLD)))
        val text = view.text as android.text.Spanned
        // Calls the single ClickableSpan's onClick directly instead of simulating a touch.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(view)
        assertEquals(1, taps)
        assertEquals(1, text.getSpans(0, text.length, android.text.style.UnderlineSpan::class.java).size)
        // single() also proves that only one StyleSpan was added.
        assertEquals(android.graphics.Typeface.BOLD, text.getSpans(0, text.length, android.text.style.StyleSpan::class.java).single().style)
    }
}
