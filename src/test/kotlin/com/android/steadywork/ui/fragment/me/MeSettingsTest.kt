package com.android.steadywork.ui.fragment.me

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.h5.DocumentPasswordBean
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.cloud.endProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.withLock

/** Settings reached from the main screen's drawer, the nickname shown in it, the document password kept on the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class MeSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val app = AppDriver()

    @After
    fun endApp() {
        app.endProcess()
    }

    private fun toMain(app: AppDriver, phoneNo: String): MainActivity {
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, phoneNo)
        return app.waitForActivity()
    }

    /** Opens the drawer as the main screen's avatar does; the frames of its slide are drawn (Robolectric draws none). */
    private fun openDrawer(main: MainActivity) {
        eventViewModel.mainDrawerOpenEvent.value = true
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.mDatabind.drawerLayout.computeScroll()
        }
    }

    @Test
    fun choosingDarkAppearanceTurnsTheAppsNightModeOn() {
        val main = toMain(app, "81230002")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        openDrawer(main)
        app.tap(main.mDatabind.ivSetting)
        app.waitFor("settings") { app.fragment() is SettingFragment }
        app.tap((app.fragment() as SettingFragment).mDatabind.viewAppearance)
        app.waitFor("appearance") { app.fragment() is DarkModeFragment }
        val dark = (app.fragment() as DarkModeFragment).mDatabind.rlDarkMode3
        app.settle(400) // past the app's click debounce
        dark.performClick()
        // the mode as the click leaves it: AppCompat then recreates its live activities, and the
        // harness never destroys the finished SplashActivity, whose start sets the day mode again
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aChangedNicknameShowsInTheDrawer() {
        val main = toMain(app, "81230003")
        // no menu opens this screen in this version; it opens the way every screen does, in a container
        main.startActivity(ContainerActivity.buildIntent(main, UpdateNicknameFragment::class.java, null))
        app.waitFor("nickname screen") { app.fragment() is UpdateNicknameFragment }
        (app.fragment() as UpdateNicknameFragment).mDatabind.etContent.setText("Chloe")
        app.tap((app.fragment() as UpdateNicknameFragment).mDatabind.titleLayout.rightText)
        app.waitForActivity<MainActivity>()

        openDrawer(main)
        app.waitFor("the new nickname in the drawer") { main.mDatabind.tvNickName.text.toString() == "Chloe" }
        val state = StartStandIns.api.state
        assertEquals("Chloe", state.lock.withLock { state.account("65", "81230003")!!.nickName })
    }

    @Test
    fun aDocumentPasswordIsKeptOnceBothEntriesMatch() {
        val main = toMain(app, "81230002")
        main.startActivity(ContainerActivity.buildIntent(main, DocumentSettingFragment::class.java, null))
        app.waitFor("document settings") { app.fragment() is DocumentSettingFragment }
        val screen = (app.fragment() as DocumentSettingFragment).mDatabind
        app.tap(screen.ivCheck1)
        screen.etPassword.setText("abcd1234")
        screen.etPassword2.setText("abcd1235")
        app.settle(200)
        assertFalse(screen.btnSave.isEnabled)

        screen.etPassword2.setText("abcd1234")
        app.settle(200)
        assertTrue(screen.btnSave.isEnabled)
        app.tap(screen.btnSave)
        assertEquals(DocumentPasswordBean(true, "abcd1234"), CacheUtil.getDocumentPassword())
    }
}
