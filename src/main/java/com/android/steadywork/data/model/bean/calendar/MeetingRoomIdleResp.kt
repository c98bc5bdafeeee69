/*
 * Serializable meeting-room record whose fields all have defaults, so it can be built with no
 * arguments; isMyTenant defaults to true.
 */
package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

data class MeetingRoomIdleResp constructor(
    val devices: String = "",
    val limitPersons: Int = 0,
    val name: String = "",
    val roomId: Int = 0,
    val tenantId: Int = 0,
    val meetingRoomTenantName: String = "",
    val isMyTenant: Boolean = true
) : Serializable
