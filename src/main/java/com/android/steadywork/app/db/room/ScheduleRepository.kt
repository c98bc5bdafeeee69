/*
 * Wraps ScheduleDao for schedule rows of one worker. Most methods first check whether
 * SWRoomDatabase is closed and then do nothing or return an empty list, while refreshRange and
 * observeCalendar reach the DAO without that check. getScheduleList gathers all of a worker's rows
 * in pages of 30.
 */
package com.android.steadywork.app.db.room

import com.android.steadywork.app.db.room.entity.ScheduleEntity

import kotlinx.coroutines.flow.Flow

class ScheduleRepository(private val scheduleDao: ScheduleDao) {

    companion object {
        private const val SCHEDULE_LOAD_PAGE_SIZE = 30
    }

    /**
     * Returns false once SWRoomDatabase reports closed, so callers skip DAO access.
     */
    private fun checkDatabaseStatus(): Boolean {
        if (SWRoomDatabase.isClosed) {
            return false
        }
        return true
    }

    suspend fun refreshRange(
        steadyWorkId: String,
        startDate: String,
        endDate: String,
        items: List<ScheduleEntity>
    ) {
        // Cover the whole days from the start of startDate to the end of endDate
        val startTime = "${startDate}T00:00:00"
        val endTime = "${endDate}T23:59:59.999999999"
        // Deleting before inserting makes items replace the rows overlapping the range instead of
        // sitting beside them.
        scheduleDao.deleteRangeOverlap(steadyWorkId, startTime, endTime)
        scheduleDao.insertAll(items)
    }

    suspend fun insertAll(list: List<ScheduleEntity>) {
        if (!checkDatabaseStatus()) return
        scheduleDao.insertAllSchedule(list)
    }

    suspend fun deleteAll(steadyWorkerId: String) {
        if (!checkDatabaseStatus()) return
        scheduleDao.clearAll(steadyWorkerId)
    }

    suspend fun insert(item: ScheduleEntity) {
        if (!checkDatabaseStatus()) return
        scheduleDao.insertSchedule(item)
    }

    suspend fun getScheduleList(steadyWorkerId: String): List<ScheduleEntity> {
        if (!checkDatabaseStatus()) return emptyList()

        // Each query asks for rows after lastId, which then moves to the last row's id. With 65
        // rows, pages of 30, 30 and 5 arrive, and the short page ends the loop. With exactly 60
        // rows, a third query comes back empty and ends it.
        val prenetList = ArrayList<ScheduleEntity>(SCHEDULE_LOAD_PAGE_SIZE)
        var lastId = 0L
        while (true) {
            val result = scheduleDao.getAllAfterId(steadyWorkerId, lastId, SCHEDULE_LOAD_PAGE_SIZE)
            if (result.isEmpty()) {
                break
            }
            prenetList.addAll(result)
            if (result.size < SCHEDULE_LOAD_PAGE_SIZE) {
                break
            }
            lastId = result.last().id
        }

        return prenetList
    }

    suspend fun deleteByKey(key: Long, calendarId: String) {
        if (!checkDatabaseStatus()) return
        // The key goes to the DAO as its decimal string.
        scheduleDao.deleteByKey(key.toString(), calendarId)
    }

    suspend fun deleteByScheduleId(steadyWorkerId: String,scheduleId:String) {
        if (!checkDatabaseStatus()) return
        scheduleDao.deleteByScheduleId(steadyWorkerId,scheduleId)
    }

    fun observeCalendar(steadyWorkId: String, calendarId:String, startTime: Long, endTime: Long): Flow<List<ScheduleEntity>> {
        // The DAO's Flow is returned as is, even if the database is closed.
        return scheduleDao.observeByRange(steadyWorkId, calendarId, startTime, endTime)
    }
}
