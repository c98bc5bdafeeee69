/*
 * Wraps a single getMeetingFull call for the meeting id fixed at construction; each invoke
 * suspends until that response returns.
 */
package com.dalralia.manager

import com.dalralia.data.model.MeetingFullBean
import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 轮询全量数据操作
 */
class FullMeetingRequest(private val meetingId: String) {
    suspend fun invoke(): BaseResponse<MeetingFullBean> {
        return meetingApiService.getMeetingFull(meetingId)
    }
}
