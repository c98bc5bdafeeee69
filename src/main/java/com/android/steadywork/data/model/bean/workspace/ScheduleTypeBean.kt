/*
 * Pairs a schedule type code with a mutable selection flag that starts false.
 */
package com.android.steadywork.data.model.bean.workspace

data class ScheduleTypeBean(
    var scheduleType: Int,
    var isSelect: Boolean = false
)
