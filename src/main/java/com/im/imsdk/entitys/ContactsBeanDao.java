/*
 * Maps ContactsBean objects to rows of the CONTACTS_BEAN SQLite table for greenDAO. It creates and
 * drops the table along with a unique index on USER_ID, writes an entity's fields into insert or
 * update statements, and rebuilds entities from query cursors. Column order is the contract every
 * method shares. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes
 * and the 0-based cursor offsets all list id, userId, code, name, phoneNo, email, avatar, gender
 * and status in the same sequence. Adding or moving a column therefore means changing all of them
 * together.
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
 * The Long key type is the _id column; a null key means the entity has not been inserted yet, as
 * checked by hasKey.
 */
public class ContactsBeanDao extends AbstractDao<ContactsBean, Long> {

    public static final String TABLENAME = "CONTACTS_BEAN";

    /**
     * Properties of entity ContactsBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag; its column name _id must match the CREATE TABLE
         * text below exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property PhoneNo = new Property(4, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        /**
         * Status is the only primitive int property, which is why its column is NOT NULL and it is
         * bound and read without a null check.
         */
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
    }

    public ContactsBeanDao(DaoConfig config) {
        super(config);
    }

    public ContactsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so with true an existing
        // schema is left alone, while with false creation fails if either already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so a row inserted with a NULL id gets a fresh rowid that is never
        // reused. The unique index on USER_ID makes a second row with the same non-null userId
        // fail, while SQLite still allows many rows whose USER_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE_NO\" TEXT," + // 4: phoneNo
                "\"EMAIL\" TEXT," + // 5: email
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"GENDER\" TEXT," + // 7: gender
                "\"STATUS\" INTEGER NOT NULL );"); // 8: status
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTACTS_BEAN_USER_ID ON \"CONTACTS_BEAN\"" +
                " (\"USER_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named here; SQLite removes IDX_CONTACTS_BEAN_USER_ID together with its
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ContactsBean entity) {
        // Clearing first matters because a null field is simply not bound; without the clear it
        // would keep the value from the previous use of the statement instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Properties ordinal; when id is null the slot
            // stays NULL and SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(5, phoneNo);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        // status is primitive, so it is always bound; for example, status 2 with a null gender
        // writes NULL to GENDER and 2 to STATUS.
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ContactsBean entity) {
        // Same binding as the DatabaseStatement overload but for the raw Android statement type;
        // the two must keep identical index order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(5, phoneNo);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, so with offset 3 it is read from cursor column 3 and a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactsBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the nine-argument constructor, whose parameter order is
        // the column order; every column except status maps NULL to null.
        ContactsBean entity = new ContactsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phoneNo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
                cursor.getInt(offset + 8) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactsBean entity, int offset) {
        // Refills an existing entity in place instead of allocating one, using the same offsets as
        // the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(ContactsBean entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so after inserting a bean with a null
        // id, getId returns the new key, for example 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactsBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactsBean entity) {
        // True once the entity has an id, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refill existing entity instances through the in-place readEntity.
        return true;
    }

}
