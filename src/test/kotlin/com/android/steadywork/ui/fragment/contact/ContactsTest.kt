/*
 * Drives the contacts area of the app end to end under Robolectric. Each test first seeds or edits
 * the shared server state in api.state while holding its lock, then starts an AppDriver and walks
 * the UI by tapping views and waiting on conditions. It ends by asserting on what that server
 * state now holds or on what the screen shows. Private helpers build the shared routes: the
 * contacts page, search, a colleague's page, the report form and a friend group's member page.
 * Server state outlives each test, so tests that change it first remove earlier rows, and several
 * restore what they added in finally blocks.
 */
package com.android.steadywork.ui.fragment.contact

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.android.steadywork.ui.adapter.friend.ReportPicAdapter
import java.io.File
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartApp
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.MyQRCodeActivity
import com.king.zxing.util.CodeUtils
import com.makeramen.roundedimageview.RoundedDrawable
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.adapter.contact.CompanyAdapter
import com.android.steadywork.ui.adapter.contact.ContactSearchAdapter
import com.android.steadywork.ui.adapter.friend.FriendsApplicationAdapter
import com.android.steadywork.ui.fragment.friend.FriendApplicationFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.android.steadywork.ui.fragment.workspace.tapRow
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.android.steadywork.data.model.bean.contact.TagCompany
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.ui.activity.GroupVoiceCallActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.adapter.chat.GroupListAdapter
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment
import com.android.steadywork.ui.fragment.chat.SGGroupListFragment
import com.android.steadywork.ui.fragment.friend.ExternalFriendFragment
import com.android.steadywork.ui.fragment.friend.GroupMemberAddOrRemoveFragment
import com.android.steadywork.ui.fragment.friend.GroupMemberManagementFragment
import com.android.steadywork.ui.adapter.friend.ExternalFriendsAdapter
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.ui.fragment.friend.ReportFragment
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ChatRoutes
import stubs.apiserver.Member
import com.android.steadywork.start.StartStandIns.member
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.apiserver.ContactRoutes
import stubs.apiserver.Friendship
import kotlin.concurrent.withLock

