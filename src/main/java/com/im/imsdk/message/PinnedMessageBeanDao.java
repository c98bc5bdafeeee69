/*
 * Maps PinnedMessageBean to the PINNED_MESSAGE_BEAN table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues methods write an entity into a
 * statement, and the two readEntity methods build or refill an entity from a cursor row. Columns 0
 * to 9 keep one order across Properties, the CREATE statement, the bind indices, which run one
 * higher, and the cursor offsets, so a column change must be made in all of them. The extension
 * value passes through a converter that stores it as text.
 */
package com.im.imsdk.message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.ExtendValueBeanConverter;
import com.im.imsdk.conversation.DaoSession;

/**
 *
 * 置顶消息数据表
 *
 */

public class PinnedMessageBeanDao extends AbstractDao<PinnedMessageBean, Long> {

    public static final String TABLENAME = "PINNED_MESSAGE_BEAN";

    /**
     * Properties of entity PinnedMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column n and bind index n + 1; MessageType and MessageStatus use
         * int.class to match their NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property MessageId = new Property(2, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property PinnedDate = new Property(3, String.class, "pinnedDate", false, "PINNED_DATE");
        public final static Property FromId = new Property(4, String.class, "fromId", false, "FROM_ID");
        public final static Property MessageType = new Property(5, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property TimeStamp = new Property(7, Long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * Typed String because the column holds the converter's text, while the entity field is an
         * ExtendValueBean.
         */
        public final static Property ExtendValue = new Property(8, String.class, "extendValue", false, "EXTEND_VALUE");
        public final static Property MessageStatus = new Property(9, int.class, "messageStatus", false, "MESSAGE_STATUS");
    }

    private final ExtendValueBeanConverter extendValueConverter = new ExtendValueBeanConverter();

    public PinnedMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public PinnedMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Used for both statements below, so with ifNotExists neither the table nor the index
        // creation fails when it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With id unbound on insert, the AUTOINCREMENT key lets SQLite assign _id; MESSAGE_TYPE
        // and MESSAGE_STATUS are the only NOT NULL data columns.
        db.execSQL("CREATE TABLE " + constraint + "\"PINNED_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"MESSAGE_ID\" INTEGER," + // 2: messageId
                "\"PINNED_DATE\" TEXT," + // 3: pinnedDate
                "\"FROM_ID\" TEXT," + // 4: fromId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 5: messageType
                "\"MESSAGE\" TEXT," + // 6: message
                "\"TIME_STAMP\" INTEGER," + // 7: timeStamp
                "\"EXTEND_VALUE\" TEXT," + // 8: extendValue
                "\"MESSAGE_STATUS\" INTEGER NOT NULL );"); // 9: messageStatus
        // Unique over the pair GROUP_ID and MESSAGE_ID: a second row for message 42 in group g1
        // violates it, while the same message id in group g2 is allowed. SQLite treats NULLs as
        // distinct here, so rows with a null groupId or messageId never clash.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PINNED_MESSAGE_BEAN_GROUP_ID_DESC_MESSAGE_ID_DESC ON \"PINNED_MESSAGE_BEAN\"" +
                " (\"GROUP_ID\" DESC,\"MESSAGE_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PINNED_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PinnedMessageBean entity) {
        // Clearing first matters because a null field below is skipped rather than bound, and an
        // unbound parameter reads as NULL; without it a value from the previous entity would
        // remain. A null id thus lets SQLite pick the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }

        String pinnedDate = entity.getPinnedDate();
        if (pinnedDate != null) {
            stmt.bindString(4, pinnedDate);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(5, fromId);
        }
        // messageType and messageStatus are primitives and always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(6, entity.getMessageType());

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
            // Stored as the converter's text at index 9, which is column 8; a null ExtendValueBean
            // leaves that column NULL.
            stmt.bindString(9, extendValueConverter.convertToDatabaseValue(extendValue));
        }
        stmt.bindLong(10, entity.getMessageStatus());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PinnedMessageBean entity) {
        // Same bindings for Android's SQLiteStatement; keep both bodies in step when a column
        // changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }

        String pinnedDate = entity.getPinnedDate();
        if (pinnedDate != null) {
            stmt.bindString(4, pinnedDate);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(5, fromId);
        }
        stmt.bindLong(6, entity.getMessageType());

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
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, shifted by offset to where this entity's columns
        // begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PinnedMessageBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so a NULL number comes back as null instead
        // of 0; the two NOT NULL int columns are read directly.
        PinnedMessageBean entity = new PinnedMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // messageId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinnedDate
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromId
                cursor.getInt(offset + 5), // messageType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timeStamp
                cursor.isNull(offset + 8) ? null : extendValueConverter.convertToEntityProperty(cursor.getString(offset + 8)), // extendValue
                cursor.getInt(offset + 9) // messageStatus
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PinnedMessageBean entity, int offset) {
        // Refills all ten columns; each conditional yields a Long, so setMessageId and
        // setTimeStamp take their Long overloads and keep null. pinnedTimestamp is untouched, so a
        // value cached for an earlier date survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPinnedDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageType(cursor.getInt(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeStamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtendValue(cursor.isNull(offset + 8) ? null : extendValueConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setMessageStatus(cursor.getInt(offset + 9));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PinnedMessageBean entity, long rowId) {
        // Writes SQLite's new row id back into the entity, so rowId 7 becomes id 7 and hasKey now
        // returns true.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PinnedMessageBean entity) {
        // Tolerates a null entity, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PinnedMessageBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
