/*
 * Holds polling counters, and the tenant info comes as a JSON string that is parsed into a list
 * only on request.
 */
package com.android.steadywork.data.model.bean.resp

import com.im.imsdk.gson.GsonUtil

data class PollingResp(
    val IsLock: Int? = 0,
    val WaitToApproveCount: Int? = 0,
    val NewEmailCount: Int? = 0,
    val PerformanceTodoCount: Int? = 0,
    val MeetingCalling: MeetingCallingBean? = null,
    val UserTenantInfo: String? = null
){
    fun getUserTenantInfoList() : List<UserTenantInfoBean>?{
        // A null or empty string returns null instead of an empty list.
        if(UserTenantInfo.isNullOrEmpty()){
            return null
        } else {
            return GsonUtil.jsonToList(UserTenantInfo, UserTenantInfoBean::class.java)
        }
    }
}
