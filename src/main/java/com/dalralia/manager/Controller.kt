/*
 * Base for the conference sub-controllers: a BaseViewModel that keeps the shared RtcEngine and
 * ConferenceState passed in at construction, and copies each state slice into its own field so
 * subclasses reach room, user, media, view and polling state directly.
 */
package com.dalralia.manager

import com.dalralia.state.ConferenceState
import com.dalralia.state.MediaState
import com.dalralia.state.PollingState
import com.dalralia.state.RoomState
import com.dalralia.state.UserState
import com.dalralia.state.ViewState
import io.agora.rtc2.RtcEngine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class Controller(conferenceState: ConferenceState, engine: RtcEngine) : BaseViewModel() {
    /**
     * javaClass resolves to the runtime subclass, so each sub-controller logs under its own name.
     */
    var TAG = javaClass.simpleName

    var mRoomEngine: RtcEngine

    var mConferenceState: ConferenceState
    var mUserState: UserState
    var mMediaState: MediaState
    var mRoomState: RoomState
    var mViewState: ViewState
    var mPollingState: PollingState

    init {
        this.mRoomEngine = engine
        this.mConferenceState = conferenceState
        this.mUserState = conferenceState.userState
        this.mMediaState = conferenceState.mediaState
        this.mRoomState = conferenceState.roomState
        this.mViewState = conferenceState.viewState
        this.mPollingState = conferenceState.pollingState
    }


}
