/*
 * Maps integer application codes to named application kinds; the codes are not contiguous, with no
 * entries for 11 to 13.
 */
package com.android.steadywork.data.model.enums

enum class ApplicationType(val type: Int) {
    /** 日程 */
    Schedule(1),

    /** 打卡 */
    ClockIn(2),

    /** 公告 */
    Notice(3),

    /** 会议室 */
    MeetingRoom(4),

    /** 业务流程 */
    FlowInstance(5),

    Self(6),

    /** 门禁 */
    EntranceGuard(7),

    /** 考勤 */
    Attendance(8),

    /** 工资 */
    Wages(9),

    /** 团队公告 */
    TeamNotice(10),

    /** 邮箱 */
    Email(14),

    /** 云盘 */
    CloudDrive(15),

    /** 会议 */
    Meeting(16);

    companion object {
        /**
         * Built once from entries and keyed by code; if two entries shared a code, the later one
         * would win.
         */
        private val map = entries.associateBy(ApplicationType::type)

        /**
         * Unknown codes, for example 12, fall back to Schedule rather than null, so callers cannot
         * tell an unmapped code from 1.
         */
        @JvmStatic
        fun fromType(type: Int) = map[type] ?: Schedule
    }
}
