package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.meeting.MeetingRecordListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMeetingRecordList(
    isProcess: Boolean,
    searchKey: String,
    page: Int
): BaseResponse<MeetingRecordListBean?> {
    // Page size is fixed at 10, and isProcess selects processing meetings through the
    // InProcess flag.
    return apiService.getMeetingRecordList(
        inProcess = isProcess,
        searchKey = searchKey,
        pageIndex = page,
        pageSize = 10
    )
}
