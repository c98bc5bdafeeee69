/*
 * Persists DeleteNotificationApplicationBean objects in an SQLite table through greenDAO, with
 * schema methods, two bindValues overloads for writing, and readEntity and readKey for reading
 * rows back by column offset. The unique index on APPLICATION_TYPE keeps at most one row per
 * application type. The column order _id, APPLICATION_TYPE, MESSAGE_TIME is shared by the binding
 * slots, the cursor offsets and the Properties ordinals.
 */
package com.im.imsdk.entitys;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.im.imsdk.conversation.DaoSession;

public class DeleteNotificationApplicationBeanDao extends AbstractDao<DeleteNotificationApplicationBean, Long> {
    public static final String TABLENAME = "DELETE_NOTIFICATION_APPLICATION_BEAN";

    public DeleteNotificationApplicationBeanDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DeleteNotificationApplicationBeanDao(DaoConfig daoConfig,
            DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the table and its index are only created when they are missing, so
        // repeated calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DELETE_NOTIFICATION_APPLICATION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APPLICATION_TYPE\" INTEGER NOT NULL ," + // 1: applicationType
                "\"MESSAGE_TIME\" INTEGER);"); // 2: messageTime
        // A second plain insert with an APPLICATION_TYPE that is already stored fails on this
        // unique index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DELETE_NOTIFICATION_APPLICATION_BEAN_APPLICATION_TYPE_DESC ON \"DELETE_NOTIFICATION_APPLICATION_BEAN\" (\"APPLICATION_TYPE\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELETE_NOTIFICATION_APPLICATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DeleteNotificationApplicationBean entity) {
        // Clearing first turns any field skipped below into NULL, and a null id lets AUTOINCREMENT
        // assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // applicationType is always bound, because the column is NOT NULL and the getter returns a
        // primitive int.
        stmt.bindLong(2, entity.getApplicationType());
 
        Long messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindLong(3, messageTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DeleteNotificationApplicationBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // This mirrors the DatabaseStatement version, and slot numbers 1 to 3 must stay identical
        // in both overloads.
        stmt.bindLong(2, entity.getApplicationType());
 
        Long messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindLong(3, messageTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeleteNotificationApplicationBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the entity's first column; with offset 3, id,
        // applicationType and messageTime come from columns 3, 4 and 5.
        DeleteNotificationApplicationBean entity = new DeleteNotificationApplicationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // applicationType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // messageTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeleteNotificationApplicationBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt is read without a null check because APPLICATION_TYPE is declared NOT NULL.
        entity.setApplicationType(cursor.getInt(offset + 1));
        entity.setMessageTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DeleteNotificationApplicationBean entity, long rowId) {
        // Writing the inserted row id back makes hasKey return true for this bean afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeleteNotificationApplicationBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeleteNotificationApplicationBean entity) {
        // This needs a non-null entity, whereas getKey tolerates null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity DeleteNotificationApplicationBean. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ApplicationType = new Property(1, int.class, "applicationType", false, "APPLICATION_TYPE");
        public final static Property MessageTime = new Property(2, Long.class, "messageTime", false, "MESSAGE_TIME");
    }

}
