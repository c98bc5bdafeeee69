package com.android.steadywork.ui.fragment.contact

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.apiserver.ContactRoutes
import kotlin.concurrent.withLock

/** The contacts tab: the organisation, search, and friends from another company. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    private val apps = mutableListOf<AppDriver>()

    /** A run of the app, ended after the test (its activities stop observing the app-wide state). */
    private fun newApp() = AppDriver().also { apps += it }

    @After
    fun endApps() = apps.forEach { it.end() }

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val api get() = StartStandIns.api

    /** Alice's contacts page once her colleagues are loaded. */
    private fun AppDriver.aliceContacts(): ContactCompanyFragment {
        val home = openMainTab<ContactHomeFragment>("81230001", 4)
        var company: ContactCompanyFragment? = null
        waitFor("colleagues") {
            company = home.childFragmentManager.fragments.filterIsInstance<ContactCompanyFragment>().firstOrNull { it.view != null }
            company != null && appViewModel.contactKeyIMUserIdMap.values.any { it.nickName == "Ben Lee" }
        }
        return company!!
    }

    private fun AppDriver.openSearch(): ContactSearchFragment {
        aliceContacts().mDatabind.titleLayout.rightIcon.performClick()
        waitFor("search page") { (fragment() as? ContactSearchFragment)?.view != null }
        return fragment() as ContactSearchFragment
    }

    @Test
    fun searchingByNameFindsAColleague() {
        val app = newApp()
        val search = app.openSearch()

        search.mDatabind.searchTitle.editText.setText("Ben")

        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        app.waitFor("results") { results.data.isNotEmpty() }
        assertEquals(listOf("Ben Lee"), results.data.filterIsInstance<ContactUserBean>().map { it.nickName })
    }

    @Test
    fun searchingWithAnEmptyFieldShowsNothingAndNoError() {
        val app = newApp()
        val search = app.openSearch()
        search.mDatabind.searchTitle.editText.setText("Ben")
        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        app.waitFor("results") { results.data.isNotEmpty() }
        ShadowToast.reset()

        search.mDatabind.searchTitle.editText.setText("")
        app.settle()

        assertTrue(results.data.isEmpty())
        assertEquals(View.GONE, search.mDatabind.emptyLayout.llEmpty.visibility)
        assertNull(ShadowToast.getLatestToast())
        assertNull(app.dialog)
    }

    @Test
    fun anAcceptedFriendRequestMakesEachTheOthersFriend() {
        val (alice, eve) = api.state.lock.withLock {
            val alice = api.state.membersOf(api.state.account("65", "81230001")!!).first()
            val eve = api.state.membersOf(api.state.account("65", "81230005")!!).first()
            val contacts = ContactRoutes.of(api)
            contacts.friendships.removeAll { it.other(alice) === eve }
            contacts.request(eve, alice, "Eve from Partner Co")
            alice to eve
        }
        val app = newApp()
        app.aliceContacts().headerView.findViewById<View>(R.id.cl_friend).performClick()
        app.waitFor("new friends") { (app.fragment() as? FriendApplicationFragment)?.view != null }
        val requests = app.fragment() as FriendApplicationFragment
        val list = requests.mDatabind.rvFriendApplication
        val adapter = list.adapter as FriendsApplicationAdapter
        app.waitFor("Eve's request") { adapter.data.any { it.nickName == "Eve Wong" } }
        val position = adapter.data.indexOfFirst { it.nickName == "Eve Wong" }
        app.waitFor("request row") { list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount) != null }

        list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.tv_status).performClick()

        app.waitFor("Eve among Alice's friends") { api.state.lock.withLock { ContactRoutes.of(api).friends(alice).isNotEmpty() } }
        api.state.lock.withLock {
            val contacts = ContactRoutes.of(api)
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

        app.waitForActivity<MainActivity>().mDatabind.ivQrCode.performClick()

        val card = app.waitForActivity<MyQRCodeActivity>()
        var shown: String? = null
        app.waitFor("QR code") {
            shown = (card.mDatabind.imgMyQrCode.drawable as? RoundedDrawable)?.sourceBitmap?.let { CodeUtils.parseQRCode(it) }
            shown != null
        }
        assertEquals(expected, shown)
    }

    /** The newest shown page of type [T] in the front screen (in a container screen or a navigation host). */
    private inline fun <reified T : Fragment> AppDriver.page(): T? {
        val activity = runCatching { current }.getOrNull() as? FragmentActivity ?: return null
        return allFragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }
    }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun aColleagueIsFoundThroughTheDepartmentsAndTheirProfileOpens() {
        val app = newApp()
        val company = app.aliceContacts()
        val companies = company.mDatabind.recyclerView
        val rows = (companies.adapter as CompanyAdapter).data
        app.tapRow(companies, rows.indexOfFirst { it is com.android.steadywork.data.model.bean.EnterpriseInfo }, (companies.adapter as CompanyAdapter).headerLayoutCount)

        // Demo Company > Head Office's departments > Engineering > Ben Lee
        var department: ContactDepartmentFragment? = null
        app.waitFor("Engineering") {
            department = app.page<ContactDepartmentFragment>()
            department?.mAdapterData()?.any { it is ContactOrgBean && it.orgName == "Engineering" } == true
        }
        val engineering = department!!
        app.tapRow(engineering.mDatabind.recyclerView, engineering.mAdapterData().indexOfFirst { it is ContactOrgBean && it.orgName == "Engineering" })
        app.waitFor("Ben Lee") {
            department = app.page<ContactDepartmentFragment>()
            department !== engineering && department?.mAdapterData()?.any { it is ContactUserBean && it.nickName == "Ben Lee" } == true
        }
        app.tapRow(department!!.mDatabind.recyclerView, department!!.mAdapterData().indexOfFirst { it is ContactUserBean && it.nickName == "Ben Lee" })

        app.waitFor("Ben's profile") { app.page<OthersHomePageFragment>() != null }
        app.waitFor("Ben's name") { app.visibleTexts().contains("Ben Lee") }
    }

    private fun ContactDepartmentFragment.mAdapterData(): List<Any> =
        ((mDatabind.recyclerView.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data ?: emptyList<Any>()).filterNotNull()
}
