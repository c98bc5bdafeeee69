/*
 * Sends meeting actions and queries to meetingApiService from one view model. Each public method
 * builds its request body where needed and runs it through the library request helper, which posts
 * the loading, success or error state to that method's own result field for the screen to observe.
 * The two own-mic methods differ: they go through switchOwnMic, which writes the outcome into
 * ConferenceController's shared user state rather than into a field here. No method here checks
 * its inputs; ids and codes reach the server as given.
 */
package com.dalralia.viewmodel.request

import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.JoinReq
import com.dalralia.data.model.MeetingCallingTypeReq
import com.dalralia.data.model.MeetingFullBean
import com.dalralia.data.model.MeetingPollingBean
import com.dalralia.data.model.MeetingRemoveReq
import com.dalralia.data.model.MeetingRoomStateReq
import com.dalralia.data.model.MeetingShareBean
import com.dalralia.data.model.MicReq
import com.dalralia.data.model.ResolutionReq
import com.dalralia.data.model.SelectNameReq
import com.dalralia.data.model.SetHostReq
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.manager.ConferenceController
import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestRealTimeViewModel : BaseViewModel() {

    /**
     * Every result field is an UnPeekLiveData, so an observer added after a result was posted does
     * not get that old result replayed. Each field is fed by one method below.
     */
    var meetingFullResult: UnPeekLiveData<ResultState<MeetingFullBean>> = UnPeekLiveData()
    /**
     * Filled only by getMeetingMic; own-mic switches made through getMeetingMuteOpenAudio and
     * getMeetingMuteCloseAudio post nothing here.
     */
    var meetingMicResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingCameraResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    /**
     * Typed Any, so observers must cast the join response body themselves.
     */
    var meetingJoinResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()
    var meetingLeaveResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingSelectUserNameResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingSetHostResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingPollingResult: UnPeekLiveData<ResultState<MeetingPollingBean>> = UnPeekLiveData()
    var meetingRemoveResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingRoomStateResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingCallTypeResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingResolutionResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingShareScreenResult: UnPeekLiveData<ResultState<MeetingShareBean>> = UnPeekLiveData()
    var meetingEndResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()
    var meetingRefuseMicResult: UnPeekLiveData<ResultState<Boolean>> = UnPeekLiveData()

    /**
     * operation and targetUserId are wrapped in a CameraReq. showLoading defaults to false and is
     * forwarded as the fifth argument of request, as in getMeetingMic; no other method passes it.
     */
    fun getMeetingCamera(meetingId: String, operation: Int, targetUserId: String, showLoading:Boolean=false) {
        request({ meetingApiService.getMeetingCamera(meetingId, CameraReq(operation, targetUserId)) }, meetingCameraResult, false, "",showLoading)
    }

    fun getMeetingEnd(meetingId: String) {
        request({ meetingApiService.getMeetingEnd(meetingId) }, meetingEndResult, false, "")
    }

    fun getMeetingFull(meetingId: String) {
        request({ meetingApiService.getMeetingFull(meetingId) }, meetingFullResult, false, "")
    }

    fun getMeetingJoin(joinReq: JoinReq) {
        request({ meetingApiService.getMeetingJoin(joinReq) }, meetingJoinResult, false, "")
    }

    /**
     * Unlike most methods here, passes true as the third argument of request, as do
     * getMeetingRoomState, setMeetingCallType and setMeetingResolution.
     */
    fun getMeetingLeave(meetingId: String) {
        request({ meetingApiService.getMeetingLeave(meetingId) }, meetingLeaveResult, true, "")
    }

    /**
     * targetUserIds is sent in MicReq as one String, together with allowSelfUnMute and operation.
     * The outcome goes to meetingMicResult.
     */
    fun getMeetingMic(meetingId: String, allowSelfUnMute: Boolean, operation: Int, targetUserIds: String, showLoading:Boolean=false) {
        request({ meetingApiService.getMeetingMic(meetingId, MicReq(allowSelfUnMute, operation, targetUserIds)) }, meetingMicResult, false, "",showLoading)
    }

    /** Turns the local user's own microphone on. */
    fun getMeetingMuteOpenAudio(meetingId: String) = switchOwnMic(meetingId, MicReq.MicOperation.Open.value)

    /** Turns the local user's own microphone off. */
    fun getMeetingMuteCloseAudio(meetingId: String) = switchOwnMic(meetingId, MicReq.MicOperation.Close.value)

    /**
     * The local user's own mic switch: once the server accepts it, userState.muteFailedOnRemoteMic
     * gets false (the meeting screen then switches the local mic); a refusal gives its error to
     * muteSystemError and false to failedOnMuteByHand (the screen restores its mic icon).
     */
    private fun switchOwnMic(meetingId: String, operation: Int) {
        // userState is fetched when switchOwnMic is called, but canUnMuted and myUserId are read
        // inside the block, so they hold their values from when the request runs. The target is
        // always the local user's own id, and the room's canUnMuted flag is sent as
        // allowSelfUnMute.
        val userState = ConferenceController.instance.userState
        request({
            meetingApiService.getMeetingMic(
                meetingId, MicReq(ConferenceController.instance.roomState.canUnMuted.get(), operation, userState.myUserId.get())
            )
        }, { _: Any? -> userState.muteFailedOnRemoteMic.value = false }, {
            userState.muteSystemError.value = it
            userState.failedOnMuteByHand.value = false
        })
    }

    /**
     * The caller's version string is passed on unchanged; the returned MeetingPollingBean lands on
     * meetingPollingResult.
     */
    fun getMeetingPolling(meetingId: String, version: String) {
        request({ meetingApiService.getMeetingPolling(meetingId, version) }, meetingPollingResult, false, "")
    }

    fun getMeetingRefuseMic(meetingId: String) {
        request({ meetingApiService.getMeetingRefuseMic(meetingId) }, meetingRefuseMicResult, false, "")
    }

    /**
     * The single targetUserId is wrapped in MeetingRemoveReq before sending.
     */
    fun getMeetingRemove(meetingId: String, targetUserId: String) {
        request({ meetingApiService.getMeetingRemove(meetingId, MeetingRemoveReq(targetUserId)) }, meetingRemoveResult, false, "")
    }

    /**
     * roomStateReq is built by the caller and sent as is.
     */
    fun getMeetingRoomState(meetingId: String, roomStateReq: MeetingRoomStateReq) {
        request({ meetingApiService.getMeetingRoomState(meetingId,roomStateReq
        ) }, meetingRoomStateResult, true, "")
    }

    fun getMeetingSelectUserName(meetingId: String, name: String, targetUserId: String) {
        request({ meetingApiService.getMeetingSelectUserName(meetingId, SelectNameReq(name, targetUserId)) }, meetingSelectUserNameResult, false, "")
    }

    /**
     * The new host's id is wrapped in SetHostReq; the outcome goes to meetingSetHostResult.
     */
    fun getMeetingSetHost(meetingId: String, targetUserId: String) {
        request({ meetingApiService.getMeetingSetHost(meetingId, SetHostReq(targetUserId)) }, meetingSetHostResult, false, "")
    }

    /**
     * The type code is wrapped in ShareScreenReq; unlike most fields, the result carries a
     * MeetingShareBean body rather than a Boolean.
     */
    fun getMeetingShareScreen(meetingId: String, type: Int) {
        request({ meetingApiService.getMeetingShareScreen(meetingId, ShareScreenReq(type)) }, meetingShareScreenResult, false, "")
    }

    fun setMeetingCallType(meetingId: String, meetingCallingType: MeetingCallingTypeReq) {
        request({ meetingApiService.setCallingType(meetingId, meetingCallingType) }, meetingCallTypeResult, true, "")
    }

    /**
     * The resolution code is wrapped in ResolutionReq and posted to meetingResolutionResult.
     */
    fun setMeetingResolution(meetingId: String, resolution: Int) {
        request({ meetingApiService.setResolutionType(meetingId,ResolutionReq(resolution) ) }, meetingResolutionResult, true, "")
    }
}
