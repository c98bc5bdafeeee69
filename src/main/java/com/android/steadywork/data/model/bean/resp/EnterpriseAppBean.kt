/*
 * Describes one enterprise app entry by tenant, application type, group ID, sort values and unread
 * count. The icon file name and display name are not stored but computed on every read from
 * applicationType through the companion lookups, which return an empty string for unlisted types.
 * getDefaultSort gives a fixed rank per type, and ignoreEnterpriseAppList names the types callers
 * should skip.
 */
package com.android.steadywork.data.model.bean.resp

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.data.model.enums.ApplicationType

/**
 * 企业应用。
 */
data class EnterpriseAppBean(
    val tenantId: Int = 0,
    val applicationType: Int = 0,
    val imGroupID: String = "",
    var sort: Int = 0,//排序
    var unReadCount: Int = 0,
    var defaultSort: Int = 0//默认排序从0开始
) {

    /**
     * Declared in the body rather than the constructor, so it is left out of the generated equals,
     * hashCode, copy and toString.
     */
    val icon: String
        get() = getIcon(applicationType)

    /**
     * Reads string resources through App.instance, so the application instance must be set before
     * this is accessed.
     */
    val name: String
        get() = getName(applicationType)

    /**
     * Uses the argument, not this entry's own applicationType. Checks run top to bottom and the
     * first match wins; for example Notice returns 2, Attendance and ClockIn both return 4, and
     * any unlisted type returns 0.
     */
    fun getDefaultSort(applicationType: Int): Int {
        if (applicationType == ApplicationType.FlowInstance.type) return 5
        if (applicationType == ApplicationType.Attendance.type) return 4
        if (applicationType == ApplicationType.ClockIn.type) return 4
        if (applicationType == ApplicationType.MeetingRoom.type) return 3
        if (applicationType == ApplicationType.Notice.type) return 2
        if (applicationType == ApplicationType.Self.type) return 1
        return 0
    }


    companion object {
        /**
         * 需要忽略的企业应用
         */
        @JvmStatic
        val ignoreEnterpriseAppList: List<Int> = listOf(
            ApplicationType.Attendance.type,
            ApplicationType.EntranceGuard.type
        )

        /**
         * 根据applicationType 获取图标名
         *
         * @return 图标名
         */
        @JvmStatic
        fun getIcon(applicationType: Int): String {
            // Attendance and ClockIn share the punch-card icon; EntranceGuard and any other
            // unlisted type fall to else and get an empty name.
            return when (applicationType) {
                ApplicationType.Schedule.type -> "avatar_schedule.png" //日程
                ApplicationType.FlowInstance.type -> "avatar_approval.png" //审批
                ApplicationType.ClockIn.type -> "avatar_punchcard.png" //打卡
                ApplicationType.Attendance.type -> "avatar_punchcard.png" //考勤
                ApplicationType.Wages.type -> "avatar_salary.png" //工资单
                ApplicationType.MeetingRoom.type -> "avatar_meeting.png" //会议
                ApplicationType.Notice.type -> "avatar_announcement.png" //公告
                ApplicationType.Self.type -> "avatar_achievement.png" //绩效
                ApplicationType.TeamNotice.type -> "avatar_steady.png" //团队公告
                ApplicationType.Email.type -> "avatar_email.png" //邮件
                ApplicationType.CloudDrive.type -> "avatar_cloud.png" //云文件
                else -> ""
            }
        }

        /**
         * 根据applicationType 获取名字
         *
         * @return 应用名
         */
        @JvmStatic
        fun getName(applicationType: Int): String {
            // Attendance and ClockIn both resolve to R.string.attendance; unlisted types return an
            // empty string rather than throwing.
            return when (applicationType) {
                ApplicationType.Schedule.type -> App.instance.getString(R.string.calendar) //日程
                ApplicationType.FlowInstance.type -> App.instance.getString(R.string.approve) //审批
                ApplicationType.ClockIn.type -> App.instance.getString(R.string.attendance) //打卡
                ApplicationType.Attendance.type -> App.instance.getString(R.string.attendance) //考勤
                ApplicationType.Wages.type -> App.instance.getString(R.string.payroll) //工资单
                ApplicationType.MeetingRoom.type -> App.instance.getString(R.string.meeting_room) //会议
                ApplicationType.Notice.type -> App.instance.getString(R.string.notice) //公告
                ApplicationType.Self.type -> App.instance.getString(R.string.performance_assessment) //绩效
                ApplicationType.TeamNotice.type -> App.instance.getString(R.string.application_team) //团队公告
                ApplicationType.Email.type -> App.instance.getString(R.string.email) //邮件
                ApplicationType.CloudDrive.type -> App.instance.getString(R.string.cloud) //云文件
                else -> ""
            }
        }
    }
}
