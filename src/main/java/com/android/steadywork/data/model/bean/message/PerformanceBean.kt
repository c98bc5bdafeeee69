/*
 * Performance entry for the multi-item notice list, with sample text as the defaults.
 */
package com.android.steadywork.data.model.bean.message

import com.android.steadywork.ui.adapter.message.NoticeListAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class PerformanceBean(
    val time: String = "7月31日 10:33",
    val inviteTitle: String = "9:30上班打卡",
    val inviteContent: String = "请前往人脸识别机进行打卡"
) : MultiItemEntity {
    /**
     * This is the ordinal of Performance, which ConferenceRoomBean and SalaryBean also return.
     */
    override val itemType: Int
        get() = NoticeListAdapter.Type.Performance.ordinal
}
