/*
 * Drives the whole app through AppDriver to check the login, logout, account-closing and update
 * flows from end to end. The app runs against the server and IM held by StartStandIns, which are
 * set up once per class. Each test starts the app, reaches the main screen through StartApp where
 * it needs a logged-in user, and ends the app afterwards. Server state is read and changed only
 * while holding api.state.lock, because that state is shared with the app's calls to the server
 * while the app runs.
 */
package com.android.steadywork.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.SplashActivity
import com.android.steadywork.ui.fragment.login.ChooseCompanyFragment
import com.android.steadywork.ui.fragment.login.LoginFragment
import com.android.steadywork.ui.fragment.login.LoginQrCodeFragment
import com.android.steadywork.ui.fragment.login.LoginUserInfoFragment
import com.android.steadywork.ui.fragment.me.AccountSecurityFragment
import com.android.steadywork.ui.fragment.me.SettingFragment
import com.android.steadywork.ui.fragment.workspace.tapRow
import com.google.gson.JsonParser
import com.king.zxing.util.CodeUtils
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.withLock

/** The account: logging in through the sister app or a QR code, being logged out, logging out, closing the account, updates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class AccountTest {

    companion object {
        /**
         * Runs once before the class, so that every test's app talks to the server and IM that
         * StartStandIns holds.
         */
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * Each test instance gets a new AppDriver, and endApp stops it after the test.
     */
    private val app = AppDriver()
    /**
     * A getter, so each use reads StartStandIns.api as it is at that moment.
     */
    private val api get() = StartStandIns.api

    @After
    fun endApp() = app.end()

    /**
     * Goes through the login screen with a phone number the server knows and returns the
     * MainActivity that opens.
     */
    private fun toMain(phoneNo: String): MainActivity {
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, phoneNo)
        return app.waitForActivity()
    }

    /** Opens the drawer as the main screen's avatar does; the frames of its slide are drawn (Robolectric draws none). */
    private fun openDrawer(main: MainActivity) {
        eventViewModel.mainDrawerOpenEvent.value = true
        // 40 steps of 20 ms give the drawer 800 ms of looper time, with computeScroll advancing
        // the slide after each step.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.mDatabind.drawerLayout.computeScroll()
        }
    }

    /**
     * The drawer is opened first to reach the settings icon, and the method waits until
     * SettingFragment has a view before returning it.
     */
    private fun openSettings(main: MainActivity): SettingFragment {
        openDrawer(main)
        app.tap(main.mDatabind.ivSetting)
        app.waitFor("settings") { (app.fragment() as? SettingFragment)?.view != null }
        return app.fragment() as SettingFragment
    }

    /**
     * The tenant is looked up under the server lock each time it is read.
     */
    private val demoTenant get() = api.state.lock.withLock { api.state.companies.first { it.name == "Demo Company" }.tenantId }

    @Test
    fun theSisterAppSignsTheUserInAndTheCompanyIsChosen() {
        // the sister app is installed: its launcher screen is the one the hand-off names
        val sister = ComponentName(AppConfig.APPLICATION_ID_STEADY, "com.android.steady.ui.activity.SplashActivity")
        // Registers the sister app's package and a launcher activity with Robolectric's package
        // manager, so the login button finds an app to hand over to.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = sister.packageName
            applicationInfo = ApplicationInfo().apply { packageName = sister.packageName }
        })
        packages.addActivityIfNotPresent(sister)
        packages.addIntentFilterForActivity(sister, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        StartApp.toLoginScreen(app)
        val login = app.fragment() as LoginFragment
        // The check box is ticked before the login button is tapped, as in each login test here.
        app.tap(login.mDatabind.checkBox)
        app.tap(login.mDatabind.btnSteadyLogin)
        // Robolectric records the started intent instead of launching it; the intent must name the
        // sister app's screen and carry isEmpowerLogin set to true.
        val handOff = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(sister, handOff.component)
        assertEquals(true, handOff.getBooleanExtra("isEmpowerLogin", false))

        // the user signs in there; the sister app hands the login back to this app's start
        RuntimeEnvironment.getApplication().startActivity(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isEmpowerLogin", true).putExtra("isCancel", false)
            .putExtra("openId", "steady-ben").putExtra("phone", "81230002").putExtra("areaCode", "65"))

        // The wait covers both the fragment and its row text, because the fragment can exist
        // before its rows are filled.
        app.waitFor("company list") { (app.fragment() as? ChooseCompanyFragment)?.view != null && app.visibleTexts().contains("Demo Company") }
        val companies = (app.fragment() as ChooseCompanyFragment).mDatabind.recyclerView
        // Picks the first row of the company list.
        app.tapRow(companies, 0)
        // the profile the company holds, then on
        app.waitFor("profile") { (app.fragment() as? LoginUserInfoFragment)?.view != null && app.visibleTexts().contains("Ben Lee") }
        // The next button is found by the text of its string resource rather than by an id.
        val next = ArrayList<View>().also {
            app.fragment()!!.requireView().findViewsWithText(it, app.current.getString(R.string.next), View.FIND_VIEWS_WITH_TEXT)
        }
        app.tap(next.first())
        app.waitForActivity<MainActivity>()
        // The phone number passed in the hand-off intent is the one the cached user info ends up
        // with.
        assertEquals("81230002", CacheUtil.getMyUserInfoList()!!.first().phoneNo)
    }

    @Test
    fun aPhoneAlreadyLoggedInScansTheLoginCodeAndThisPhoneLogsIn() {
        // Another device logs in as the same user first, and plays the phone that scans the code.
        val otherPhone = OtherDevice("ben-old-phone", "Ben's old phone").loginByPhone("81230002")
        StartApp.toLoginScreen(app)
        val login = app.fragment() as LoginFragment
        app.tap(login.mDatabind.checkBox)
        app.tap(login.mDatabind.QrCodeLogin)
        app.waitFor("QR login") { (app.fragment() as? LoginQrCodeFragment)?.view != null }
        val screen = app.fragment() as LoginQrCodeFragment
        var code: String? = null
        // The code is read back from the bitmap shown on screen with the QR decoder. The wait
        // polls until the drawable is a RoundedDrawable whose bitmap decodes.
        app.waitFor("login code") {
            code = (screen.mDatabind.qrCodeImage.drawable as? RoundedDrawable)?.sourceBitmap?.let { CodeUtils.parseQRCode(it) }
            code != null
        }

        // The other device posts the scanned content. The data.data field of the answer is itself
        // a JSON string, which is parsed again for the clientId that the confirmation needs.
        val scan = otherPhone.call("POST", "rest/api/qrcode/getcontent?tenantId=$demoTenant", """{"qrcodeContent":"$code"}""")
        val clientId = JsonParser.parseString(scan.getAsJsonObject("data").get("data").asString).asJsonObject.get("clientId").asString
        otherPhone.call("POST", "rest/api/qrcode/ConfirmUserLoginByQRCode?tenantId=$demoTenant", """{"clientId":"$clientId"}""")

        // Once the other device confirms, this phone reaches the main screen without the user
        // entering anything.
        app.waitForActivity<MainActivity>()
        assertEquals("81230002", CacheUtil.getMyUserInfoList()!!.first().phoneNo)
    }

    @Test
    fun aPhoneLoggedOutFromAnotherDeviceIsToldAndSentToTheLoginScreen() {
        val main = toMain("81230003")
        // This phone's device id is taken from the session the server keeps under the app's cached
        // token.
        val thisPhone = api.state.lock.withLock { api.state.sessions.getValue(CacheUtil.token!!).device.info.deviceId }
        // Another device of the same user asks the server to log this phone out.
        OtherDevice("chloe-tablet", "Chloe's tablet").loginByPhone("81230003")
            .call("POST", "rest/api/login/deviceloginout", """{"deviceId":"$thisPhone","deviceType":1}""")

        // the phone's next call to the server (the drawer refreshes the companies) is refused
        openDrawer(main)
        val notice = main.getString(R.string.splash_info_invalid_content)
        // The notice is matched against the string resource's text in the dialog's content view.
        app.waitFor("forced logout notice") { app.dialog?.findViewById<TextView>(R.id.tv_content)?.text?.toString() == notice }
        app.click(R.id.btn_confirm)
        app.waitFor("login screen") { app.fragment() is LoginFragment }
    }

    @Test
    fun loggingOutEndsTheLoginAtTheServer() {
        val main = toMain("81230002")
        // The session is kept so its endCode can be read after the logout.
        val session = api.state.lock.withLock { api.state.sessions.getValue(CacheUtil.token!!) }
        app.tap(openSettings(main).mDatabind.btnLogout)
        app.waitFor("log-out question") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)

        app.waitFor("login screen") { app.fragment() is LoginFragment }
        // A non-null endCode shows that the server ended the session.
        assertNotNull(api.state.lock.withLock { session.endCode })
    }

    @Test
    fun closingTheAccountRemovesItAtTheServer() {
        // a user of this test's own, whose account it closes
        api.state.lock.withLock {
            // The account, its company membership and its IM user are created together under the
            // lock, so the login below finds all three.
            val demo = api.state.companies.first { it.name == "Demo Company" }
            val member = api.state.addMember(demo, api.state.addAccount("65", "81230012", "Gail Koh"), demo.departments.first(), "Clerk")
            StartStandIns.im.addUser(member.account.steadyWorkId, member.imUserId, member.account.nickName)
        }
        val main = toMain("81230012")
        app.tap(openSettings(main).mDatabind.viewAccountSecurity)
        app.waitFor("account security") { (app.fragment() as? AccountSecurityFragment)?.view != null }
        app.tap((app.fragment() as AccountSecurityFragment).mDatabind.cancelAccount)
        app.waitFor("close-account question") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)

        app.waitFor("login screen") { app.fragment() is LoginFragment }
        // account gives null once the server has removed the account.
        assertNull(api.state.account("65", "81230012"))
    }

    @Test
    fun aSuggestedUpdateCanBePutOffButAForcedOneCannot() {
        val state = api.state
        // A newer version with updateLevel 1 makes the start offer an update that can be
        // cancelled; level 2 further down hides the cancel button.
        state.lock.withLock { state.newAppVersion = "99.0.0"; state.updateLevel = 1; state.updateContent = "Faster sync" }
        // The outer finally block puts the version fields back, so later tests see no update.
        try {
            app.launch()
            // The privacy agreement has to be accepted before the update dialog appears.
            app.waitFor("privacy agreement") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
            app.click(R.id.btn_confirm)
            app.waitFor("update offered") { app.dialog?.findViewById<View>(R.id.btn_cancel)?.isShown == true && app.visibleTexts().contains("Faster sync") }
            app.click(R.id.btn_cancel)
            app.waitFor("login screen") { app.fragment() is LoginFragment }
            // Ending the first app lets a second AppDriver start the app afresh at the new level.
            app.end()

            state.lock.withLock { state.updateLevel = 2 }
            val again = AppDriver().launch()
            try {
                again.waitFor("forced update") { again.dialog?.findViewById<View>(R.id.btn_confirm)?.isShown == true && again.visibleTexts().contains("Faster sync") }
                // At level 2 the cancel button is GONE, so the update cannot be put off.
                assertEquals(View.GONE, again.dialog!!.findViewById<View>(R.id.btn_cancel).visibility)
            } finally {
                again.end()
            }
        } finally {
            state.lock.withLock { state.newAppVersion = ""; state.updateLevel = 0; state.updateContent = "" }
        }
    }

    @Test
    fun closingTheAccountDeletesItsOwnStoresAndKeepsAnEarlierUsers() {
        // The first user's steadyWorkId names the app_ and im_ stores that must outlast the second
        // user's account closing.
        val ben = api.state.lock.withLock { api.state.account("65", "81230002")!!.steadyWorkId }
        // The first user logs in and then logs out, which leaves that user's stores on the phone.
        app.tap(openSettings(toMain("81230002")).mDatabind.btnLogout)
        app.waitFor("log-out question") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)
        app.waitFor("login screen") { app.fragment() is LoginFragment }
        // A second, new account is created under the lock, as in the account-closing test above.
        val hana = api.state.lock.withLock {
            val demo = api.state.companies.first { it.name == "Demo Company" }
            val member = api.state.addMember(demo, api.state.addAccount("65", "81230013", "Hana Goh"), demo.departments.first(), "Clerk")
            StartStandIns.im.addUser(member.account.steadyWorkId, member.imUserId, member.account.nickName)
            member.account.steadyWorkId
        }
        // The second user logs in from the login screen that the logout left.
        StartApp.enterPhoneAndCode(app, "81230013")
        app.tap(openSettings(app.waitForActivity()).mDatabind.viewAccountSecurity)
        app.waitFor("account security") { (app.fragment() as? AccountSecurityFragment)?.view != null }
        app.tap((app.fragment() as AccountSecurityFragment).mDatabind.cancelAccount)
        app.waitFor("close-account question") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)
        app.waitFor("login screen") { app.fragment() is LoginFragment }

        // databaseList gives the names of the app's databases once the account is closed.
        val stores = RuntimeEnvironment.getApplication().databaseList().toList()
        // Both of the first user's stores are still present.
        assertEquals(listOf("app_$ben", "im_$ben"), listOf("app_$ben", "im_$ben").filter { it in stores })
        // No app_ database, and none whose name starts with im_, is left for the closed account.
        assertEquals(emptyList<String>(), stores.filter { it == "app_$hana" || it.startsWith("im_$hana") })
    }
}