/** The contacts tab: the organisation, search, and friends from another company. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /**
     * Every driver a test starts through newApp lands here, and endApps ends each one, so a test
     * never ends its own drivers.
     */
    private val apps = mutableListOf<AppDriver>()

    /** A run of the app, ended after the test (its activities stop observing the app-wide state). */
    private fun newApp() = AppDriver().also { apps += it }

    /**
     * Runs after every test, whether it passed or failed, so a failed wait still leaves no driver
     * running into the next test.
     */
    @After
    fun endApps() {
        // a call still running would end the process when MainActivity goes: hang it up first
        if (CallManager.checkIsCalling(false)) {
            // Only runs when CallManager reports a call in progress, which is the case after the
            // video call test.
            GroupVoiceCallManger.instance.hangup()
            eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
            // Idling lets the work posted by the hangup and by the status change run while the
            // activities still exist, before any driver is ended below.
            shadowOf(Looper.getMainLooper()).idle()
        }
        apps.forEach { it.end() }
    }

    /**
     * The BeforeClass method runs once, before any test of the class, so every AppDriver created
     * later already reaches the servers that api and StartStandIns.im expose.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }


    /**
     * A getter, not a stored value, so each use reads StartStandIns.api as it is at that moment
     * rather than as it was when the test object was built.
     */
    private val api get() = StartStandIns.api

    /** Alice's contacts page once her colleagues and departments are loaded. */
    private fun AppDriver.aliceContacts(): ContactCompanyFragment {
        // openMainTab logs in with this phone number and selects the address-book tab of the main
        // bottom bar.
        val home = openMainTab<ContactHomeFragment>("81230001", TabBarType.AddressBook.type)
        var company: ContactCompanyFragment? = null
        // All three must hold at once: a company fragment with a view, a colleague with that
        // nickname in contactKeyIMUserIdMap, and a non-empty org tree. Callers that search or open
        // departments rely on both loads having finished.
        waitFor("colleagues") {
            company = home.childFragmentManager.fragments.filterIsInstance<ContactCompanyFragment>().firstOrNull { it.view != null }
            company != null && appViewModel.contactKeyIMUserIdMap.values.any { it.nickName == "Ben Lee" } &&
                appViewModel.orgBeanTreeMap.isNotEmpty()
        }
        return company!!
    }

    /**
     * The default argument calls aliceContacts, so a bare openSearch() also logs in. A caller that
     * already holds the contacts page passes it, so the app does not log in a second time.
     */
    private fun AppDriver.openSearch(contacts: ContactCompanyFragment = aliceContacts()): ContactSearchFragment {
        // The title bar's right icon opens the search page. fragment() is the driver's front
        // fragment, checked until it is a search page with a view.
        contacts.mDatabind.titleLayout.rightIcon.performClick()
        waitFor("search page") { (fragment() as? ContactSearchFragment)?.view != null }
        return fragment() as ContactSearchFragment
    }

    @Test
    fun searchingByNameFindsAColleague() {
        val app = newApp()
        val search = app.openSearch()

        // Only the text is set and no action key is sent, so the search has to start from the text
        // change alone.
        search.mDatabind.searchTitle.editText.setText("Ben")

        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        // Results fill the adapter asynchronously, so the test waits for a non-empty list before
        // reading it.
        app.waitFor("results") { results.data.isNotEmpty() }
        // filterIsInstance keeps only person rows, so any other row types in the results do not
        // affect the check. Exactly one person must match.
        assertEquals(listOf("Ben Lee"), results.data.filterIsInstance<ContactUserBean>().map { it.nickName })
    }

    @Test
    fun searchingWithAnEmptyFieldShowsNothingAndNoError() {
        val app = newApp()
        val search = app.openSearch()
        search.mDatabind.searchTitle.editText.setText("Ben")
        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        app.waitFor("results") { results.data.isNotEmpty() }
        // The toast record is cleared after the first search, so only a toast raised by emptying
        // the field can fail the null check below.
        ShadowToast.reset()

        search.mDatabind.searchTitle.editText.setText("")
        // settle lets the work posted by the text change run before the page is inspected.
        app.settle()

        assertTrue(results.data.isEmpty())
        // The list must be empty and the empty-state layout must stay GONE, so an empty query
        // shows neither results nor the no-results view.
        assertEquals(View.GONE, search.mDatabind.emptyLayout.llEmpty.visibility)
        assertNull(ShadowToast.getLatestToast())
        // A null dialog means no error dialog opened for the empty query.
        assertNull(app.dialog)
    }

    @Test
    fun anAcceptedFriendRequestMakesEachTheOthersFriend() {
        // Under the lock, any friendship between the two members is removed and a request from eve
        // to alice is filed. The pair is returned, so the checks below compare the same objects
        // with ===.
        val (alice, eve) = api.state.lock.withLock {
            val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first()
            val eve = api.state.membersOf(api.state.account("65", "81230005")!!).first()
            val contacts = ContactRoutes.of(api)
            contacts.friendships.removeAll { it.other(alice) === eve }
            contacts.request(eve, alice, "Eve from Partner Co")
            alice to eve
        }
        val app = newApp()
        // The header's cl_friend row opens the friend request list.
        app.aliceContacts().headerView.findViewById<View>(R.id.cl_friend).performClick()
        app.waitFor("new friends") { (app.fragment() as? FriendApplicationFragment)?.view != null }
        val requests = app.fragment() as FriendApplicationFragment
        val list = requests.mDatabind.rvFriendApplication
        val adapter = list.adapter as FriendsApplicationAdapter
        app.waitFor("Eve's request") { adapter.data.any { it.nickName == "Eve Wong" } }
        val position = adapter.data.indexOfFirst { it.nickName == "Eve Wong" }
        // Adapter positions count the header rows but data indices do not. With one header, data
        // index 0 is adapter position 1, so headerLayoutCount is added.
        app.waitFor("request row") { list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount) != null }

        // The row's tv_status view is what accepts the request here. The rest of the row is tapped
        // in the decline test.
        list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.tv_status).performClick()

        // waitFor polls from the test thread and takes the lock on each check, so the app's
        // requests can still update the state between checks.
        app.waitFor("Eve among Alice's friends") { api.state.lock.withLock { ContactRoutes.of(api).friends(alice).isNotEmpty() } }
        api.state.lock.withLock {
            val contacts = ContactRoutes.of(api)
            // Both directions are checked, each with exactly one friend, so the acceptance must
            // have made a single two-way friendship.
            assertEquals(listOf(eve), contacts.friends(alice))
            assertEquals(listOf(alice), contacts.friends(eve))
        }
    }

    @Test
    fun myQrCardShowsTheCodeTheServerKeepsForMe() {
        val me = api.state.account("65", "81230001")!!.steadyWorkId
        val expected = api.state.lock.withLock { ContactRoutes.of(api).qrCodes[me] ?: "steadywork://user/$me" }
        val app = newApp()
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230001")

        // The QR icon on MainActivity opens the card activity.
        app.waitForActivity<MainActivity>().mDatabind.ivQrCode.performClick()

        val card = app.waitForActivity<MyQRCodeActivity>()
        var shown: String? = null
        app.waitFor("QR code") {
            // shown stays null until the image's drawable is a RoundedDrawable with a bitmap that
            // CodeUtils can decode, so the wait retries through loading.
            shown = (card.mDatabind.imgMyQrCode.drawable as? RoundedDrawable)?.sourceBitmap?.let { CodeUtils.parseQRCode(it) }
            shown != null
        }
        // The decoded text is compared, not the bitmap, so only what the code carries matters.
        assertEquals(expected, shown)
    }

    /** The newest shown page of type [T] in the front screen (in a container screen or a navigation host). */
    private inline fun <reified T : Fragment> AppDriver.page(): T? {
        // runCatching turns a failing read of current, such as when no activity is in front, into
        // null. An activity that is not a FragmentActivity also gives null.
        val activity = runCatching { current }.getOrNull() as? FragmentActivity ?: return null
        // allFragments puts each parent before its children, so lastOrNull picks the resumed page
        // with a view found last in that order.
        return allFragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }
    }

    /**
     * A depth-first walk: each fragment is followed by all of its child fragments, at any depth.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun aColleagueIsFoundThroughTheDepartmentsAndTheirProfileOpens() {
        val app = newApp()
        val company = app.aliceContacts()
        val companies = company.mDatabind.recyclerView
        val rows = (companies.adapter as CompanyAdapter).data
        // The first EnterpriseInfo row is tapped, with the adapter's header count passed so tapRow
        // can reach the right adapter position.
        app.tapRow(companies, rows.indexOfFirst { it is com.android.steadywork.data.model.bean.EnterpriseInfo }, (companies.adapter as CompanyAdapter).headerLayoutCount)

        // Demo Company > Head Office's departments > Engineering > Ben Lee
        var department: ContactDepartmentFragment? = null
        // Departments open as new pages in the front activity, so page() is asked again on every
        // check instead of keeping one fragment.
        app.waitFor("Engineering") {
            department = app.page<ContactDepartmentFragment>()
            department?.mAdapterData()?.any { it is ContactOrgBean && it.orgName == "Engineering" } == true
        }
        // The first department page is kept so the next wait can tell a newly opened page apart
        // from it by identity.
        val engineering = department!!
        app.tapRow(engineering.mDatabind.recyclerView, engineering.mAdapterData().indexOfFirst { it is ContactOrgBean && it.orgName == "Engineering" })
        app.waitFor("Ben Lee") {
            department = app.page<ContactDepartmentFragment>()
            // The !== check keeps the wait going until a different department page is in front.
            // The first page alone would not count even if it listed the colleague.
            department !== engineering && department?.mAdapterData()?.any { it is ContactUserBean && it.nickName == "Ben Lee" } == true
        }
        app.tapRow(department!!.mDatabind.recyclerView, department!!.mAdapterData().indexOfFirst { it is ContactUserBean && it.nickName == "Ben Lee" })

        app.waitFor("Ben's profile") { app.page<OthersHomePageFragment>() != null }
        // The profile page is in front, and the colleague's name must also be drawn on screen.
        app.waitFor("Ben's name") { app.visibleTexts().contains("Ben Lee") }
    }

    /**
     * Reads the rows of any BaseQuickAdapter and gives an empty list when the adapter is missing
     * or of another kind. filterNotNull turns the star-typed list into List<Any>.
     */
    private fun ContactDepartmentFragment.mAdapterData(): List<Any> =
        ((mDatabind.recyclerView.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data ?: emptyList<Any>()).filterNotNull()

    /** Alice's way to Ben's page: contacts tab, search "Ben", his row; once his chat is known. */
    private fun AppDriver.bensPage(contacts: ContactCompanyFragment = aliceContacts()): OthersHomePageFragment {
        val search = openSearch(contacts)
        search.mDatabind.searchTitle.editText.setText("Ben")
        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        // Waits for at least one person row, then opens the first of them.
        waitFor("results") { results.data.any { it is ContactUserBean } }
        tapRow(search.mDatabind.recyclerView, results.data.indexOfFirst { it is ContactUserBean })
        // The page counts as ready only once the loaded contact has a non-empty imGroupId, because
        // messaging and calling from it need that chat id.
        waitFor("Ben's page") {
            (fragment() as? OthersHomePageFragment)?.mViewModel?.contactUserBean?.value?.imGroupId?.isNotEmpty() == true
        }
        return fragment() as OthersHomePageFragment
    }

    /** The resumed screen (fragment) of this type in the front activity. */
    private inline fun <reified T : Fragment> AppDriver.screen(): T {
        // waitFor is labelled with the class's simple name, and found keeps the last page seen so
        // it can be returned once the condition holds.
        var found: T? = null
        waitFor(T::class.java.simpleName) { found = page<T>(); found != null }
        return found!!
    }

    /** On the report page: picks the first reason, writes [why] and submits. */
    private fun AppDriver.report(why: String) {
        val report = screen<ReportFragment>()
        // Row 0 is the first reason in the list.
        tapRow(report.mDatabind.rvReason, 0)
        report.mDatabind.etDescription.setText(why)
        tap(report.mDatabind.btnDone)
    }

    @Test
    fun theTagTabOpensTheCompanysTags() {
        val app = newApp()
        val company = app.aliceContacts()
        app.waitFor("tag tab") { company.tvTagTab.isShown }
        // Both header labels are looked up from the app's string resources, so the check follows
        // the current language.
        assertTrue(app.visibleTexts().containsAll(listOf(company.getString(R.string.new_friend), company.getString(R.string.tag))))
        // the contacts finish loading (they refill the list) before the user turns to the tags
        app.settle(1500)

        app.tap(company.tvTagTab)

        val rows = company.mDatabind.recyclerView.adapter as CompanyAdapter
        app.waitFor("tag row") { rows.data.any { it is TagCompany } }
        // The first TagCompany row is tapped, with the header count passed through as in the
        // company list.
        app.tapRow(company.mDatabind.recyclerView, rows.data.indexOfFirst { it is TagCompany }, rows.headerLayoutCount)
        // The tag page counts only when both expected tag names are drawn.
        app.waitFor("the company's tags") { app.page<ContactTagFragment>() != null && app.visibleTexts().containsAll(listOf("Managers", "Project Alpha")) }
    }

    @Test
    fun aColleaguesPageShowsTheirCurrentDetails() {
        val ben = member("81230002")
        val app = newApp()
        val contacts = app.aliceContacts()
        // Ben's post changes after Alice's contacts were loaded
        api.state.lock.withLock { ben.postName = "Lead Engineer" }
        // The finally block sets the post back to its seeded value, so later tests see the server
        // as they expect even if a check here fails.
        try {
            val page = app.bensPage(contacts)
            app.waitFor("his post") { app.visibleTexts().any { it.contains("Lead Engineer") } }
            assertTrue(app.visibleTexts().containsAll(listOf(page.getString(R.string.send_message), page.getString(R.string.video_call))))
            // the leave-office words show only on the page of one who left
            val noPermission = page.getString(R.string.no_permission_to_someone, "").trim()
            assertFalse(app.visibleTexts().any { it.startsWith(noPermission) })
        } finally {
            api.state.lock.withLock { ben.postName = "Engineer" }
        }
    }

    @Test
    fun aVideoCallFromAColleaguesPageInvitesHim() {
        // The permissions the call manager asks for are granted up front, so the call can start
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*GroupVoiceCallManger.getRequiredPermissions().toTypedArray())
        val app = newApp()
        val page = app.bensPage()
        val ben = page.mViewModel.contactUserBean.value!!
        val me = appViewModel.getMyUserInfo(page.myTenantId)!!.imUserId
        // The call needs the IM link, so the test waits until the user is online and the app's
        // socket status is not false.
        app.waitFor("IM connected") { StartStandIns.im.online(me) && appViewModel.imWebSocketConnectStatus.value != false }
        // The count is taken before the tap, so the wait below reacts only to a new invitation,
        // and last() is that invitation.
        val calls = StartStandIns.im.voiceCalls.size

        app.tap(page.mDatabind.btnCallVideo)

        app.waitForActivity<GroupVoiceCallActivity>()
        app.waitFor("the invitation") { StartStandIns.im.voiceCalls.size > calls }
        val invite = StartStandIns.im.voiceCalls.last()
        // The invitation must target the colleague's chat as a one-to-one video call.
        assertEquals(ben.imGroupId, invite["groupId"].asString)
        assertEquals(UserCallStatusBean.ChannelType.SINGLE_VIDEO.type, invite["channelType"].asInt)
    }

    @Test
    fun sendingAMessageFromAColleaguesPageReachesHisChat() {
        val app = newApp()
        val page = app.bensPage()
        val chatId = page.mViewModel.contactUserBean.value!!.imGroupId

        app.tap(page.mDatabind.btnSendMessage)

        // runCatching makes a failing read of current count as not ready yet instead of ending the
        // wait with an error.
        app.waitFor("chat screen") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null }
        val chat = app.chatView()!!
        chat.inputLayout.inputText.setText("see you at ten")
        // A short settle lets the input's posted work run before the send button is pressed.
        app.settle(200)
        chat.inputLayout.findViewById<View>(R.id.send_btn).performClick()
        // The message is read back from the IM server's record of that chat, matched by its exact
        // text.
        app.waitFor("the message at the server") { StartStandIns.im.messages(chatId).any { it["message"].asString == "see you at ten" } }
    }

    /**
     * Searches every view under the front window's decor view and returns the first shown
     * ChatView, or null.
     */
    private fun AppDriver.chatView(): ChatView? = views(current.window.decorView).filterIsInstance<ChatView>().firstOrNull { it.isShown }

    /**
     * A depth-first walk: each group comes before its children, and a plain view is a list of one.
     */
    private fun views(view: View): List<View> =
        if (view is android.view.ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    @Test
    fun reportingAColleagueFromTheirChatSettings() {
        val ben = member("81230002")
        val app = newApp()
        app.tap(app.bensPage().mDatabind.btnSendMessage)
        app.waitFor("chat screen") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null }
        // The chat's top-right title button opens its settings page.
        app.tap(app.current.findViewById(R.id.page_title_right_group))
        app.tap(app.screen<ChatMoreFragment>().mDatabind.viewReport)

        app.report("spam links")

        app.waitFor("the report at the server") {
            // targetId is compared with the user id written as a string.
            api.state.lock.withLock { ContactRoutes.of(api).reports.any { it["targetId"] == ben.userId.toString() && it["reportContent"] == "spam links" } }
        }
    }

    @Test
    fun aGroupIsReportedFromItsSettingsReachedThroughTheGroupChatsList() {
        // The group is made at the server under the lock, with the two members as owner and
        // member, so it shows in the user's group list.
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Weekend trip", member("81230001"), listOf(member("81230003"))) }
        val app = newApp()
        // The header's cl_group_list row opens the group chats list.
        app.aliceContacts().headerView.findViewById<View>(R.id.cl_group_list).performClick()
        val groups = app.screen<SGGroupListFragment>()
        val rows = groups.mDatabind.rvList.adapter as GroupListAdapter
        app.waitFor("the group's row") { rows.data.any { it.groupId == group.groupId } }
        app.tapRow(groups.mDatabind.rvList, rows.data.indexOfFirst { it.groupId == group.groupId }, rows.headerLayoutCount)
        app.waitFor("group chat") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null }
        app.tap(app.current.findViewById(R.id.page_title_right_group))
        app.tap(app.screen<GroupChatMoreFragment>().mDatabind.viewReport)

        app.report("not what it says")

        app.waitFor("the report at the server") {
            api.state.lock.withLock { ContactRoutes.of(api).reports.any { it["targetId"] == group.groupId && it["reportContent"] == "not what it says" } }
        }
    }

    @Test
    fun aNewGroupOfExternalFriendsIsKeptAtTheServer() {
        val alice = api.state.account("65", "81230001")!!
        // The user's friend groups are removed first, so the check at the end can only match the
        // group this test makes.
        api.state.lock.withLock { ContactRoutes.of(api).friendGroups.removeAll { it.owner === alice } }
        val app = newApp()
        app.aliceContacts().headerView.findViewById<View>(R.id.cl_add_friend).performClick()
        val friends = app.screen<ExternalFriendFragment>()
        // the row and the list below it have room on the page (the search box once took it all)
        app.waitFor("add group") { friends.mDatabind.btnGroup.isShown && friends.mDatabind.btnGroup.height > 0 && friends.mDatabind.rvFriends.height > 0 }

        app.tap(friends.mDatabind.btnGroup)
        // The wait ends once a dialog with the name field is open.
        app.waitFor("name dialog") { app.dialog?.findViewById<EditText>(R.id.et_remark) != null }
        app.type(R.id.et_remark, "Suppliers")
        // btn_confirm in the dialog submits the typed name.
        app.click(R.id.btn_confirm)

        app.waitFor("the group at the server") { api.state.lock.withLock { ContactRoutes.of(api).friendGroups.any { it.owner === alice && it.name == "Suppliers" } } }
    }

    @Test
    fun theNewExternalGroupsNameDialogTakesTheKeyboardsActionKey() {
        val alice = api.state.account("65", "81230001")!!
        api.state.lock.withLock { ContactRoutes.of(api).friendGroups.removeAll { it.owner === alice } }
        val app = newApp()
        app.aliceContacts().headerView.findViewById<View>(R.id.cl_add_friend).performClick()
        val friends = app.screen<ExternalFriendFragment>()
        app.waitFor("add group") { friends.mDatabind.btnGroup.isShown && friends.mDatabind.btnGroup.height > 0 }

        app.tap(friends.mDatabind.btnGroup)
        app.waitFor("name dialog") { app.dialog?.findViewById<EditText>(R.id.et_remark) != null }
        app.type(R.id.et_remark, "Vendors")
        // the soft keyboard's action key: its input connection hands the field the action with no key event
        app.dialog!!.findViewById<EditText>(R.id.et_remark).onCreateInputConnection(EditorInfo())!!.performEditorAction(EditorInfo.IME_ACTION_DONE)
        // Confirming after the action key must still save the name, and the wait below checks that
        // it reached the server.
        app.click(R.id.btn_confirm)

        app.waitFor("the group at the server") { api.state.lock.withLock { ContactRoutes.of(api).friendGroups.any { it.owner === alice && it.name == "Vendors" } } }
    }

    /** Shown, with height, and wholly inside the window (a finger reaches it). */
    private fun View.reachable(): Boolean = isShown && height > 0 && android.graphics.Rect().let { getGlobalVisibleRect(it) && it.height() == height }

    /** On the external friends page: the list icon of [group]'s row, scrolled to, then its member page. */
    private fun AppDriver.membersOf(friends: ExternalFriendFragment, group: Int): GroupMemberManagementFragment {
        // Each check looks up the row again, scrolls to it when it is found, and then looks for
        // the list icon in its view holder.
        val list = friends.mDatabind.rvFriends
        var icon: View? = null
        waitFor("the group's row") {
            val at = (list.adapter as ExternalFriendsAdapter).data.indexOfFirst { it is GroupItemNode && it.groupId == group }
            if (at >= 0) list.scrollToPosition(at)
            icon = list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById(R.id.icon_list)
            // The icon must be shown and fully inside the window, since tapping a clipped or
            // unlaid view would not count as a finger's tap.
            icon?.reachable() == true
        }
        tap(icon!!)
        // screen() takes GroupMemberManagementFragment from the return type and waits until that
        // page is resumed.
        return screen()
    }

    @Test
    fun friendsAddedToAGroupAndOneRemovedAreKeptAtTheServer() {
        val alice = member("81230001")
        val eve = member("81230005")
        // Takes this account's membership in the named partner company, not any other company it
        // belongs to.
        val fay = api.state.lock.withLock { api.state.membersOf(api.state.account("65", "81230006")!!).first { it.company.name == "Harbour Ltd" } }
        // Under the lock, the test clears the user's friend groups, replaces any friendships with
        // the two members, and creates one empty group. It keeps both the added friendships and
        // the group for the checks.
        val (added, group) = api.state.lock.withLock {
            val contacts = ContactRoutes.of(api)
            contacts.friendGroups.removeAll { it.owner === alice.account }
            contacts.friendships.removeAll { it.other(alice) === eve || it.other(alice) === fay }
            listOf(Friendship(alice, eve), Friendship(alice, fay)).also { contacts.friendships += it } to
                contacts.newFriendGroup(alice.account, "Partners", 1)
        }
        // The finally block removes the friendships the test added. Friend groups are cleared at
        // the start of the tests that use them instead.
        try {
            val app = newApp()
            app.aliceContacts().headerView.findViewById<View>(R.id.cl_add_friend).performClick()
            val friends = app.screen<ExternalFriendFragment>()
            val members = app.membersOf(friends, group.groupId)
            // the list and the bottom bar below it have room on the page (the search box once took it all)
            app.waitFor("Add") { members.mDatabind.btnAdd.reachable() }
            app.tap(members.mDatabind.btnAdd)
            val pick = app.screen<GroupMemberAddOrRemoveFragment>()
            // Waits for both friends in allList and for the list to have height, so the row taps
            // below land on laid-out rows.
            app.waitFor("both friends") { pick.mDatabind.rvFriends.height > 0 && pick.allList.size == 2 }
            app.tapRow(pick.mDatabind.rvFriends, 0)
            app.tapRow(pick.mDatabind.rvFriends, 1)
            app.waitFor("Add") { pick.mDatabind.btnAdd.reachable() }
            app.tap(pick.mDatabind.btnAdd)
            // The group's friendships are compared as sets, so the order in which they were added
            // does not matter.
            app.waitFor("two in the group at the server") { api.state.lock.withLock { group.friendships.toSet() == added.toSet() } }

            // AppDriver pauses no screen, so the member page that comes back is not resumed (its list stays as it was):
            // back to the friends page and the group's member page anew
            app.waitFor("the member page") { app.page<GroupMemberManagementFragment>() === members }
            // The title's left icon goes back to the external friends page, from which the member
            // page is opened again.
            app.tap(members.mDatabind.titleLayout.leftIcon)
            val again = app.membersOf(friends, group.groupId)
            // The reopened page must list both members before Remove is used.
            app.waitFor("Remove") { again.allList.size == 2 && again.mDatabind.btnRemove.reachable() }
            app.tap(again.mDatabind.btnRemove)
            val remove = app.screen<GroupMemberAddOrRemoveFragment>()
            app.waitFor("the members") { remove.mDatabind.rvFriends.height > 0 && remove.allList.size == 2 }
            // The id of the first listed member is kept before the tap, because it is that member
            // who is expected to be gone.
            val gone = remove.allList[0].externalContactId
            app.tapRow(remove.mDatabind.rvFriends, 0)
            app.waitFor("Remove") { remove.mDatabind.btnRemove.reachable() }
            app.tap(remove.mDatabind.btnRemove)
            // btn_confirm confirms the removal in the dialog that opens.
            app.click(R.id.btn_confirm)

            // With added ids [a, b] and gone = a, the expected list is [b]. The list comparison
            // also requires the remaining ids in the same order.
            app.waitFor("one left at the server") { api.state.lock.withLock { group.friendships.map { it.id } == added.map { it.id } - gone } }
        } finally {
            api.state.lock.withLock { ContactRoutes.of(api).friendships.removeAll(added) }
        }
    }

    @Test
    fun aCheckedFriendHiddenByASearchIsNotAddedToTheGroup() {
        val alice = member("81230001")
        val eve = member("81230005")
        val (added, group) = api.state.lock.withLock {
            val contacts = ContactRoutes.of(api)
            contacts.friendGroups.removeAll { it.owner === alice.account }
            contacts.friendships.removeAll { it.other(alice) === eve }
            listOf(Friendship(alice, eve)).also { contacts.friendships += it } to
                contacts.newFriendGroup(alice.account, "Partners", 1)
        }
        try {
            val app = newApp()
            app.aliceContacts().headerView.findViewById<View>(R.id.cl_add_friend).performClick()
            val members = app.membersOf(app.screen<ExternalFriendFragment>(), group.groupId)
            app.waitFor("Add") { members.mDatabind.btnAdd.reachable() }
            app.tap(members.mDatabind.btnAdd)
            val pick = app.screen<GroupMemberAddOrRemoveFragment>()
            // Exactly one friend can be picked, the one seeded above.
            app.waitFor("the friend") { pick.mDatabind.rvFriends.height > 0 && pick.allList.size == 1 }
            app.tapRow(pick.mDatabind.rvFriends, 0)
            // a search that finds no one hides the checked friend
            pick.mDatabind.editText.setText("no such name")
            app.settle()
            app.tap(pick.mDatabind.btnAdd)
            // The long settle gives any request time to reach the server before the check that
            // nothing was added.
            app.settle(2000)
            assertTrue(api.state.lock.withLock { group.friendships.isEmpty() })
        } finally {
            api.state.lock.withLock { ContactRoutes.of(api).friendships.removeAll(added) }
        }
    }

    @Test
    fun aDeclinedFriendRequestIsGone() {
        val (alice, eve) = member("81230001") to member("81230005")
        val request = api.state.lock.withLock {
            val contacts = ContactRoutes.of(api)
            contacts.friendships.removeAll { it.other(alice) === eve }
            // The returned request is kept, so the rows and the server are matched by its id and
            // identity rather than by name.
            contacts.request(eve, alice, "Eve again")
        }
        val app = newApp()
        app.aliceContacts().headerView.findViewById<View>(R.id.cl_friend).performClick()
        val requests = app.screen<FriendApplicationFragment>()
        val adapter = requests.mDatabind.rvFriendApplication.adapter as FriendsApplicationAdapter
        app.waitFor("Eve's request") { adapter.data.any { it.friendRequestId == request.id } }
        val position = adapter.data.indexOfFirst { it.friendRequestId == request.id }
        val list = requests.mDatabind.rvFriendApplication
        app.waitFor("request row") { list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount) != null }
        // layout_content opens the request's verification page, unlike tv_status, which the accept
        // test taps.
        list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.layout_content).performClick()

        // On the verification page, btnCall is the button this test taps to decline the request.
        app.tap(app.screen<AddFriendVerifyFragment>().mDatabind.btnCall)

        app.waitFor("the request gone at the server") { api.state.lock.withLock { ContactRoutes.of(api).requests.none { it === request } } }
        // Declining must also leave the two members without a friendship.
        assertTrue(api.state.lock.withLock { !ContactRoutes.of(api).areFriends(alice, eve) })
    }

    @Test
    fun theCompanyListShowsMyCompany() {
        val app = newApp()
        val rows = app.aliceContacts().mDatabind.recyclerView.adapter as CompanyAdapter

        // Waits until the company's name is drawn before reading the adapter's rows.
        app.waitFor("company row") { app.visibleTexts().contains("Demo Company") }
        // Exactly one EnterpriseInfo row, with that name, must be listed.
        assertEquals(listOf("Demo Company"), rows.data.filterIsInstance<com.android.steadywork.data.model.bean.EnterpriseInfo>().map { it.name })
    }

    @Test
    fun aSecondPictureAddedToAReportKeepsTheFirst() {
        val app = newApp()
        app.tap(app.bensPage().mDatabind.btnSendMessage)
        app.waitFor("chat screen") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null }
        app.tap(app.current.findViewById(R.id.page_title_right_group))
        app.tap(app.screen<ChatMoreFragment>().mDatabind.viewReport)
        val report = app.screen<ReportFragment>()
        val grid = report.mDatabind.rvPic
        val tiles = grid.adapter as ReportPicAdapter
        // The bundled default avatar supplies the bytes written into each picked file.
        val bytes = report.requireContext().assets.open("images/res_image_d/default_avatar.png").use { it.readBytes() }
        // receiveResult has to be handed the same intent the page started, since Robolectric pairs
        // a result with its request by the intent.
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        for (name in listOf("first.png", "second.png")) {
            // the add tile is the last one
            app.waitFor("the add tile") { grid.findViewHolderForAdapterPosition(tiles.data.size - 1) != null }
            app.tap(grid.findViewHolderForAdapterPosition(tiles.data.size - 1)!!.itemView.findViewById(R.id.img_add))
            // Each pass writes its own named file to the cache directory, so the two pictures can
            // be told apart by file name.
            val picked = File(report.requireContext().cacheDir, name).apply { writeBytes(bytes) }
            shadowOf(report.requireActivity()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            app.settle()
        }
        // Tiles with an empty image, such as the add tile, are dropped. The remaining file names
        // must be both pictures, in the order they were added.
        assertEquals(listOf("first.png", "second.png"), tiles.data.filter { it.image.isNotEmpty() }.map { File(it.image).name })
    }
}
