/*
 * Robolectric tests that drive the app from login through its meeting features and check both the
 * screens and the records of the in-process API server the app is pointed at. A shared driver taps
 * views and polls with waitFor until a condition holds. Private helpers log in, open the meeting
 * tab or the join screen, or join a running meeting, and each test builds on them. Server records
 * are read under api.state.lock. Teardown ends the app, releases the conference controller
 * singleton and clears the server's meetings, so each test starts with no meetings. Main-thread
 * failures caught during a test are rethrown at teardown.
 */
package com.dalralia

import android.view.MotionEvent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalralia.ui.activity.MeetCallReminderActivity
import com.dalralia.ui.fragment.PeopleInMeetingFragment
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.tab.MainTabMoreAdapter
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment
import com.android.steadywork.ui.fragment.calendar.MeetingFragment
import com.android.steadywork.ui.adapter.calendar.MeetingRecordAdapter
import com.android.steadywork.data.model.bean.meeting.MeetingRecord
import androidx.recyclerview.widget.ConcatAdapter
import com.dalralia.adapter.MeetingRoomAdapter
import com.dalralia.data.model.Attendee
import com.dalralia.manager.ConferenceController
import com.dalralia.manager.observer.RoomEngineObserver
import com.dalralia.state.ConferenceState
import com.google.gson.JsonParser
import io.agora.rtc2.IRtcEngineEventHandler
import com.dalralia.ui.activity.JoinMeetActivity
import com.dalralia.ui.activity.MeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.apiserver.MeetingRoutes
import kotlin.concurrent.withLock

