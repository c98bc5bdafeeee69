/*
 * Sealed set of row kinds for a meeting list: full meeting records, date entries and an
 * empty-state head, so an exhaustive when over MeetingRecord must handle all three.
 */
package com.android.steadywork.data.model.bean.meeting

sealed class MeetingRecord {
    /**
     * Times are kept as unparsed strings, and repeat, status and type are plain ints.
     */
    data class MeetingRecordItem(
        val attendees: List<Attendee>,
        val endTime: String,         // 结束时间
        val host: Host?,              // 主持人
        val id: String,              // 唯一 id
        val isEnded: Boolean,        // 是否已结束
        val isInMeeting: Boolean,    // 是否正在会议中
        val name: String,            // 标题
        val number: String,          // 会议号码
        val password: String,         // 会议密码
        val repeat: Int,             // 是否循环会议
        val startTime: String,       // 开始时间
        val status: Int,             // 状态
        val type: Int                // 会议类型
    ) : MeetingRecord()

    data class MeetingDate(
        val time: String = "2",
        val isDate: Boolean = true,        // 是否是日期
    ) : MeetingRecord()

    data class MeetingEmptyHead(
        val emptyText: String =  "xxxx",
    ) : MeetingRecord()
}
