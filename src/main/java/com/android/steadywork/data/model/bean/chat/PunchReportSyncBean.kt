/*
 * Serializable snapshot of attendance counts tied to one IM message id. Every count defaults to
 * zero. The secondary constructor copies all eight counts from a TeamStatisticsBean field by
 * field, so later changes to that bean leave this snapshot unchanged.
 */
package com.android.steadywork.data.model.bean.chat

import com.android.steadywork.data.model.bean.calendar.TeamStatisticsBean
import java.io.Serializable

/**
 * 同步考勤结果
 */
data class PunchReportSyncBean(
    /**
     * im 消息 id
     */
    val messageId: String,
    /**
     * 正常数量
     */
    val normalNum: Int = 0,
    /**
     * 异常数量
     */
    val abnormalNum: Int = 0,
    /**
     * 迟到数量
     */
    val latelyNum: Int = 0,
    /**
     * 早退数量
     */
    val earlyNum: Int = 0,
    /**
     * 漏打数量
     */
    val lackNum: Int = 0,
    /**
     * 旷工数量
     */
    val absenteeismNum: Int = 0,
    /**
     * 补卡数量
     */
    val clockInReissueNum: Int = 0,
    /**
     * 请假数量
     */
    val leaveNum: Int = 0
) : Serializable {
    /**
     * Key name for the sync message id, a constant that can be read without an instance.
     */
    companion object {
        /**
         * IM 消息同步考勤结果
         */
        const val KEY_SYNC_PUNCH_REPORT_MESSAGE_ID = "syncPunchReportMessageId"
    }

    /**
     * For example, messageId "m1" with a bean whose leaveNum is 2 gives a snapshot with messageId
     * "m1" and leaveNum 2. Each of the other counts is taken from the matching field in the same
     * way.
     */
    constructor(
        messageId: String,
        bean: TeamStatisticsBean
    ) : this(
            messageId = messageId,
            normalNum = bean.normalNum,
            abnormalNum = bean.abnormalNum,
            latelyNum = bean.latelyNum,
            earlyNum = bean.earlyNum,
            lackNum = bean.lackNum,
            absenteeismNum = bean.absenteeismNum,
            clockInReissueNum = bean.clockInReissueNum,
            leaveNum = bean.leaveNum
    )
}
