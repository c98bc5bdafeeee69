/*
 * Request body holding a leave form's creation time string and an integer leave flag.
 */
package com.android.steadywork.data.model.bean.req

data class AskLeaveDataReq(
    /**
     * 请假单创建时的时间
     */
    var time: String,

    /**
     * 是否需要请假
     */
    var askLeave:Int
)
