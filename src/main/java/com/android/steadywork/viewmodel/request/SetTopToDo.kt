/*
 * Builds one request from a schedule id, the isSetTop flag and a type, sends it, and returns the
 * response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.TodoSoreReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setTopToDo(
    scheduleId: String,
    isSetTop: Boolean,
    type: Int
): BaseResponse<String> {
    val req = TodoSoreReq(
        scheduleId, isSetTop, type
    )
    return apiService.setTopToDo(req)
}
