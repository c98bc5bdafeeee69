/*
 * Files a report with the server. report builds a ReportReq from the uploaded images, the target,
 * the type and reason codes and the text, and posts the outcome into modifyNoDisturbResult, the
 * class's only result field.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.ReportReq
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestReportViewModel : BaseViewModel() {


    var modifyNoDisturbResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 举报
     */
    fun report(
        imgList: MutableList<UploadFileResp>,
        targetId: String,
        type: Int,
        subType: Int,
        reason: Int,
        reportContent: String,
        myTenantId: Int,
    ) {
        var reportReq = ReportReq(imgList, targetId, type, subType, reason, reportContent)
        // myTenantId is sent next to the body rather than inside ReportReq.
        request({
            apiService.report(reportReq, myTenantId)
        }, modifyNoDisturbResult, false, "")
    }

}
