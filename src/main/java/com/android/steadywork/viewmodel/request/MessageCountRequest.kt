/*
 * Suspends while fetching the message count from the API and returns its BaseResponse as is.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.MessageCountBean

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMessageCount(): BaseResponse<MessageCountBean?> = apiService.getMessageCount()
