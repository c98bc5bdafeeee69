/*
 * Tracks room membership through mRoomState.roomId. isInRoom is true only for a non-null,
 * non-empty id, so destroy, which blanks both ids and zeroes meetingEnd, makes it false.
 */
package com.dalralia.manager

import android.text.TextUtils
import com.dalralia.state.ConferenceState
import io.agora.rtc2.RtcEngine

class RoomController(conferenceState: ConferenceState, engine: RtcEngine) :
    Controller(conferenceState, engine) {

    companion object {
        const val TAG = "RoomController"
    }

    fun destroy() {
        mRoomState.roomId.set("")
        mRoomState.meetingId.set("")
        mRoomState.meetingEnd.set(0)
    }

    fun isInRoom(): Boolean {
        return !TextUtils.isEmpty(mRoomState.roomId.get())
    }

}
