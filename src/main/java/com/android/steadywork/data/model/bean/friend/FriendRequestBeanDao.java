/*
 * Maps FriendRequestBean objects to rows of FRIEND_REQUEST_BEAN for greenDAO. The key column
 * FRIEND_REQUEST_ID is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so a bound id is stored
 * as given. When the id is null, SQLite picks a row id, and updateKeyAfterInsert copies it back
 * into the bean. The thirteen columns appear in the same order 0 to 12 in Properties, createTable
 * and readEntity, and as parameters 1 to 13 in bindValues. A field added to the bean needs a
 * matching change in each of these places.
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
 * DAO for table "FRIEND_REQUEST_BEAN".
*/
public class FriendRequestBeanDao extends AbstractDao<FriendRequestBean, Long> {

    public static final String TABLENAME = "FRIEND_REQUEST_BEAN";

    /**
     * Properties of entity FriendRequestBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is FRIEND_REQUEST_ID, not "_id", and its ordinal 0 is its cursor index in
         * readEntity.
         */
        public final static Property FriendRequestId = new Property(0, Long.class, "friendRequestId", true, "FRIEND_REQUEST_ID");
        /**
         * Primitive long and int properties become NOT NULL columns that are read without a NULL
         * check.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property TenantId = new Property(2, int.class, "tenantId", false, "TENANT_ID");
        public final static Property MyTenantId = new Property(3, int.class, "myTenantId", false, "MY_TENANT_ID");
        public final static Property ImUserId = new Property(4, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property OrgName = new Property(8, String.class, "orgName", false, "ORG_NAME");
        public final static Property Message = new Property(9, String.class, "message", false, "MESSAGE");
        public final static Property ApplyUserId = new Property(10, long.class, "applyUserId", false, "APPLY_USER_ID");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        /**
         * The date is kept as the text the bean holds; this DAO does no date parsing.
         */
        public final static Property CreationDate = new Property(12, String.class, "creationDate", false, "CREATION_DATE");
    }

    public FriendRequestBeanDao(DaoConfig config) {
        super(config);
    }

    public FriendRequestBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated createTable call a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes FRIEND_REQUEST_ID an alias of SQLite's rowid. Because
        // AUTOINCREMENT is absent, SQLite may reuse an id after the row with the largest id is
        // deleted. Inserting an id that already exists fails with a constraint error unless the
        // caller uses insertOrReplace.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_REQUEST_BEAN\" (" + //
                "\"FRIEND_REQUEST_ID\" INTEGER PRIMARY KEY ," + // 0: friendRequestId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 2: tenantId
                "\"MY_TENANT_ID\" INTEGER NOT NULL ," + // 3: myTenantId
                "\"IM_USER_ID\" TEXT ," + // 4: imUserId
                "\"NICK_NAME\" TEXT ," + // 5: nickName
                "\"AVATAR\" TEXT ," + // 6: avatar
                "\"GENDER\" TEXT ," + // 7: gender
                "\"ORG_NAME\" TEXT ," + // 8: orgName
                "\"MESSAGE\" TEXT ," + // 9: message
                "\"APPLY_USER_ID\" INTEGER NOT NULL ," + // 10: applyUserId
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"CREATION_DATE\" TEXT );"); // 12: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_REQUEST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRequestBean entity) {
        // The null checks below skip binding, so clearing first stops a reused statement from
        // keeping the previous bean's values.
        stmt.clearBindings();

        Long friendRequestId = entity.getFriendRequestId();
        // If the id is null, parameter 1 stays NULL and SQLite assigns a row id; otherwise the
        // given id becomes the row's key.
        if (friendRequestId != null) {
            stmt.bindLong(1, friendRequestId);
        }
        // Primitive fields are always bound, as 0 when never set.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTenantId());
        stmt.bindLong(4, entity.getMyTenantId());

        String imUserId = entity.getImUserId();
        // The bean defaults this to "", so NULL is stored only when the field was set to null
        // explicitly or by an earlier read of a NULL column.
        if (imUserId != null) {
            stmt.bindString(5, imUserId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(9, orgName);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(10, message);
        }
        stmt.bindLong(11, entity.getApplyUserId());
        // The int status is widened to long for bindLong.
        stmt.bindLong(12, entity.getStatus());

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // creationDate has no default, so a bean built by the no-argument constructor and
            // never given a date stores NULL.
            stmt.bindString(13, creationDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRequestBean entity) {
        // Same mapping as the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();

        Long friendRequestId = entity.getFriendRequestId();
        if (friendRequestId != null) {
            stmt.bindLong(1, friendRequestId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTenantId());
        stmt.bindLong(4, entity.getMyTenantId());

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(5, imUserId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(9, orgName);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(10, message);
        }
        stmt.bindLong(11, entity.getApplyUserId());
        stmt.bindLong(12, entity.getStatus());

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(13, creationDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FriendRequestBean readEntity(Cursor cursor, int offset) {
        // Values are passed in the parameter order of the 13-argument FriendRequestBean
        // constructor. offset moves every index together when these columns are not the first in
        // the cursor.
        FriendRequestBean entity = new FriendRequestBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // friendRequestId
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // tenantId
            cursor.getInt(offset + 3), // myTenantId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // message
            cursor.getLong(offset + 10), // applyUserId
            cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // creationDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendRequestBean entity, int offset) {
        // Refreshes the bean in place. NULL text columns become null here, replacing any ""
        // default the bean had.
        entity.setFriendRequestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTenantId(cursor.getInt(offset + 2));
        entity.setMyTenantId(cursor.getInt(offset + 3));
        entity.setImUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApplyUserId(cursor.getLong(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setCreationDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendRequestBean entity, long rowId) {
        // Because the key column aliases rowid, rowId equals the stored FRIEND_REQUEST_ID; a bean
        // inserted with id 42 gets 42 back.
        entity.setFriendRequestId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendRequestBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getFriendRequestId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendRequestBean entity) {
        // A bean with a null friendRequestId counts as not stored yet.
        return entity.getFriendRequestId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() and refresh on stored requests.
        return true;
    }

}
