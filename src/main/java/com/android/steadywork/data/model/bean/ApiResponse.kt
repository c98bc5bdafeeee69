/*
 * Adapts a server reply to BaseResponse, exposing its code, message, payload and timestamp;
 * success depends on the code alone.
 */
package com.android.steadywork.data.model.bean

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Server response wrapper.
 *
 * @param <T> the type parameter
 */
data class ApiResponse<T> (val code: Int, val message: String, val data: T, val timeStamp: Long): BaseResponse<T>() {
    override fun isSuccess(): Boolean {
        // Only these nine codes count as success; any other code, such as 2, is a failure.
        return code == 1 || code == 63 || code == 70 || code == 84 || code == 212 || code == 214 || code == 215
                || code == 232 || code == 286
    }
    override fun getResponseData(): T = data

    override fun getResponseCode(): Int = code

    override fun getResponseMsg(): String = message

    override fun getRequestTime(): Long = timeStamp
}
