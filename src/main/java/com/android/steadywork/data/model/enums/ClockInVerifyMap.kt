/*
 * Turns a numeric clock-in verification method code into its localized label through a fixed
 * code-to-string-resource table, with code 98 resolved by whether a Wi-Fi name is present.
 */
package com.android.steadywork.data.model.enums

import android.content.Context
import com.android.steadywork.R

class ClockInVerifyMap {
    companion object {

        /**
         * int - string res id
         */
        private val intToStringResMap: Map<Int, Int> = mapOf(
            0 to R.string.empty_string,
            1 to R.string.attendance_method_fingerprint,
            4 to R.string.attendance_method_ic,
            15 to R.string.attendance_method_face,
            98 to R.string.attendance_method_phone_wifi,
            99 to R.string.attendance_method_phone
        )

        fun getEnumString(context: Context, id: Int, wifiName: String=""): String {
            var resId = intToStringResMap[id]
            // Code 98 overrides the table entry: with wifiName "Office" it uses the phone_wifi
            // string, and with an empty name it uses the plain phone string.
            if (id == 98){
                if (wifiName.isNotEmpty()){
                    resId = R.string.attendance_method_phone_wifi
                }else {
                    resId = R.string.attendance_method_phone
                }
            }
            if (resId != null) {
                return context.getString(resId)
            }
            // Codes missing from the table, such as 2, return an empty string, while code 0
            // resolves through the table to the empty_string resource.
            return ""
        }

    }
}
