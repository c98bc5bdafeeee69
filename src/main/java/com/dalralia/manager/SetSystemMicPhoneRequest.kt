/*
 * Sends a MicOccupiedReq for value through setMicOccupied in one suspending call and returns the
 * BaseResponse<Boolean> unchanged.
 */
package com.dalralia.manager

import com.dalralia.data.model.MicOccupiedReq
import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设置系统助理占用麦克风
 */
class SetSystemMicPhoneRequest(private val value: String, private val micReq: MicOccupiedReq) {
    suspend fun invoke(): BaseResponse<Boolean> {
        return meetingApiService.setMicOccupied(value, micReq)
    }
}
