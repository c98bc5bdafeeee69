/*
 * Carries one record's approval status, dates, flow instance and ids, and exposes it as a
 * ContactItem with a constant itemType.
 */
package com.android.steadywork.data.model.bean.workspace

import com.android.steadywork.data.model.bean.contact.ContactItem

/**
 * 员工考勤统计 <时间> 已补签
 */
data class StatisticsReissuesBean(
    val approvalStatus: Int,
    val date: String,
    val dateTime: String,
    val flowInstanceId: String,
    val id: Int,
    val userId: Int,
    val type: Int
): ContactItem {

    /**
     * Every instance returns 2 here, whatever its fields hold.
     */
    override val itemType: Int
        get() = 2
}
