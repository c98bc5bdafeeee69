/*
 * Polls the server for a list of integer ids, optionally scoped to a tenant, and posts each
 * outcome as a ResultState to getPollingResult without a loading dialog.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.PollingResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCommonViewModel : BaseViewModel() {

    var getPollingResult = UnPeekLiveData<ResultState<PollingResp>>()


    fun polling(
        req: MutableList<Int>,
        tenantId: Int = 0,
        useTenantId: Boolean = false,
    ) {
        request(
            { apiService.polling(req, tenantId, useTenantId) },
            getPollingResult,
            isShowDialog = false,
            loadingMessage = "",
            requestCode = PollingParams(req, tenantId), // requestCode为区分多请求，可自定义
        )
    }

    /**
     * A plain class rather than a data class, so two instances with equal fields are not equal.
     */
    class PollingParams(val req: MutableList<Int>, val tenantId: Int)
}
