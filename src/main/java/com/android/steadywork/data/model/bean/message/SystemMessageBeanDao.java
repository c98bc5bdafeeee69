/*
 * Maps SystemMessageBean to the SYSTEM_MESSAGE_BEAN table through greenDAO. createTable and
 * dropTable manage the schema, and Properties names each column with its ordinal. bindValues
 * writes an entity into statement parameters, while readEntity and readKey rebuild entities and
 * keys from a cursor. The six column ordinals, 0 to 5, must line up across the CREATE statement,
 * Properties, the bind positions (ordinal plus one) and the cursor offsets. The key is
 * systemMessageId, which updateKeyAfterInsert fills in from the new row id.
 */
package com.android.steadywork.data.model.bean.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class SystemMessageBeanDao extends AbstractDao<SystemMessageBean, Long> {
    public static final String TABLENAME = "SYSTEM_MESSAGE_BEAN";
    public SystemMessageBeanDao(DaoConfig daoConfig) {
        super(daoConfig);
    }
    public SystemMessageBeanDao(DaoConfig daoConfig, DaoSession newSession) {
        super(daoConfig, newSession);
    }
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is left in place instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT. A null id gets a row id chosen by
        // SQLite, and the ids of deleted rows may be reused. A supplied id is stored as given, and
        // a plain insert with an id already present violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MESSAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: systemMessageId
                "\"CONTENT\" TEXT," + // 1: content
                "\"PICTURE\" TEXT," + // 2: picture
                "\"LINK\" TEXT," + // 3: link
                "\"CREATION_DATE\" TEXT," + // 4: creationDate
                "\"JUMP_TYPE\" INTEGER NOT NULL );"); // 5: jumpType
    }
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this property as the primary key, mapped to _id.
         */
        public static final Property SystemMessageId = new Property(0, Long.class, "systemMessageId", true, "_id");
        public static final Property Content = new Property(1, String.class,
                "content", false, "CONTENT");
        public static final Property Picture = new Property(2, String.class,
                "picture", false, "PICTURE");
        public static final Property Link = new Property(3, String.class,
                "link", false, "LINK");
        public static final Property CreationDate = new Property(4, String.class,
                "creationDate", false,
        "CREATION_DATE");
        public static final Property JumpType = new Property(5, int.class,
                "jumpType", false, "JUMP_TYPE");
    }
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    @Override
    public final void bindValues(DatabaseStatement stmt, SystemMessageBean entity) {
        // Clearing is needed because null fields are skipped below; without it a reused statement
        // would keep the previous entity's values in those slots rather than NULL.
        stmt.clearBindings();
        Long systemMessageId = entity.getSystemMessageId();
        if (systemMessageId != null) {
            // A null id is left unbound, so the column gets NULL and SQLite assigns the key.
            stmt.bindLong(1, systemMessageId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(5, creationDate);
        }
        // jumpType is always bound because it is a primitive and its column is NOT NULL.
        stmt.bindLong(6, entity.getJumpType());
    }
    @Override
    public void readEntity(Cursor cursor, SystemMessageBean entity, int offset) {
        // Each nullable column maps to null, not to 0 or an empty string. offset is the index of
        // this table's first column in the cursor.
        entity.setSystemMessageId((cursor.isNull(offset + 0))? null: cursor.getLong(offset+0));
        entity.setContent((cursor.isNull(offset + 1))? null: cursor.getString(offset+1));
        entity.setPicture((cursor.isNull(offset + 2))? null: cursor.getString(offset+2));
        entity.setLink((cursor.isNull(offset + 3))? null: cursor.getString(offset+3));
        entity.setCreationDate((cursor.isNull(offset + 4))? null: cursor.getString(offset+4));
        // The value is read with getInt and no null check, because the column is NOT NULL.
        entity.setJumpType(cursor.getInt(offset+5));
    }
    @Override
    public SystemMessageBean readEntity(Cursor cursor, int offset) {
        return new SystemMessageBean(
                (cursor.isNull(offset + 0)) ? null : cursor.getLong(offset + 0),
                (cursor.isNull(offset + 1)) ? null : cursor.getString(offset + 1),
                (cursor.isNull(offset + 2)) ? null : cursor.getString(offset + 2),
                (cursor.isNull(offset + 3)) ? null : cursor.getString(offset + 3),
                (cursor.isNull(offset + 4)) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5)
    );
    }
    @Override
    public final Long updateKeyAfterInsert(SystemMessageBean entity, long rowId) {
        // In an INTEGER PRIMARY KEY table the row id equals _id, so the entity now carries its
        // stored key.
        entity.setSystemMessageId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(SystemMessageBean entity) {
        if(entity != null) {
            return entity.getSystemMessageId();
        } else {
            return null;
        }
    }
    @Override
    public boolean hasKey(SystemMessageBean entity) {
        // Expects a non-null entity, unlike getKey, which returns null when given one.
        return entity.getSystemMessageId() != null;
    }
    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so the two must stay
     * identical in order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SystemMessageBean entity) {
        stmt.clearBindings();
        Long systemMessageId = entity.getSystemMessageId();
        if (systemMessageId != null) {
            stmt.bindLong(1, systemMessageId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(5, creationDate);
        }
        stmt.bindLong(6, entity.getJumpType());
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset that readEntity uses for systemMessageId.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
