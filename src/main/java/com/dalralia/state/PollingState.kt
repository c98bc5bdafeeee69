package com.dalralia.state

/**
 * The versions of the meeting's member list that the polling has applied.
 */
class PollingState {
    /** Version of the last full or incremental result; empty until the first full result. */
    var version: String = ""

    /** Highest event version applied to the room's state. */
    var stateVersion: Long = 0
}
