package com.android.steadywork.data.model.bean.subscription

import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq

/**
 * remindTime may be null; members stays reassignable after construction.
 */
data class CreateTodoReq(
    val content: String,
    val remindTime: String?,
    var members: List<CreateNewScheduleReq.ScheduleMember>
)
