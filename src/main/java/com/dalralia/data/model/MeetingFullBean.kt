/*
 * Mutable snapshot of a meeting's full state: attendees, host ids, permission flags, meeting
 * details and screen-share data. Every field has a default, so an empty instance is valid.
 */
package com.dalralia.data.model

data class MeetingFullBean(
    var attendees: MutableList<Attendee>? = null,
    var canChangeName: Boolean = true,
    var canOpenCamera: Boolean = true,
    var canShare: Boolean = true,
    var canUnMuted: Boolean = true,
    var hostId: String = "",
    var isEnd: Boolean = false,
    var mutedAll: Boolean = false,
    var number: String = "",
    var originalHostId: String = "",
    var psw: String = "",
    var screenShareId: String = "",
    var startTime: String = "",
    var title: String = "",
    var totalTime: String = "",
    var version: String = "",
    var myUserId: String = "",
    var screenShareMuid: Int = 0, // 共享时的屏幕的muid
    var resolution: Int = 720

)
