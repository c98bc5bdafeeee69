package com.android.steadywork.ui.fragment.workspace

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.webkit.WebView
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.WorkSpaceAdapter
import org.junit.Assert.assertEquals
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
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.concurrent.withLock

/** The workspace tab: its apps, phone clock-in under the company's rule, team statistics, approvals. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val api get() = StartStandIns.api

    private val apps = mutableListOf<AppDriver>()

    /** A run of the app, ended after the test (its activities stop observing the app-wide state). */
    private fun newApp() = AppDriver().also { apps += it }

    @After
    fun endApps() = apps.forEach { it.end() }

    /** The Demo Company's rule; start punches taken all day and counted on time, no off punch yet. */
    private fun demoRule(phoneNo: String): ClockInRule = api.state.lock.withLock {
        val member = api.state.membersOf(api.state.account("65", phoneNo)!!).first()
        val workspace = WorkspaceRoutes.of(api)
        workspace.punches.removeAll { it.member === member }
        workspace.rule(member.company)!!.apply {
            startWorkFrom = LocalTime.MIN
            startWorkUntil = LocalTime.MAX
            startWorkTime = LocalTime.MAX
            offWorkFrom = LocalTime.MAX
            offWorkUntil = LocalTime.MAX
        }
    }

    /** The phone is at ([lat], [lng]) with location allowed and Wi-Fi off (each screen reads its own location service). */
    private fun phoneAt(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
        }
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
        @Suppress("DEPRECATION") app.getSystemService(WifiManager::class.java).isWifiEnabled = false
    }

    /** From the workspace tab of [phoneNo], opens the clock-in app; returns its punch page once the place check answered. */
    private fun AppDriver.openClockIn(phoneNo: String): PunchFragment {
        val workspace = openMainTab<WorkSpaceFragment>(phoneNo, 3)
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        waitFor("apps") { adapter.data.any { it.applicationType == ApplicationType.ClockIn.type } }
        tapRow(workspace.mDatabind.rvList, adapter.data.indexOfFirst { it.applicationType == ApplicationType.ClockIn.type }, adapter.headerLayoutCount)
        var punch: PunchFragment? = null
        waitFor("clock-in page") {
            punch = (fragment() as? PunchMainFragment)?.childFragmentManager?.fragments?.filterIsInstance<PunchFragment>()?.firstOrNull()
            punch?.mViewModel?.isCanClockInByPhoneResp != null
        }
        return punch!!
    }

    @Test
    fun clockingInInsideTheRuleShowsInTodaysRecord() {
        val rule = demoRule("81230002")
        phoneAt(rule.lat, rule.lng)
        val app = newApp()
        val punch = app.openClockIn("81230002")

        punch.mDatabind.linearLayout.performClick()

        app.waitFor("the punch in today's record") {
            punch.mViewModel.mineStatisticsTodayResp.value?.startWorkDateTime?.isNotEmpty() == true
        }
        assertEquals(PunchStatus.NORMAL.type, punch.mViewModel.mineStatisticsTodayResp.value!!.startWorkStatus)
        val recorded = api.state.lock.withLock { WorkspaceRoutes.of(api).punches.filter { it.member.account.phoneNo == "81230002" } }
        assertEquals(listOf(1), recorded.map { it.clockInType })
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
        app.click(R.id.btn_confirm)

        val refusal = punch.getString(R.string.E191)
        app.waitFor("refusal") { app.visibleTexts().contains(refusal) }
        assertEquals(PunchStatus.IN_RANGE_UN_PUNCH.type, punch.mViewModel.mineStatisticsTodayResp.value!!.startWorkStatus)
        assertTrue(api.state.lock.withLock { WorkspaceRoutes.of(api).punches.none { it.member.account.phoneNo == "81230003" } })
    }

    @Test
    fun theTeamStatisticsCountAMembersClockIn() {
        api.state.lock.withLock {
            val ben = api.state.membersOf(api.state.account("65", "81230002")!!).first()
            val workspace = WorkspaceRoutes.of(api)
            workspace.punches.removeAll { it.member.company === ben.company }
            workspace.punches += Punch(ben, 1, ZonedDateTime.now(), PunchStatus.NORMAL.type, "Head Office", "")
        }
        phoneAt(1.2903, 103.8519)
        val app = newApp()
        // Alice keeps the company's attendance: her statistics page is the team's
        app.openClockIn("81230001")
        val punchMain = app.fragment() as PunchMainFragment
        punchMain.mDatabind.mainBottom.selectedItemId = R.id.menu_statistics
        var team: TeamStatisticsFragment? = null
        app.waitFor("team statistics") {
            val pages = punchMain.childFragmentManager.fragments
            team = (pages + pages.flatMap { it.childFragmentManager.fragments })
                .filterIsInstance<TeamStatisticsFragment>().firstOrNull { it.view != null }
            team != null
        }
        val normal = team!!.getString(R.string.attendance_normal_count) + 1
        app.waitFor("normal count") { team!!.mDatabind.tvStatistics2.text.toString() == normal }
    }

    @Test
    fun tappingTheApprovalsAppOpensItsPageOnTheConfiguredAddress() {
        val app = newApp()
        val workspace = app.openMainTab<WorkSpaceFragment>("81230001", 3)
        val adapter = workspace.mDatabind.rvList.adapter as WorkSpaceAdapter
        app.waitFor("apps") { adapter.data.any { it.applicationType == ApplicationType.FlowInstance.type } }
        val approvals = adapter.data.first { it.applicationType == ApplicationType.FlowInstance.type }
        app.tapRow(workspace.mDatabind.rvList, adapter.data.indexOf(approvals), adapter.headerLayoutCount)

        app.waitFor("approvals page") { (app.fragment() as? WebH5Activity)?.view != null }
        val page = app.fragment() as WebH5Activity
        val url = "${UrlConfig.h5Url}mainPage?needGoBackApp=1&chatTenantId=${approvals.tenantId}"
        app.waitFor("page loaded") { shadowOf(page.mDatabind.webView as WebView).lastLoadedUrl == url }
        assertTrue(url.startsWith("${api.baseUrl}h5"))
    }
}
