package com.android.steadywork.data.model.bean.workspace;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TodoRemindBeanDao extends AbstractDao<TodoRemindBean, Long> {

    public static final String TABLENAME = "TODO_REMIND_BEAN";

    public TodoRemindBeanDao(DaoConfig config) {
        super(config);
    }

    public TodoRemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * The key maps to the _id column at index 0, the column name that Android cursor adapters
         * expect.
         */
        public final static Property ToDoId = new Property(0, Long.class, "toDoId", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property ImUserId = new Property(2, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property RemindDate = new Property(3, String.class, "remindDate", false, "REMIND_DATE");
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, TodoRemindBean entity) {
        // Clearing first makes every skipped null field bind as NULL; leaving slot 1 unbound lets
        // SQLite generate the row id.
        stmt.clearBindings();

        Long toDoId = entity.getToDoId();
        if (toDoId != null) {
            stmt.bindLong(1, toDoId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(3, imUserId);
        }

        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(4, remindDate);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TodoRemindBean entity) {
        stmt.clearBindings();

        Long toDoId = entity.getToDoId();
        if (toDoId != null) {
            stmt.bindLong(1, toDoId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(3, imUserId);
        }

        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(4, remindDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TodoRemindBean readEntity(Cursor cursor, int offset) {
        // Column offset+k goes to constructor argument k+1; every column can be NULL, so each read
        // turns SQL NULL into null.
        TodoRemindBean entity = new TodoRemindBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // toDoId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imUserId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // remindDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoRemindBean entity, int offset) {
        entity.setToDoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemindDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(TodoRemindBean entity, long rowId) {
        entity.setToDoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TodoRemindBean entity) {
        if (entity != null) {
            return entity.getToDoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoRemindBean entity) {
        // A null id means the entity has no key yet.
        return entity.getToDoId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write updates back to stored rows.
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table and the index statement get IF NOT EXISTS, so repeated
        // calls keep the existing table and index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // After the table is created, a unique index covers _id, IM_USER_ID and REMIND_DATE, each
        // descending.
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_REMIND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: toDoId
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"IM_USER_ID\" TEXT," + // 2: imUserId
                "\"REMIND_DATE\" TEXT);"); // 3: remindDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TODO_REMIND_BEAN__id_DESC_IM_USER_ID_DESC_REMIND_DATE_DESC" +
                " ON \"TODO_REMIND_BEAN\"" +
                " (\"_id\" DESC,\"IM_USER_ID\" DESC,\"REMIND_DATE\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_REMIND_BEAN\"";
        db.execSQL(sql);
    }

}
