/*
 * Maps a punch record type code to its localized label, with codes 1, 2, 3, 4 and 6 resolving to
 * string resources.
 */
package com.android.steadywork.data.model.enums

import android.content.Context

import com.android.steadywork.R

class PunchRecordMap {
    companion object {
        fun getEnumString(context:Context, type:Int):String{
            return when(type){
                1-> context.getString(R.string.record_type_normal)
                2-> context.getString(R.string.record_type_leave)
                3-> context.getString(R.string.record_type_fix_missed)
                4-> context.getString(R.string.record_type_calibration)
                // Any other code, including 5, yields an empty string.
                6-> context.getString(R.string.record_type_go_out)
                else -> ""
            }
        }
    }
}
