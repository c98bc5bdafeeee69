/*
 * greenDAO data-access object that maps CollectMessageBean entities to rows of one SQLite table
 * and back. createTable and dropTable manage the schema. bindValues writes an entity into an
 * insert or update statement, and readKey and readEntity rebuild keys and entities from a cursor
 * row. Every step uses one column order, set by the ordinals in Properties: a column's ordinal is
 * its cursor offset and, plus one, its bind index. extendValue is turned into text by an
 * ExtendValueBeanConverter on write and back into a bean on read, and ids come from the
 * autoincrement key.
 */
package com.im.imsdk.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.ExtendValueBeanConverter;
import com.im.imsdk.conversation.DaoSession;

/**
 * DAO for table "COLLECT_MESSAGE_BEAN". Favourite (collected) messages.
 */
public class CollectMessageBeanDao extends AbstractDao<CollectMessageBean, Long> {

    /**
     * Table name for greenDAO. createTable and dropTable spell the same quoted name out again
     * instead of reading this constant, so all three must match.
     */
    public static final String TABLENAME = "COLLECT_MESSAGE_BEAN";

    /**
     * Properties of entity CollectMessageBean: column ordinal, type, field name, primary key, column name.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. For example, Message is ordinal 6, bound at
         * index 7 and read at offset + 6. Reordering these without changing createTable,
         * bindValues and readEntity would mix up columns. Only Id is flagged as the primary key,
         * and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromId = new Property(1, String.class, "fromId", false, "FROM_ID");
        public final static Property FromUserId = new Property(2, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        /**
         * Declared as primitive int to match the NOT NULL column, so it is always bound and read
         * without a null check. MessageStatus, at ordinal 9, works the same way.
         */
        public final static Property MessageType = new Property(4, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageId = new Property(5, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property TimeStamp = new Property(7, Long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * The Java type is String because the column holds the converter's text form, while the
         * entity itself holds an ExtendValueBean.
         */
        public final static Property ExtendValue = new Property(8, String.class, "extendValue", false, "EXTEND_VALUE");
        public final static Property MessageStatus = new Property(9, int.class, "messageStatus", false, "MESSAGE_STATUS");
        public final static Property CreationDate = new Property(10, String.class, "creationDate", false, "CREATION_DATE");
    }

    /**
     * One converter per DAO instance, used both when binding and when reading extendValue.
     */
    private final ExtendValueBeanConverter extendValueConverter = new ExtendValueBeanConverter();

    public CollectMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public CollectMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, a repeat call on an existing table does nothing; without it, SQLite
        // rejects the second CREATE with an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_ID\" TEXT," + // 1: fromId
                "\"FROM_USER_ID\" TEXT," + // 2: fromUserId
                "\"GROUP_ID\" TEXT," + // 3: groupId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 4: messageType
                "\"MESSAGE_ID\" INTEGER," + // 5: messageId
                "\"MESSAGE\" TEXT," + // 6: message
                "\"TIME_STAMP\" INTEGER," + // 7: timeStamp
                "\"EXTEND_VALUE\" TEXT," + // 8: extendValue
                "\"MESSAGE_STATUS\" INTEGER NOT NULL," + // 9: messageStatus
                "\"CREATION_DATE\" TEXT);"); // 10: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does nothing; without it, SQLite
        // reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectMessageBean entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then skipped, and its column gets SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(2, fromId);
        }

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(3, fromUserId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
        // messageType is a primitive and is always bound, as the NOT NULL column requires.
        stmt.bindLong(5, entity.getMessageType());

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(6, messageId);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(8, timeStamp);
        }

        ExtendValueBean extendValue = entity.getExtendValue();
        if (extendValue != null) {
            // Stored as the converter's string form. A null bean leaves the column NULL and never
            // reaches the converter.
            stmt.bindString(9, extendValueConverter.convertToDatabaseValue(extendValue));
        }
        stmt.bindLong(10, entity.getMessageStatus());

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(11, creationDate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type. Both
     * must change together to keep the column mapping identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectMessageBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(2, fromId);
        }

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(3, fromUserId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
        stmt.bindLong(5, entity.getMessageType());

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(6, messageId);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(8, timeStamp);
        }

        ExtendValueBean extendValue = entity.getExtendValue();
        if (extendValue != null) {
            stmt.bindString(9, extendValueConverter.convertToDatabaseValue(extendValue));
        }
        stmt.bindLong(10, entity.getMessageStatus());

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(11, creationDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, and returns null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectMessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which must match the column
        // order. offset shifts every read for cases where the entity's columns do not start at 0
        // in the cursor row.
        return new CollectMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : extendValueConverter.convertToEntityProperty(cursor.getString(offset + 8)),
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)
        );
    }

    /**
     * Refreshes an existing entity in place, using the same column-to-field mapping as the
     * constructing readEntity, so the two must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, CollectMessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageType(cursor.getInt(offset + 4));
        entity.setMessageId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeStamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // NULL text gives a null bean; otherwise the converter rebuilds the ExtendValueBean from
        // the stored string.
        entity.setExtendValue(cursor.isNull(offset + 8) ? null : extendValueConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setMessageStatus(cursor.getInt(offset + 9));
        entity.setCreationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Called after an insert with SQLite's row id. Since _id is INTEGER PRIMARY KEY, the row id is
     * the key: rowId 42 sets the entity's id to 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CollectMessageBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectMessageBean entity) {
        // A null entity gives null instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CollectMessageBean entity) {
        // True once the entity holds an id, as it does after an insert through
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates on these entities as well as inserts and deletes.
        return true;
    }
}
