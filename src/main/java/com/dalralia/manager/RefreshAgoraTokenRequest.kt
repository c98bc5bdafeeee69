/*
 * Requests a refreshed token for value with a fixed 0 as the second argument, unlike the
 * screen-share variant.
 */
package com.dalralia.manager

import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 刷新token
 */
class RefreshAgoraTokenRequest(val value: String) {
    suspend fun invoke(): BaseResponse<String> {
        return meetingApiService.refreshAgoraToken(value, 0)
    }
}
