/*
 * Drives the app under Robolectric through the phone login chain, against the test servers, to
 * check the user's other devices from the phone. Each test first writes server state through
 * api.state under its lock: either a PC session opened as an approved QR login, or another device
 * logged in by phone. It then logs in with toMain, walks the drawer or settings screens and clicks
 * row views directly. Finally it waits both for the server's device state and for what the screen
 * shows. The one AppDriver is ended after each test.
 */
package com.android.steadywork.ui.fragment.pc

import android.os.Looper
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.OtherDevice
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.me.DeviceLogoutAdapter
import com.android.steadywork.ui.adapter.pc.PcLoginListAdapter
import com.android.steadywork.ui.fragment.me.AccountSecurityFragment
import com.android.steadywork.ui.fragment.me.DeviceManageFragment
import com.android.steadywork.ui.fragment.me.SettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.apiserver.Session
import java.time.Duration
import kotlin.concurrent.withLock

/** The user's devices: the drawer's PC logins, a locked PC unlocked from the phone, device management. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class DevicesTest {

    /**
     * Runs once before any test of the class, so every AppDriver here talks to the servers
     * StartStandIns points at.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val app = AppDriver()
    /**
     * A getter, so each use reads StartStandIns.api as it is at that moment.
     */
    private val api get() = StartStandIns.api

    @After
    fun endApp() = app.end()

    private fun toMain(phoneNo: String): MainActivity {
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, phoneNo)
        // The type argument is inferred from the return type, so this waits for MainActivity.
        return app.waitForActivity()
    }

    /** Opens the drawer as the main screen's avatar does; the frames of its slide are drawn (Robolectric draws none). */
    private fun openDrawer(main: MainActivity) {
        eventViewModel.mainDrawerOpenEvent.value = true
        // 40 steps of 20 ms give the drawer 800 ms of looper time. After each step computeScroll
        // moves the drawer's settling slide on by one frame, so the loop ends with the drawer
        // open.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.mDatabind.drawerLayout.computeScroll()
        }
    }

    /** The user's Windows PC, logged in as a scan of its QR code approved by the phone leaves it. */
    private fun pcLogin(phoneNo: String, name: String): Session = api.state.lock.withLock {
        // Country code 65 with the phone number finds the account; the !! fails the test at once
        // if the server has no such account.
        val account = api.state.account("65", phoneNo)!!
        val qr = api.state.newWebLogin(2, name)
        // The session is opened for the tenant of the account's first membership and stored on the
        // QR login. The server therefore holds it as a logged-in PC before the phone app starts.
        api.state.openSession(account, qr.device, api.state.membersOf(account).first().company.tenantId).also { qr.session = it }
    }

    @Test
    fun aPcIsLockedUnlockedAndLoggedOutFromTheDrawersList() {
        // Created before the phone logs in, so the drawer's first load of PC logins already holds
        // it.
        val pc = pcLogin("81230002", "Ben-Laptop")
        val main = toMain("81230002")
        openDrawer(main)
        app.waitFor("PC logins in the drawer") { main.getString(R.string.logged_in_device) in app.visibleTexts() }
        app.tap(main.mDatabind.pcText)
        app.waitFor("PC list") { (app.fragment() as? PcLoginListFragment)?.view != null }
        val list = (app.fragment() as PcLoginListFragment).mDatabind.recyclerView
        val adapter = list.adapter as PcLoginListAdapter
        app.waitFor("Ben's PC") { app.visibleTexts().contains("Ben-Laptop") }
        fun row(): View {
            // Looked up again on every call by device ID, because the list may be reloaded after
            // each action and the position and bound view can change. The !! fails if that row is
            // not bound.
            val position = adapter.data.indexOfFirst { it.deviceId == pc.device.info.deviceId }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        // The same layout toggles the lock: this first click locks the PC, and the second click
        // below unlocks it.
        row().findViewById<View>(R.id.pcUnLockLayout).performClick()
        app.waitFor("PC locked") { api.state.lock.withLock { pc.device.locked } }
        app.waitFor("lock shown") { row().findViewById<View>(R.id.pcLockIcon).visibility == View.VISIBLE }

        row().findViewById<View>(R.id.pcUnLockLayout).performClick()
        app.waitFor("PC unlocked") { api.state.lock.withLock { !pc.device.locked } }

        row().findViewById<View>(R.id.pcOutLayout).performClick()
        // Logging out asks first; only the dialog's confirm button sends it.
        app.waitFor("log-out question") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)
        app.waitFor("PC logged out") { api.state.lock.withLock { !pc.device.active } }
        // The row is expected to leave the list only after the server has marked the device
        // inactive, as the wait before it requires.
        app.waitFor("PC gone from the list") { !app.visibleTexts().contains("Ben-Laptop") }
    }

    @Test
    fun aLockedPcAsksThePhoneAndIsUnlockedFromIt() {
        val pc = pcLogin("81230003", "Chloe-Desktop")
        toMain("81230003")
        // The test waits for this IM user to be online before the PC asks. The unlock request then
        // has a live connection to reach the phone by.
        val imUserId = api.state.lock.withLock { api.state.membersOf(pc.account).first().imUserId }
        app.waitFor("IM connection") { StartStandIns.im.online(imUserId) }

        // the PC locks itself, then asks the phone to unlock it
        val desktop = OtherDevice(pc.device.info.deviceId, "Chloe-Desktop", pc.token)
        // The PC's calls carry its own session token, so the server takes them as coming from that
        // PC rather than from the phone.
        desktop.call("POST", "rest/api/userdevice/lockdevice", """{"deviceId":"${pc.device.info.deviceId}"}""")
        // The unlock request must answer with code 1 before the phone's unlock screen is awaited.
        assertEquals(1, desktop.call("POST", "rest/api/userdevice/requestunlock", "{}").get("code").asInt)

        val unlock = app.waitForActivity<PcToPhoneUnlockActivity>()
        app.waitFor("the PC's name") { app.visibleTexts().contains("Chloe-Desktop") }
        // Tapping this view on the unlock screen answers the PC. The test then expects the server
        // to clear the lock and the screen to finish.
        app.tap(unlock.mDatabind.qrCodeLogin)

        app.waitFor("PC unlocked") { api.state.lock.withLock { !pc.device.locked } }
        app.waitFor("unlock screen closed") { unlock.isFinishing }
    }

    @Test
    fun anotherPhoneIsLoggedOutFromDeviceManagement() {
        // The tablet logs in as the same user before this phone does, so the device list holds two
        // logins of that account.
        val tablet = OtherDevice("ben-tablet", "Ben-Tablet").loginByPhone("81230002")
        val main = toMain("81230002")
        openDrawer(main)
        // Settings, account security and device management are reached in that order, and each tap
        // waits for the previous page's view.
        app.tap(main.mDatabind.ivSetting)
        app.waitFor("settings") { (app.fragment() as? SettingFragment)?.view != null }
        app.tap((app.fragment() as SettingFragment).mDatabind.viewAccountSecurity)
        app.waitFor("account security") { (app.fragment() as? AccountSecurityFragment)?.view != null }
        app.tap((app.fragment() as AccountSecurityFragment).mDatabind.deviceManagement)
        app.waitFor("device management") { (app.fragment() as? DeviceManageFragment)?.view != null }
        val list = (app.fragment() as DeviceManageFragment).mDatabind.deviceRecycleView
        val adapter = list.adapter as DeviceLogoutAdapter
        // Waits for the tablet's row with loginState 1, the state the test treats as still logged
        // in.
        app.waitFor("Ben's tablet") { adapter.data.any { it.deviceId == "ben-tablet" && it.loginState == 1 } }
        val position = adapter.data.indexOfFirst { it.deviceId == "ben-tablet" }
        // The row must be bound before its logout view can be clicked.
        app.waitFor("tablet row") { list.findViewHolderForAdapterPosition(position) != null }

        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tvLogoutThisDevice).performClick()
        // tvText3 is the dialog choice this test takes to log the tablet out.
        app.waitFor("log-out choice") { app.dialog?.findViewById<View>(R.id.tvText3)?.isShown == true }
        app.click(R.id.tvText3)

        // the tablet's login has ended at the server; this phone's stays
        app.waitFor("tablet logged out") { tablet.call("GET", "rest/api/user/allme").get("code").asInt == 4 }
        // This phone's own session, found by the token it holds, must still be active. getValue
        // throws if the server has no session for that token.
        assertTrue(api.state.lock.withLock { api.state.sessions.getValue(CacheUtil.token!!).device.active })
    }
}
