package com.android.steadywork.app.widget.calendar

/**
 * Told which users are busy within the range selected on the busy time grid.
 */
interface OnSelectedRangeBusyListener {
    fun onSelectedRangeBusy(busyUserList: List<Long>)
}
