package com.android.steadywork.data.model.bean.workspace

/**
 * 请假类型实体类
 */
data class LeaveBean(
    val date: String = "",
    var describe: String = "",
    val type: Int = 0
)
