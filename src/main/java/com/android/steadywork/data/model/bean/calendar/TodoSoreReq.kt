/*
 * Request to pin or unpin one schedule, identified by its id.
 */
package com.android.steadywork.data.model.bean.calendar

data class TodoSoreReq(
    val scheduleId: String = "",

    //是否置顶，true->置顶，false->取消置顶
    val isSetTop: Boolean = false,

    //置顶类型
    val type: Int = 0,
)
