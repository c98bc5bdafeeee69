/*
 * Stores, queries and watches schedule rows in the SQLite table `schedule` through the Room
 * database passed in at construction. Writes go through one reusable insert adapter that binds 36
 * entity fields in column order, or through prepared DELETE statements; performSuspending runs
 * each write in a write transaction and each read read-only with no transaction. Every SELECT
 * turns its rows back into entities through the shared toScheduleEntity reader, so the insert
 * binding and that reader must cover the same columns. The two observe methods return Flows that
 * run their query again whenever the schedule table changes.
 */
package com.android.steadywork.app.db.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.android.steadywork.app.db.room.entity.ScheduleEntity
import com.android.steadywork.app.db.room.mapper.IntListConverter

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "LocalVariableName",
    "RedundantUnitReturnType",
    "REMOVAL",
    "UNREACHABLE_CODE",
    "LocalVariableType",
)
/**
 * Implements ScheduleDao on one RoomDatabase and holds no per-call state; each method prepares and
 * closes its own statement.
 */
public class ScheduleDao_Impl(
    __db: RoomDatabase,
) : ScheduleDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by all three insert methods; its query text and its bind
     * indexes must agree, 36 columns to 36 placeholders.
     */
    private val __insertAdapterOfScheduleEntity: EntityInsertAdapter<ScheduleEntity>

    /**
     * One converter instance serves both directions: fromList when binding remind for inserts and
     * toList when reading it back.
     */
    private val intListConverter: IntListConverter = IntListConverter()
    init {
        this.__db = __db
        this.__insertAdapterOfScheduleEntity = object : EntityInsertAdapter<ScheduleEntity>() {
            // INSERT OR REPLACE makes a row that collides with an existing primary or unique key
            // replace that row instead of failing. nullif(?, 0) sends an id of 0 as NULL and keeps
            // any other id, so id 0 is stored as NULL while id 7 stays 7.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `schedule` (`id`,`steadyWorkId`,`scheduleId`,`tenantId`,`calendarId`,`calendarFestivalType`,`calendarFestivalTypeId`,`extendValue1`,`calendarUserId`,`organizer`,`organizerTenantId`,`createSource`,`content`,`createdBy`,`startTime`,`endTime`,`startTimeMark`,`endTimeMark`,`isAllDay`,`isOrganizer`,`name`,`repeat`,`repeatEndTime`,`membersJson`,`meetingRoomsJson`,`roomName`,`roomTenantName`,`roomTenantColor`,`parentCalendarId`,`age`,`timeShowType`,`userType`,`color`,`place`,`busyType`,`remind`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list above exactly, so adding or
            // reordering a column means shifting every later index here and in the query together.
            protected override fun bind(statement: SQLiteStatement, entity: ScheduleEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.steadyWorkId)
                statement.bindText(3, entity.scheduleId)
                // Int fields are widened to Long for binding; the reader narrows them back with
                // toInt().
                statement.bindLong(4, entity.tenantId.toLong())
                statement.bindLong(5, entity.calendarId)
                statement.bindLong(6, entity.calendarFestivalType.toLong())
                statement.bindLong(7, entity.calendarFestivalTypeId.toLong())
                statement.bindText(8, entity.extendValue1)
                statement.bindLong(9, entity.calendarUserId.toLong())
                statement.bindLong(10, entity.organizer)
                statement.bindLong(11, entity.organizerTenantId.toLong())
                statement.bindLong(12, entity.createSource.toLong())
                // content is one of only two nullable fields bound here; when absent it is bound
                // as SQL NULL rather than as text.
                val _tmpContent: String? = entity.content
                if (_tmpContent == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpContent)
                }
                statement.bindText(14, entity.createdBy)
                statement.bindText(15, entity.startTime)
                statement.bindText(16, entity.endTime)
                statement.bindLong(17, entity.startTimeMark.toLong())
                statement.bindLong(18, entity.endTimeMark.toLong())
                // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
                val _tmp: Int = if (entity.isAllDay) 1 else 0
                statement.bindLong(19, _tmp.toLong())
                val _tmp_1: Int = if (entity.isOrganizer) 1 else 0
                statement.bindLong(20, _tmp_1.toLong())
                statement.bindText(21, entity.name)
                statement.bindLong(22, entity.repeat.toLong())
                statement.bindText(23, entity.repeatEndTime)
                statement.bindText(24, entity.membersJson)
                statement.bindText(25, entity.meetingRoomsJson)
                statement.bindText(26, entity.roomName)
                statement.bindText(27, entity.roomTenantName)
                statement.bindText(28, entity.roomTenantColor)
                statement.bindLong(29, entity.parentCalendarId)
                statement.bindLong(30, entity.age.toLong())
                statement.bindLong(31, entity.timeShowType.toLong())
                statement.bindLong(32, entity.userType.toLong())
                statement.bindText(33, entity.color)
                statement.bindText(34, entity.place)
                statement.bindLong(35, entity.busyType.toLong())
                // remind is a List<Int> stored as the single text value the converter produces; a
                // null result from the converter is bound as SQL NULL.
                val _tmpRemind: String? = intListConverter.fromList(entity.remind)
                if (_tmpRemind == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpRemind)
                }
            }
        }
    }

    /**
     * Runs as a write (read-only false, in-transaction true); the adapter executes the INSERT OR
     * REPLACE for this one entity.
     */
    public override suspend fun insertSchedule(entity: ScheduleEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfScheduleEntity.insert(_connection, entity)
    }

    /**
     * The whole list is inserted inside one transaction, so an exception on any row rolls back the
     * rows this call already wrote; an empty list writes nothing.
     */
    public override suspend fun insertAll(list: List<ScheduleEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfScheduleEntity.insert(_connection, list)
    }

    /**
     * Behaves the same as insertAll: same adapter, same transaction flags.
     */
    public override suspend fun insertAllSchedule(list: List<ScheduleEntity>): Unit = performSuspending(__db, false, true) {
        _connection ->
            __insertAdapterOfScheduleEntity.insert(_connection, list)
    }

    public override suspend fun getByKey(
        calendarId: String,
        scheduleId: String,
    ): ScheduleEntity? {
        // With no ORDER BY, if several rows share this calendarId and scheduleId pair, LIMIT 1
        // returns whichever row SQLite yields first.
        val _sql: String = """
        SELECT * FROM schedule
        WHERE calendarId = ?
          AND scheduleId = ?
        LIMIT 1
    """
        // Read-only and outside a transaction; the finally block closes the statement even if
        // binding or reading throws.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, calendarId)
                _argIndex = 2
                _stmt.bindText(_argIndex, scheduleId)
                // One step() is enough: true means a row is positioned for reading, false means no
                // match and the method returns null.
                val _result: ScheduleEntity? = if (_stmt.step()) {
                    _stmt.toScheduleEntity()
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row for the steadyWorkId in no guaranteed order, or an empty list when none
     * match.
     */
    public override suspend fun getAll(steadyWorkId: String): List<ScheduleEntity> {
        val _sql: String = "SELECT * FROM schedule WHERE steadyWorkId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, steadyWorkId)
                val _result: MutableList<ScheduleEntity> = mutableListOf()
                // Each step() advances one row; the loop ends when step() returns false after the
                // last row.
                while (_stmt.step()) {
                    val _item: ScheduleEntity = _stmt.toScheduleEntity()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row matching both calendarId and scheduleId; matching nothing is not an error.
     */
    public override suspend fun deleteByKey(calendarId: String, scheduleId: String): Unit {
        val _sql: String = """
        DELETE FROM schedule
        WHERE calendarId = ?
          AND scheduleId = ?
    """
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, calendarId)
                _argIndex = 2
                _stmt.bindText(_argIndex, scheduleId)
                // A single step() executes the DELETE; its boolean result is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes all rows of the given steadyWorkId, across every calendar, in one write transaction.
     */
    public override suspend fun clearAll(steadyWorkId: String): Unit {
        val _sql: String = "DELETE FROM schedule WHERE steadyWorkId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, steadyWorkId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row of the steadyWorkId whose span touches the range startTime..endTime, ends
     * included. Times compare as text, so the order is chronological only when every value uses
     * the same fixed-width format. For range "10:00".."12:00", a row "11:30".."13:00" is deleted
     * ("11:30" <= "12:00" and "13:00" >= "10:00"), a row "12:00".."14:00" is deleted too, while a
     * row "12:30".."14:00" is kept.
     */
    public override suspend fun deleteRangeOverlap(
        steadyWorkId: String,
        startTime: String,
        endTime: String,
    ): Unit {
        val _sql: String = """
        DELETE FROM schedule
        WHERE steadyWorkId = ?
          AND startTime <= ?
          AND endTime >= ?
        """
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, steadyWorkId)
                _argIndex = 2
                // endTime is bound to the row's startTime test and startTime to the row's endTime
                // test, which the overlap check needs; binding them the other way round would
                // delete only rows that span the whole range.
                _stmt.bindText(_argIndex, endTime)
                _argIndex = 3
                _stmt.bindText(_argIndex, startTime)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteByScheduleId(steadyWorkId: String, scheduleId: String): Unit {
        val _sql: String = "DELETE FROM schedule WHERE steadyWorkId = ? AND scheduleId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, steadyWorkId)
                _argIndex = 2
                _stmt.bindText(_argIndex, scheduleId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun observeByRange(
        steadyWorkId: String,
        calendarId: String,
        rangeStart: Long,
        rangeEnd: Long,
    ): Flow<List<ScheduleEntity>> {
        // strftime('%s', startTime) reads the stored text as a time (as UTC unless it carries an
        // offset) and yields whole epoch seconds, and * 1000 turns that into milliseconds to
        // compare with rangeStart and rangeEnd, both ends inclusive. A startTime read as second 90
        // gives 90000, which falls inside 60000..120000. Text strftime cannot parse yields NULL,
        // so that row is never returned. ORDER BY still sorts by the raw text.
        val _sql: String = """
        SELECT * FROM schedule
        WHERE calendarId = ? AND steadyWorkId = ?
          AND strftime('%s', startTime) * 1000 BETWEEN ? AND ?
        ORDER BY startTime
    """
        // createFlow runs this block once on collection and again after each change to the
        // schedule table, emitting a fresh list each time; no transaction wraps the read.
        return createFlow(__db, false, arrayOf("schedule")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Bind order follows the WHERE clause: calendarId first, then steadyWorkId, then
                // the two millisecond bounds.
                _stmt.bindText(_argIndex, calendarId)
                _argIndex = 2
                _stmt.bindText(_argIndex, steadyWorkId)
                _argIndex = 3
                _stmt.bindLong(_argIndex, rangeStart)
                _argIndex = 4
                _stmt.bindLong(_argIndex, rangeEnd)
                val _result: MutableList<ScheduleEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ScheduleEntity = _stmt.toScheduleEntity()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches on calendarId alone, so rows from every steadyWorkId in that calendar appear, sorted
     * by startTime text.
     */
    public override fun observeByCalendar(calendarId: String): Flow<List<ScheduleEntity>> {
        val _sql: String = """
        SELECT * FROM schedule
        WHERE calendarId = ?
        ORDER BY startTime
    """
        return createFlow(__db, false, arrayOf("schedule")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, calendarId)
                val _result: MutableList<ScheduleEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ScheduleEntity = _stmt.toScheduleEntity()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns at most limit rows of the steadyWorkId whose id is above afterId, in ascending id
     * order, for paging by key. With limit 50 and afterId 0, a first call returning ids 1..50 is
     * followed by a call with afterId 50; an empty list means no rows remain. Rows inserted
     * between calls with lower ids are not revisited.
     */
    public override suspend fun getAllAfterId(
        steadyWorkId: String,
        afterId: Long,
        limit: Int,
    ): List<ScheduleEntity> {
        val _sql: String = """
        SELECT * FROM schedule
        WHERE steadyWorkId = ? AND id > ?
        ORDER BY id ASC
        LIMIT ?
        """
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, steadyWorkId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, afterId)
                _argIndex = 3
                // SQLite treats a negative LIMIT as no limit, so limit -1 returns every remaining
                // row, while limit 0 returns none.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _result: MutableList<ScheduleEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ScheduleEntity = _stmt.toScheduleEntity()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Resolves a column name to its index in the current result, throwing if the result has no
     * such column.
     */
    private fun SQLiteStatement.col(name: String): Int = getColumnIndexOrThrow(this, name)

    // Reads the statement's current row into a ScheduleEntity.
    private fun SQLiteStatement.toScheduleEntity(): ScheduleEntity {
        // These name lookups run again for every row, because each loop calls toScheduleEntity
        // once per step().
        val _cid_id: Int = col("id")
        val _cid_steadyWorkId: Int = col("steadyWorkId")
        val _cid_scheduleId: Int = col("scheduleId")
        val _cid_tenantId: Int = col("tenantId")
        val _cid_calendarId: Int = col("calendarId")
        val _cid_calendarFestivalType: Int = col("calendarFestivalType")
        val _cid_calendarFestivalTypeId: Int = col("calendarFestivalTypeId")
        val _cid_extendValue1: Int = col("extendValue1")
        val _cid_calendarUserId: Int = col("calendarUserId")
        val _cid_organizer: Int = col("organizer")
        val _cid_organizerTenantId: Int = col("organizerTenantId")
        val _cid_createSource: Int = col("createSource")
        val _cid_content: Int = col("content")
        val _cid_createdBy: Int = col("createdBy")
        val _cid_startTime: Int = col("startTime")
        val _cid_endTime: Int = col("endTime")
        val _cid_startTimeMark: Int = col("startTimeMark")
        val _cid_endTimeMark: Int = col("endTimeMark")
        val _cid_isAllDay: Int = col("isAllDay")
        val _cid_isOrganizer: Int = col("isOrganizer")
        val _cid_name: Int = col("name")
        val _cid_repeat: Int = col("repeat")
        val _cid_repeatEndTime: Int = col("repeatEndTime")
        val _cid_membersJson: Int = col("membersJson")
        val _cid_meetingRoomsJson: Int = col("meetingRoomsJson")
        val _cid_roomName: Int = col("roomName")
        val _cid_roomTenantName: Int = col("roomTenantName")
        val _cid_roomTenantColor: Int = col("roomTenantColor")
        val _cid_parentCalendarId: Int = col("parentCalendarId")
        val _cid_age: Int = col("age")
        val _cid_timeShowType: Int = col("timeShowType")
        val _cid_userType: Int = col("userType")
        val _cid_color: Int = col("color")
        val _cid_place: Int = col("place")
        val _cid_busyType: Int = col("busyType")
        val _cid_remind: Int = col("remind")
        val _result: ScheduleEntity
        val _tmpId: Long
        _tmpId = getLong(_cid_id)
        val _tmpSteadyWorkId: String
        _tmpSteadyWorkId = getText(_cid_steadyWorkId)
        val _tmpScheduleId: String
        _tmpScheduleId = getText(_cid_scheduleId)
        val _tmpTenantId: Int
        // toInt() keeps only the low 32 bits, so a stored value outside the Int range comes back
        // changed.
        _tmpTenantId = getLong(_cid_tenantId).toInt()
        val _tmpCalendarId: Long
        _tmpCalendarId = getLong(_cid_calendarId)
        val _tmpCalendarFestivalType: Int
        _tmpCalendarFestivalType = getLong(_cid_calendarFestivalType).toInt()
        val _tmpCalendarFestivalTypeId: Int
        _tmpCalendarFestivalTypeId = getLong(_cid_calendarFestivalTypeId).toInt()
        val _tmpExtendValue1: String
        _tmpExtendValue1 = getText(_cid_extendValue1)
        val _tmpCalendarUserId: Int
        _tmpCalendarUserId = getLong(_cid_calendarUserId).toInt()
        val _tmpOrganizer: Long
        _tmpOrganizer = getLong(_cid_organizer)
        val _tmpOrganizerTenantId: Int
        _tmpOrganizerTenantId = getLong(_cid_organizerTenantId).toInt()
        val _tmpCreateSource: Int
        _tmpCreateSource = getLong(_cid_createSource).toInt()
        // content is read as null when the column holds SQL NULL; every other text field is read
        // with getText directly.
        val _tmpContent: String?
        if (isNull(_cid_content)) {
            _tmpContent = null
        } else {
            _tmpContent = getText(_cid_content)
        }
        val _tmpCreatedBy: String
        _tmpCreatedBy = getText(_cid_createdBy)
        val _tmpStartTime: String
        _tmpStartTime = getText(_cid_startTime)
        val _tmpEndTime: String
        _tmpEndTime = getText(_cid_endTime)
        val _tmpStartTimeMark: Int
        _tmpStartTimeMark = getLong(_cid_startTimeMark).toInt()
        val _tmpEndTimeMark: Int
        _tmpEndTimeMark = getLong(_cid_endTimeMark).toInt()
        // Any nonzero stored value reads as true, so 2 gives true just as 1 does.
        val _tmpIsAllDay: Boolean
        val _tmp: Int
        _tmp = getLong(_cid_isAllDay).toInt()
        _tmpIsAllDay = _tmp != 0
        val _tmpIsOrganizer: Boolean
        val _tmp_1: Int
        _tmp_1 = getLong(_cid_isOrganizer).toInt()
        _tmpIsOrganizer = _tmp_1 != 0
        val _tmpName: String
        _tmpName = getText(_cid_name)
        val _tmpRepeat: Int
        _tmpRepeat = getLong(_cid_repeat).toInt()
        val _tmpRepeatEndTime: String
        _tmpRepeatEndTime = getText(_cid_repeatEndTime)
        val _tmpMembersJson: String
        _tmpMembersJson = getText(_cid_membersJson)
        val _tmpMeetingRoomsJson: String
        _tmpMeetingRoomsJson = getText(_cid_meetingRoomsJson)
        val _tmpRoomName: String
        _tmpRoomName = getText(_cid_roomName)
        val _tmpRoomTenantName: String
        _tmpRoomTenantName = getText(_cid_roomTenantName)
        val _tmpRoomTenantColor: String
        _tmpRoomTenantColor = getText(_cid_roomTenantColor)
        val _tmpParentCalendarId: Long
        _tmpParentCalendarId = getLong(_cid_parentCalendarId)
        val _tmpAge: Int
        _tmpAge = getLong(_cid_age).toInt()
        val _tmpTimeShowType: Int
        _tmpTimeShowType = getLong(_cid_timeShowType).toInt()
        val _tmpUserType: Int
        _tmpUserType = getLong(_cid_userType).toInt()
        val _tmpColor: String
        _tmpColor = getText(_cid_color)
        val _tmpPlace: String
        _tmpPlace = getText(_cid_place)
        val _tmpBusyType: Int
        _tmpBusyType = getLong(_cid_busyType).toInt()
        // SQL NULL stays null without calling the converter; any other text is passed to toList.
        val _tmpRemind: List<Int>?
        val _tmp_2: String?
        if (isNull(_cid_remind)) {
            _tmp_2 = null
        } else {
            _tmp_2 = getText(_cid_remind)
        }
        _tmpRemind = if (_tmp_2 == null) null else intListConverter.toList(_tmp_2)
        // Arguments are positional and must follow the ScheduleEntity constructor order, which
        // here mirrors the insert column order.
        _result = ScheduleEntity(_tmpId,_tmpSteadyWorkId,_tmpScheduleId,_tmpTenantId,_tmpCalendarId,_tmpCalendarFestivalType,_tmpCalendarFestivalTypeId,_tmpExtendValue1,_tmpCalendarUserId,_tmpOrganizer,_tmpOrganizerTenantId,_tmpCreateSource,_tmpContent,_tmpCreatedBy,_tmpStartTime,_tmpEndTime,_tmpStartTimeMark,_tmpEndTimeMark,_tmpIsAllDay,_tmpIsOrganizer,_tmpName,_tmpRepeat,_tmpRepeatEndTime,_tmpMembersJson,_tmpMeetingRoomsJson,_tmpRoomName,_tmpRoomTenantName,_tmpRoomTenantColor,_tmpParentCalendarId,_tmpAge,_tmpTimeShowType,_tmpUserType,_tmpColor,_tmpPlace,_tmpBusyType,_tmpRemind)
        return _result
    }

    public companion object {
        /**
         * Reports no type converters for the database to supply; the only converter used here is
         * the instance created in the intListConverter field.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
