/*
 * Mutable pairing of a user id with start and end Calendar values.
 */
package com.android.steadywork.data.model.bean.calendar

import java.util.Calendar

data class MeetingTimeRange constructor(var userId: Long, var startTime: Calendar, var endTime: Calendar)
