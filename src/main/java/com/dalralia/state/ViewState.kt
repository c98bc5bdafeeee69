package com.dalralia.state

import com.android.steadywork.app.manger.OccupiedState
import com.dalralia.livedata.LiveData

/**
 * Where the meeting screen is in its flow, and what the system phone does to it.
 */
class ViewState {

    enum class RoomProcess {
        /** No meeting. */
        NONE,
        /** A meeting invitation is being answered. */
        COMING,
        /** In the meeting's channel. */
        IN
    }

    var roomProcess: LiveData<RoomProcess> = LiveData(RoomProcess.NONE)

    /** SystemClock.elapsedRealtime() when the room was entered. */
    var enterRoomTimeFromBoot: LiveData<Long> = LiveData(0L)

    /** Whether a system phone call holds the microphone. */
    var systemCallIng: LiveData<OccupiedState> = LiveData(OccupiedState.DEF)
}
