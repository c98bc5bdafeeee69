package com.android.steadywork.ui.activity

import android.os.Looper
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.service.CallInService
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.videochat.ChatBtnBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.adapter.contact.ContactSearchAdapter
import com.android.steadywork.ui.fragment.contact.ContactCompanyFragment
import com.android.steadywork.ui.fragment.contact.ContactHomeFragment
import com.android.steadywork.ui.fragment.contact.ContactSearchFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.android.steadywork.ui.fragment.workspace.tapRow
import com.android.steadywork.viewmodel.request.RequestTelephoneViewModel
import com.videochat.adapter.CallButtonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Calls from the app's start: Alice (+65 81230001) logs in, finds Ben in her contacts and calls him
 * from his page; the IM stand-in receives the invitation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class VoiceCallTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private val app = AppDriver()

    /** A call still running would end the process when MainActivity goes (its onDestroy): hang it up first. */
    @After
    fun stop() {
        // Hanging up and resetting the status happen only when a call is still on.
        if (CallManager.checkIsCalling(false)) {
            GroupVoiceCallManger.instance.hangup()
            // The status is set back to NOTHING by hand so the next test starts with no call
            // state.
            eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
        }
        // Runs the main looper's pending work from the hang-up before the driver ends the app.
        shadowOf(Looper.getMainLooper()).idle()
        app.end()
    }

    @Test
    fun aVoiceCallFromAColleaguesPageRingsHimUntilTheCallerHangsUp() {
        // Grants exactly the permissions the call manager reports as required, before the call is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*GroupVoiceCallManger.getRequiredPermissions().toTypedArray())
        val page = bensPage()
        val ben = page.mViewModel.contactUserBean.value!!
        // The caller's own IM user id for the tenant of the page shown; it is checked online and
        // used for the posted status.
        val me = appViewModel.getMyUserInfo(page.myTenantId)!!.imUserId
        app.waitFor("IM connected") { StartStandIns.im.online(me) && appViewModel.imWebSocketConnectStatus.value != false }
        app.tap(page.mDatabind.btnCallVoice)

        val call = app.waitForActivity<GroupVoiceCallActivity>()
        val invite = StartStandIns.im.voiceCalls.last()
        assertEquals(ben.imGroupId, invite["groupId"].asString)
        // The receivers must be exactly the callee, listed by IM user id.
        assertEquals(listOf(ben.imUserId), invite["receiverInfo"].asJsonArray.map { it.asJsonObject["userId"].asString })
        assertEquals(CallStatusType.CALL_OUT.type, eventViewModel.callPhoneStatus.value)
        // her status posted for the call is answered with everyone in it
        val statuses = RequestTelephoneViewModel()
        statuses.postUserCallStatus(invite["channelName"].asString, me, CallStatusType.CALL_OUT.type)
        // The answer must include the callee's user id among the statuses.
        app.waitFor("the call's statuses") { statuses.userCallStatusResult.value?.any { it.userId == ben.imUserId } == true }

        val buttons = call.mDatabind.callButtonRecycleView
        // Index of the HangUp button in the call screen's button list; tapRow gets no header count
        // here.
        val hangUp = (buttons.adapter as CallButtonAdapter).data.indexOfFirst { it.btnType == ChatBtnBean.BtnType.HangUp.value }
        app.tapRow(buttons, hangUp)
        // The call has ended on the app side once the screen is finishing and CallManager no
        // longer reports a call.
        app.waitFor("call ended") { call.isFinishing && !CallManager.checkIsCalling(false) }
    }

    /** Alice's way to Ben's page: contacts tab, search "Ben", his row; once his chat group is known. */
    private fun bensPage(): OthersHomePageFragment {
        // openMainTab logs in and returns the contacts tab once shown.
        val home = app.openMainTab<ContactHomeFragment>("81230001", TabBarType.AddressBook.type)
        var company: ContactCompanyFragment? = null
        app.waitFor("colleagues") {
            company = home.childFragmentManager.fragments.filterIsInstance<ContactCompanyFragment>().firstOrNull { it.view != null }
            // Also waits for the contact map to hold the colleague's nickname, so the search below
            // has data to match.
            company != null && appViewModel.contactKeyIMUserIdMap.values.any { it.nickName == "Ben Lee" }
        }
        // performClick on the title's right icon opens the contact search.
        company!!.mDatabind.titleLayout.rightIcon.performClick()
        app.waitFor("search page") { (app.fragment() as? ContactSearchFragment)?.view != null }
        val search = app.fragment() as ContactSearchFragment
        search.mDatabind.searchTitle.editText.setText("Ben")
        val results = search.mDatabind.recyclerView.adapter as ContactSearchAdapter
        app.waitFor("results") { results.data.any { it is ContactUserBean } }
        app.tapRow(search.mDatabind.recyclerView, results.data.indexOfFirst { it is ContactUserBean })
        // Waits until the loaded contact has a non-empty imGroupId, which the call test reads as
        // the expected group of the invitation.
        app.waitFor("Ben's page") {
            (app.fragment() as? OthersHomePageFragment)?.mViewModel
                ?.contactUserBean?.value?.imGroupId?.isNotEmpty() == true
        }
        return app.fragment() as OthersHomePageFragment
    }

    /**
     * Alice logs in and waits on her main screen with her contacts loaded; Ben, a client of the IM
     * stand-in, calls her in their one-to-one chat. Returns her call screen once it rings.
     */
    private fun bensCallRingsAlice(): GroupVoiceCallActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*GroupVoiceCallManger.getRequiredPermissions().toTypedArray())
        app.openMainTab<ContactHomeFragment>("81230001", TabBarType.AddressBook.type)
        var ben: ContactUserBean? = null
        app.waitFor("contacts loaded") {
            ben = appViewModel.contactKeyIMUserIdMap.values.firstOrNull { it.nickName == "Ben Lee" && it.imGroupId.isNotEmpty() }
            // contactLoadCompletedEvent must also be true, so contact loading has finished and is
            // not just partly done.
            ben != null && eventViewModel.contactLoadCompletedEvent.value == true
        }
        val me = appViewModel.getMyUserInfo()!!
        app.waitFor("IM connected") { StartStandIns.im.online(me.imUserId) }

        StartStandIns.im.startGroupVoice(ben!!.imUserId, ben!!.imGroupId, 0, mapOf(me.imUserId to me.nickName))

        val call = app.waitForActivity<GroupVoiceCallActivity>()
        // The call screen can open before the status turns CALL_IN, so both are awaited.
        app.waitFor("ringing") { eventViewModel.callPhoneStatus.value == CallStatusType.CALL_IN.type }
        return call
    }

    /**
     * Extension on the driver: waits until a button of the given type is in the call screen's
     * list, then taps its row by its index in the data.
     */
    private fun AppDriver.tapCallButton(call: GroupVoiceCallActivity, type: ChatBtnBean.BtnType) {
        val buttons = call.mDatabind.callButtonRecycleView
        waitFor("the ${type.name} button") { (buttons.adapter as CallButtonAdapter).data.any { it.btnType == type.value } }
        tapRow(buttons, (buttons.adapter as CallButtonAdapter).data.indexOfFirst { it.btnType == type.value })
    }

    @Test
    fun aColleaguesFirstCallRingsAndIsAnswered() {
        val call = bensCallRingsAlice()
        val me = appViewModel.getMyUserInfo()!!.imUserId
        // The ringing screen must show the caller's nickname.
        assertEquals("Ben Lee", call.mDatabind.tvWaitingName.text.toString())
        // his name shows between his picture and the invitation, not under the other views
        call.mDatabind.run { assertTrue(tvWaitingName.isShown && ivWaitingHeader.bottom <= tvWaitingName.top && tvWaitingName.bottom <= invokeTipsText.top) }

        app.tapCallButton(call, ChatBtnBean.BtnType.Answer)

        val channel = StartStandIns.im.voiceCalls.last()["channelName"].asString
        app.waitFor("answered at the server") { me in StartStandIns.im.inCall(channel) }
        app.waitFor("in the call") { eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type }
    }

    @Test
    fun aDeclinedCallEndsForTheCalledUser() {
        val call = bensCallRingsAlice()
        val me = appViewModel.getMyUserInfo()!!.imUserId

        app.tapCallButton(call, ChatBtnBean.BtnType.HangUp)

        app.waitFor("declined at the server") { StartStandIns.im.ring(StartStandIns.im.voiceCalls.last()["channelName"].asString)?.exits?.get(me)?.get("status")?.asInt == 5 }
        // Declining must close the call screen and set the status back to NOTHING.
        app.waitFor("the call screen closed") { call.isFinishing && eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type }
    }

    @Test
    fun theCallInServiceStartedGoesToTheForegroundWithItsNotification() {
        // Builds the service through Robolectric's controller: created, then given one start
        // command with flags 0 and start id 1.
        val service = Robolectric.buildService(CallInService::class.java).create().startCommand(0, 1).get()
        // A foreground notification recorded by the shadow shows startForeground was called during
        // that start.
        assertTrue(shadowOf(service).lastForegroundNotification != null)
    }
}
