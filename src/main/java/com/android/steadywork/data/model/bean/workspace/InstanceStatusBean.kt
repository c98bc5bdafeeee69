package com.android.steadywork.data.model.bean.workspace

/**
 * 审批流程详情 实体类
 */
data class InstanceStatusBean(
    // 实例id
    val instanceId: String = "",
    // 审批状态
    val instanceResult: Int = 0
)
