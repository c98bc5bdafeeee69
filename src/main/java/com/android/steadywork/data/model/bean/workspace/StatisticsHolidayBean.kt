package com.android.steadywork.data.model.bean.workspace

/**
 * 放假配置数据返回
 */
data class StatisticsHolidayBean(
    val clockInReissues: List<StatisticsReissuesBean> = emptyList(),  //补卡数据
    val leaves: List<StatisticsLeaveBean> = emptyList(),  //申请请假列表
    val orgNames: String = "",
    val picture: String = "",
    val userId: Long = 0,
    val userName: String = "",
    val totalNum: Int = 0,
    val orgIds: String?,
    val clockInRuleIds: String?
)
