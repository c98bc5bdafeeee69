/*
 * Meeting items with a separately stored totalCount, not derived from items.size.
 */
package com.android.steadywork.data.model.bean.meeting

data class MeetingRecordListBean(
    val items: List<MeetingRecord.MeetingRecordItem>,
    val totalCount: Int   //总共多少条数据
)
