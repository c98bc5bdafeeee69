/*
 * Persists RevokeMessageBean rows through greenDAO's AbstractDao: createTable and dropTable manage
 * the SQLite table, the bindValues pair turns a bean into statement parameters, and readKey and
 * the readEntity pair turn a cursor row back into a bean. Column positions are shared by
 * Properties, createTable, the bind indexes and the cursor offsets, so all four must change
 * together. Inserting a bean whose id is null lets SQLite assign the key, which
 * updateKeyAfterInsert then writes back into the bean.
 */
package com.im.imsdk.entitys;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.im.imsdk.conversation.DaoSession;

/**
 * DAO for table "REVOKE_MESSAGE_BEAN". One row per revoked message of a group.
 */
public class RevokeMessageBeanDao extends AbstractDao<RevokeMessageBean, Long> {

    public static final String TABLENAME = "REVOKE_MESSAGE_BEAN";

    /**
     * Properties of entity RevokeMessageBean: column ordinal, type, field name, primary key, column name.
     */
    public static class Properties {
        /**
         * Ordinals are cursor columns relative to offset, and bind indexes are ordinal plus one
         * because statement parameters start at 1; GroupId, ordinal 1, binds at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property MessageId = new Property(2, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property RevokeTime = new Property(3, Long.class, "revokeTime", false, "REVOKE_TIME");
    }

    public RevokeMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public RevokeMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REVOKE_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"MESSAGE_ID\" TEXT," + // 2: messageId
                "\"REVOKE_TIME\" INTEGER);"); // 3: revokeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVOKE_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RevokeMessageBean entity) {
        // Clearing first matters because a statement may be reused: a null field is skipped below,
        // and without the clear it would keep the previous bean's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(3, messageId);
        }

        Long revokeTime = entity.getRevokeTime();
        if (revokeTime != null) {
            stmt.bindLong(4, revokeTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RevokeMessageBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // must keep identical indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(3, messageId);
        }

        Long revokeTime = entity.getRevokeTime();
        if (revokeTime != null) {
            stmt.bindLong(4, revokeTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key instead of the 0 that getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RevokeMessageBean readEntity(Cursor cursor, int offset) {
        return new RevokeMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
    }

    /**
     * Refills an existing bean in place, writing every field including nulls, so no value from the
     * bean's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, RevokeMessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRevokeTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(RevokeMessageBean entity, long rowId) {
        // Copies the SQLite rowid into the bean; for an INTEGER PRIMARY KEY column the rowid is
        // the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RevokeMessageBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RevokeMessageBean entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
