package com.android.steadywork.ui.activity

import android.graphics.Rect
import android.os.Looper
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.ui.fragment.PadMainFragment
import com.android.steadywork.ui.adapter.contact.CompanyAdapter
import com.android.steadywork.ui.adapter.workspace.WorkSpaceAdapter
import com.android.steadywork.ui.adapter.chat.GroupListAdapter
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.ui.fragment.chat.GroupAllUserFragment
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.PinMessageFragment
import com.android.steadywork.ui.fragment.chat.SGGroupListFragment
import com.android.steadywork.ui.fragment.calendar.CalendarSearchFragment
import com.android.steadywork.ui.fragment.contact.ContactCompanyFragment
import com.android.steadywork.ui.fragment.contact.ContactDepartmentFragment
import com.android.steadywork.ui.fragment.contact.ContactHomeFragment
import com.android.steadywork.ui.fragment.contact.ContactSearchFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.adapter.contact.ContactSearchAdapter
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.ui.fragment.me.SettingFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.android.steadywork.ui.fragment.workspace.showMainTab
import com.android.steadywork.ui.fragment.workspace.tapRow
import org.junit.After
import android.Manifest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsPunchAdapter
import com.android.steadywork.ui.fragment.workspace.PunchMainFragment
import com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment
import com.android.steadywork.ui.fragment.workspace.TeamStatisticsFragment
import com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import kotlinx.coroutines.job
import org.robolectric.RuntimeEnvironment
import stubs.apiserver.Punch
import stubs.apiserver.WorkspaceRoutes
import java.time.ZonedDateTime
import stubs.apiserver.ChatRoutes
import kotlin.concurrent.withLock
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.ui.adapter.tab.MainTabMoreAdapter
import com.android.steadywork.ui.fragment.calendar.MeetingFragment
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.MeetingActivity

