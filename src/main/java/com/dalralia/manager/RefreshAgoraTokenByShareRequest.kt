/*
 * Requests a refreshed token for value and passes the controller's current screenShareMuid as the
 * second argument, read fresh at each invoke.
 */
package com.dalralia.manager

import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 刷新token
 */
class RefreshAgoraTokenByShareRequest(
    private val value: String,
    private val controller: PollingController
) {
    suspend fun invoke(): BaseResponse<String> {
        return meetingApiService.refreshAgoraToken(
            value,
            controller.mRoomState.screenShareMuid.get()
        )
    }
}
