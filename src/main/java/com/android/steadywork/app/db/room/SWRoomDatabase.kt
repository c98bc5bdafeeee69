/*
 * Declares a Room database at version 2 with one schedule table and IntListConverter registered,
 * and exposes it as a lazily built process-wide instance. Building it reads Repositories.context,
 * so Repositories.init must run first or the !! throws. Upgrading from version 1 keeps no rows:
 * the migration drops schedule and recreates it with the version 2 layout and its unique index.
 */
package com.android.steadywork.app.db.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.steadywork.app.db.room.entity.ScheduleEntity
import com.android.steadywork.app.db.room.mapper.IntListConverter

@Database(
    entities = [ScheduleEntity::class],
    version = 2,
    exportSchema = true
)
@TypeConverters(
    IntListConverter::class
)
abstract class SWRoomDatabase : RoomDatabase() {

    companion object {
        /**
         * Must stay identical to the table layout the entity describes, or schema validation fails
         * on the first open after migrating.
         */
        private const val CREATE_SCHEDULE_V2 =
            "CREATE TABLE `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `steadyWorkId` TEXT NOT NULL, `scheduleId` TEXT NOT NULL, `tenantId` INTEGER NOT NULL, `calendarId` INTEGER NOT NULL, `calendarFestivalType` INTEGER NOT NULL, `calendarFestivalTypeId` INTEGER NOT NULL, `extendValue1` TEXT NOT NULL, `calendarUserId` INTEGER NOT NULL, `organizer` INTEGER NOT NULL, `organizerTenantId` INTEGER NOT NULL, `createSource` INTEGER NOT NULL, `content` TEXT, `createdBy` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `startTimeMark` INTEGER NOT NULL, `endTimeMark` INTEGER NOT NULL, `isAllDay` INTEGER NOT NULL, `isOrganizer` INTEGER NOT NULL, `name` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `repeatEndTime` TEXT NOT NULL, `membersJson` TEXT NOT NULL, `meetingRoomsJson` TEXT NOT NULL, `roomName` TEXT NOT NULL, `roomTenantName` TEXT NOT NULL, `roomTenantColor` TEXT NOT NULL, `parentCalendarId` INTEGER NOT NULL, `age` INTEGER NOT NULL, `timeShowType` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `color` TEXT NOT NULL, `place` TEXT NOT NULL, `busyType` INTEGER NOT NULL, `remind` TEXT)"
        private const val CREATE_SCHEDULE_UNIQUE_INDEX =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_schedule_calendarId_scheduleId_steadyWorkId` ON `schedule` (`calendarId`, `scheduleId`, `steadyWorkId`)"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers still get a single
         * database instance.
         */
        private val instance: SWRoomDatabase by lazy {
            Room.databaseBuilder(
                Repositories.context!!,
                SWRoomDatabase::class.java,
                "room_database"
            )
                .addMigrations(MIGRATION_1_2) // 升级从版本1到版本2的迁移
                .build()
        }

        val database: SWRoomDatabase get() = instance

        /**
         * Reading this builds the database if it does not exist yet, so it never reports a
         * database that was never opened.
         */
        val isClosed: Boolean get() = !database.isOpen


        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Rows stored under version 1 are discarded here rather than copied into the new
                // table.
                db.execSQL("DROP TABLE IF EXISTS `schedule`")
                db.execSQL(CREATE_SCHEDULE_V2)
                db.execSQL(CREATE_SCHEDULE_UNIQUE_INDEX)
            }
        }

    }

    abstract fun scheduleDao(): ScheduleDao
}
