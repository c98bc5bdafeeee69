/*
 * Makes the same getMeetingFull call as FullMeetingRequest for one fixed meeting id, and invoke
 * returns the BaseResponse unchanged.
 */
package com.dalralia.manager

import com.dalralia.data.model.MeetingFullBean
import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 轮询全量数据操作
 */
class PollingMeetingFullRequest(private val meetingId: String) {
    suspend fun invoke(): BaseResponse<MeetingFullBean> {
        return meetingApiService.getMeetingFull(meetingId)
    }
}
