/*
 * Resolves a punch-in state code to its localized label through a fixed table covering codes 1 to
 * 6.
 */
package com.android.steadywork.data.model.enums

import android.content.Context
import com.android.steadywork.R

class PunchInStateMap {
    companion object {

        /**
         * int - string res id
         */
        private val intToStringResMap: Map<Int, Int> = mapOf(
            1 to R.string.punch_state_normal,
            2 to R.string.punch_state_missing,
            3 to R.string.punch_state_not_need_punch,
            4 to R.string.punch_state_punch_lately,
            5 to R.string.punch_state_leave_early,
            6 to R.string.punch_state_not_yet_in_time
        )

        /**
         * Code 7 has a string in PunchInStateEnum but is absent here, so it returns an empty
         * string, as does any other unknown code.
         */
        fun getEnumString(context: Context, id: Int): String {
            val resId = intToStringResMap[id]
            if (resId != null) {
                return context.getString(resId)
            }
            return ""
        }

    }
}
