/*
 * Picks the warm message shown after a successful on- or off-duty punch by matching the title and
 * status in today's statistics response.
 */
package com.android.steadywork.ui.state

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp
import com.android.steadywork.data.model.enums.PunchRuleType
import com.android.steadywork.data.model.enums.PunchStatus

object PunchWarmTextHelper {
    /**
     * 根据打卡数据计算打卡温馨提示文案。
     * 仅在 ruleType 非 FREE 且打卡成功时返回文案，否则返回空串。
     */
    fun computeWarmText(resp: MineStatisticsTodayResp?): String {
        if (resp == null) return ""
        if (resp.ruleType == PunchRuleType.FREE.type) return ""
        // Every string comes from the application instance, so this needs that instance to be
        // ready before the call.
        val app = App.instance
        return when {
            // The match compares the computed title text with the same localized resource, so the
            // two must stay identical. A success title whose status is anything other than NORMAL
            // falls through to the empty string.
            resp.getTitle() == app.getString(R.string.punch_main_title_clock_in_success) &&
                    resp.startWorkStatus == PunchStatus.NORMAL.type ->
                app.getString(R.string.punch_on_success_warm_text)

            resp.getTitle() == app.getString(R.string.punch_main_title_clock_out_success) &&
                    resp.offWorkStatus == PunchStatus.NORMAL.type ->
                app.getString(R.string.punch_off_success_warm_text)

            else -> ""
        }
    }
}
