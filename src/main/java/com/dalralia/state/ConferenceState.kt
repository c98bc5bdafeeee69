package com.dalralia.state

/**
 * The state of the meeting in progress, shared by ConferenceController and its sub-controllers.
 */
class ConferenceState {
    val roomState = RoomState()
    val userState = UserState()
    val mediaState = MediaState()
    val viewState = ViewState()
    val pollingState = PollingState()
}
