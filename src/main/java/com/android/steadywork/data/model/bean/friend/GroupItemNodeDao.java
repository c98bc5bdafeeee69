/*
 * Maps GroupItemNode objects to rows of GROUP_ITEM_NODE for greenDAO. Only id, groupId, name and
 * sort are columns; the members list and the delete mark are not stored. A node loaded here
 * therefore starts with the empty member list from its field initializer. The local key is an
 * autoincrement _id, and a unique index keeps each server groupId to a single row.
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
 * DAO for table "GROUP_ITEM_NODE".
*/
public class GroupItemNodeDao extends AbstractDao<GroupItemNode, Long> {

    public static final String TABLENAME = "GROUP_ITEM_NODE";

    /**
     * Properties of entity GroupItemNode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * "_id" is a local row key, separate from the server's group id in GROUP_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }

    public GroupItemNodeDao(DaoConfig config) {
        super(config);
    }

    public GroupItemNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on GROUP_ID makes a second insert with the same groupId fail. The same
        // constraint string adds IF NOT EXISTS to the index as well as the table.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ITEM_NODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"NAME\" TEXT ," + // 2: name
                "\"SORT\" INTEGER NOT NULL );"); // 3: sort
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_ITEM_NODE_GROUP_ID ON \"GROUP_ITEM_NODE\"" +
                " (\"GROUP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ITEM_NODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupItemNode entity) {
        // Clearing matters because a null id or name skips its bind; otherwise the previous node's
        // values would remain on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // If the id is null, SQLite assigns the next autoincrement _id on insert.
            stmt.bindLong(1, id);
        }
        // groupId is always bound, as 0 when never set, so two such nodes would break the unique
        // index.
        stmt.bindLong(2, entity.getGroupId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupItemNode entity) {
        // Same mapping as the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupItemNode readEntity(Cursor cursor, int offset) {
        // Values follow the four-argument constructor's order. Members and the delete mark keep
        // their defaults because no column holds them.
        GroupItemNode entity = new GroupItemNode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3) // sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupItemNode entity, int offset) {
        // Refreshes the four stored fields only; the members list and the delete mark are left as
        // they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupItemNode entity, long rowId) {
        // The new row id becomes the node's id so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupItemNode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupItemNode entity) {
        // A node with a null id counts as not inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
