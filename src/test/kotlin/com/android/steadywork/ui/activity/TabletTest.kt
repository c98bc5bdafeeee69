package com.android.steadywork.ui.activity

import android.graphics.Rect
import android.os.Looper
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.ui.fragment.PadMainFragment
import com.android.steadywork.ui.fragment.me.SettingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A tablet (sw600dp and up): the main screen in two panes, pages opening in the right one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class TabletTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val app = AppDriver()

    @After
    fun endApp() = app.end()

    private fun Fragment.bounds() = Rect().also { requireView().getGlobalVisibleRect(it) }

    private fun Fragment.allFragments(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.allFragments() }

    @Test
    fun theSettingsOpenInTheRightPaneBesideTheTabs() {
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230002")
        val main = app.waitForActivity<MainActivity>()
        val left = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        val right = main.supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) as PadMainFragment
        // side by side, each with room
        app.waitFor("two panes") { left.view != null && right.view != null && right.bounds().width() > 0 }
        assertTrue(left.bounds().width() > 0)
        assertTrue(left.bounds().right <= right.bounds().left)

        // the drawer's settings icon sends the settings to the right pane
        eventViewModel.mainDrawerOpenEvent.value = true
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.mDatabind.drawerLayout.computeScroll()
        }
        app.tap(main.mDatabind.ivSetting)

        var settings: SettingFragment? = null
        app.waitFor("settings in the right pane") {
            settings = right.allFragments().filterIsInstance<SettingFragment>().firstOrNull { it.isResumed && it.view != null }
            settings != null && settings!!.bounds().width() > 0
        }
        assertTrue(settings!!.bounds().left >= right.bounds().left)
        assertTrue(app.current is MainActivity)
    }
}
