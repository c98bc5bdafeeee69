/*
 * Stores DeleteMessageBean records in the DELETE_MESSAGE_BEAN SQLite table through greenDAO.
 * createTable and dropTable manage the schema, the bindValues pair writes a bean into an insert or
 * update statement, and readEntity and readKey rebuild beans from cursor rows. Both directions
 * rely on the same column order, _id, GROUP_ID, MESSAGE_ID, DELETE_IM_USER_ID, which also matches
 * the ordinals in Properties. After an insert, updateKeyAfterInsert copies the generated row id
 * back into the bean.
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

public class DeleteMessageBeanDao extends AbstractDao<DeleteMessageBean, Long> {
    public static final String TABLENAME = "DELETE_MESSAGE_BEAN";

    public DeleteMessageBeanDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DeleteMessageBeanDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean bool) {
        // When bool is true, both statements get IF NOT EXISTS, so calling createTable on a
        // database that already has the table and the index does nothing instead of failing.
        String string = bool ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + string + "\"DELETE_MESSAGE_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"GROUP_ID\" TEXT,\"MESSAGE_ID\" TEXT,\"DELETE_IM_USER_ID\" TEXT);");
        // The unique index allows at most one row for each GROUP_ID and MESSAGE_ID pair, and
        // inserting the same pair again raises a constraint error. SQLite treats NULLs as distinct
        // in unique indexes, so rows with a NULL group or message id are not constrained against
        // each other.
        database.execSQL("CREATE UNIQUE INDEX " + string + "IDX_DELETE_MESSAGE_BEAN_GROUP_ID_DESC_MESSAGE_ID_DESC ON \"DELETE_MESSAGE_BEAN\" (\"GROUP_ID\" DESC,\"MESSAGE_ID\" DESC);");
    }

    public static void dropTable(Database database, boolean bl) {
        String string = "DROP TABLE " + (bl ? "IF EXISTS " : "") + "\"DELETE_MESSAGE_BEAN\"";
        database.execSQL(string);
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, DeleteMessageBean entity) {
        // Clearing first matters because a reused statement keeps its old bindings. After the
        // clear, a null field is simply skipped and is stored as NULL, and a null id lets
        // AUTOINCREMENT pick the key.
        databaseStatement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            databaseStatement.bindString(2, groupId);
        }
        String messageId = entity.getMessageId();
        if (messageId != null) {
            databaseStatement.bindString(3, messageId);
        }
        String deleteImUserId = entity.getDeleteImUserId();
        if (deleteImUserId != null) {
            databaseStatement.bindString(4, deleteImUserId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, DeleteMessageBean entity) {
        // This does the same binding as the DatabaseStatement overload above, for the raw Android
        // statement. The slot numbers in both overloads must stay in step with the column order in
        // CREATE TABLE.
        sQLiteStatement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            sQLiteStatement.bindString(2, groupId);
        }
        String messageId = entity.getMessageId();
        if (messageId != null) {
            sQLiteStatement.bindString(3, messageId);
        }
        String deleteImUserId = entity.getDeleteImUserId();
        if (deleteImUserId != null) {
            sQLiteStatement.bindString(4, deleteImUserId);
        }
    }

    @Override
    public Long getKey(DeleteMessageBean entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(DeleteMessageBean entity) {
        // Unlike getKey, this dereferences entity, so it must be called with a non-null bean.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public DeleteMessageBean readEntity(Cursor cursor, int n) {
        // n is the cursor index of this entity's first column; with n = 0, id comes from column 0
        // and deleteImUserId from column 3.
        Long l = cursor.isNull(n) ? null : Long.valueOf(cursor.getLong(n));
        String string = cursor.isNull(n + 1) ? null : cursor.getString(n + 1);
        String string2 = cursor.isNull(n + 2) ? null : cursor.getString(n + 2);
        String string3 = cursor.isNull(n + 3) ? null : cursor.getString(n + 3);
        return new DeleteMessageBean(l, string, string2, string3);
    }

    @Override
    public void readEntity(Cursor cursor, DeleteMessageBean entity, int n) {
        entity.setId(cursor.isNull(n) ? null : cursor.getLong(n));
        // The pre-increments move n to n+1, n+2 and n+3 in turn, which are the same positions the
        // constructor-based readEntity reads.
        entity.setGroupId(cursor.isNull(++n) ? null : cursor.getString(n));
        entity.setMessageId(cursor.isNull(++n) ? null : cursor.getString(n));
        entity.setDeleteImUserId(cursor.isNull(++n) ? null : cursor.getString(n));
    }

    @Override
    public Long readKey(Cursor cursor, int n) {
        Long l = cursor.isNull(n) ? null : cursor.getLong(n);
        return l;
    }

    @Override
    public final Long updateKeyAfterInsert(DeleteMessageBean object, long l) {
        // This is called after an insert with the new row id, so the bean's id is no longer null
        // and hasKey becomes true.
        object.setId(l);
        return l;
    }

    public static class Properties {
        /**
         * The first argument is the column's position in the table, which is one less than the
         * slot number bindValues uses for that column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public static final Property MessageId = new Property(2, String.class, "messageId", false, "MESSAGE_ID");
        public static final Property DeleteImUserId = new Property(3, String.class, "deleteImUserId", false, "DELETE_IM_USER_ID");
    }

}
