/*
 * Maps ScheduleRemindBean to the SCHEDULE_REMIND_BEAN table through greenDAO, keyed by the string
 * schedule id. bindValues writes an entity into statement slots 1 to 8, readEntity reads columns
 * offset to offset+7 back in the same order, and Properties names each column with its index. The
 * key comes from the entity rather than from SQLite, so an entity needs a schedule id before it is
 * inserted. createTable also adds a unique index over schedule id, start time and remind.
 */
package com.android.steadywork.data.model.bean.workspace;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ScheduleRemindBeanDao extends AbstractDao<ScheduleRemindBean, String> {

    public static final String TABLENAME = "SCHEDULE_REMIND_BEAN";

    public ScheduleRemindBeanDao(DaoConfig config) {
        super(config);
    }

    public ScheduleRemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Indexes 0 to 7 are the cursor column positions used by readEntity, one less than the 1-based
     * slots in bindValues; only ScheduleId is flagged as the primary key.
     */
    public static class Properties {
        public final static Property ScheduleId = new Property(0, String.class, "scheduleId", true, "SCHEDULE_ID");
        public final static Property CalendarId = new Property(1, long.class, "calendarId", false, "CALENDAR_ID");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Repeat = new Property(4, int.class, "repeat", false, "REPEAT");
        public final static Property TenantId = new Property(5, int.class, "tenantId", false, "TENANT_ID");
        public final static Property Remind = new Property(6, String.class, "remind", false, "REMIND");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, ScheduleRemindBean entity) {
        // The cached statement is cleared first because a null string is skipped, not bound;
        // without clearing, that slot would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();

        String scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindString(1, scheduleId);
        }
        // calendarId is a primitive, so it is bound without a null check, matching its NOT NULL
        // column; repeat and tenantId below are ints widened by bindLong.
        stmt.bindLong(2, entity.getCalendarId());

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getRepeat());
        stmt.bindLong(6, entity.getTenantId());

        String remind = entity.getRemind();
        if (remind != null) {
            stmt.bindString(7, remind);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ScheduleRemindBean entity) {
        stmt.clearBindings();

        String scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindString(1, scheduleId);
        }
        stmt.bindLong(2, entity.getCalendarId());

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getRepeat());
        stmt.bindLong(6, entity.getTenantId());

        String remind = entity.getRemind();
        if (remind != null) {
            stmt.bindString(7, remind);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ScheduleRemindBean readEntity(Cursor cursor, int offset) {
        // Column offset+k feeds constructor argument k+1. Text columns turn SQL NULL into null,
        // while the NOT NULL integer columns are read directly. With offset 0, for example, column
        // 4 becomes repeat.
        ScheduleRemindBean entity = new ScheduleRemindBean( //
                cursor.isNull(offset) ? null : cursor.getString(offset), // scheduleId
                cursor.getLong(offset + 1), // calendarId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.getInt(offset + 4), // repeat
                cursor.getInt(offset + 5), // tenantId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remind
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScheduleRemindBean entity, int offset) {
        entity.setScheduleId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setCalendarId(cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepeat(cursor.getInt(offset + 4));
        entity.setTenantId(cursor.getInt(offset + 5));
        entity.setRemind(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public final String updateKeyAfterInsert(ScheduleRemindBean entity, long rowId) {
        // Returns the entity's own schedule id and ignores the SQLite rowId, since the key is a
        // text column that the caller supplies.
        return entity.getScheduleId();
    }

    @Override
    public String getKey(ScheduleRemindBean entity) {
        if (entity != null) {
            return entity.getScheduleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduleRemindBean entity) {
        return entity.getScheduleId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back to entities already stored.
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table and the index statement get IF NOT EXISTS, so a
        // repeated call leaves the existing table and index alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The second statement adds a unique index on SCHEDULE_ID, START_TIME and REMIND, each
        // descending; the primary key already keeps SCHEDULE_ID values distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_REMIND_BEAN\" (" + //
                "\"SCHEDULE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: scheduleId
                "\"CALENDAR_ID\" INTEGER NOT NULL ," + // 1: calendarId
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"TITLE\" TEXT," + // 3: title
                "\"REPEAT\" INTEGER NOT NULL ," + // 4: repeat
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 5: tenantId
                "\"REMIND\" TEXT," + // 6: remind
                "\"NAME\" TEXT);"); // 7: name
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCHEDULE_REMIND_BEAN_SCHEDULE_ID_DESC_START_TIME_DESC_REMIND_DESC" +
                " ON \"SCHEDULE_REMIND_BEAN\"" +
                " (\"SCHEDULE_ID\" DESC,\"START_TIME\" DESC,\"REMIND\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only the table; SQLite removes the table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_REMIND_BEAN\"";
        db.execSQL(sql);
    }

}
