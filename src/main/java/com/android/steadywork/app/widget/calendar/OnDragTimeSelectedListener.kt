package com.android.steadywork.app.widget.calendar

/**
 * Told of the time range dragged out on a busy/meeting time grid, as epoch milliseconds
 * (0, 0 when the selection is cleared).
 */
interface OnDragTimeSelectedListener {
    fun onTimeSelected(startTime: Long, endTime: Long)
}
