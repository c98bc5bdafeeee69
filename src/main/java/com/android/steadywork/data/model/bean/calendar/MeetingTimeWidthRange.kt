/*
 * Mutable pairing of a user id with start and end X percentages as floats.
 */
package com.android.steadywork.data.model.bean.calendar

data class MeetingTimeWidthRange constructor(var userId: Long, var startXPercentage: Float, var endXPercentage: Float)
