/*
 * Maps MessageImageSaveBean to the MESSAGE_IMAGE_SAVE_BEAN table through greenDAO. createTable and
 * dropTable manage the schema, and Properties gives each column its ordinal, field name and column
 * name. bindValues copies an entity into statement parameters, while readEntity and readKey turn
 * cursor columns back into objects. Column ordinals 0 to 4 must stay in the same order across the
 * CREATE statement, Properties, the bind positions (ordinal plus one) and the cursor offsets, or
 * values land in the wrong fields. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity.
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

public class MessageImageSaveBeanDao extends AbstractDao<MessageImageSaveBean, Long> {
    public static final String TABLENAME = "MESSAGE_IMAGE_SAVE_BEAN";
    public MessageImageSaveBeanDao(DaoConfig daoConfig) {
        super(daoConfig);
    }
    public MessageImageSaveBeanDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table or index already exists, so repeated
        // calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index over group, message, tenant and URL makes a second insert of the same
        // four values fail. SQLite treats NULLs as distinct in unique indexes, so rows with a null
        // in any of those columns never collide. AUTOINCREMENT keeps the ids of deleted rows from
        // being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_IMAGE_SAVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"MESSAGE_ID\" TEXT," + // 2: messageId
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 3: tenantId
                "\"URL\" TEXT);"); // 4: url
    // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MESSAGE_IMAGE_SAVE_BEAN_GROUP_ID_MESSAGE_ID_TENANT_ID_URL" +
                " ON \"MESSAGE_IMAGE_SAVE_BEAN\"" +
                " (\"GROUP_ID\" ASC,\"MESSAGE_ID\" ASC,\"TENANT_ID\" ASC,\"URL\" ASC);");
    }
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_IMAGE_SAVE_BEAN\"";
        db.execSQL(sql);
    }

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true,
                "_id");
        public static final Property GroupId = new Property(1, String.class,
                "groupId", false, "GROUP_ID");
        public static final Property MessageId = new Property(2, String.class,
                "messageId", false, "MESSAGE_ID");
        public static final Property TenantId = new Property(3, int.class,
                "tenantId", false, "TENANT_ID");
        public static final Property Url = new Property(4, String.class,
                "url", false, "URL");
    }
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    @Override
    public final void bindValues(DatabaseStatement stmt, MessageImageSaveBean entity) {
        // Clearing first matters because null fields are simply not bound below, so a reused
        // statement would otherwise keep the previous entity's value in that slot instead of NULL.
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
        // tenantId is a primitive, so it is always bound, which matches its NOT NULL column.
        stmt.bindLong(4, entity.getTenantId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }
    @Override
    public void readEntity(Cursor cursor, MessageImageSaveBean entity, int offset) {
        // Overwrites every field of an existing entity. offset is the index of this table's first
        // column in the cursor, and it can be nonzero when other columns come before them.
        entity.setId((cursor.isNull(offset + 0)) ? null : cursor.getLong(offset + 0));
        entity.setGroupId((cursor.isNull(offset + 1)) ? null : cursor.getString(offset + 1));
        entity.setMessageId((cursor.isNull(offset + 2)) ? null : cursor.getString(offset + 2));
        entity.setTenantId(cursor.getInt(offset + 3));
        entity.setUrl((cursor.isNull(offset + 4)) ? null : cursor.getString(offset + 4));
    }
    @Override
    public MessageImageSaveBean readEntity(Cursor cursor, int offset) {
        return new MessageImageSaveBean(
                (cursor.isNull(offset + 0)) ? null : cursor.getLong(offset + 0),
                (cursor.isNull(offset + 1)) ? null : cursor.getString(offset + 1),
                (cursor.isNull(offset + 2)) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                (cursor.isNull(offset + 4)) ? null : cursor.getString(offset + 4)
    );
    }
    @Override
    public final Long updateKeyAfterInsert(MessageImageSaveBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the SQLite row id is the _id value, so storing it makes
        // the entity match its row.
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(MessageImageSaveBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    @Override
    public boolean hasKey(MessageImageSaveBean entity) {
        // A null id marks the entity as not yet inserted. Unlike getKey, this method does not
        // accept a null entity.
        return entity.getId() != null;
    }
    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own statement type, so
     * the two must be changed together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MessageImageSaveBean entity) {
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
        stmt.bindLong(4, entity.getTenantId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
