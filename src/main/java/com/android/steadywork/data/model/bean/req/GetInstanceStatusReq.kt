package com.android.steadywork.data.model.bean.req

/**
 * 获取实例状态请求实体类
 */
data class GetInstanceStatusReq(
    val instanceId: Set<String>
)
