/*
 * Holds to-do content, an optional remind time, reassignable schedule members, and the to-do and
 * tenant ids.
 */
package com.android.steadywork.data.model.bean.subscription

import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq

data class UpdateTodoReq(
    val content: String,
    val remindTime: String?,
    var members: List<CreateNewScheduleReq.ScheduleMember>,
    val toDoId: Int,
    val todoTenantId: Int
)
