package com.android.steadywork.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.app.widget.dialog.MorePopup
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.OtherDevice
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment
import com.android.steadywork.ui.fragment.contact.AddFriendsFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import stubs.apiserver.ContactRoutes
import stubs.apiserver.Friendship
import com.android.steadywork.ui.fragment.message.MessageFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.withLock

/**
 * The scan hub (message tab "+" → scan): what a scanned code opens. There is no camera: the
 * scanned text goes to the screen's result handler, as the camera's analyser hands it on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ScanTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own driver, and
     * endApp tears it down after the test.
     */
    private val app = AppDriver()
    /**
     * A getter rather than a stored value, so each use reads StartStandIns.api as it stands at
     * that moment.
     */
    private val api get() = StartStandIns.api

    @After
    fun endApp() = app.end()

    /** Logs [phoneNo] in and opens the scan screen from the message tab's "+" menu. */
    private fun openScan(phoneNo: String): ScanQRCodeActivity {
        // openMainTab logs the number in and returns the message tab once it is shown; its binding
        // holds the "+" icon tapped next.
        val messages = app.openMainTab<MessageFragment>(phoneNo, TabBarType.Message.type)
        app.tap(messages.mDatabind.ivAdd)
        // The popup appears only after the tap is handled, so each poll searches the window's
        // views again until the row at position 3 has a view holder, that is, until it is laid
        // out.
        var menu: RecyclerView? = null
        app.waitFor("the + menu") {
            menu = (app.current.window.decorView as android.view.ViewGroup).findMenu()
            // Position 3 is the row this helper relies on to reach the scan screen; the result is
            // awaited as ScanQRCodeActivity, so any other screen there fails the wait.
            menu?.findViewHolderForAdapterPosition(3) != null
        }
        // Both non-null assertions hold because the wait above ends only once that view holder
        // exists.
        app.tap(menu!!.findViewHolderForAdapterPosition(3)!!.itemView)
        // The awaited activity type is inferred from the function's return type,
        // ScanQRCodeActivity.
        return app.waitForActivity()
    }

    /**
     * Depth-first search of the view tree for the first MorePopup, returning its RecyclerView, or
     * null when no popup is attached yet, which keeps the caller's wait polling.
     */
    private fun android.view.ViewGroup.findMenu(): RecyclerView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Finding a MorePopup ends the search even if its findViewById gives null, so a popup
            // without its list yields null rather than a deeper match.
            if (child is MorePopup) return child.findViewById(com.android.steadywork.R.id.recyclerView)
            if (child is android.view.ViewGroup) child.findMenu()?.let { return it }
        }
        return null
    }

    /**
     * Builds the result a camera analyser would hand on: the text, with no raw bytes or result
     * points, marked as a QR code, and passes it to the activity's own callback.
     */
    private fun ScanQRCodeActivity.scanned(text: String) = onScanResultCallback(Result(text, null, null, BarcodeFormat.QR_CODE))

    @Test
    fun aCardFromAnotherCompanyOpensTheFriendRequest() {
        // Finn, of Partner Co, shows his QR card (the content the server keeps for him)
        val state = api.state
        // The account is created at most once per class: check and insert run together under the
        // state lock, so whichever test runs second finds it present.
        state.lock.withLock {
            if (state.account("65", "81230011") == null) {
                val partner = state.companies.first { it.name == "Partner Co" }
                state.addMember(partner, state.addAccount("65", "81230011", "Finn Ho"), partner.departments.first(), "Consultant")
            }
        }
        val finn = OtherDevice("finn-phone", "Finn's phone").loginByPhone("81230011")
        // Takes data[0].qrcodeContent from the reply; the test stops here with an exception if the
        // array is empty or the field is absent.
        val card = finn.call("GET", "rest/api/user/allme").getAsJsonArray("data")[0].asJsonObject.get("qrcodeContent").asString

        // A different account scans the card, so the scan resolves to someone other than the
        // scanner.
        openScan("81230001").scanned(card)

        // The page must have a view before its texts can be read; the next wait then looks for the
        // card owner's name among the visible texts.
        app.waitFor("friend request page") { (app.fragment() as? AddFriendVerifyFragment)?.view != null }
        app.waitFor("Finn's name") { app.visibleTexts().any { it.contains("Finn Ho") } }
    }

    @Test
    fun sendingTheRequestToOneWhoIsAlreadyAFriendOpensTheirPage() {
        // Finn's card, as above; while Alice writes her request, Finn and she become friends
        val state = api.state
        state.lock.withLock {
            if (state.account("65", "81230011") == null) {
                val partner = state.companies.first { it.name == "Partner Co" }
                state.addMember(partner, state.addAccount("65", "81230011", "Finn Ho"), partner.departments.first(), "Consultant")
            }
        }
        val finn = OtherDevice("finn-phone", "Finn's phone").loginByPhone("81230011")
        val card = finn.call("GET", "rest/api/user/allme").getAsJsonArray("data")[0].asJsonObject.get("qrcodeContent").asString
        openScan("81230001").scanned(card)
        app.waitFor("friend request page") { (app.fragment() as? AddFriendVerifyFragment)?.view != null }
        // The verify page's send-message button leads to the page where the request is written.
        app.tap((app.fragment() as AddFriendVerifyFragment).mDatabind.btnSendMessage)
        app.waitFor("the request page") { (app.fragment() as? AddFriendsFragment)?.view != null }
        val send = app.fragment() as AddFriendsFragment
        // Built and registered in one locked step, so the same Friendship instance is the one
        // removed in the finally block.
        val friendship = state.lock.withLock {
            Friendship(StartStandIns.member("81230001"), state.membersOf(state.account("65", "81230011")!!).first())
                .also { ContactRoutes.of(api).friendships += it }
        }
        try {
            // The title bar's right text sends the request.
            app.tap(send.mDatabind.titleLayout.rightText)

            // The check is on the loaded contact's nickname, not just the fragment type, so the
            // page must have fetched the card owner's data.
            app.waitFor("Finn's page") {
                (app.fragment() as? OthersHomePageFragment)?.mViewModel?.contactUserBean?.value?.nickName == "Finn Ho"
            }
        } finally {
            state.lock.withLock { ContactRoutes.of(api).friendships.remove(friendship) }
        }
    }

    @Test
    fun aWebAddressOpensInTheAppsBrowser() {
        val url = api.baseUrl + "pages/welcome.html"
        openScan("81230002").scanned(url)

        val web = app.waitForActivity<WebActivity>()
        // The scanned text must reach WebActivity unchanged in its BUNDLE_URL_KEY extra.
        assertEquals(url, web.intent.getStringExtra("BUNDLE_URL_KEY"))
    }

    @Test
    fun scanningAPcsCodeAndConfirmingLogsThePcIn() {
        val pc = api.state.newWebLogin(2, "Office-PC")
        val scan = openScan("81230003")
        // The scan screen is kept in a variable so the last wait can check that it finished as
        // well.
        scan.scanned(pc.content)

        val confirm = app.waitForActivity<WebLoginActivity>()
        app.tap(confirm.mDatabind.tvLoginConfirm)

        app.waitFor("the PC's login") { api.state.lock.withLock { pc.session != null } }
        // Once set, the session is read directly for the assertions: the logged-in account's
        // number and an active device.
        val session = pc.session!!
        assertEquals("81230003", session.account.phoneNo)
        assertTrue(session.device.active)
        // Confirming must close both the confirmation screen and the scan screen beneath it.
        app.waitFor("scan screen closed") { scan.isFinishing && confirm.isFinishing }
    }
}
