/*
 * Loads the meeting room list for a date and tenant; scheduleId may be null and is passed through
 * as is.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMeetingRoomList(date: String, scheduleId: String?,tenantId: Int): BaseResponse<List<MeetingRoomBean>> {
    return apiService.getMeetingroomlist(date = date, scheduleId = scheduleId,tenantId = tenantId)

}
