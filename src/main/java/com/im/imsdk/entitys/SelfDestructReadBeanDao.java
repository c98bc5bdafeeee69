/*
 * Persists SelfDestructReadBean rows through greenDAO's AbstractDao, following the same pattern as
 * RevokeMessageBeanDao with six columns instead of four. createTable and dropTable manage the
 * table, the two bindValues overloads write a bean into a prepared statement, and readKey and the
 * readEntity pair read a cursor row back. Properties ordinals, the column list in createTable, the
 * bind indexes and the cursor offsets all describe one layout and must be edited together. A null
 * id on insert leaves the key to AUTOINCREMENT, and updateKeyAfterInsert stores it back on the
 * bean.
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
 * DAO for table "SELF_DESTRUCT_READ_BEAN". One row per read self-destructing message.
 */
public class SelfDestructReadBeanDao extends AbstractDao<SelfDestructReadBean, Long> {

    public static final String TABLENAME = "SELF_DESTRUCT_READ_BEAN";

    /**
     * Properties of entity SelfDestructReadBean: column ordinal, type, field name, primary key, column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property ReceiverUserId = new Property(2, String.class, "receiverUserId", false, "RECEIVER_USER_ID");
        public final static Property MessageId = new Property(3, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageSelfDestruct = new Property(4, Long.class, "messageSelfDestruct", false, "MESSAGE_SELF_DESTRUCT");
        /**
         * Status is the only property with a primitive type and a NOT NULL column, which is why it
         * is bound and read without a null check.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    public SelfDestructReadBeanDao(DaoConfig config) {
        super(config);
    }

    public SelfDestructReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATUS is NOT NULL, so every row written through bindValues carries it; the four data
        // columns before it accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SELF_DESTRUCT_READ_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"RECEIVER_USER_ID\" TEXT," + // 2: receiverUserId
                "\"MESSAGE_ID\" INTEGER," + // 3: messageId
                "\"MESSAGE_SELF_DESTRUCT\" INTEGER," + // 4: messageSelfDestruct
                "\"STATUS\" INTEGER NOT NULL);"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELF_DESTRUCT_READ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelfDestructReadBean entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below is written as
        // NULL rather than whatever the reused statement held from the last bean.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String receiverUserId = entity.getReceiverUserId();
        if (receiverUserId != null) {
            stmt.bindString(3, receiverUserId);
        }

        // A messageId of 0 is bound as 0; only null leaves MESSAGE_ID as NULL.
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(4, messageId);
        }

        Long messageSelfDestruct = entity.getMessageSelfDestruct();
        if (messageSelfDestruct != null) {
            stmt.bindLong(5, messageSelfDestruct);
        }
        // Bound unconditionally at index 6 (ordinal 5 plus one); a bean never given a status
        // writes 0.
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelfDestructReadBean entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the index for each
        // field must match it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String receiverUserId = entity.getReceiverUserId();
        if (receiverUserId != null) {
            stmt.bindString(3, receiverUserId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(4, messageId);
        }

        Long messageSelfDestruct = entity.getMessageSelfDestruct();
        if (messageSelfDestruct != null) {
            stmt.bindLong(5, messageSelfDestruct);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SelfDestructReadBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 5 in constructor order; status uses getInt with no
        // null check because the column is NOT NULL. With offset 0 and a row whose
        // MESSAGE_SELF_DESTRUCT is NULL, messageSelfDestruct becomes null rather than 0.
        return new SelfDestructReadBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.getInt(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, SelfDestructReadBean entity, int offset) {
        // Overwrites all six fields of the given bean, nulls included, so the same bean can be
        // reused for a different row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReceiverUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMessageSelfDestruct(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SelfDestructReadBean entity, long rowId) {
        // The rowid from the insert becomes the bean's id, since _id is the INTEGER PRIMARY KEY
        // and therefore the rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SelfDestructReadBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SelfDestructReadBean entity) {
        // Dereferences entity directly, so a null entity throws NullPointerException, whereas
        // getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
