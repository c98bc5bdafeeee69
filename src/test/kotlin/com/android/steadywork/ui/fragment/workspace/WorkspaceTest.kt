/*
 * Checks the workspace tab end to end under Robolectric, against test servers whose workspace
 * routes hold the company's clock-in rules, punches, approval flows and invoices. It covers the
 * clock-in, statistics, approval, notice, invoice and H5 apps. Each test seeds that state under
 * api.state.lock and fakes the phone's place or Wi-Fi with activity lifecycle callbacks registered
 * before the app starts. It then opens a tab through openMainTab or openClockIn, clicks views, and
 * waits on both screen text and server state. The routes' clock is put back in endApps, and a
 * rule's since in the test's finally block. Every AppDriver made by newApp is ended after the
 * test.
 */
package com.android.steadywork.ui.fragment.workspace

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.LeaveFlowAdapter
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsPunchAdapter
import com.android.steadywork.ui.adapter.workspace.WorkSpaceAdapter
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.fragment.app.Fragment
import com.android.steadywork.start.StartStandIns.member
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ClockInRule
import stubs.apiserver.Punch
import stubs.apiserver.WorkspaceRoutes
import android.os.Looper
import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.concurrent.withLock

/** The workspace tab: its apps, phone clock-in under the company's rule, team statistics, approvals. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceTest {

    /**
     * Runs once before any test of the class, pointing every run of the app at the servers
     * StartStandIns sets up.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * A getter, so each use reads StartStandIns.api afresh.
     */
    private val api get() = StartStandIns.api

    /**
     * Holds every driver newApp made, including a second run started within the same test, so
     * endApps can end them all.
     */
    private val apps = mutableListOf<AppDriver>()

    /** A run of the app, ended after the test (its activities stop observing the app-wide state). */
    private fun newApp() = AppDriver().also { apps += it }

    @After
    fun endApps() {
        apps.forEach { it.end() }
        // Puts the workspace routes' clock back to real time, which a test may have moved; the
        // missed-punch test sets it to 20:00.
        api.state.lock.withLock { WorkspaceRoutes.of(api).now = { ZonedDateTime.now() } }
    }


    /** The Demo Company's rule; start punches taken all day and counted on time, no off punch yet. */
    private fun demoRule(phoneNo: String): ClockInRule = api.state.lock.withLock {
        // The first membership of the account with country code 65 and this phone number; !! fails
        // at once if the server lacks it.
        val member = api.state.membersOf(api.state.account("65", phoneNo)!!).first()
        val workspace = WorkspaceRoutes.of(api)
        // Compared by identity, so only this member's punches are removed and the member starts
        // the day unpunched.
        workspace.punches.removeAll { it.member === member }
        // The rule object is the server's own, so later changes to it under the lock take effect
        // on the server (offWorkFrom, startWorkUntil, since, the Wi-Fi fields). With startWorkTime
        // at LocalTime.MAX, a start punch at 09:00 is before 23:59:59.999999999 and so is never
        // late. With offWorkFrom at MAX, the off window opens only at the day's last instant.
        workspace.rule(member.company)!!.apply {
            startWorkFrom = LocalTime.MIN
            startWorkUntil = LocalTime.MAX
            startWorkTime = LocalTime.MAX
            offWorkFrom = LocalTime.MAX
            offWorkUntil = LocalTime.MAX
            // The rule's own Wi-Fi. phoneAt turns the phone's Wi-Fi off, so these stay unmatched
            // until the Wi-Fi test replaces them with what the phone reports.
            wifiName = "Office"
            wifiBssid = "02:00:00:00:00:01"
        }
    }

    /** The phone is at ([lat], [lng]) with location allowed and Wi-Fi off (each screen reads its own location service). */
    private fun phoneAt(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Granted on the application, so any activity's location permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
        }
        // Only activities created after this registration get the fix, so phoneAt must run before
        // the app is started. Each new activity turns the GPS provider on and sets the last known
        // location on its own LocationManager shadow.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
                locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // With Wi-Fi off the phone cannot be on the rule's network, so the tests that use phoneAt
        // depend on the location fix.
        @Suppress("DEPRECATION") app.getSystemService(WifiManager::class.java).isWifiEnabled = false
    }

    /** From the workspace tab of [phoneNo], opens the clock-in app; returns its punch page once the place check answered. */
    private fun AppDriver.openClockIn(phoneNo: String): PunchFragment {
        val workspace = openMainTab<WorkSpaceFragment>(phoneNo, TabBarType.WorkTable.type)
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        // Waits for the clock-in app in the loaded data, then taps its row, offset past the
        // adapter's header rows.
        waitFor("apps") { adapter.data.any { it.applicationType == ApplicationType.ClockIn.type } }
        tapRow(workspace.mDatabind.rvList, adapter.data.indexOfFirst { it.applicationType == ApplicationType.ClockIn.type }, adapter.headerLayoutCount)
        var punch: PunchFragment? = null
        waitFor("clock-in page") {
            // The punch page sits among PunchMainFragment's child fragments. The wait ends only
            // once its view model holds the answer of the place check, so tests act on a settled
            // page.
            punch = (fragment() as? PunchMainFragment)?.childFragmentManager?.fragments?.filterIsInstance<PunchFragment>()?.firstOrNull()
            punch?.mViewModel?.isCanClockInByPhoneResp != null
        }
        return punch!!
    }

    /** The clock-in app's page of type [T] (punch, apply or statistics), once shown. */
    private inline fun <reified T : Fragment> AppDriver.punchPage(menu: Int): T {
        // Throws ClassCastException if the current fragment is not the clock-in app.
        val punchMain = fragment() as PunchMainFragment
        // Selecting the bottom menu item switches the page, as a tap on it would.
        punchMain.mDatabind.mainBottom.selectedItemId = menu
        var page: T? = null
        waitFor(T::class.java.simpleName) {
            val pages = punchMain.childFragmentManager.fragments
            // Searches the pages and their children one level down, since a page may be held
            // inside another; the first one with a view is returned.
            page = (pages + pages.flatMap { it.childFragmentManager.fragments }).filterIsInstance<T>().firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    /** Ben's own statistics page with today's record loaded. */
    private fun AppDriver.bensStatistics(): MineStatisticsFragment {
        // Uses the server's first rule, places the phone at its coordinates, and opens clock-in as
        // the user of 81230002.
        val rule = WorkspaceRoutes.of(api).rules.first()
        phoneAt(rule.lat, rule.lng)
        openClockIn("81230002")
        val mine = punchPage<MineStatisticsFragment>(R.id.menu_statistics)
        // todayBean becomes non-null once today's record has arrived from the server.
        waitFor("today's record") { mine.todayBean != null }
        return mine
    }

    /** Waits for the H5 page whose address holds [path]; returns the address loaded. */
    private fun AppDriver.h5Page(path: String): String {
        var url: String? = null
        waitFor("H5 page $path") {
            // The current fragment is taken as WebH5Activity. Once it has a view, the address last
            // loaded into its WebView is read through the Robolectric shadow. An address without
            // path keeps the wait going, so earlier loads are passed over.
            url = (fragment() as? WebH5Activity)?.takeIf { it.view != null }?.let { shadowOf(it.mDatabind.webView).lastLoadedUrl }
            url?.contains(path) == true
        }
        return url!!
    }

    /**
     * Waits until the app of the given type is in the list before tapping, so indexOfFirst cannot
     * return -1 at the tap.
     */
    private fun AppDriver.tapApp(workspace: WorkSpaceFragment, type: ApplicationType) {
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        waitFor("${type.name} app") { adapter.data.any { it.applicationType == type.type } }
        tapRow(workspace.mDatabind.rvList, adapter.data.indexOfFirst { it.applicationType == type.type }, adapter.headerLayoutCount)
    }

    @Test
    fun clockingInInsideTheRuleShowsInTodaysRecordAndHowItWasMade() {
        val rule = demoRule("81230002")
        phoneAt(rule.lat, rule.lng)
        val app = newApp()
        val punch = app.openClockIn("81230002")
        // each tick's check runs on the main thread: while that thread is held past a tick, none reads the place
        punch.mViewModel.latitude = 0.0
        // 5.5 s of real time pass while the test holds the thread that runs the main looper. No
        // queued check runs in that time, so the 0.0 written above must still be there.
        Thread.sleep(5500)
        assertEquals(0.0, punch.mViewModel.latitude, 0.0)
        // waitFor lets the looper run again. The next check writes the rule's latitude back, which
        // shows the periodic read still runs.
        app.waitFor("the place read again") { punch.mViewModel.latitude == rule.lat }

        // The click sends the start punch from the place just read.
        punch.mDatabind.linearLayout.performClick()

        app.waitFor("the punch in today's record") {
            punch.mViewModel.mineStatisticsTodayResp.value?.startWorkDateTime?.isNotEmpty() == true
        }
        // NORMAL follows from demoRule: startWorkTime at LocalTime.MAX makes any punch time count
        // as on time.
        assertEquals(PunchStatus.NORMAL.type, punch.mViewModel.mineStatisticsTodayResp.value!!.startWorkStatus)
        val recorded = api.state.lock.withLock { WorkspaceRoutes.of(api).punches.filter { it.member.account.phoneNo == "81230002" } }
        // Exactly one punch of this member reached the server, of clockInType 1, the start punch
        // in these tests; 2 is the off punch.
        assertEquals(listOf(1), recorded.map { it.clockInType })
        // my statistics' start row names how it was made (by the phone's place), and its details the phone
        val mine = app.punchPage<MineStatisticsFragment>(R.id.menu_statistics)
        val byPlace = mine.getString(R.string.clock_result_type_location)
        // The row's text ends with the punch time in brackets followed by the kind. The start-row
        // test below reads "($hm)" in the same view.
        app.waitFor("the start row's kind") { mine.mDatabind.tvPunchEventDetail1.text.endsWith(") $byPlace") }
        app.tap(mine.mDatabind.clDetail1)
        // The details page must list AppUtil.deviceName, the name the app reports for this phone.
        app.waitFor("the clock-in device") { (app.fragment() as? ClockInDetailsFragment)?.view != null && AppUtil.deviceName in app.visibleTexts() }
    }

    @Test
    fun anUpdatePunchAfterClockingOffTakesTheOffPunchsPlace() {
        val rule = demoRule("81230002")
        // Opening the off window at midnight lets the second click below be taken as the off
        // punch.
        api.state.lock.withLock { rule.offWorkFrom = LocalTime.MIN }
        phoneAt(rule.lat, rule.lng)
        val app = newApp()
        val punch = app.openClockIn("81230002")
        // clockInType 2 selects the off punches.
        fun offPunches() = api.state.lock.withLock { WorkspaceRoutes.of(api).punches.filter { it.member.account.phoneNo == "81230002" && it.clockInType == 2 } }

        punch.mDatabind.linearLayout.performClick()
        app.waitFor("the start punch") { punch.mViewModel.mineStatisticsTodayResp.value?.startWorkDateTime?.isNotEmpty() == true }
        // A second of main looper time passes between the two clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This second click records the off punch.
        punch.mDatabind.linearLayout.performClick()
        // once clocked off, the page offers the update punch
        app.waitFor("the update button") { punch.mDatabind.tvUpdate.isShown }
        // single() fails unless exactly one off punch exists; its time is kept to compare after
        // the update.
        val first = offPunches().single().at
        app.tap(punch.mDatabind.tvUpdate)
        var update: PunchUpdateFragment? = null
        // also captures the page while the wait tests it, so the page is at hand once the wait
        // ends.
        app.waitFor("the update page") { (app.fragment() as? PunchUpdateFragment).also { update = it } != null }
        // Wi-Fi stays off: the update page reads the phone's place itself, and its punch counts by it
        app.waitFor("the update page's place") {
            // The page must hold the rule's coordinates and a phone-check answer of viewType 1
            // before the hold-the-thread check is repeated on it.
            update!!.mViewModel.run { latitude == rule.lat && longitude == rule.lng && mineStatisticsTodayResp.value?.isCanClockInByPhoneResp?.viewType == 1 }
        }
        // each tick's check runs on the main thread: while that thread is held past a tick, none reads the place
        update!!.mViewModel.latitude = 0.0
        Thread.sleep(5500)
        assertEquals(0.0, update!!.mViewModel.latitude, 0.0)
        app.waitFor("the place read again") { update!!.mViewModel.latitude == rule.lat }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The update page's punch button sends the new off punch.
        update!!.mDatabind.llPunch.performClick()

        // != false is true when the page is detached with no activity, as well as when its
        // activity is finishing.
        app.waitFor("the update page closed") { update!!.activity?.isFinishing != false }
        // There is still one off punch, now later than the first, so the update replaced it rather
        // than adding a second.
        assertTrue(offPunches().single().at.isAfter(first))
    }

    @Test
    fun aClockInOutsideTheRulesPlaceIsRefused() {
        val rule = demoRule("81230003")
        // some 15 km from the office
        phoneAt(rule.lat + 0.1, rule.lng + 0.1)
        val app = newApp()
        val punch = app.openClockIn("81230003")

        punch.mDatabind.linearLayout.performClick()
        // the app warns that the phone is out of range; going on anyway sends the punch
        app.waitFor("out-of-range warning") { app.dialog?.findViewById<android.view.View>(R.id.btn_confirm) != null }
        // The warning text must be on screen along with the dialog.
        assertTrue(punch.getString(R.string.out_of_clock_in_location_range) in app.visibleTexts())
        // Confirming goes on with the punch despite the warning.
        app.click(R.id.btn_confirm)

        val refusal = punch.getString(R.string.E191)
        app.waitFor("refusal") { app.visibleTexts().contains(refusal) }
        // The server refuses it: the day stays IN_RANGE_UN_PUNCH and no punch of this member is
        // stored.
        assertEquals(PunchStatus.IN_RANGE_UN_PUNCH.type, punch.mViewModel.mineStatisticsTodayResp.value!!.startWorkStatus)
        assertTrue(api.state.lock.withLock { WorkspaceRoutes.of(api).punches.none { it.member.account.phoneNo == "81230003" } })
    }

    @Test
    fun theTeamStatisticsCountAMembersClockIn() {
        val (app, team) = teamStatisticsAfterBensPunch(PunchStatus.NORMAL.type)
        // The label and the count are joined with no space, e.g. the label then "1" for the one
        // normal punch.
        val normal = team.getString(R.string.attendance_normal_count) + 1
        assertTrue(team.getString(R.string.day) in app.visibleTexts())
        app.waitFor("normal count") { team.mDatabind.tvStatistics2.text.toString() == normal }
    }

    @Test
    fun tappingTheTeamsLateCountListsTheLateMember() {
        val (app, team) = teamStatisticsAfterBensPunch(PunchStatus.LATELY.type)
        // The one LATELY punch makes the late count 1.
        app.waitFor("late count") { team.mDatabind.tvAbnormal1.text.toString() == "1" }
        // the team's list under the counts, of those late, early or absent (its day is sent as 2026年12月15日)
        team.mDatabind.viewPager.setCurrentItem(1, false)
        app.waitFor("the team's list") {
            val list = team.childFragmentManager.fragments.filterIsInstance<TeamStatisticsNoFilter2Fragment>().firstOrNull()
                ?.takeIf { it.view != null }?.mDatabind?.recyclerView?.adapter as? TeamStatisticsPunchAdapter
            // Only Ben is listed, since teamStatisticsAfterBensPunch left his punch as the
            // company's only one.
            list?.data?.map { it.userName } == listOf(member("81230002").account.nickName)
        }
        // Tapping the late count opens the team detail page, whose list must hold Ben alone.
        app.tap(team.mDatabind.tvAbnormal1)
        app.waitFor("late members") {
            val page = (app.fragment() as? PunchStatisticsTeamDetailFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<TeamStatisticsPunchFragment>()?.firstOrNull()
            (page?.mDatabind?.recyclerView?.adapter as? TeamStatisticsPunchAdapter)?.data?.map { it.userName } ==
                listOf(member("81230002").account.nickName)
        }
    }

    @Test
    fun aColleaguesAbnormalDayOffersTheViewerNoHandleButton() {
        val (app, team) = teamStatisticsAfterBensPunch(PunchStatus.LATELY.type)
        // the week's team list, and Ben's statistics from his row
        app.tap(team.mDatabind.tvWeek)
        var list: androidx.recyclerview.widget.RecyclerView? = null
        app.waitFor("Ben in the week's list") {
            list = team.childFragmentManager.fragments.filterIsInstance<TeamStatisticsNoFilter2Fragment>().firstOrNull()
                ?.takeIf { it.view != null }?.mDatabind?.recyclerView
            (list?.adapter as? TeamStatisticsPunchAdapter)?.data?.map { it.userName } == listOf(member("81230002").account.nickName)
        }
        // Position 0 with no header rows, since Ben is the list's only row.
        app.tapRow(list!!, 0)
        app.waitFor("Ben's statistics") { (app.fragment() as? MineStatisticsFragment)?.view != null }
        val bens = app.fragment() as MineStatisticsFragment
        // Page 1 holds his day-by-day list.
        bens.mDatabind.viewPager.setCurrentItem(1, false)
        // his day (no off punch yet) is abnormal; the handle button is for one's own records only
        var row: View? = null
        app.waitFor("Ben's day, with its arrow") {
            val days = bens.childFragmentManager.fragments.filterIsInstance<PersonStatisticsNoFilter2Fragment>().firstOrNull()
                ?.takeIf { it.view != null }?.mDatabind?.recyclerView
            row = days?.findViewHolderForAdapterPosition(0)?.itemView
            // The wait ends when row 0 is bound with its arrow visible.
            row?.findViewById<View>(R.id.ivNext)?.visibility == View.VISIBLE
        }
        // Any visibility other than VISIBLE passes, whether the button is hidden or gone.
        assertTrue("no handle button on Ben's day", row!!.findViewById<View>(R.id.tvHandle).visibility != View.VISIBLE)
    }

    /** Ben's punch of today with [status]; Alice, who keeps the company's attendance, on her (the team's) statistics page. */
    private fun teamStatisticsAfterBensPunch(status: Int): Pair<AppDriver, TeamStatisticsFragment> {
        api.state.lock.withLock {
            val ben = member("81230002")
            val workspace = WorkspaceRoutes.of(api)
            // Every punch of Ben's company is removed, so the statistics count only the one added
            // next.
            workspace.punches.removeAll { it.member.company === ben.company }
            // One start punch of clockInType 1 at the current time, with the given status, placed
            // at "Head Office".
            workspace.punches += Punch(ben, 1, ZonedDateTime.now(), status, "Head Office", "")
        }
        // Any fix will do here; it lets openClockIn's wait for the place check end.
        phoneAt(1.2903, 103.8519)
        val app = newApp()
        // Alice opens the clock-in app. punchPage then selects statistics, which the test expects
        // to be the team's page for her.
        app.openClockIn("81230001")
        return app to app.punchPage<TeamStatisticsFragment>(R.id.menu_statistics)
    }

    @Test
    fun tappingTheApprovalsAppOpensItsPageOnTheConfiguredAddress() {
        // Ben's correction waits on Alice
        api.state.lock.withLock {
            val workspace = WorkspaceRoutes.of(api)
            // Clears every flow instance, so the approvals count below is this one alone.
            workspace.flowInstances.clear()
            // One instance of Ben's company's leave flow of type 1, started by Ben for today and
            // waiting on Alice.
            workspace.flowInstances += stubs.apiserver.FlowInstance(workspace.leaveFlows.first { it.type == 1 && it.company === member("81230002").company },
                member("81230002"), java.time.LocalDate.now(), member("81230001"))
        }
        val app = newApp()
        val workspace = app.openMainTab<WorkSpaceFragment>("81230001", TabBarType.WorkTable.type)
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        app.waitFor("apps") { adapter.data.any { it.applicationType == ApplicationType.FlowInstance.type } }
        val approvals = adapter.data.first { it.applicationType == ApplicationType.FlowInstance.type }
        // unReadCount must reach 1, the one instance waiting on Alice.
        app.waitFor("one waiting") { approvals.unReadCount == 1 }
        app.tapRow(workspace.mDatabind.rvList, adapter.data.indexOf(approvals), adapter.headerLayoutCount)

        app.waitFor("approvals page") { (app.fragment() as? WebH5Activity)?.view != null }
        val page = app.fragment() as WebH5Activity
        // with approvals waiting, on the user's approvals
        val url = "${UrlConfig.h5Url}mainPage/MyApproval?needGoBackApp=1&chatTenantId=${approvals.tenantId}"
        app.waitFor("page loaded") { shadowOf(page.mDatabind.webView).lastLoadedUrl == url }
        // The test also requires h5Url to point at the test server's h5 path.
        assertTrue(url.startsWith("${api.baseUrl}h5"))
    }

    @Test
    fun theMeetingRoomAppOpensWhileTheCalendarTabIsOpen() {
        val app = newApp()
        // The calendar tab is opened first, so its page exists when the meeting room app is tapped
        // from the workspace.
        app.openMainTab<CalendarHomeFragment>("81230001", TabBarType.Schedule.type)
        val workspace = app.showMainTab<WorkSpaceFragment>(TabBarType.WorkTable.type)

        app.tapApp(workspace, ApplicationType.MeetingRoom)

        app.waitFor("meeting rooms") {
            (app.fragment() as? CalendarHomeFragment)?.childFragmentManager?.fragments?.any {
                // The meeting room page is looked for, resumed, among the calendar tab's child
                // fragments rather than as a page of its own.
                it is com.android.steadywork.ui.fragment.calendar.MeetingRoomFragment && it.isResumed
            } == true
        }
    }

    @Test
    fun aNewOrderOfTheAppsLastsAcrossAReload() {
        val chloe = member("81230003")
        // With no saved order, the list starts in the server's default order.
        api.state.lock.withLock { chloe.appSorts.clear() }
        val app = newApp()
        val workspace = app.openMainTab<WorkSpaceFragment>("81230003", TabBarType.WorkTable.type)
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        app.waitFor("apps") { adapter.data.size > 2 }
        // This tap enters sort mode; the second tap below leaves it and sends the order.
        app.tap(workspace.mDatabind.btnSort)
        val before = adapter.data.map { it.applicationType }
        // the user drags the second app onto the first (the drag helper moves the row)
        val list = workspace.mDatabind.rvList
        list.scrollToPosition(0)
        // Both the first app row and the one after it, past the header rows, must be bound before
        // the move.
        app.waitFor("the first rows") { list.findViewHolderForAdapterPosition(adapter.headerLayoutCount + 1) != null }
        // ItemTouchHelper keeps its callback in the private field mCallback. Calling that
        // callback's onMove directly does what a drag does when one row passes over another.
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(adapter.draggableModule.itemTouchHelper) as ItemTouchHelper.Callback
        drag.onMove(list, list.findViewHolderForAdapterPosition(adapter.headerLayoutCount + 1)!!,
            list.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!)
        app.tap(workspace.mDatabind.btnSort)

        // The first two apps are swapped: with before as [A, B, C, D], the expected order is [B,
        // A, C, D].
        val expected = listOf(before[1], before[0]) + before.drop(2)
        // Waits until the server holds one sort entry for each app, the sign that the order was
        // sent.
        app.waitFor("the order saved") { api.state.lock.withLock { chloe.appSorts.size == before.size } }
        app.end()
        // A second run is started without logging in again. launch returns the driver, and the
        // test expects it to reach the main screen, whose workspace must load the saved order.
        val again = newApp().launch()
        val reloaded = again.showMainTab<WorkSpaceFragment>(TabBarType.WorkTable.type).mDatabind.rvList.adapter as WorkSpaceAdapter
        again.waitFor("the saved order") { reloaded.data.map { it.applicationType } == expected }
    }

    @Test
    fun myStatisticsCountTodaysNormalPunchAndItsRowOpensTheDetails() {
        val rule = demoRule("81230002")
        // clocked in at 09:00 and off at 17:30 today
        val at = ZonedDateTime.now().with(LocalTime.of(9, 0))
        api.state.lock.withLock {
            // A start punch at 09:00 and an off punch at 17:30 the same day, both NORMAL.
            WorkspaceRoutes.of(api).punches += Punch(member("81230002"), 1, at, PunchStatus.NORMAL.type, "Head Office", "")
            WorkspaceRoutes.of(api).punches += Punch(member("81230002"), 2, at.withHour(17).withMinute(30), PunchStatus.NORMAL.type, "Head Office", "")
        }
        val app = newApp()
        val mine = app.bensStatistics()
        // The label and the count are joined, e.g. the label then "1" for today's one normal day.
        val normal = mine.getString(R.string.normal_days) + 1
        app.waitFor("normal days") { mine.mDatabind.tvStatistics2.text.toString() == normal }
        // the punch rows: the rule's start time, the start punch's time under its title
        val hm = at.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"))
        // The start row must show the punch's own time in brackets, "(09:00)" here, and be on
        // screen.
        app.waitFor("the start row") { mine.mDatabind.tvPunchEventDetail1.text.contains("($hm)") && mine.mDatabind.llPunchEventDetail1.isShown }
        // demoRule's startWorkTime is LocalTime.MAX, so this expects "23:59".
        assertEquals(rule.startWorkTime.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")), mine.mDatabind.tvTime1.text.toString())
        // its title is chained above the punch, as the page constrains it
        assertEquals(R.id.llPunchEventDetail1, (mine.mDatabind.tvPunchEvent1.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).bottomToTop)
        // The title has text and its bottom is no lower than the punch row's top, so the two do
        // not overlap once laid out.
        assertTrue(mine.mDatabind.tvPunchEvent1.text.isNotEmpty() && mine.mDatabind.tvPunchEvent1.bottom <= mine.mDatabind.llPunchEventDetail1.top)
        // today's card: the hours worked between the two punches
        val worked = "(" + mine.getString(R.string.work_time_placeholder_2) + "8" + mine.getString(R.string.hour_short) + "30" + mine.getString(R.string.minutes_short) + ")"
        // 09:00 to 17:30 is 8 hours 30 minutes. The card must read, in brackets, the placeholder,
        // 8, the hour unit, 30 and the minute unit.
        app.waitFor("the hours worked") { mine.mDatabind.tvPunchTime.isShown && mine.mDatabind.tvPunchTime.text.toString() == worked }

        app.tap(mine.mDatabind.clDetail1)

        app.waitFor("clock-in details") { (app.fragment() as? ClockInDetailsFragment)?.view != null }
        // the rows take their own height: the time (the punch's), place and device rows show
        val details = app.fragment() as ClockInDetailsFragment
        // The start punch's time as yyyy-MM-dd HH:mm, i.e. today's date at 09:00.
        val time = at.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        // The three row titles and that time must all be on screen.
        app.waitFor("the day's rows") { app.visibleTexts().containsAll(listOf(R.string.clock_in_time, R.string.clock_in_place, R.string.clock_in_device).map { details.getString(it) } + time) }
    }

    @Test
    fun theRulesPageOpensOnTodaysRule() {
        val rule = demoRule("81230002")
        val app = newApp()
        val mine = app.bensStatistics()

        // Tapping the title area of the statistics page opens the rules page.
        app.tap(mine.mDatabind.clPunchTitleContainer)

        // The H5 rules page must carry the id of the rule demoRule returned.
        assertTrue(app.h5Page("clockInRules").contains("clockInRuleId=${rule.id}"))
    }

    @Test
    fun theAttendanceRequestTypesOpenTheirForm() {
        val app = newApp()
        // The first rule's place, so Alice's clock-in check can answer.
        val rule = api.state.lock.withLock { WorkspaceRoutes.of(api).rules.first() }
        phoneAt(rule.lat, rule.lng)
        app.openClockIn("81230001")
        val apply = app.punchPage<PunchApplyFragment>(R.id.menu_apply)
        val flows = apply.mDatabind.recyclerView.adapter as LeaveFlowAdapter
        // Waits for the request type named Leave from the server.
        app.waitFor("request types") { flows.data.any { it.name == "Leave" } }

        // The apply list has no header rows, so the position is used as is.
        app.tapRow(apply.mDatabind.recyclerView, flows.data.indexOfFirst { it.name == "Leave" })

        // The form must open on the H5 address for the leave type of the rule's tenant.
        app.h5Page("addbill2?selectedIds=leave${rule.company.tenantId}")
    }

    @Test
    fun aMissedPunchLeadsToTheCorrectionForm() {
        val rule = demoRule("81230002")
        api.state.lock.withLock {
            // the start window closed before now, and Ben did not punch
            WorkspaceRoutes.of(api).now = { ZonedDateTime.now().withHour(20) }
            // With the server's clock at 20:00 and the start window closing at 12:00, Ben's
            // unpunched start is past its window; endApps resets the clock.
            rule.startWorkUntil = LocalTime.of(12, 0)
        }
        val app = newApp()
        val mine = app.bensStatistics()
        // startWorkStatus 2 is the value the test waits for as the missed start.
        app.waitFor("missed start") { mine.todayBean?.startWorkStatus == 2 }
        app.tap(mine.mDatabind.clDetail1)
        app.waitFor("clock-in details") { (app.fragment() as? ClockInDetailsFragment)?.view != null }
        val details = app.fragment() as ClockInDetailsFragment
        val apply = details.getString(R.string.card_replacement_apply)
        // The button must show the correction label before it is tapped.
        app.waitFor("correction") { details.mDatabind.tvCardReplacement.isShown && details.mDatabind.tvCardReplacement.text.toString() == apply }
        // "Request leave" is matched as literal text.
        assertTrue("the buttons are on the screen", app.visibleTexts().containsAll(listOf(apply, "Request leave")))

        app.tap(details.mDatabind.tvCardReplacement)

        // The correction form opens on the reissue type of the rule's tenant with a data
        // parameter; the value of that parameter is not checked.
        app.h5Page("addbill2?selectedIds=reissue${rule.company.tenantId}&data=")
    }

    @Test
    fun performanceAndPayslipAppsOpenTheirPages() {
        val app = newApp()
        val workspace = app.openMainTab<WorkSpaceFragment>("81230001", TabBarType.WorkTable.type)
        // Opens the performance pages.
        app.tapApp(workspace, ApplicationType.Self)
        assertTrue(app.h5Page("home").startsWith(UrlConfig.performanceH5Url))
        // Back returns from the H5 page to the main screen before the second app is tapped.
        app.current.onBackPressed()
        app.waitFor("workspace") { app.current is com.android.steadywork.ui.activity.MainActivity }

        app.tapApp(workspace, ApplicationType.Wages)

        assertTrue(app.h5Page("home").startsWith(UrlConfig.paySlipH5Url))
    }

    @Test
    fun searchingTheWorkspaceShowsTheMatchingApps() {
        val app = newApp()
        val workspace = app.openMainTab<WorkSpaceFragment>("81230001", TabBarType.WorkTable.type)
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        app.waitFor("apps") { adapter.data.size > 2 }
        app.tap(workspace.mDatabind.btnSearch)

        // Types the Wages app's display name, as EnterpriseAppBean gives it, into the search
        // field.
        workspace.mDatabind.editText.setText(com.android.steadywork.data.model.bean.resp.EnterpriseAppBean.getName(ApplicationType.Wages.type))

        // The filter must leave exactly the Wages app.
        app.waitFor("matches") { adapter.data.map { it.applicationType } == listOf(ApplicationType.Wages.type) }
    }

    /**
     * Alice's company notice group (the IM side routes it too) gets an invoice message about
     * invoice [invoiceId]; she opens the notices app and taps the message.
     */
    private fun AppDriver.tapInvoiceNotice(invoiceId: Int) {
        val alice = member("81230001")
        // All members of Alice's company, read under the lock; one who is not Alice sends the
        // notice.
        val people = api.state.lock.withLock { api.state.members.filter { it.company === alice.company } }
        // The group ID is "notice" followed by the tenant ID, e.g. notice12 for tenant 12.
        val group = "notice${alice.company.tenantId}"
        val workspace = openMainTab<WorkSpaceFragment>("81230001", TabBarType.WorkTable.type)
        // Waits until the app knows the company's notice group, so the message posted next lands
        // in a group it shows.
        waitFor("the notice group") { com.android.steadywork.app.util.ContactUtil.getAppGroup(ApplicationType.Notice.type, alice.company.tenantId) != null }
        // Message type 35 with a JSON body; first throws if Alice has no colleague in the company.
        StartStandIns.im.post(people.first { it !== alice }.imUserId, group, 35,
            """{"title":"Invoice","titleNew":"Invoice No. $invoiceId","recordId":"$invoiceId","invoiceType":1,"hasLink":true}""")

        tapApp(workspace, ApplicationType.Notice)
        // current is read through runCatching, so a failing read while activities change counts as
        // not yet there.
        waitFor("notice chat") { runCatching { current }.getOrNull() is GroupChatActivity }
        // The row title is the invoice_add string formatted with the invoice's title.
        val title = current.getString(R.string.invoice_add, "Invoice No. $invoiceId")
        var row: View? = null
        waitFor("invoice message") {
            // lastOrNull takes the last matching text in view order. The loop then climbs parents
            // to the shadowLayout view, which is what gets tapped.
            row = views(current.window.decorView).lastOrNull { it is TextView && it.isShown && it.text.toString().startsWith(title) }
            while (row != null && row!!.id != R.id.shadowLayout) row = row!!.parent as? View
            row != null
        }
        tap(row!!)
    }

    /**
     * Returns the view and, depth first, every descendant, groups as well as leaves.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    @Test
    fun anInvoiceInTheNoticeChatOpensItsDetail() {
        api.state.lock.withLock {
            // Invoice 7, with the fields the detail page shows.
            WorkspaceRoutes.of(api).invoices[7] = linkedMapOf("unitName" to "Demo Company Pte Ltd", "dutyParagraph" to "T26-0001",
                "companyRegisteredAddress" to "1 Raffles Place", "phoneNumber" to "+65 61230000", "bankName" to "Demo Bank", "bankCard" to "012-345678-9")
        }
        val app = newApp()
        app.tapInvoiceNotice(7)

        app.waitFor("invoice detail") {
            (app.fragment() as? InvoiceDetailFragment)?.takeIf { it.view != null }?.mDatabind?.tvBankCard?.text?.toString() == "012-345678-9"
        }
        assertTrue(app.visibleTexts().containsAll(listOf(app.current.getString(R.string.unit_name), "Demo Company Pte Ltd", "012-345678-9")))
    }

    @Test
    fun anInvoiceNoLongerThereShowsAsDeleted() {
        // Removed, so the server has no invoice 8 to return.
        api.state.lock.withLock { WorkspaceRoutes.of(api).invoices.remove(8) }
        val app = newApp()
        app.tapInvoiceNotice(8)

        app.waitFor("deleted invoice") { (app.fragment() as? InvoiceDetailFragment)?.takeIf { it.view != null }?.mDatabind?.clDeleted?.isShown == true }
        assertTrue(app.current.getString(R.string.invoice_deleted) in app.visibleTexts())
    }

    @Test
    fun theWifiReadAfterScanningTheRulesCodeBecomesItsWifi() {
        val rule = demoRule("81230001")
        // the admin console shows the code that asks a phone for its Wi-Fi
        val code = api.state.newWebLogin(5, "Admin console").content
        phoneAt(rule.lat, rule.lng)
        val context = RuntimeEnvironment.getApplication()
        // Granted so the scan screen's camera permission check passes.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // the phone is on the office's second network (each screen reads its own Wi-Fi service)
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Each activity created from now on gets Wi-Fi turned on with a connection to "Office
            // 2" at this BSSID on its own Wi-Fi service. This overrides, for that screen, the
            // Wi-Fi phoneAt turned off.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val wifi = activity.getSystemService(WifiManager::class.java)
                @Suppress("DEPRECATION") wifi.isWifiEnabled = true
                shadowOf(wifi).setConnectionInfo(org.robolectric.shadows.ShadowWifiInfo.newInstance().also {
                    shadowOf(it).setSSID("Office 2")
                    shadowOf(it).setBSSID("02:00:00:00:00:42")
                })
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val app = newApp()
        // The scan entry is reached from the message tab's add menu.
        val messages = app.openMainTab<com.android.steadywork.ui.fragment.message.MessageFragment>("81230001", TabBarType.Message.type)
        app.tap(messages.mDatabind.ivAdd)
        val scan = context.getString(R.string.scan_qr_code)
        var item: View? = null
        app.waitFor("scan item") {
            item = views(app.current.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == scan }
            // Climbs from the text to the first ancestor with a click listener, the view the menu
            // reacts to.
            while (item != null && !item!!.hasOnClickListeners()) item = item!!.parent as? View
            item != null
        }
        item!!.performClick()
        // the camera reads the code
        val scanner = app.waitForActivity<com.android.steadywork.ui.activity.ScanQRCodeActivity>()
        // Hands the scanner the code's text as a zxing QR result, as the camera would.
        scanner.onScanResultCallback(com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE))

        var page: GetWifiInfoFragment? = null
        app.waitFor("the phone's Wi-Fi") {
            page = app.fragment() as? GetWifiInfoFragment
            // Row 0 of the Wi-Fi list being bound means the page has read the phone's network.
            page?.mDatabind?.rvWifiList?.findViewHolderForAdapterPosition(0) != null
        }
        app.tap(page!!.mDatabind.tvSubmit)

        // The server's rule must now hold the phone's network in place of demoRule's.
        app.waitFor("the rule's Wi-Fi") { api.state.lock.withLock { rule.wifiBssid == "02:00:00:00:00:42" && rule.wifiName == "Office 2" } }
        app.waitFor("submitted") { app.toastText == context.getString(R.string.submit_successful) }
    }

    @Test
    fun aTeamRowReusedForALeaveDayShowsTheLeaveLabel() {
        val (app, team) = teamStatisticsAfterBensPunch(PunchStatus.LATELY.type)
        team.mDatabind.viewPager.setCurrentItem(1, false)
        var list: androidx.recyclerview.widget.RecyclerView? = null
        app.waitFor("the team's day list") {
            list = team.childFragmentManager.fragments.filterIsInstance<TeamStatisticsNoFilter2Fragment>().firstOrNull()
                ?.takeIf { it.view != null }?.mDatabind?.recyclerView
            (list?.adapter as? TeamStatisticsPunchAdapter)?.data?.isNotEmpty() == true
        }
        val adapter = list!!.adapter as TeamStatisticsPunchAdapter
        // Looks up the view holder at position 0 on every call, because setList may rebind it.
        fun leaveLabel() = list!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_leave)
        // a normal day with a correction, then (in the same row) a normal day with leave and no record type
        adapter.setList(listOf(com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean(recordId = 1,
            startWorkRecordType = com.android.steadywork.data.model.enums.PunchRecordType.CORRECT.type, orgIds = "", clockInRuleIds = "")))
        // setList replaced the data with a single row; a CORRECT start record type must show the
        // calibration label in it.
        app.waitFor("the correction's label") { leaveLabel()?.text.toString() == team.getString(R.string.record_type_calibration) }
        // The same position 0 is now bound to a day with leave and record types of 1, so the row's
        // view is reused for a different day.
        adapter.setList(listOf(com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean(recordId = 1, leaveNum = 1,
            startWorkRecordType = 1, offWorkRecordType = 1, orgIds = "", clockInRuleIds = "")))
        // settle lets the rebind run before the label is read.
        app.settle()
        assertEquals(View.VISIBLE, leaveLabel()!!.visibility)
        assertEquals(team.getString(R.string.ask_for_leave), leaveLabel()!!.text.toString())
    }

    @Test
    fun leavingTheClockInPageLeavesNoNetworkWatchBehind() {
        val rule = demoRule("81230002")
        phoneAt(rule.lat, rule.lng)
        val app = newApp()
        app.openClockIn("81230002")
        // The clock-in page must be observing the app's network status while it is open.
        assertTrue(com.android.steadywork.app.appViewModel.networkConnectStatus.hasObservers())

        app.current.onBackPressed()

        app.waitFor("workspace") { app.current is com.android.steadywork.ui.activity.MainActivity }
        // After going back, the network status must have no observers left.
        app.waitFor("the page's network watch removed") { !com.android.steadywork.app.appViewModel.networkConnectStatus.hasObservers() }
    }

    @Test
    fun aWeekEndedEarlierThisMonthListsOnlyItsOwnDays() {
        // a week that ended two days ago, which this month's pull-back to yesterday must not widen
        val end = java.time.LocalDate.now().minusDays(2)
        // start is six days before end, so the week holds seven days; e.g. with today the 20th, it
        // runs from the 12th to the 18th.
        val start = end.minusDays(6)
        val rule = demoRule("81230002")
        // The rule's since is kept and restored in finally, so other tests see it unchanged.
        val since = rule.since
        // Moving since to the week's first day makes the rule apply from then.
        api.state.lock.withLock { rule.since = start }
        try {
            val app = newApp()
            val main = app.openMainTab<WorkSpaceFragment>("81230002", TabBarType.WorkTable.type).requireActivity()
            // Midnight in the system zone as epoch milliseconds, the form the extras take.
            fun millis(day: java.time.LocalDate) = day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            // Ben's week details on the attendance tab, as his week statistics open them
            main.startActivity(com.android.steadywork.ui.activity.ContainerActivity.buildIntent(main, PunchStatisticsPersonDetailFragment::class.java, Bundle().apply {
                putInt("statisticsTimeType", com.android.steadywork.data.model.enums.StatisticsTimeType.WEEK.type)
                putLong("startDate", millis(start))
                putLong("endDate", millis(end))
                // buildIntent opens PunchStatisticsPersonDetailFragment in ContainerActivity with
                // these extras. With position 1, the test expects the day list to show.
                putInt("position", 1)
                putLong("userId", member("81230002").userId)
                putInt("tenantId", rule.company.tenantId)
            }))
            var days: List<String> = emptyList()
            app.waitFor("the week's days") {
                val page = (app.fragment() as? PunchStatisticsPersonDetailFragment)?.childFragmentManager?.fragments
                    ?.filterIsInstance<PersonStatisticsPunchFragment>()?.firstOrNull()?.takeIf { it.view != null }
                days = (page?.mDatabind?.recyclerView?.adapter as? com.android.steadywork.ui.adapter.workspace.PersonStatisticsPunchAdapter)
                    ?.data?.map { it.date.take(10) } ?: emptyList()
                days.isNotEmpty()
            }
            // ISO dates sort by time as strings. The list must be exactly the seven days, none
            // before the start and none after the end.
            assertEquals(generateSequence(start) { it.plusDays(1) }.take(7).map { it.toString() }.toList(), days.sorted())
        } finally {
            api.state.lock.withLock { rule.since = since }
        }
    }

    @Test
    fun aDaysAttendanceDetailsListThatDay() {
        // Yesterday in the system's local date.
        val day = java.time.LocalDate.now().minusDays(1)
        val rule = demoRule("81230002")
        val since = rule.since
        // The rule applies from yesterday only.
        api.state.lock.withLock { rule.since = day }
        try {
            val app = newApp()
            val main = app.openMainTab<WorkSpaceFragment>("81230002", TabBarType.WorkTable.type).requireActivity()
            // Ben's day details on the attendance tab, as his day statistics open them (a day sends no end)
            main.startActivity(com.android.steadywork.ui.activity.ContainerActivity.buildIntent(main, PunchStatisticsPersonDetailFragment::class.java, Bundle().apply {
                // DAY with only a startDate and no endDate.
                putInt("statisticsTimeType", com.android.steadywork.data.model.enums.StatisticsTimeType.DAY.type)
                putLong("startDate", day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
                putInt("position", 1)
                putLong("userId", member("81230002").userId)
                putInt("tenantId", rule.company.tenantId)
            }))
            // The list must hold exactly one row, dated yesterday.
            app.waitFor("the day's row") {
                val page = (app.fragment() as? PunchStatisticsPersonDetailFragment)?.childFragmentManager?.fragments
                    ?.filterIsInstance<PersonStatisticsPunchFragment>()?.firstOrNull()?.takeIf { it.view != null }
                (page?.mDatabind?.recyclerView?.adapter as? com.android.steadywork.ui.adapter.workspace.PersonStatisticsPunchAdapter)
                    ?.data?.map { it.date.take(10) } == listOf(day.toString())
            }
        } finally {
            // Restores since even when the test failed.
            api.state.lock.withLock { rule.since = since }
        }
    }

    @Test
    fun aLinkToAnotherSiteOpensInTheBrowserNotInTheH5Page() {
        val app = newApp()
        app.tapApp(app.openMainTab<WorkSpaceFragment>("81230001", TabBarType.WorkTable.type), ApplicationType.Self)
        // Waits for the home page before the page and its WebView are read.
        app.h5Page("home")
        val page = app.fragment() as WebH5Activity
        // tapLink must answer false for the performance site's own address and true for an outside
        // one.
        val webView = page.mDatabind.webView
        // the performance pages' own pages open in the page
        assertFalse(app.tapLink(webView, UrlConfig.performanceH5Url + "detail"))
        // another site's page goes to the browser, away from the page's "android" bridge
        assertTrue(app.tapLink(webView, "https://elsewhere.example/page"))
        // The outside address is the data of the next activity started from the page's activity,
        // read through its shadow.
        assertEquals("https://elsewhere.example/page", shadowOf(page.requireActivity()).nextStartedActivity?.dataString)
    }
}
