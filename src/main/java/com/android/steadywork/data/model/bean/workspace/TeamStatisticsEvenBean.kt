package com.android.steadywork.data.model.bean.workspace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *   团队考勤统计传入时间参数
 *
 *  startDate:开始时间
 *
 *  endDate : 结束时间
 *
 *  statisticsTimeType : 统计时间类型
 * */
@Parcelize
data class TeamStatisticsEvenBean(
    val startDate: Long,
    val endDate: Long,
    val statisticsTimeType: Int,
    val optionPosition: Int,
    val myTenantId: Int
) : Parcelable
