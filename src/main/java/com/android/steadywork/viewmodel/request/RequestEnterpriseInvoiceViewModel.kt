/*
 * Fetches the details of one company invoice. getInvoiceDetail starts a request through
 * apiService, and the outcome is posted as a ResultState into getInvoiceDetailResult, which the
 * screen observes.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.InvoiceDetailResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 功能　: 企业发票
 */
class RequestEnterpriseInvoiceViewModel : BaseViewModel() {

    // 获取公司发票详情
    var getInvoiceDetailResult = UnPeekLiveData<ResultState<InvoiceDetailResp>>()
    /**
     * Both ids go to the API unchanged; the response reaches callers only through
     * getInvoiceDetailResult.
     */
    fun getInvoiceDetail(id: Int, tenantId: Int) {
        request(
            { apiService.getInvoiceDetail(id,tenantId) },
            getInvoiceDetailResult,
            true,
            ""
        )
    }
}
