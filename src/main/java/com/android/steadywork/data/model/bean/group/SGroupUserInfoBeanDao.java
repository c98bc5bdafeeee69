/*
 * Maps SGroupUserInfoBean onto the SQLite table SGROUP_USER_INFO_BEAN for greenDAO's AbstractDao.
 * AbstractDao calls these overrides to create the table, bind an entity into insert or update
 * statements, and rebuild entities from cursors. Four numberings must stay aligned: the Properties
 * ordinals 0 to 16, the column order in createTable, the statement bind indices 1 to 17 (ordinal
 * plus one), and the cursor offsets offset+0 to offset+16. The Long id is the primary key;
 * updateKeyAfterInsert writes the row id SQLite assigns back into the entity, and getKey and
 * hasKey read it from there.
 */
package com.android.steadywork.data.model.bean.group;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SGROUP_USER_INFO_BEAN".
*/
public class SGroupUserInfoBeanDao extends AbstractDao<SGroupUserInfoBean, Long> {

    /**
     * The same name is written out inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "SGROUP_USER_INFO_BEAN";

    /**
     * Properties of entity SGroupUserInfoBean.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name, and the ordinal doubles as the cursor offset in readEntity. Only Id is the primary
         * key, and it is stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property ImUserId = new Property(2, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property SteadyWorkUserId = new Property(4, Long.class, "steadyWorkUserId", false, "STEADY_WORK_USER_ID");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        /**
         * Primitive-typed properties (int and boolean) map to NOT NULL columns, which is why
         * readEntity reads them without null checks.
         */
        public final static Property MemberType = new Property(7, int.class, "memberType", false, "MEMBER_TYPE");
        public final static Property IsNoDisturb = new Property(8, boolean.class, "isNoDisturb", false, "IS_NO_DISTURB");
        public final static Property MemberStatus = new Property(9, int.class, "memberStatus", false, "MEMBER_STATUS");
        public final static Property SteadyId = new Property(10, String.class, "steadyId", false, "STEADY_ID");
        public final static Property CreationDate = new Property(11, String.class, "creationDate", false, "CREATION_DATE");
        public final static Property CreationTimestamp = new Property(12, Long.class, "creationTimestamp", false, "CREATION_TIMESTAMP");
        public final static Property Gender = new Property(13, String.class, "gender", false, "GENDER");
        public final static Property TenantId = new Property(14, int.class, "tenantId", false, "TENANT_ID");
        public final static Property TenantName = new Property(15, String.class, "tenantName", false, "TENANT_NAME");
        public final static Property MyTenantId = new Property(16, int.class, "myTenantId", false, "MY_TENANT_ID");
    }


    /**
     * Both constructors pass their arguments straight to AbstractDao; the second also links this
     * DAO to a DaoSession.
     */
    public SGroupUserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SGroupUserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index get IF NOT EXISTS, so running this
        // on an existing database does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Boxed Java fields become nullable columns and primitive fields become NOT NULL. The
        // unique index covers only GROUP_ID and IM_USER_ID, not MY_TENANT_ID, so a plain insert of
        // a second row for the same IM user in the same group fails with a constraint error even
        // when myTenantId differs.
        db.execSQL("CREATE TABLE " + constraint + "\"SGROUP_USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"IM_USER_ID\" TEXT," + // 2: imUserId
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"STEADY_WORK_USER_ID\" INTEGER," + // 4: steadyWorkUserId
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"MEMBER_TYPE\" INTEGER NOT NULL ," + // 7: memberType
                "\"IS_NO_DISTURB\" INTEGER NOT NULL ," + // 8: isNoDisturb
                "\"MEMBER_STATUS\" INTEGER NOT NULL ," + // 9: memberStatus
                "\"STEADY_ID\" TEXT," + // 10: steadyId
                "\"CREATION_DATE\" TEXT," + // 11: creationDate
                "\"CREATION_TIMESTAMP\" INTEGER," + // 12: creationTimestamp
                "\"GENDER\" TEXT," + // 13: gender
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 14: tenantId
                "\"TENANT_NAME\" TEXT," + // 15: tenantName
                "\"MY_TENANT_ID\" INTEGER NOT NULL );"); // 16: myTenantId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SGROUP_USER_INFO_BEAN_GROUP_ID_IM_USER_ID " +
                "ON \"SGROUP_USER_INFO_BEAN\"" +
                " (\"GROUP_ID\" ASC,\"IM_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the call does not fail when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SGROUP_USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SGroupUserInfoBean entity) {
        // Clearing first matters because the statement is reused. Any column skipped below for a
        // null field is then bound as NULL, instead of keeping the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so on insert SQLite assigns the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(3, imUserId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Long steadyWorkUserId = entity.getSteadyWorkUserId();
        if (steadyWorkUserId != null) {
            stmt.bindLong(5, steadyWorkUserId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        // Primitive fields are bound unconditionally. isNoDisturb becomes 1 or 0 at bind index 9,
        // which is column ordinal 8.
        stmt.bindLong(8, entity.getMemberType());
        stmt.bindLong(9, entity.getIsNoDisturb() ? 1L: 0L);
        stmt.bindLong(10, entity.getMemberStatus());
 
        String steadyId = entity.getSteadyId();
        if (steadyId != null) {
            stmt.bindString(11, steadyId);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(12, creationDate);
        }
 
        Long creationTimestamp = entity.getCreationTimestamp();
        if (creationTimestamp != null) {
            stmt.bindLong(13, creationTimestamp);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(14, gender);
        }
        stmt.bindLong(15, entity.getTenantId());
 
        String tenantName = entity.getTenantName();
        if (tenantName != null) {
            stmt.bindString(16, tenantName);
        }
        // Bind index 17 is the last column, MY_TENANT_ID at ordinal 16.
        stmt.bindLong(17, entity.getMyTenantId());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for the platform
     * SQLiteStatement; the two must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SGroupUserInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(3, imUserId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Long steadyWorkUserId = entity.getSteadyWorkUserId();
        if (steadyWorkUserId != null) {
            stmt.bindLong(5, steadyWorkUserId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        stmt.bindLong(8, entity.getMemberType());
        stmt.bindLong(9, entity.getIsNoDisturb() ? 1L: 0L);
        stmt.bindLong(10, entity.getMemberStatus());
 
        String steadyId = entity.getSteadyId();
        if (steadyId != null) {
            stmt.bindString(11, steadyId);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(12, creationDate);
        }
 
        Long creationTimestamp = entity.getCreationTimestamp();
        if (creationTimestamp != null) {
            stmt.bindLong(13, creationTimestamp);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(14, gender);
        }
        stmt.bindLong(15, entity.getTenantId());
 
        String tenantName = entity.getTenantName();
        if (tenantName != null) {
            stmt.bindString(16, tenantName);
        }
        stmt.bindLong(17, entity.getMyTenantId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at column
        // offset+0, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SGroupUserInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean's full constructor order. Example: with offset 3, GROUP_ID is
        // read from column 4 and MY_TENANT_ID from column 19. Nullable columns yield null on SQL
        // NULL, so a bean loaded from the database can hold null strings where a newly constructed
        // bean holds empty ones.
        SGroupUserInfoBean entity = new SGroupUserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imUserId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // steadyWorkUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.getInt(offset + 7), // memberType
            cursor.getShort(offset + 8) != 0, // isNoDisturb
            cursor.getInt(offset + 9), // memberStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // steadyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // creationDate
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // creationTimestamp
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // gender
            cursor.getInt(offset + 14), // tenantId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tenantName
            cursor.getInt(offset + 16) // myTenantId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SGroupUserInfoBean entity, int offset) {
        // Overwrites every field of an existing entity from the same columns as the other
        // readEntity, so one object can be refilled instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSteadyWorkUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemberType(cursor.getInt(offset + 7));
        // IS_NO_DISTURB is read as a short, and any non-zero stored value becomes true.
        entity.setIsNoDisturb(cursor.getShort(offset + 8) != 0);
        entity.setMemberStatus(cursor.getInt(offset + 9));
        entity.setSteadyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreationTimestamp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setGender(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTenantId(cursor.getInt(offset + 14));
        entity.setTenantName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMyTenantId(cursor.getInt(offset + 16));
     }
    
    @Override
    public final Long updateKeyAfterInsert(SGroupUserInfoBean entity, long rowId) {
        // Example: inserting a bean with a null id that SQLite stores as row 42 sets id to 42, so
        // later updates and deletes through this DAO can find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SGroupUserInfoBean entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SGroupUserInfoBean entity) {
        // A bean whose id was never set, and never read from the database, reports no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Declares entity objects mutable, which updateKeyAfterInsert and the setter-based
        // readEntity rely on, since both write into an existing bean.
        return true;
    }
    
}
