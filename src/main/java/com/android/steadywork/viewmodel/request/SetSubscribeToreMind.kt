/*
 * Hands a request the caller built straight to apiService and returns its response, with no checks
 * or changes.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.SubscribeToreMindReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setSubscribeToreMind(bean: SubscribeToreMindReq): BaseResponse<Any?> {
    return apiService.setSubscribeToreMind(bean)
}