/**
 * Meetings from the app's start: Alice (+65 81230001) logs in through the start chain, opens the
 * Meeting tab ("more", then Meeting) and starts or joins meetings held by the API stand-in; Ben
 * (+65 81230002) is a member the test drives through the stand-in; her meeting history lists the
 * meetings she took part in; a call into a meeting reaches her through the IM stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class MeetingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * A getter, so every use re-reads the current api object instead of holding one captured when
     * the test instance was built.
     */
    private val api get() = StartStandIns.api
    private val app = AppDriver()
    /**
     * Looks the account up by country code and number on each access; the !! fails the test at
     * once if the server has no such account seeded.
     */
    private val alice get() = api.state.account("65", "81230001")!!
    private val ben get() = api.state.account("65", "81230002")!!

    /** What the app threw out of the main thread (a coroutine's failure goes to the thread's handler, which only prints it). */
    private val thrown = mutableListOf<Throwable>()

    /**
     * Replaces the main thread's handler so that every uncaught failure, including one from a
     * coroutine, is recorded in thrown instead of only printed.
     */
    @Before
    fun catchThrown() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }

    /**
     * Cleanup order matters: the app is ended before the controller singleton is released, and the
     * server's meetings are cleared last.
     */
    @After
    fun stop() {
        app.end()
        // The controller is a singleton that outlives each test's activities, so it is released
        // here or its room and user state would carry into the next test.
        ConferenceController.instance.release()
        // Several tests call meetings.single(), which holds only because this clear leaves the
        // list empty between tests.
        api.state.lock.withLock { api.meetings.meetings.clear() }
        Thread.currentThread().uncaughtExceptionHandler = null
        // Only the first recorded failure is rethrown. It comes after all cleanup, so a failing
        // app still leaves a clean state behind.
        thrown.firstOrNull()?.let { throw it }
    }

    @Test
    fun quickMeetingShowsTheUserInItsMemberList() {
        val tab = meetingTab()
        // Both entry points, quick meeting and join, must be on screen before the quick-meeting
        // tile is tapped.
        assertTrue(app.visibleTexts().containsAll(listOf(tab.getString(R.string.quick_meeting), tab.getString(R.string.join_meeting))))
        app.tap(tab.mDatabind.clQuickMeetBg)
        val meeting = app.waitForActivity<MeetingActivity>()

        app.waitFor("Alice in the member list") { seats(meeting).any { it.name == "Alice Tan" } }
        // single() also asserts that the tap created exactly one meeting at the server.
        val created = api.meetings.meetings.single()
        assertEquals(alice, created.host)
        // The controller's room state must hold the id that the server gave the new meeting.
        assertEquals(created.id, ConferenceController.instance.roomState.meetingId.get())
    }

    @Test
    fun joiningByNumberPutsTheUserInTheHostsMeeting() {
        // The second account hosts with mic on and camera off, and the logged-in user joins by the
        // meeting's number.
        val created = api.meetings.create(ben, tenantId(), "Weekly", micOn = true, camOn = false)
        val meeting = joinByNumber(created.number)

        app.waitFor("Ben and Alice in the member list") {
            seats(meeting).map { it.name }.containsAll(listOf("Ben Lee", "Alice Tan"))
        }
        // Status 1 is what these tests treat as joined at the server; leaving sets it back to 0.
        assertEquals(1, created.attendees[alice.id]!!.status)
    }

    @Test
    fun joiningWithAnUnknownNumberIsRefusedWithTheAppsMessage() {
        val join = joinScreen()
        // No meeting at the server has this number, so the join is refused. The app shows the text
        // of its E301 string as a toast and stays on the join screen.
        join.mDatabind.editMeetNumTxt.setText("999999999")
        app.tap(join.mDatabind.joinMeetBtn)

        app.waitFor("refusal") { app.toastText == join.getString(R.string.E301) }
        assertTrue(app.current is JoinMeetActivity)
    }

    @Test
    fun theMicTurnedOnTheJoinScreenIsOnInTheMeeting() {
        val created = api.meetings.create(ben, tenantId(), "Kickoff", micOn = true, camOn = false)
        val join = joinScreen()
        // The join screen's mic toggle starts from the cached meeting setting. One tap flips it,
        // and the flipped value is what the server must record. For example, with autoMicOn true,
        // the tap gives false, and the attendee's mic at the server ends false.
        val micOn = CacheUtil.getMeetingSet().autoMicOn
        assertEquals(micOn, join.mViewModel.isSpeakerOpen.get())

        app.tap(join.mDatabind.meetMicLayout)
        assertEquals(!micOn, join.mViewModel.isSpeakerOpen.get())
        join.mDatabind.editMeetNumTxt.setText(created.number)
        app.tap(join.mDatabind.joinMeetBtn)

        app.waitForActivity<MeetingActivity>()
        // Waits for status 1 first, so that the mic value read next belongs to a completed join.
        app.waitFor("Alice in the meeting at the server") { api.state.lock.withLock { created.attendees[alice.id]?.status } == 1 }
        assertEquals(!micOn, api.state.lock.withLock { created.attendees[alice.id]!!.mic })
    }

    @Test
    fun theHostMutingAMemberTurnsTheMembersMicOff() {
        val created = api.meetings.create(ben, tenantId(), "Review", micOn = true, camOn = false)
        val meeting = joinByNumber(created.number)
        app.waitFor("Alice in the member list") { seats(meeting).any { it.name == "Alice Tan" } }
        // The user's mic is turned on first, so the later mute has a visible change to cause.
        app.tap(controls(meeting).muteStateIconLayout)
        app.waitFor("Alice's mic on") { seats(meeting).first { it.name == "Alice Tan" }.mic }
        assertEquals("meeting_mic_on.png", meeting.mDatabind.muteStateIcon.currentImageName)

        // The host sends MUTE_USER with false for the user id prefixed with "u". The app must
        // react to the server's push, with no tap on its side.
        api.meetings.mic(created, ben, MeetingRoutes.MUTE_USER, "u${alice.id}", false)

        app.waitFor("Alice's mic off") { !seats(meeting).first { it.name == "Alice Tan" }.mic }
        // The mute must reach the controller's media state as well as the seat list and the mic
        // icon.
        assertFalse(ConferenceController.instance.mediaState.isAudioEnable.get())
        assertEquals("meeting_mic_off.png", meeting.mDatabind.muteStateIcon.currentImageName)
    }

    @Test
    fun anEndedMeetingShowsInTheHistoryAndOpensItsDetail() {
        // The meeting is created, joined and ended at the server before the app opens, so it is
        // already in the user's history.
        val held = api.meetings.create(ben, tenantId(), "Retro", micOn = true, camOn = false)
        api.meetings.join(held, alice, "Alice Tan", micOn = false, camOn = false, psw = "")
        api.meetings.end(held, ben)
        val tab = meetingTab()
        val list = tab.mDatabind.rvMeeting
        // The tab's list is a ConcatAdapter, and the history is the only MeetingRecordAdapter
        // inside it.
        val records = (list.adapter as ConcatAdapter).adapters.filterIsInstance<MeetingRecordAdapter>().single()

        // The history header is the MeetingDate entry whose isDate is false. Its arrow is tapped
        // to reach the records, and the meeting's row must come after it.
        app.waitFor("history header") { records.items.any { it is MeetingRecord.MeetingDate && !it.isDate } }
        val header = records.items.indexOfFirst { it is MeetingRecord.MeetingDate && !it.isDate }
        // findViewHolderForAdapterPosition returns null until the RecyclerView has bound that
        // position, hence the wait before the tap.
        app.waitFor("header row") { list.findViewHolderForAdapterPosition(header) != null }
        app.tap(list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById(R.id.moreArrow))
        val row = records.items.indexOfFirst { it is MeetingRecord.MeetingRecordItem && it.name == "Retro" }
        assertTrue(row > header)
        app.waitFor("history row") { list.findViewHolderForAdapterPosition(row) != null }
        app.tap(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.clRoot))

        // The detail page is matched by its title. The organizer label then shows that the detail
        // rows are filled.
        app.waitFor("meeting detail") { (app.fragment() as? MeetingDetailFragment)?.mDatabind?.tvScheduleTitle?.text?.toString() == "Retro" }
        app.waitFor("the organizer's row with its label") { tab.getString(R.string.organizer) in app.visibleTexts() }
    }

    @Test
    fun aMemberCalledIntoAMeetingIsAskedAndMayDecline() {
        val (held, reminder) = aliceCalledIntoBensMeeting("Sync")
        app.waitFor("the meeting's name") { reminder.mDatabind.meetNameText.text.toString() == "Sync" }
        assertEquals(reminder.getString(R.string.invites_you_to_join_the_meeting, "Ben Lee"), reminder.mDatabind.meetJoinNick.text.toString())
        // The decline control has no id here; it is found as the first TextView with a click
        // listener among the root's direct children.
        val decline = (reminder.mDatabind.root as ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.first { it is TextView && it.hasOnClickListeners() }
        }
        app.tap(decline)
        // A decline finishes the reminder screen and records REJECT as the call state at the
        // server.
        app.waitFor("declined") { reminder.isFinishing && held.attendees[alice.id]!!.isCall == MeetingRoutes.REJECT }
        // Declining leaves the user's status at 0, so she never joins.
        assertEquals(0, held.attendees[alice.id]!!.status)
    }

    @Test
    fun aMemberCalledIntoAMeetingSlidesToJoinIt() {
        val (held, reminder) = aliceCalledIntoBensMeeting("Standup")
        val track = reminder.mDatabind.slideLayout
        val icon = reminder.mDatabind.meetCallImg
        // The drag's coordinates come from the icon's bounds, so the wait lasts until it is laid
        // out (width above 0), and settle lets the layout finish.
        app.waitFor("the answer track") { reminder.getString(R.string.slide_to_join_meeting) in app.visibleTexts() && icon.width > 0 }
        app.settle(200)

        // the icon is dragged along its track to the end, and let go
        val y = icon.top + icon.height / 2f
        // The drag starts at the icon's centre: horizontally from its left edge, vertically at the
        // y computed above.
        val x = icon.left + icon.width / 2f
        // Each event has down time 0 and the current uptime, with no meta state, and is sent
        // straight to the track.
        fun touch(action: Int, at: Float) = track.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at, y, 0))
        touch(MotionEvent.ACTION_DOWN, x)
        // Ten moves go in equal steps from the icon's centre to the track's right edge. With x =
        // 50 and a width of 1000, step 5 moves to 50 + 950 * 5 / 10 = 525.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, x + (track.width - x) * step / 10)
        // The release comes at the track's full width, the end of the slide.
        touch(MotionEvent.ACTION_UP, track.width.toFloat())

        val meeting = app.waitForActivity<MeetingActivity>()
        app.waitFor("Alice in the meeting") { seats(meeting).any { it.name == "Alice Tan" } }
    }

    @Test
    fun theMemberListShowsWhoIsInTheMeeting() {
        val tab = meetingTab()
        app.tap(tab.mDatabind.clQuickMeetBg)
        val meeting = app.waitForActivity<MeetingActivity>()
        app.waitFor("Alice in the meeting") { seats(meeting).any { it.name == "Alice Tan" } }
        // The second account joins the server's only meeting, which is the quick meeting just
        // created.
        api.meetings.join(api.meetings.meetings.single(), ben, "Ben Lee", micOn = false, camOn = false, psw = "")
        app.waitFor("Ben's seat") { seats(meeting).any { it.name == "Ben Lee" } }

        app.tap(controls(meeting).peopleIcon)

        // The member dialog's heading must count 2 people, formatted from the app's own string.
        app.waitFor("both in the member list") { meeting.getString(R.string.meeting_in_meeting, "2") in app.visibleTexts() }
        // the list's pager has room: Ben's row shows in it
        val pager = app.dialog!!.findViewById<View>(R.id.viewPager)
        // Collects every TextView under v, depth first.
        fun texts(v: View): List<TextView> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
        // isShown and a height above 0 prove the row is laid out inside the pager, not just bound
        // with zero size.
        app.waitFor("Ben's row") { texts(pager).any { it.isShown && it.height > 0 && it.text.toString() == "Ben Lee" } }
        // The count on the members button must also read 2.
        app.waitFor("the members button counts both") { meeting.mDatabind.peopleManagerText.text.toString() == meeting.getString(R.string.meeting_host_member_num, "2") }
    }

    @Test
    fun theHostInvitesAColleagueFromTheMemberListAndHeIsCalled() {
        app.tap(meetingTab().mDatabind.clQuickMeetBg)
        val meeting = app.waitForActivity<MeetingActivity>()
        app.waitFor("Alice in the meeting") { seats(meeting).any { it.name == "Alice Tan" } }
        app.tap(controls(meeting).peopleIcon)
        var list: PeopleInMeetingFragment? = null
        // Waits until a resumed PeopleInMeetingFragment exists; the lambda stores it in list as it
        // checks.
        app.waitFor("the member list") { list = meeting.supportFragmentManager.fragments.filterIsInstance<PeopleInMeetingFragment>().firstOrNull { it.isResumed }; list != null }
        app.tap(list!!.mDatabind.peopleInvited)
        app.click(R.id.btn_member)

        var picker: SelectUserFragment? = null
        // The contact picker can sit inside child fragment managers, so the search walks the whole
        // fragment tree of the current activity.
        app.waitFor("the contact picker") { picker = fragments((app.current as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()).filterIsInstance<SelectUserFragment>().firstOrNull { it.isResumed }; picker != null }
        picker!!.mDatabind.editText.setText("Ben")
        fun ben(): View? = views(app.current.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Ben Lee" }
        app.waitFor("Ben in the picker") { ben() != null }
        // The name's TextView need not be clickable itself, so the tap goes to its nearest
        // ancestor with a click listener.
        app.tap(generateSequence(ben()) { it.parent as? View }.first { it.hasOnClickListeners() })
        app.tap(picker!!.mDatabind.btnOk)

        val held = api.meetings.meetings.single()
        // The invite must reach the server as a CALLING state for the colleague.
        app.waitFor("Ben called at the server") { api.state.lock.withLock { held.attendees[ben.id]?.isCall } == MeetingRoutes.CALLING }
        // In the seat list the colleague shows as not joined (status 0) but called.
        app.waitFor("Ben listed as called") { seats(meeting).any { it.name == "Ben Lee" && it.status == 0 && it.isCall == MeetingRoutes.CALLING } }
    }

    @Test
    fun theUserTurnsHerCameraOnInAMeeting() {
        // The camera permission is granted before joining, so the app finds it already held when
        // the camera is turned on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val created = api.meetings.create(ben, tenantId(), "Demo", micOn = true, camOn = false)
        val meeting = joinByNumber(created.number)
        app.waitFor("Alice in the member list") { seats(meeting).any { it.name == "Alice Tan" } }

        app.tap(controls(meeting).openVideoIcon)

        // Turning the camera on must reach the server first, then the user's seat, then the
        // controller's media state.
        app.waitFor("her camera on at the server") { api.state.lock.withLock { created.attendees[alice.id]!!.cam } }
        app.waitFor("her seat's camera on") { seats(meeting).first { it.name == "Alice Tan" }.cam }
        assertTrue(ConferenceController.instance.mediaState.isVideoEnable.get())
    }

    @Test
    fun aMemberLeavesTheMeetingWhileItGoesOn() {
        val created = api.meetings.create(ben, tenantId(), "Standup", micOn = true, camOn = false)
        val meeting = joinByNumber(created.number)
        app.waitFor("Alice in the member list") { seats(meeting).any { it.name == "Alice Tan" } }

        // The end button offers a choice; leaveMeeting quits for this user alone, while
        // endMeeting, used later, ends the meeting.
        app.tap(controls(meeting).meetingEndTv)
        app.click(R.id.leaveMeeting)

        // Leaving finishes the screen and resets the user's status at the server to 0.
        app.waitFor("left") { meeting.isFinishing && api.state.lock.withLock { created.attendees[alice.id]!!.status } == 0 }
        // The meeting itself must go on after she leaves.
        assertFalse(created.ended)
    }

    @Test
    fun theHostEndsTheMeetingForEveryone() {
        val tab = meetingTab()
        app.tap(tab.mDatabind.clQuickMeetBg)
        val meeting = app.waitForActivity<MeetingActivity>()
        app.waitFor("Alice in the meeting") { seats(meeting).any { it.name == "Alice Tan" } }
        val held = api.meetings.meetings.single()

        app.tap(controls(meeting).meetingEndTv)
        app.click(R.id.endMeeting)

        // Ending as host finishes the screen and marks the server's meeting as ended.
        app.waitFor("ended") { meeting.isFinishing && api.state.lock.withLock { held.ended } }
    }

    @Test
    fun aMeetingSettingChangesAndLasts() {
        val tab = meetingTab()
        // The tab's ivRight1 icon opens the meeting settings page.
        app.tap(tab.requireView().findViewById(R.id.ivRight1))
        var settings: com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment? = null
        app.waitFor("the settings page") {
            settings = app.fragment() as? com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment
            // Waits until the settings fragment has a view and its mic row is on screen before
            // tapping it.
            settings?.view != null && settings!!.mDatabind.clMicro.isShown
        }
        app.waitFor("the voice rows under their heading") { settings!!.getString(R.string.voice) in app.visibleTexts() }
        val before = settings!!.mDatabind.ivSwitchMicro.currentImageName
        app.tap(settings!!.mDatabind.clMicro)
        // The expected image is the opposite of the current one: switch_on.png before means
        // switch_off.png after, and vice versa.
        val after = if (before == "switch_on.png") "switch_off.png" else "switch_on.png"
        app.waitFor("the mic switch turned") { settings!!.mDatabind.ivSwitchMicro.currentImageName == after }
        // Goes back through the title bar's left icon.
        app.tap(settings!!.mDatabind.titleLayout.leftIcon)

        app.waitFor("back on the meeting tab") { app.current is MainActivity }
        // Settings open again; the check below needs a different fragment instance, so the kept
        // value cannot come from the old page's views.
        app.tap(tab.requireView().findViewById(R.id.ivRight1))
        app.waitFor("the setting kept") {
            (app.fragment() as? com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment)?.takeIf { it !== settings && it.view != null }
                ?.mDatabind?.ivSwitchMicro?.currentImageName == after
        }
    }

    /** Logs Alice in and opens her Meeting tab as she does: "more" (the last tab), then Meeting. */
    /** Alice logs in and Ben calls her into his new meeting [title]: the meeting and her call reminder. */
    private fun aliceCalledIntoBensMeeting(title: String): Pair<MeetingRoutes.Meeting, MeetCallReminderActivity> {
        // The meeting exists before login, and the call goes out only once the IM side reports her
        // first membership's IM user online.
        val held = api.meetings.create(ben, tenantId(), title, micOn = true, camOn = false)
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230001")
        app.waitForActivity<MainActivity>()
        app.waitFor("IM connected") { StartStandIns.im.online(api.state.membersOf(alice).first().imUserId) }
        // The host calls the user by her id prefixed with "u", and the reminder screen the app
        // opens is returned with the meeting.
        api.meetings.call(held, ben, MeetingRoutes.CALLING, listOf("u${alice.id}"))
        return held to app.waitForActivity<MeetCallReminderActivity>()
    }

    private fun meetingTab(): MeetingFragment {
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230001")
        val main = app.waitForActivity<MainActivity>()
        val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)
        // The "more" tab is the bottom bar's last item, so the wait lasts until that position has
        // a bound view holder.
        app.waitFor("more tab") { bottom.adapter?.itemCount?.let { bottom.findViewHolderForAdapterPosition(it - 1) } != null }
        app.tap(bottom.findViewHolderForAdapterPosition(bottom.adapter!!.itemCount - 1)!!.itemView)

        // "More" opens a popup window, taken as the latest popup shown in the app.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val grid = popup.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // The Meeting entry is found by its tab type, not by a fixed position in the grid.
        val position = (grid.adapter as MainTabMoreAdapter).data.indexOfFirst { it.applicationType == TabBarType.Meeting.type }
        // The popup's content is measured and laid out by hand at 1080×1920, so the grid binds its
        // items and the holder below is not null.
        popup.contentView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        popup.contentView.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        // The meeting tab is a child fragment of MainFragment and counts as open only once its
        // view is shown.
        val mainFragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        var tab: MeetingFragment? = null
        app.waitFor("meeting tab") {
            tab = mainFragment.childFragmentManager.fragments.filterIsInstance<MeetingFragment>().firstOrNull { it.view?.isShown == true }
            tab != null
        }
        return tab!!
    }

    private fun joinScreen(): JoinMeetActivity {
        app.tap(meetingTab().mDatabind.clJoinMeetBg)
        return app.waitForActivity<JoinMeetActivity>()
    }

    private fun joinByNumber(number: String): MeetingActivity {
        val join = joinScreen()
        join.mDatabind.editMeetNumTxt.setText(number)
        app.tap(join.mDatabind.joinMeetBtn)
        return app.waitForActivity<MeetingActivity>()
    }

    /**
     * Flattens a fragment tree depth first, each fragment before its children.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Flattens a view tree the same way, including the groups themselves.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** The room's bars hide 5 s after they show and a tap on the video hides or shows them: the user shows them afresh. */
    private fun controls(meeting: MeetingActivity) = meeting.mDatabind.also {
        // If the bars are shown, the first tap hides them and the second shows them again. If they
        // are hidden, only the second tap runs. Either way they have just been shown when the
        // caller taps a control.
        if (it.bottomTabLayout.isShown) app.tap(it.videoLayout)
        if (!it.bottomTabLayout.isShown) app.tap(it.videoLayout)
    }

    /** The meeting screen's member list as it is bound. */
    private fun seats(meeting: MeetingActivity): List<Attendee> =
        (meeting.findViewById<RecyclerView>(R.id.recyclerView).adapter as MeetingRoomAdapter).data.toList()

    /**
     * Meetings are created in the tenant of the host's first membership.
     */
    private fun tenantId() = api.state.membersOf(ben).first().company.tenantId

    @Test
    fun theMeetingScreenRecreatedLeavesTheRosterToTheNewScreenAlone() {
        // Starts a quick meeting and waits until the user's seat is shown before the screen is
        // recreated.
        app.tap(meetingTab().mDatabind.clQuickMeetBg)
        val before = app.waitForActivity<MeetingActivity>()
        app.waitFor("Alice in the meeting") { seats(before).any { it.name == "Alice Tan" } }

        // the system recreates the screen (a rotation): the old one no longer hears of the roster's changes
        before.recreate()
        // The new screen is a different MeetingActivity instance than before.
        app.waitFor("the screen recreated") { app.current !== before && app.current is MeetingActivity }
        val roster = ConferenceController.instance.userState.allUsers
        // Reads the roster's private observers list by reflection. Exactly one observer means the
        // old screen stopped listening and only the new screen does.
        val observers = roster.javaClass.getDeclaredField("observers").apply { isAccessible = true }.get(roster) as List<*>
        assertEquals(1, observers.size)
    }

    @Test
    fun twoSpeakersHeardInOneReportAreBothInTheVolumeList() {
        // Two speakers, uid 11 at volume 80 and uid 12 at volume 140, in one report whose total
        // volume is 220.
        val speakers = listOf(11 to 80, 12 to 140).map { (id, v) -> IRtcEngineEventHandler.AudioVolumeInfo().apply { uid = id; volume = v } }
        // The observer is built on a new ConferenceState, yet the result is read from the
        // controller singleton's user volume flow.
        RoomEngineObserver(ConferenceState()).onAudioVolumeIndication(speakers.toTypedArray(), 220)

        val last = ConferenceController.instance.userState.userVolumeInfoFlow.replayCache.last()
        // Each report is a JSON array of objects; the user id comes back as a string, for example
        // "11", next to an integer volume.
        val reported = JsonParser.parseString(last).asJsonArray.map { it.asJsonObject.let { o -> o["userId"].asString to o["volume"].asInt } }
        // Both speakers must appear, in the order they were reported.
        assertEquals(listOf("11" to 80, "12" to 140), reported)
    }
}
