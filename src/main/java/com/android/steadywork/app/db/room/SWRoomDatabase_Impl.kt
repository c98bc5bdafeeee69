/*
 * Implements the abstract database class. It supplies the open delegate that creates, drops and
 * validates the schedule table, along with the invalidation tracker, the clear operation and the
 * single DAO instance. When a connection opens, Room creates the tables for a new file or runs the
 * registered migrations. onValidateSchema then compares the live table with the expected column
 * and index layout. The identity hash written into room_master_table must equal the one given to
 * the delegate, so Room can tell that the stored schema is current.
 */
package com.android.steadywork.app.db.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SWRoomDatabase_Impl : SWRoomDatabase() {
  /**
   * Built on the first scheduleDao call and reused afterwards, so every caller shares one DAO
   * bound to this database.
   */
  private val _scheduleDao: Lazy<ScheduleDao> = lazy {
    ScheduleDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must equal the @Database version. The two strings are the identity hash and the
    // legacy hash that Room checks against room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "13b2f18e23fcde6950cb1ab44d95a9f1", "edcc6451d6f4693241bfaa8991a76a61") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Matches CREATE_SCHEDULE_V2 apart from IF NOT EXISTS. The two must stay identical, or a
        // migrated database and a fresh one would differ and one of them would fail validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `steadyWorkId` TEXT NOT NULL, `scheduleId` TEXT NOT NULL, `tenantId` INTEGER NOT NULL, `calendarId` INTEGER NOT NULL, `calendarFestivalType` INTEGER NOT NULL, `calendarFestivalTypeId` INTEGER NOT NULL, `extendValue1` TEXT NOT NULL, `calendarUserId` INTEGER NOT NULL, `organizer` INTEGER NOT NULL, `organizerTenantId` INTEGER NOT NULL, `createSource` INTEGER NOT NULL, `content` TEXT, `createdBy` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `startTimeMark` INTEGER NOT NULL, `endTimeMark` INTEGER NOT NULL, `isAllDay` INTEGER NOT NULL, `isOrganizer` INTEGER NOT NULL, `name` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `repeatEndTime` TEXT NOT NULL, `membersJson` TEXT NOT NULL, `meetingRoomsJson` TEXT NOT NULL, `roomName` TEXT NOT NULL, `roomTenantName` TEXT NOT NULL, `roomTenantColor` TEXT NOT NULL, `parentCalendarId` INTEGER NOT NULL, `age` INTEGER NOT NULL, `timeShowType` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `color` TEXT NOT NULL, `place` TEXT NOT NULL, `busyType` INTEGER NOT NULL, `remind` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_schedule_calendarId_scheduleId_steadyWorkId` ON `schedule` (`calendarId`, `scheduleId`, `steadyWorkId`)")
        // Records the identity hash in a single fixed row, so a later open can detect a schema
        // change that has no matching migration.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13b2f18e23fcde6950cb1ab44d95a9f1')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only schedule is dropped here, and room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `schedule`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Prepares the invalidation tracker on every open, so queries observing schedule are
        // notified when it is written.
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before migrating. The schema shown has no FTS
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo from the entity definition and compares it with what read
      // finds in the live database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSchedule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, not-null flag, primary key position (1 for id, 0 for every
        // other column), default value and source. id is therefore the sole key column.
        _columnsSchedule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("steadyWorkId", TableInfo.Column("steadyWorkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("scheduleId", TableInfo.Column("scheduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("tenantId", TableInfo.Column("tenantId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("calendarId", TableInfo.Column("calendarId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("calendarFestivalType", TableInfo.Column("calendarFestivalType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("calendarFestivalTypeId", TableInfo.Column("calendarFestivalTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("extendValue1", TableInfo.Column("extendValue1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("calendarUserId", TableInfo.Column("calendarUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("organizer", TableInfo.Column("organizer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("organizerTenantId", TableInfo.Column("organizerTenantId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("createSource", TableInfo.Column("createSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // content and remind are the only nullable columns, matching the two columns without NOT
        // NULL in the CREATE statement.
        _columnsSchedule.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("createdBy", TableInfo.Column("createdBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("startTime", TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("endTime", TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("startTimeMark", TableInfo.Column("startTimeMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("endTimeMark", TableInfo.Column("endTimeMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("isAllDay", TableInfo.Column("isAllDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("isOrganizer", TableInfo.Column("isOrganizer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("repeat", TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("repeatEndTime", TableInfo.Column("repeatEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("membersJson", TableInfo.Column("membersJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("meetingRoomsJson", TableInfo.Column("meetingRoomsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("roomName", TableInfo.Column("roomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("roomTenantName", TableInfo.Column("roomTenantName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("roomTenantColor", TableInfo.Column("roomTenantColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("parentCalendarId", TableInfo.Column("parentCalendarId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("age", TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("timeShowType", TableInfo.Column("timeShowType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("userType", TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("place", TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("busyType", TableInfo.Column("busyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchedule.put("remind", TableInfo.Column("remind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys are expected, and the empty set must still equal what read finds.
        val _foreignKeysSchedule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSchedule: MutableSet<TableInfo.Index> = mutableSetOf()
        // A unique ascending index over calendarId, scheduleId and steadyWorkId, so no two rows
        // may share all three values. Its name must match the CREATE INDEX statement exactly.
        _indicesSchedule.add(TableInfo.Index("index_schedule_calendarId_scheduleId_steadyWorkId", true, listOf("calendarId", "scheduleId", "steadyWorkId"), listOf("ASC", "ASC", "ASC")))
        val _infoSchedule: TableInfo = TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule)
        val _existingSchedule: TableInfo = read(connection, "schedule")
        // Any difference in a column's type, nullability or key position, or in the index, fails
        // the open. The message prints both layouts, for example a column that is nullable in the
        // database but NOT NULL in the entity.
        if (!_infoSchedule.equals(_existingSchedule)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |schedule(com.android.steadywork.app.db.room.entity.ScheduleEntity).
              | Expected:
              |""".trimMargin() + _infoSchedule + """
              |
              | Found:
              |""".trimMargin() + _existingSchedule)
        }
        // A passing result lets the open proceed with the existing table.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // With no shadow tables or views, the tracker watches only the schedule table by name.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "schedule")
  }

  public override fun clearAllTables() {
    // Deletes the rows of schedule without dropping it. false tells performClear that the schema
    // declares no foreign keys.
    super.performClear(false, "schedule")
  }

  /**
   * No auto migrations are declared, so only the MIGRATION_1_2 that the builder adds handles
   * upgrades.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps ScheduleDao to the converter classes its implementation reports needing. Room can then
   * check that each of them is available.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ScheduleDao::class, ScheduleDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns the lazily built DAO, creating it on the first call only.
   */
  public override fun scheduleDao(): ScheduleDao = _scheduleDao.value
}
