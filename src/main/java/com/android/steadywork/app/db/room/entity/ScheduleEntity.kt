package com.android.steadywork.app.db.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 日程实体类
 * 存储日程信息
 */
@Entity(
    tableName = "schedule",
    indices = [Index(value = ["calendarId", "scheduleId", "steadyWorkId"], unique = true)]
)
/**
 * The triple calendarId, scheduleId and steadyWorkId is unique, so inserting a second row with the
 * same triple is a conflict even though id differs. Leaving id at 0 lets Room assign it. Room
 * stores remind only through a List<Int> type converter.
 */
data class ScheduleEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0, // 自增ID

    val steadyWorkId: String,
    val scheduleId: String, // 日程ID
    val tenantId: Int, // 租户ID
    val calendarId: Long, // 日程id
    val calendarFestivalType: Int, // 节假日属性
    val calendarFestivalTypeId: Int, // 节假日对应的日程类别
    val extendValue1: String, // 扩展信息
    val calendarUserId: Int, // 日程用户ID
    val organizer: Long, // 日程组织者ID
    val organizerTenantId: Int, // 日程组织者团队ID
    val createSource: Int, // 创建来源
    val content: String?, // 日程内容
    val createdBy: String, // 日程创建人
    val startTime: String, // 日程开始时间
    val endTime: String, // 日程结束时间
    val startTimeMark: Int, // 开始时间标记
    val endTimeMark: Int, // 结束时间标记
    val isAllDay: Boolean, // 是否为全天日程
    val isOrganizer: Boolean, // 是否是组织者
    val name: String, // 日程名称
    val repeat: Int, // 重复条件
    val repeatEndTime: String, // 重复周期截至时间
    val membersJson: String, // 参与者
    val meetingRoomsJson: String, // 会议室信息
    val roomName: String, // 会议室名字
    val roomTenantName: String, // 会议室团队名字
    val roomTenantColor: String, // 会议室颜色
    val parentCalendarId: Long, // 父日程ID
    val age: Int, // 日程状态
    val timeShowType: Int, // 时间展示类型
    val userType: Int, // 参与人类型
    val color: String, // 日程颜色
    val place: String, // 日程地点
    val busyType: Int, // 忙闲状态
    val remind: List<Int>? // 存放提醒
)
