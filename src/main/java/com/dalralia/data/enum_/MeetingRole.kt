/*
 * Speaker is 0 and Listener is 1, kept in value.
 */
package com.dalralia.data.enum_

/**
 * 会议中的发言角色:发言者可开关麦克风,听众不能
 */
enum class MeetingRole(val value: Int) {
    Speaker(0),
    Listener(1)
}
