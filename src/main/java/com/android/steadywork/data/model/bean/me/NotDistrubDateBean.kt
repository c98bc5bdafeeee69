package com.android.steadywork.data.model.bean.me

/**
 * description 勿扰日期
 */
data class NotDistrubDateBean(
    var day: String,//展示的日期
    var isSelect: Boolean = false,//是否选中
    var dayIndex: Int//日期的索引
)
