package com.android.steadywork.start

import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.MaintainActivity
import com.android.steadywork.ui.fragment.login.LoginFragment
import com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.withLock

/** The branches of the start chain: first launch, refused code, cached login, maintenance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class StartChainTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    @Test
    fun firstLaunchWithoutCachedConfigReachesTheLoginScreen() {
        val app = AppDriver()
        StartApp.toLoginScreen(app)
        assertTrue(app.fragment() is LoginFragment)
        // the config answer was kept: the next start can skip the config server
        assertTrue(CacheUtil.getConfigResponse("1.0.32") != null)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheAppsMessage() {
        val app = AppDriver()
        StartApp.toLoginScreen(app)
        // With wrong set, the last digit typed is the sent digit plus one, mod 10: a code ending
        // in 9 is typed ending in 0.
        StartApp.enterPhoneAndCode(app, "81230002", wrong = true)
        val message = app.current.getString(R.string.E601)
        // The expected text comes from resource E601, so the wait matches in any locale; the next
        // line pins the English wording.
        app.waitFor("refusal message") { app.toastText == message }
        assertEquals("The verification code is wrong or has expired", app.toastText)
        assertTrue(app.fragment() is LoginPhoneCodeFragment)
        assertTrue(CacheUtil.token.isNullOrEmpty())
    }

    @Test
    fun aCachedLoginGoesStraightToTheMainScreen() {
        val app = AppDriver()
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230003")
        app.waitForActivity<MainActivity>()
        // Runs the looper one more second before the process ends, so work the main screen started
        // after appearing can finish.
        app.settle(1000)
        app.end()

        // the next launch finds config, token, user and tab bar in the cache
        val again = AppDriver().launch()
        again.waitForActivity<MainActivity>()
        // No dialog, not even the privacy agreement, may show; on failure, the message lists the
        // screen's texts.
        assertEquals(again.visibleTexts().toString(), null, again.dialog)
    }

    @Test
    fun maintenanceOpensTheMaintenanceScreen() {
        val state = StartStandIns.api.state
        state.lock.withLock { state.maintenance = true; state.maintenanceEndDate = "2030-01-01T08:00:00.000+0800" }
        try {
            val app = AppDriver().launch()
            app.waitFor("privacy agreement") { app.dialog?.findViewById<android.view.View>(R.id.btn_confirm) != null }
            // nothing failed: the splash behind the dialog offers no Retry
            assertFalse(app.visibleTexts().toString(), app.current.getString(R.string.retry) in app.visibleTexts())
            app.click(R.id.btn_confirm)
            val maintain = app.waitForActivity<MaintainActivity>()
            // Formatting the finish-time label with an empty date and trimming it leaves a prefix
            // that matches whatever date the screen shows.
            assertTrue(app.visibleTexts().any { it.startsWith(maintain.getString(R.string.maintain_finish_time, "").trim()) })
        } finally {
            state.lock.withLock { state.maintenance = false }
        }
    }
}
