/*
 * Punch entry for the multi-item notice list, with sample text as the defaults.
 */
package com.android.steadywork.data.model.bean.message

import com.android.steadywork.ui.adapter.message.NoticeListAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class PunchBean(
    val time: String = "7月31日 10:33",
    val inviteTitle: String = "9:30上班打卡",
    val inviteContent: String = "请前往人脸识别机进行打卡"
) : MultiItemEntity {
    /**
     * This is the ordinal of Punch, so adapter view types depend on the order in which the enum
     * constants are declared.
     */
    override val itemType: Int
        get() = NoticeListAdapter.Type.Punch.ordinal
}
