/*
 * Host notification as type and value strings; refuse_mic is the only type defined.
 */
package com.dalralia.data.model

data class MeetingHostNtfBean(
    val type: String = "",
    val value: String = ""
) {
    enum class typeOperation(val value: String) {
        refuse_mic("refuse_mic"),
    }
}
