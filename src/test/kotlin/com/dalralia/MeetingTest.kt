package com.dalralia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.SplashActivity
import com.android.steadywork.ui.fragment.calendar.MeetingFragment
import com.dalralia.adapter.MeetingRoomAdapter
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.activity.JoinMeetActivity
import com.dalralia.ui.activity.MeetingActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.apiserver.ApiStandIn
import stubs.apiserver.MeetingRoutes
import stubs.apiserver.StandIns
import stubs.imserver.ImServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Jobs C3-C5 from the app's start: Alice (+65 81230001) is logged in, the app goes from the splash
 * through auto-login to the main screen, and the meetings are made on the API stand-in; Bob
 * (+65 81230002) is a member that the test drives through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingTest {
    private lateinit var api: ApiStandIn
    private val im = ImServer(ApiStandIn.IM_APP_ID)

    private val alice get() = api.state.account("65", "81230001")!!
    private val bob get() = api.state.account("65", "81230002")!!

    @Before
    fun start() {
        val url = StandIns.startApi(im.baseUrl)
        api = StandIns.api!!
        api.state.members.forEach { im.addUser(it.account.steadyWorkId, it.imUserId, it.account.nickName) }
        AppConfig.CONFIG_URL = url
        AppConfig.CONFIG_URL_CN = url
        CacheUtil.token = login("81230001")
    }

    @After
    fun stop() {
        ConferenceController.instance.release()
        api.state.lock.lock()
        try {
            api.meetings.meetings.clear()
        } finally {
            api.state.lock.unlock()
        }
        im.close()
    }

    @Test
    fun quickMeetingShowsTheUserInItsMemberList() {
        val meetingTab = meetingTab(mainScreen())
        meetingTab.requireView().findViewById<View>(R.id.clQuickMeetBg).performClick()
        val meeting = started(meetingTab.requireActivity(), MeetingActivity::class.java)

        waitUntil { seats(meeting).any { it.name == "Alice Tan" } }
        val created = api.meetings.meetings.single()
        assertEquals(alice, created.host)
        assertEquals(created.id, ConferenceController.instance.roomState.meetingId.get())
    }

    @Test
    fun joiningByNumberPutsTheUserInTheHostsMeeting() {
        val created = api.meetings.create(bob, tenantId(bob), "Weekly", micOn = true, camOn = false)
        val meeting = joinByNumber(created.number) as MeetingActivity

        waitUntil { seats(meeting).map { it.name }.containsAll(listOf("Ben Lee", "Alice Tan")) }
        assertEquals(1, created.attendees[alice.id]!!.status)
    }

    @Test
    fun joiningWithAnUnknownNumberIsRefusedWithTheAppsMessage() {
        val join = joinScreen()
        join.mDatabind.editMeetNumTxt.setText("999999999")
        join.mDatabind.click!!.clickJoinMeeting()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(join.getString(R.string.E301), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(join).peekNextStartedActivity())
    }

    @Test
    fun theHostMutingAMemberTurnsTheMembersMicOff() {
        val created = api.meetings.create(bob, tenantId(bob), "Review", micOn = true, camOn = false)
        val meeting = joinByNumber(created.number) as MeetingActivity
        waitUntil { seats(meeting).any { it.name == "Alice Tan" } }
        api.meetings.mic(created, alice, MeetingRoutes.OPEN, "", true)
        waitUntil { seats(meeting).first { it.name == "Alice Tan" }.mic }

        api.meetings.mic(created, bob, MeetingRoutes.MUTE_USER, "u${alice.id}", false)

        waitUntil { !ConferenceController.instance.mediaState.isAudioEnable.get() }
        assertTrue(!seats(meeting).first { it.name == "Alice Tan" }.mic)
        assertEquals("meeting_mic_off.png", meeting.mDatabind.muteStateIcon.currentImageName)
    }

    /** Splash -> config -> auto-login (the cached token) -> main screen. */
    private fun mainScreen(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return started(splash, MainActivity::class.java)
    }

    /** The Meeting tab's page, reached through the main pager. */
    private fun meetingTab(main: MainActivity): MeetingFragment {
        val pager = main.findViewById<ViewPager2>(R.id.mainViewpager)
        for (position in 0 until (pager.adapter?.itemCount ?: 0)) {
            pager.setCurrentItem(position, false)
            idle()
            fragments(main).filterIsInstance<MeetingFragment>().firstOrNull { it.view != null }?.let { return it }
        }
        throw AssertionError("no meeting tab")
    }

    private fun joinScreen(): JoinMeetActivity {
        val meetingTab = meetingTab(mainScreen())
        meetingTab.requireView().findViewById<View>(R.id.clJoinMeetBg).performClick()
        return started(meetingTab.requireActivity(), JoinMeetActivity::class.java)
    }

    private fun joinByNumber(number: String): Activity {
        val join = joinScreen()
        join.mDatabind.editMeetNumTxt.setText(number)
        join.mDatabind.click!!.clickJoinMeeting()
        return started(join, MeetingActivity::class.java)
    }

    private fun seats(meeting: MeetingActivity): List<com.dalralia.data.model.Attendee> {
        idle()
        val list = meeting.findViewById<RecyclerView>(R.id.recyclerView)
        return (list.adapter as MeetingRoomAdapter).data.toList()
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** Follows the screens [from] starts until one of [target] comes, and brings it up. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> started(from: Activity, target: Class<T>): T {
        var current = from
        var found: T? = null
        waitUntil {
            val next: Intent? = shadowOf(current).nextStartedActivity
            if (next != null) {
                val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                if (target.isInstance(activity)) found = activity as T else current = activity
            }
            found != null
        }
        return found!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while the app's requests (other threads) come back, up to 20 s. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    private fun tenantId(account: stubs.apiserver.Account) = api.state.membersOf(account).first().company.tenantId

    /** A session token of the stand-in for the phone, through its SMS-code login. */
    private fun login(phoneNo: String): String {
        val phone = """{"areaCode":"65","phoneNo":"$phoneNo""""
        call("rest/api/verificationcode/sendsmscode", "$phone,\"type\":1}")
        val code = api.state.lastSmsCode("65", phoneNo)!!
        return call("rest/api/login/phonebycode", "$phone,\"code\":\"$code\"}")["data"].asJsonObject["token"].asString
    }

    private fun call(path: String, body: String): JsonObject {
        val connection = URL(api.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("DeviceId", "test-device")
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }
}
