/*
 * Fetches two performance figures for a tenant through apiService, a to-do count and base-page
 * counts. It hands each call to request with its own UnPeekLiveData field, where observers read
 * the outcome as a ResultState. The two calls share no state and can run in any order.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.GetBasePageCountResp
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment.BottomClickH5Param
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestPerformanceViewModel : BaseViewModel() {

    var getPerformanceTodoCountResult = UnPeekLiveData<ResultState<Int>>()

    var getPerformanceBasePageCountResult = UnPeekLiveData<ResultState<GetBasePageCountResp>>()

    /**
     * async base页
     */
    fun getPerformanceBasePageCount(tenantId: Int = 0,clickParam: BottomClickH5Param) {
        // Unlike the to-do count, this passes true and sends clickParam as the last argument. tenantId
        // defaults to 0.
        request({ apiService.getPerformanceBasePageCount(tenantId) }, getPerformanceBasePageCountResult, true, "", clickParam)
    }

    /**
     * async 代办数
     */
    fun getPerformanceTodoCount(tenantId: Int = 0) {
        // tenantId is passed both to the API call and as the last argument of request.
        request({ apiService.getPerformanceTodoCount(tenantId) }, getPerformanceTodoCountResult, false, "", tenantId)
    }

}
