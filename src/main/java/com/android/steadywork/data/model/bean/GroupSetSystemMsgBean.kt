package com.android.steadywork.data.model.bean

//群设置类系统消息
data class GroupSetSystemMsgBean constructor(
    val noticeType: Int,
    var groupId: String,
    var fromId: String,
    var myTenantId: Int
)