/** A tablet (sw600dp and up): the main screen in two panes, pages opening in the right one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class TabletTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * JUnit makes a new instance for each test, so each test has its own driver, ended by endApp.
     */
    private val app = AppDriver()

    @After
    fun endApp() = app.end()

    /**
     * The view's rectangle in window coordinates; requireView throws when the view is not created,
     * so callers wait for a view before measuring.
     */
    private fun Fragment.bounds() = Rect().also { requireView().getGlobalVisibleRect(it) }

    /**
     * Flattens the child-fragment tree depth-first, the receiver itself excluded, so pages pushed
     * into hosts nested inside the pane are found.
     */
    private fun Fragment.allFragments(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.allFragments() }

    @Test
    fun theSettingsOpenInTheRightPaneBesideTheTabs() {
        // Logs in through the real login screen, so MainActivity is the one the login flow
        // creates.
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230002")
        val main = app.waitForActivity<MainActivity>()
        // Both casts need the two-pane layout chosen by the Config qualifiers; each container
        // holds a different fragment type.
        val left = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        val right = main.supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) as PadMainFragment
        // side by side, each with room
        app.waitFor("two panes") { left.view != null && right.view != null && right.bounds().width() > 0 }
        assertTrue(left.bounds().width() > 0)
        // The left pane ends at or before the right one begins, so they sit side by side without
        // overlap.
        assertTrue(left.bounds().right <= right.bounds().left)

        // the drawer's settings icon sends the settings to the right pane
        eventViewModel.mainDrawerOpenEvent.value = true
        // The drawer slides open over time: 40 steps of 20 ms advance the main looper by 800 ms in
        // all, and computeScroll after each step moves the drawer's animation forward, so the
        // settings icon is laid out before the tap.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.mDatabind.drawerLayout.computeScroll()
        }
        app.tap(main.mDatabind.ivSetting)

        var settings: SettingFragment? = null
        app.waitFor("settings in the right pane") {
            // More than one SettingFragment may be in the tree; only a resumed one with a view
            // counts.
            settings = right.allFragments().filterIsInstance<SettingFragment>().firstOrNull { it.isResumed && it.view != null }
            settings != null && settings!!.bounds().width() > 0
        }
        // Left edge at or beyond the pane's left edge places the page in the right pane, and the
        // current activity staying MainActivity shows no separate screen was started.
        assertTrue(settings!!.bounds().left >= right.bounds().left)
        assertTrue(app.current is MainActivity)

        // the company in the contacts tab sends its departments (a page with arguments) to the right pane
        val home = app.showMainTab<ContactHomeFragment>(TabBarType.AddressBook.type)
        var company: ContactCompanyFragment? = null
        app.waitFor("the company row") {
            company = home.childFragmentManager.fragments.filterIsInstance<ContactCompanyFragment>().firstOrNull { it.view != null }
            (company?.mDatabind?.recyclerView?.adapter as? CompanyAdapter)?.data?.any { it is com.android.steadywork.data.model.bean.EnterpriseInfo } == true
        }
        val companies = company!!.mDatabind.recyclerView
        val adapter = companies.adapter as CompanyAdapter
        // The header count goes with the data index because the adapter's rows come after its
        // headers, so a data index and a row position differ.
        app.tapRow(companies, adapter.data.indexOfFirst { it is com.android.steadywork.data.model.bean.EnterpriseInfo }, adapter.headerLayoutCount)
        app.waitFor("the departments in the right pane") {
            // The departments page is created with arguments; it must show up resumed, with a
            // view, inside the right pane's bounds.
            right.allFragments().filterIsInstance<ContactDepartmentFragment>().any { it.isResumed && it.view != null && it.bounds().left >= right.bounds().left }
        }
    }

    @Test
    fun theMeetingRoomsComeBackFromTheSearchInTheRightPane() {
        // openMainTab logs in and returns the workspace tab once it is shown.
        val workspace = app.openMainTab<WorkSpaceFragment>("81230002", TabBarType.WorkTable.type)
        val right = app.waitForActivity<MainActivity>().supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) as PadMainFragment
        val apps = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        app.waitFor("the meeting room app") { apps.data.any { it.applicationType == ApplicationType.MeetingRoom.type } }
        app.tapRow(workspace.mDatabind.rvList, apps.data.indexOfFirst { it.applicationType == ApplicationType.MeetingRoom.type }, apps.headerLayoutCount)
        // Local helper: the first resumed fragment of the given type that has a view, anywhere in
        // the right pane's tree, or null.
        fun <T : Fragment> shown(type: Class<T>) = right.allFragments().filterIsInstance(type).firstOrNull { it.isResumed && it.view != null }
        app.waitFor("the calendar in the right pane") { shown(CalendarHomeFragment::class.java) != null }
        // the search sits in the calendar's own bar, shown on its month page
        val home = shown(CalendarHomeFragment::class.java)!!
        // Tab 0 is selected so the bar holding ivSearch is shown; isShown is then polled because
        // the switch does not happen at once.
        app.tap(home.mDatabind.tabLayout.getTabAt(0)!!.view)
        app.waitFor("the calendar's bar") { home.mDatabind.ivSearch.isShown }
        app.tap(home.mDatabind.ivSearch)
        app.waitFor("the search") { shown(CalendarSearchFragment::class.java) != null }
        // cancelling goes back: the calendar's view, and its pages' views, are made again
        app.tap(shown(CalendarSearchFragment::class.java)!!.mDatabind.tvCancel)
        app.waitFor("the calendar again") { shown(CalendarHomeFragment::class.java) != null }
    }

    @Test
    fun aGroupsMembersOpenFromItsSettingsInTheRightPane() {
        val api = StartStandIns.api
        val group = api.state.lock.withLock {
            val chats = ChatRoutes.of(api)
            // First membership of the account found by country code and number; the !! stops the
            // setup if the account is missing.
            fun member(phone: String) = api.state.membersOf(api.state.account("65", phone)!!).first()
            chats.newGroup(1, "Weekend trip", member("81230001"), listOf(member("81230003")))
        }
        val home = app.openMainTab<ContactHomeFragment>("81230001", TabBarType.AddressBook.type)
        val right = app.waitForActivity<MainActivity>().supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) as PadMainFragment
        fun <T : Fragment> shown(type: Class<T>) = right.allFragments().filterIsInstance(type).firstOrNull { it.isResumed && it.view != null }
        var company: ContactCompanyFragment? = null
        app.waitFor("the contacts") {
            company = home.childFragmentManager.fragments.filterIsInstance<ContactCompanyFragment>().firstOrNull { it.view != null }
            company != null
        }
        // The group list entry sits in the company page's header view, not among its rows.
        app.tap(company!!.headerView.findViewById(R.id.cl_group_list))
        app.waitFor("the group list") { shown(SGGroupListFragment::class.java) != null }
        val groups = shown(SGGroupListFragment::class.java)!!
        val rows = groups.mDatabind.rvList.adapter as GroupListAdapter
        app.waitFor("the group's row") { rows.data.any { it.groupId == group.groupId } }
        app.tapRow(groups.mDatabind.rvList, rows.data.indexOfFirst { it.groupId == group.groupId }, rows.headerLayoutCount)
        app.waitFor("the group chat") { shown(MergeGroupChatFragment::class.java) != null }
        // page_title_right_group is found on the chat page's view; tapping it opens the group's
        // settings.
        app.tap(shown(MergeGroupChatFragment::class.java)!!.requireView().findViewById(R.id.page_title_right_group))
        app.waitFor("the settings in the right pane") { shown(GroupChatMoreFragment::class.java) != null }
        app.tap(shown(GroupChatMoreFragment::class.java)!!.mDatabind.tvAll)
        // Passes only once the members page sits in the right pane; when it is missing, the null
        // result is not == true and the wait keeps polling.
        app.waitFor("all members in the right pane") { shown(GroupAllUserFragment::class.java)?.let { it.bounds().left >= right.bounds().left } == true }
        assertTrue(app.current is MainActivity)
    }

    @Test
    fun aColleaguesPinnedMessagesOpenFromHisChatSettingsInTheRightPane() {
        val home = app.openMainTab<ContactHomeFragment>("81230001", TabBarType.AddressBook.type)
        val right = app.waitForActivity<MainActivity>().supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) as PadMainFragment
        // Unlike the right-pane helper in other tests, this one searches every fragment of the
        // current activity, so a page opened anywhere is found; placement is checked only for the
        // final page.
        fun <T : Fragment> shown(type: Class<T>) = (app.current as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.allFragments() }.filterIsInstance(type).firstOrNull { it.isResumed && it.view != null }
        app.waitFor("the contacts") { home.childFragmentManager.fragments.any { it is ContactCompanyFragment && it.view != null } }
        // performClick is called directly on the title's right icon, which opens the contact
        // search.
        home.childFragmentManager.fragments.filterIsInstance<ContactCompanyFragment>().first().mDatabind.titleLayout.rightIcon.performClick()
        app.waitFor("the search") { shown(ContactSearchFragment::class.java) != null }
        val search = shown(ContactSearchFragment::class.java)!!
        // Setting the text starts the search; results arrive later, hence the wait on the
        // adapter's data.
        search.mDatabind.searchTitle.editText.setText("Ben")
        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        app.waitFor("Ben") { results.data.any { it is ContactUserBean } }
        app.tapRow(search.mDatabind.recyclerView, results.data.indexOfFirst { it is ContactUserBean })
        // Waits until the loaded contact has a non-empty imGroupId before the chat is opened from
        // this page.
        app.waitFor("Ben's page") { shown(OthersHomePageFragment::class.java)?.mViewModel?.contactUserBean?.value?.imGroupId?.isNotEmpty() == true }
        app.tap(shown(OthersHomePageFragment::class.java)!!.mDatabind.btnSendMessage)
        app.waitFor("the chat") { shown(MergeGroupChatFragment::class.java) != null }
        app.tap(shown(MergeGroupChatFragment::class.java)!!.requireView().findViewById(R.id.page_title_right_group))
        app.waitFor("the chat's settings") { shown(ChatMoreFragment::class.java) != null }
        app.tap(shown(ChatMoreFragment::class.java)!!.mDatabind.viewPin)
        // The pinned messages page must sit inside the right pane's bounds, and the activity must
        // still be MainActivity.
        app.waitFor("pinned messages in the right pane") { shown(PinMessageFragment::class.java)?.let { it.bounds().left >= right.bounds().left } == true }
        assertTrue(app.current is MainActivity)
    }

    @Test
    fun theTeamDetailsPagesAreSearchedAndCancelledAfterTheScreenIsRecreated() {
        // Ben clocked in late today; Alice keeps the company's attendance
        val api = StartStandIns.api
        val ben = StartStandIns.member("81230002").account.nickName
        api.state.lock.withLock {
            val workspace = WorkspaceRoutes.of(api)
            // Removes every punch of that member's company first, so the counts and lists below
            // contain only the punch added next; the companies are compared by identity.
            workspace.punches.removeAll { it.member.company === StartStandIns.member("81230002").company }
            // One punch stamped now with the LATELY status; the other arguments are passed as
            // given.
            workspace.punches += Punch(StartStandIns.member("81230002"), 1, ZonedDateTime.now(), PunchStatus.LATELY.type, "Head Office", "")
        }
        // Location permissions are granted before the clock-in app is opened, so no permission
        // request stands in its way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val workspace = app.openMainTab<WorkSpaceFragment>("81230001", TabBarType.WorkTable.type)
        // the right pane of the main screen shown (a new one after the recreate)
        fun <T : Fragment> shown(type: Class<T>) = ((app.current as? MainActivity)?.supportFragmentManager
            ?.findFragmentById(R.id.fragment_left_main_pad) as? PadMainFragment)?.takeIf { it.view != null }
            ?.allFragments()?.filterIsInstance(type)?.firstOrNull { it.isResumed && it.view != null }
        val apps = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        app.waitFor("the clock-in app") { apps.data.any { it.applicationType == ApplicationType.ClockIn.type } }
        app.tapRow(workspace.mDatabind.rvList, apps.data.indexOfFirst { it.applicationType == ApplicationType.ClockIn.type }, apps.headerLayoutCount)
        app.waitFor("the clock-in app in the right pane") { shown(PunchMainFragment::class.java) != null }
        // Sets the bottom navigation's selection straight to the statistics item instead of
        // tapping it.
        shown(PunchMainFragment::class.java)!!.mDatabind.mainBottom.selectedItemId = R.id.menu_statistics
        // "1" in tvAbnormal1 means the single seeded late punch has been counted.
        app.waitFor("the late count") { shown(TeamStatisticsFragment::class.java)?.mDatabind?.tvAbnormal1?.text?.toString() == "1" }
        app.tap(shown(TeamStatisticsFragment::class.java)!!.mDatabind.tvAbnormal1)
        // the names in the attendance page's list, once none of its requests is out (else null): the details' view
        // model outlives the recreate with the old screen's search listener too, so a search sends two requests, and
        // an answer coming after Cancel would show the search's rows again
        fun rows(): List<String>? {
            // Null while the details page or its resumed list page with a view is missing.
            val page = shown(PunchStatisticsTeamDetailFragment::class.java)?.childFragmentManager?.fragments
                ?.filterIsInstance<TeamStatisticsPunchFragment>()?.firstOrNull { it.isResumed && it.view != null } ?: return null
            // ViewModelProvider(page) returns the page's own RequestWorkSpaceViewModel; the Job of
            // its scope has a child for each coroutine still running in that scope.
            val requests = ViewModelProvider(page)[RequestWorkSpaceViewModel::class.java].viewModelScope.coroutineContext.job
            // Any child left means a request is still out, so the rows are not final yet and null
            // is returned.
            if (requests.children.any()) return null
            // The rows are the adapter's user names, in list order.
            return (page.mDatabind.recyclerView.adapter as TeamStatisticsPunchAdapter).data.map { it.userName }
        }
        // Only the one seeded late member is expected.
        app.waitFor("the late members") { rows() == listOf(ben) }

        // the system recreates the screen (a rotation): the pager's pages come back without being created anew
        val before = app.current
        // recreate destroys the activity and builds a new instance; app.current changes only once
        // that new instance is tracked.
        before.recreate()
        // Compared by identity, because the new instance replaces the old one in app.current.
        app.waitFor("the screen recreated") { app.current !== before }
        // shown now reads the new MainActivity's pane, so the rows must be found again on the
        // rebuilt pages.
        app.waitFor("the late members again") { rows() == listOf(ben) }
        val details = shown(PunchStatisticsTeamDetailFragment::class.java)!!
        // rightIcon opens the details page's search field.
        app.tap(details.mDatabind.rightIcon)
        // A text matching no member must leave an empty list once all requests have finished.
        details.mDatabind.editText.setText("nobody")
        app.waitFor("no one found") { rows() == emptyList<String>() }
        // cancelling the search lists the members again
        app.tap(details.mDatabind.btnCancel)
        // Non-null means the list page exists and no request is out.
        app.waitFor("the search cancelled") { rows() != null }
        // The message shows the rows when the check fails; only membership is checked, not
        // equality, since Cancel lists all members again.
        assertTrue("Ben in ${rows()}", ben in rows()!!)
    }

    @Test
    fun aMeetingJoinedFromThePadsJoinDialogAfterAQuickMeetingWasCancelledIsJoined() {
        val api = StartStandIns.api
        val alice = api.state.account("65", "81230001")!!
        val ben = api.state.account("65", "81230002")!!
        // The tenant of ben's first membership; both meetings below are created in it.
        val tenantId = api.state.membersOf(ben).first().company.tenantId
        // Alice is still in Ben's meeting on another device
        val earlier = api.meetings.create(ben, tenantId, "Earlier", micOn = true, camOn = false)
        api.meetings.join(earlier, alice, "Alice Tan", micOn = false, camOn = false, psw = "")
        try {
            StartApp.toLoginScreen(app)
            StartApp.enterPhoneAndCode(app, "81230001")
            val main = app.waitForActivity<MainActivity>()
            // the Meeting tab, behind "more"
            val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)
            // The last bottom tab is the "more" entry; the wait ends once its view holder exists.
            app.waitFor("more tab") { bottom.adapter?.itemCount?.let { bottom.findViewHolderForAdapterPosition(it - 1) } != null }
            app.tap(bottom.findViewHolderForAdapterPosition(bottom.adapter!!.itemCount - 1)!!.itemView)
            // The "more" grid opens in a PopupWindow, taken as the latest one Robolectric
            // recorded.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            val grid = popup.contentView.findViewById<RecyclerView>(R.id.recyclerView)
            // The popup's content is measured and laid out by hand at 1080x1920 px so its
            // RecyclerView creates view holders to click.
            popup.contentView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            popup.contentView.layout(0, 0, 1080, 1920)
            // Clicks the grid cell whose type is the meeting tab; the !! stops the test if that
            // cell has no view holder.
            grid.findViewHolderForAdapterPosition((grid.adapter as MainTabMoreAdapter).data.indexOfFirst { it.applicationType == TabBarType.Meeting.type })!!.itemView.performClick()
            val left = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
            var tab: MeetingFragment? = null
            app.waitFor("the meeting tab") {
                // isShown tells the visible meeting tab apart from hidden fragments in the same
                // host.
                tab = left.childFragmentManager.fragments.filterIsInstance<MeetingFragment>().firstOrNull { it.view?.isShown == true }
                tab != null
            }

            // a quick meeting, not made: asked about the meeting she is in, she cancels
            app.tap(tab!!.mDatabind.clQuickMeetBg)
            app.waitFor("the in-meeting question") { app.dialog(R.id.btn_cancel) != null }
            app.click(R.id.btn_cancel)
            api.meetings.end(earlier, ben)

            // she joins Ben's next meeting by its number in the pad's join dialog
            val weekly = api.meetings.create(ben, tenantId, "Weekly", micOn = true, camOn = false)
            app.tap(tab!!.mDatabind.clJoinMeetBg)
            app.waitFor("the join dialog") { app.dialog(R.id.join_meet_btn) != null }
            app.type(R.id.edit_meet_num_txt, weekly.number)
            app.click(R.id.join_meet_btn)
            app.waitForActivity<MeetingActivity>()
            app.waitFor("Alice in Ben's meeting") { api.state.lock.withLock { weekly.attendees[alice.id]?.status } == 1 }
            // No meeting may be hosted by alice, so the cancelled quick meeting must not have been
            // created.
            assertTrue(api.state.lock.withLock { api.meetings.meetings.none { it.host == alice } })
        } finally {
            ConferenceController.instance.release()
            api.state.lock.withLock { api.meetings.meetings.clear() }
        }
    }
}
