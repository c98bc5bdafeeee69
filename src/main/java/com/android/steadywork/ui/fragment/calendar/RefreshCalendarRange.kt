/*
 * Maps the raw schedules to entities tagged with the fragment's current work id, then hands them
 * to the repository with the pair's start and end bounds.
 */
package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.app.db.room.Repositories
import com.android.steadywork.app.db.room.mapper.toEntities
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean

suspend fun CalendarFragment.refreshCalendarRange(range: Pair<String, String>, rawSchedules: List<ScheduleEventBean.Schedule>) {
    Repositories.lcRepository.refreshRange(currentSteadyWorkId, range.first, range.second, rawSchedules.toEntities(currentSteadyWorkId))
}
