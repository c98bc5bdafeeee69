/*
 * Fetches polling events for one meeting. The controller's mPollingState.version is read at each
 * invoke, not at construction, so later version updates take effect.
 */
package com.dalralia.manager

import com.dalralia.data.model.MeetingPollingBean
import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 轮询事件数据操作
 */
class PollingStateRequest(
    private val meetingId: String,
    private val controller: PollingController
) {
    suspend fun invoke(): BaseResponse<MeetingPollingBean> {
        return meetingApiService.getMeetingPolling(meetingId, controller.mPollingState.version)
    }
}
