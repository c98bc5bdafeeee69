/*
 * Meeting creation data; only meetingId is writable from outside, and the init block sets the
 * other three strings to empty.
 */
package com.dalralia.data.model

class MeetingCreateBean {

    /**
     * 系统分配唯一uid
     */
    var mUid = 0
        private set

    var meetingId: String = ""

    /**
     * IM群组ID
     */
    val imGroupId: String
    /**
     * rtc
     */
    val agoraToken: String

    val number: String

    init {
        number = ""
        imGroupId = ""
        agoraToken = ""
    }
}
