/*
 * Maps SubItemNode entities to rows of the SUB_ITEM_NODE SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id stored in the autoincrement _id column. createTable
 * builds the table plus a unique index over the external contact id and group id pair, and
 * dropTable removes the table. When writing, the base class calls bindValues to fill statement
 * parameters in column order. When reading, it calls readKey and readEntity with a cursor offset,
 * and after an insert updateKeyAfterInsert copies the new row id back into the entity. Column
 * positions in Properties, createTable, bindValues and readEntity must stay in step.
 */
package com.android.steadywork.data.model.bean.friend;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_ITEM_NODE".
 */
public class SubItemNodeDao extends AbstractDao<SubItemNode, Long> {

    public static final String TABLENAME = "SUB_ITEM_NODE";

    /**
     * Properties of entity SubItemNode.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based column index that readEntity adds to its cursor offset;
         * bindValues uses ordinal plus one as the one-based statement parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExternalContactId = new Property(1, int.class, "externalContactId", false, "EXTERNAL_CONTACT_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property TenantId = new Property(3, int.class, "tenantId", false, "TENANT_ID");
        public final static Property ImUserId = new Property(4, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property GroupId = new Property(5, int.class, "groupId", false, "GROUP_ID");
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        public final static Property MyTenantId = new Property(7, int.class, "myTenantId", false, "MY_TENANT_ID");
    };


    public SubItemNodeDao(DaoConfig config) {
        super(config);
    }

    public SubItemNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is also applied to the index statement, so calling this with ifNotExists
        // true on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_ITEM_NODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXTERNAL_CONTACT_ID\" INTEGER NOT NULL ," + // 1: externalContactId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 3: tenantId
                "\"IM_USER_ID\" TEXT," + // 4: imUserId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 5: groupId
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"MY_TENANT_ID\" INTEGER NOT NULL );"); // 7: myTenantId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SUB_ITEM_NODE_EXTERNAL_CONTACT_ID_GROUP_ID " +
                "ON \"SUB_ITEM_NODE\"" +
                " (\"EXTERNAL_CONTACT_ID\" ASC,\"GROUP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index, because SQLite removes a table's indexes
        // along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_ITEM_NODE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SubItemNode entity) {
        // Clearing first means a null id, userId or imUserId, which is left unbound below, is
        // written as SQL NULL rather than keeping a value from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL, so AUTOINCREMENT assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Two rows sharing the same externalContactId (parameter 2) and groupId (parameter 6)
        // violate the unique index created in createTable.
        stmt.bindLong(2, entity.getExternalContactId());

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
        stmt.bindLong(4, entity.getTenantId());

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(5, imUserId);
        }
        stmt.bindLong(6, entity.getGroupId());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getMyTenantId());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement; the two overloads must
     * bind identical positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SubItemNode entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExternalContactId());

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
        stmt.bindLong(4, entity.getTenantId());

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(5, imUserId);
        }
        stmt.bindLong(6, entity.getGroupId());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getMyTenantId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; for example, with offset 3 the key comes from cursor column
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public SubItemNode readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, while NOT NULL integer columns are read
        // directly. With offset 3, for example, myTenantId comes from column 10.
        SubItemNode entity = new SubItemNode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // externalContactId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3), // tenantId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imUserId
            cursor.getInt(offset + 5), // groupId
            cursor.getInt(offset + 6), // sort
            cursor.getInt(offset + 7) // myTenantId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubItemNode entity, int offset) {
        // Fills an existing entity in place with the same column layout as the constructing
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExternalContactId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTenantId(cursor.getInt(offset + 3));
        entity.setImUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupId(cursor.getInt(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setMyTenantId(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SubItemNode entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowId is the same value as the _id
        // column.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubItemNode entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SubItemNode entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
