/*
 * Calling request; operation defaults to 1, and targetUserIds may stay null.
 */
package com.dalralia.data.model

data class MeetingCallingTypeReq(
    var operation:Int = 1, //呼叫原因（1：建立组呼叫）
    var targetUserIds:List<String>? = null,
)
