/*
 * Maps EditMessageBean objects to rows of the EDIT_MESSAGE_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and queries. createTable
 * builds the table plus a unique index on group id and message id, and dropTable removes the
 * table. bindValues writes an entity into a prepared statement by column position, and the read
 * methods rebuild or refresh an entity from a cursor starting at a given offset.
 * updateKeyAfterInsert hands the new row id back to the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets must all stay in step.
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

/** 
 * DAO for table "EDIT_MESSAGE_BEAN".
*/
public class EditMessageBeanDao extends AbstractDao<EditMessageBean, Long> {

    /**
     * The same table name is written literally inside the SQL strings below, so a rename has to
     * change both.
     */
    public static final String TABLENAME = "EDIT_MESSAGE_BEAN";

    /**
     * Properties of entity EditMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at statement index n+1 and read at cursor offset+n. Id is the only
         * property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property FromId = new Property(2, String.class, "fromId", false, "FROM_ID");
        /**
         * EditActMessageId and MessageId are primitive longs, matching the NOT NULL columns, and
         * readEntity reads them without a null check.
         */
        public final static Property EditActMessageId = new Property(3, long.class, "editActMessageId", false, "EDIT_ACT_MESSAGE_ID");
        public final static Property MessageId = new Property(4, long.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageContent = new Property(5, String.class, "messageContent", false, "MESSAGE_CONTENT");
    }

    public EditMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao, which keeps it for the DAO.
     */
    public EditMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table or index that already exists fails with an SQL
        // error. The flag applies to both statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index rejects a second row with the same GROUP_ID and MESSAGE_ID pair. SQLite
        // treats NULLs as distinct here, so rows whose GROUP_ID is null do not collide.
        db.execSQL("CREATE TABLE " + constraint + "\"EDIT_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"FROM_ID\" TEXT," + // 2: fromId
                "\"EDIT_ACT_MESSAGE_ID\" INTEGER NOT NULL ," + // 3: editActMessageId
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 4: messageId
                "\"MESSAGE_CONTENT\" TEXT);"); // 5: messageContent
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EDIT_MESSAGE_BEAN_GROUP_ID_DESC_MESSAGE_ID_DESC ON \"EDIT_MESSAGE_BEAN\"" +
                " (\"GROUP_ID\" DESC,\"MESSAGE_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EDIT_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EditMessageBean entity) {
        // Clearing first matters because skipped nullable fields leave their parameter unbound,
        // which SQLite reads as NULL. Without the clear, a value left from the previous entity
        // would be written instead.
        stmt.clearBindings();
 
        // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT value.
        // updateKeyAfterInsert then copies that value onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(3, fromId);
        }
        stmt.bindLong(4, entity.getEditActMessageId());
        stmt.bindLong(5, entity.getMessageId());
 
        String messageContent = entity.getMessageContent();
        if (messageContent != null) {
            stmt.bindString(6, messageContent);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EditMessageBean entity) {
        // Same binding for the platform SQLiteStatement type; the two overloads must be changed
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(3, fromId);
        }
        stmt.bindLong(4, entity.getEditActMessageId());
        stmt.bindLong(5, entity.getMessageId());
 
        String messageContent = entity.getMessageContent();
        if (messageContent != null) {
            stmt.bindString(6, messageContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EditMessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow EditMessageBean's constructor order. For example, with offset 3 (three
        // columns in front of these), _id is read from column 3 and MESSAGE_CONTENT from column 8.
        EditMessageBean entity = new EditMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromId
            cursor.getLong(offset + 3), // editActMessageId
            cursor.getLong(offset + 4), // messageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // messageContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EditMessageBean entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including setting
        // nullable ones to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEditActMessageId(cursor.getLong(offset + 3));
        entity.setMessageId(cursor.getLong(offset + 4));
        entity.setMessageContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(EditMessageBean entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite gives row 7 makes getId()
        // return 7 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EditMessageBean entity) {
        // A null entity yields a null key. hasKey below has no such check and needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EditMessageBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing instances through the in-place
        // readEntity overload.
        return true;
    }
    
}
