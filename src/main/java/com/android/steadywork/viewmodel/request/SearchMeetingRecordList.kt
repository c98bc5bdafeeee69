package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.meeting.MeetingRecordListBean
import me.hgj.jetpackmvvm.network.BaseResponse

// 搜索会议记录
suspend fun searchMeetingRecordList(
    isProcess: Boolean,
    searchKey: String,
    page: Int,
    pageSize: Int
): BaseResponse<MeetingRecordListBean?> = apiService.getMeetingRecordList(isProcess, searchKey, page, pageSize)
