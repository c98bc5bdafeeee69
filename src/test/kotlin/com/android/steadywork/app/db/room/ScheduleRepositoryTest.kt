/*
 * Checks the Room-backed schedule repository reached through Repositories.lcRepository.
 * refreshRange replaces one user's schedules in the given date range with the ones passed, and
 * deleteAll clears one user's schedules only. The test runs inside runBlocking and initialises
 * Repositories with the Robolectric application before taking the repository.
 */
package com.android.steadywork.app.db.room

import com.android.steadywork.app.db.room.entity.ScheduleEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScheduleRepositoryTest {

    /**
     * Only the user, id, start and end vary; remind is the list 15 and 60, which must come back
     * intact from storage.
     */
    private fun schedule(user: String, id: String, start: String, end: String) = ScheduleEntity(
        steadyWorkId = user, scheduleId = id, tenantId = 1, calendarId = 7, calendarFestivalType = 0,
        calendarFestivalTypeId = 0, extendValue1 = "", calendarUserId = 1, organizer = 1, organizerTenantId = 1,
        createSource = 0, content = null, createdBy = "me", startTime = start, endTime = end, startTimeMark = 0,
        endTimeMark = 0, isAllDay = false, isOrganizer = true, name = "meeting $id", repeat = 0, repeatEndTime = "",
        membersJson = "[]", meetingRoomsJson = "[]", roomName = "", roomTenantName = "", roomTenantColor = "",
        parentCalendarId = 0, age = 0, timeShowType = 0, userType = 0, color = "", place = "", busyType = 0,
        remind = listOf(15, 60)
    )

    @Test
    fun schedulesRefreshedForADayReplaceThatDayOnlyAndAreClearedPerUser() = runBlocking {
        Repositories.init(RuntimeEnvironment.getApplication())
        val repository = Repositories.lcRepository

        repository.refreshRange(
            "u1", "2025-03-10", "2025-03-11", listOf(
                schedule("u1", "a", "2025-03-10T09:00:00", "2025-03-10T10:00:00"),
                schedule("u1", "b", "2025-03-11T09:00:00", "2025-03-11T10:00:00")
            )
        )
        // u2's schedule reuses scheduleId a on the same day as u1's, so rows must be told apart by
        // user.
        repository.insert(schedule("u2", "a", "2025-03-10T09:00:00", "2025-03-10T10:00:00"))

        // the day is fetched again: its old rows go, the next day and the other user stay
        repository.refreshRange("u1", "2025-03-10", "2025-03-10",
            listOf(schedule("u1", "c", "2025-03-10T14:00:00", "2025-03-10T15:00:00")))

        val u1 = repository.getScheduleList("u1")
        // a, on the refreshed day, is replaced by c, while b, on the day after the range, stays.
        assertEquals(listOf("b", "c"), u1.map { it.scheduleId }.sorted())
        assertEquals(listOf(15, 60), u1.first { it.scheduleId == "c" }.remind)

        // clearing one user's schedules leaves the other's (the database lives as long as the process)
        repository.deleteAll("u1")
        assertTrue(repository.getScheduleList("u1").isEmpty())
        assertEquals(listOf("a"), repository.getScheduleList("u2").map { it.scheduleId })
        // u2 is cleared as well, so that a later test in the same process finds no rows from this
        // one.
        repository.deleteAll("u2")
    }
}
