package com.android.steadywork.data.model.bean.workspace

/**
 * Defaults allow an empty instance; only type and endDate can change afterwards.
 */
data class NewLeaveBean(
    var type:Int=1,
    val startDate:String="", // 开始日期
    var endDate:String="", //结束日期
    val describe:String?="", //事由
    val holidayTypeName:String="",
    val duration:Float=0f,   //请假天数
    val timeType:Int = 1, //表示半天假还是全天假 等
    val date:String = "",//表示补卡等日期
    val count:Int=0       //补卡、或者请假次数
)
