/*
 * Returns the result of apiService.getFileAssistant for the given tenant id, with nullable data.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import me.hgj.jetpackmvvm.network.BaseResponse

//获取文件传输助手信息
suspend fun getFileAssistant(tenantId: Int): BaseResponse<SGroupInfoBean?> {
    // Callers must handle a null SGroupInfoBean inside the response.
    return apiService.getFileAssistant(tenantId)
}
