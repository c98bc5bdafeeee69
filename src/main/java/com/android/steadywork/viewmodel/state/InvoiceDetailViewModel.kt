/*
 * Holds one invoice detail response as LiveData, so a page can observe it and redraw when a new
 * one is posted.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.resp.InvoiceDetailResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class InvoiceDetailViewModel : BaseViewModel() {

    // 发票详情
    val invoiceDetail = MutableLiveData<InvoiceDetailResp>()
}
