package com.android.steadywork.data.model.bean.message

import com.android.steadywork.ui.adapter.message.NoticeListAdapter
import m9.b_2

class ConferenceRoomBean(
    val time: String = "7月31日 10:33",
    val inviteTitle: String = "9:30上班打卡",
    val inviteContent: String = "请前往人脸识别机进行打卡"
) : b_2 {
    /**
     * Reports the Performance type, the same value PerformanceBean and SalaryBean return.
     */
    override fun getItemType(): Int {
        return NoticeListAdapter.Type.Performance.ordinal
    }
}
