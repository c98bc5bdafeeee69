/*
 * Maps GroupsBean objects to rows of the GROUPS_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these methods while inserting, updating and loading. createTable adds a unique
 * ascending index on GROUP_ID, so each group id can appear in at most one row. bindValues copies
 * an entity into a prepared statement, and the readers rebuild or refresh one from a cursor, all
 * by column position. The row id assigned on insert is written back by updateKeyAfterInsert.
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
 * DAO for table "GROUPS_BEAN".
*/
public class GroupsBeanDao extends AbstractDao<GroupsBean, Long> {

    /**
     * The literal also appears inside the SQL below; both must change together.
     */
    public static final String TABLENAME = "GROUPS_BEAN";

    /**
     * Properties of entity GroupsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to statement index n+1 and cursor column offset+n. Id alone is the
         * primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupAvatar = new Property(3, String.class, "groupAvatar", false, "GROUP_AVATAR");
        /**
         * GroupType is a primitive int, so its column is NOT NULL and it is always bound.
         */
        public final static Property GroupType = new Property(4, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }

    public GroupsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GroupsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, an existing table or index makes the matching statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because GROUP_ID is unique, inserting a second row with an existing group id raises a
        // constraint error. Rows with a null GROUP_ID do not conflict, since SQLite treats NULLs
        // as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUPS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"GROUP_AVATAR\" TEXT," + // 3: groupAvatar
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 4: groupType
                "\"USER_ID\" TEXT);"); // 5: userId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUPS_BEAN_GROUP_ID ON \"GROUPS_BEAN\"" +
                " (\"GROUP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUPS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GroupsBean entity) {
        // Unset parameters are NULL in SQLite, so clearing prevents a null field from reusing the
        // previous entity's value.
        stmt.clearBindings();
 
        // Leaving a null id unbound lets AUTOINCREMENT pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String groupAvatar = entity.getGroupAvatar();
        if (groupAvatar != null) {
            stmt.bindString(4, groupAvatar);
        }
        // The int is widened to long for binding; no null case exists.
        stmt.bindLong(5, entity.getGroupType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GroupsBean entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement type; keep both
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String groupAvatar = entity.getGroupAvatar();
        if (groupAvatar != null) {
            stmt.bindString(4, groupAvatar);
        }
        stmt.bindLong(5, entity.getGroupType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupsBean readEntity(Cursor cursor, int offset) {
        // Arguments must match GroupsBean's constructor order: id, groupId, groupName,
        // groupAvatar, groupType, userId. For example, at offset 2 GROUP_TYPE is read from column
        // 6.
        GroupsBean entity = new GroupsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupAvatar
            cursor.getInt(offset + 4), // groupType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupsBean entity, int offset) {
        // Overwrites every field of an existing instance from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupType(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GroupsBean entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupsBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupsBean entity) {
        // Needs a non-null entity; false means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that instances may be refreshed in place.
        return true;
    }
    
}
