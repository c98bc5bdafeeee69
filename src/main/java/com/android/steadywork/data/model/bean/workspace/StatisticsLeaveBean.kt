/*
 * Holds one leave request from the statistics data and serves as a multi-type adapter item whose
 * type is fixed.
 */
package com.android.steadywork.data.model.bean.workspace

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 请假
 */
data class StatisticsLeaveBean(
    val approvalStatus: Int,  //审批状态,1:待审批 3:已通过 2:已拒绝 4:已撤回，
    val days: String,  //请假天数
    val endDate: String,
    val flowInstanceId: String,
    val id: Int,
    val leaveName: String,
    val timeType: Int,

    val startDate: String,
    val userId: Int,
    val startDateMark: Int,  //开始日期标记，0：全天，1：上午，2：下午，
    val endDateMark: Int,    //结束日期标记，0：全天，1：上午，2：下午
    val startDateTime:String,  //开始时间
    val endDateTime:String,  //结束时间
    val isAllDay: Boolean,

    ): MultiItemEntity{
    /**
     * Every leave reports item type 1, whatever its contents.
     */
    override val itemType: Int
        get() = 1
}
