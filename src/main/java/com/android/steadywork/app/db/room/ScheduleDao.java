/*
 * Room DAO for the schedule table, mixing Flow queries that re-emit when the table changes with
 * suspending reads, inserts and deletes. Rows are found by two key scopes: calendarId with
 * scheduleId (getByKey, deleteByKey), or steadyWorkId alone or with scheduleId (getAll,
 * deleteByScheduleId, clearAll). Every insert uses the same conflict strategy, so writing an
 * existing row replaces it.
 */
package com.android.steadywork.app.db.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.android.steadywork.app.db.room.entity.ScheduleEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ScheduleDao {
    /**
     * Room re-emits the whole ordered list whenever the schedule table changes, not only when rows
     * of this calendar change.
     */
    @NotNull
    @Query("\n        SELECT * FROM schedule\n        WHERE calendarId = :calendarId\n        ORDER BY startTime\n    ")
    Flow<List<ScheduleEntity>> observeByCalendar(@NotNull String calendarId);

    /**
     * start and end are epoch milliseconds. BETWEEN is inclusive at both ends and only startTime is
     * tested, so a schedule that begins before start but runs into the range is left out.
     */
    @NotNull
    @Query("\n        SELECT * FROM schedule\n        WHERE calendarId = :calendarId AND steadyWorkId = :steadyWorkId\n          AND strftime('%s', startTime) * 1000 BETWEEN :start AND :end\n        ORDER BY startTime\n    ")
    Flow<List<ScheduleEntity>> observeByRange(@NotNull String calendarId, @NotNull String steadyWorkId, long start, long end);

    /**
     * Resumes with the first matching row, or null when calendarId and scheduleId match nothing.
     */
    @Query("\n        SELECT * FROM schedule\n        WHERE calendarId = :calendarId\n          AND scheduleId = :scheduleId\n        LIMIT 1\n    ")
    @Nullable
    Object getByKey(@NotNull String calendarId, @NotNull String scheduleId, @NotNull Continuation<? super ScheduleEntity> continuation);

    /**
     * Conflict strategy 1 is Room's REPLACE, so a row that clashes on a unique or primary key
     * overwrites the stored one instead of failing the insert.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insertAll(@NotNull List<ScheduleEntity> schedules, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM schedule WHERE steadyWorkId = :steadyWorkId")
    @Nullable
    Object getAll(@NotNull String steadyWorkId, @NotNull Continuation<? super List<ScheduleEntity>> continuation);

    /**
     * Keyset paging: pass 0 for the first page, then the largest id of the previous page. With
     * limit 100, ids 1 to 100 come first and afterId 100 fetches the next 100; an empty list means
     * no rows remain.
     */
    @Query("\n        SELECT * FROM schedule\n        WHERE steadyWorkId = :steadyWorkId AND id > :afterId\n        ORDER BY id ASC\n        LIMIT :limit\n        ")
    Object getAllAfterId(@NotNull String steadyWorkId, long afterId, int limit, @NotNull Continuation<? super List<ScheduleEntity>> continuation);

    @Insert(onConflict = 1)
    @Nullable
    Object insertSchedule(@NotNull ScheduleEntity schedule, @NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    @Nullable
    Object insertAllSchedule(@NotNull List<ScheduleEntity> schedules, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM schedule WHERE steadyWorkId = :steadyWorkId AND scheduleId = :scheduleId")
    @Nullable
    Object deleteByScheduleId(@NotNull String steadyWorkId, @NotNull String scheduleId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Deletes every schedule whose span touches the given range at either end. For the range 10:00
     * to 12:00 this removes 09:00 to 10:00 and 11:30 to 13:00, but keeps 12:30 to 13:00. The times
     * are compared as text, so they only work if their text order matches time order.
     */
    @Query("\n        DELETE FROM schedule\n        WHERE steadyWorkId = :steadyWorkId\n          AND startTime <= :endInclusive\n          AND endTime >= :startInclusive\n        ")
    @Nullable
    Object deleteRangeOverlap(@NotNull String steadyWorkId, @NotNull String startInclusive, @NotNull String endInclusive, @NotNull Continuation<? super Unit> continuation);

    /**
     * Scoped by calendarId, while deleteByScheduleId is scoped by steadyWorkId, so the same
     * scheduleId can be deleted under either key.
     */
    @Query("\n        DELETE FROM schedule\n        WHERE calendarId = :calendarId\n          AND scheduleId = :scheduleId\n    ")
    @Nullable
    Object deleteByKey(@NotNull String calendarId, @NotNull String scheduleId, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM schedule WHERE steadyWorkId = :steadyWorkId")
    @Nullable
    Object clearAll(@NotNull String steadyWorkId, @NotNull Continuation<? super Unit> continuation);
}
