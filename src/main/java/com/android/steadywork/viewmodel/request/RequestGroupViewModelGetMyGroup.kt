/*
 * Takes no arguments and returns apiService.getAllGroup as a list of SGroupInfoBean.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import me.hgj.jetpackmvvm.network.BaseResponse

//获取我的群聊列表
suspend fun getMyGroup(): BaseResponse<List<SGroupInfoBean>> {
    // No tenant id is sent, unlike the other group requests here.
    return apiService.getAllGroup()
}
