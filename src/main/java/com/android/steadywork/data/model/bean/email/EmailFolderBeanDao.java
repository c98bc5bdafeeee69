/*
 * Maps EmailFolderBean objects to rows of the EMAIL_FOLDER_BEAN table and back for greenDAO.
 * Column order must agree in four places: Properties, createTable, bindValues and readEntity.
 * bindValues counts SQL parameters from 1, and readEntity counts cursor columns from offset + 0.
 * The list of UidReceivedDateBean entries is kept in a single TEXT column, and the one converter
 * instance turns it into text on write and back into a list on read. The key is a local
 * autoincrement _id, and updateKeyAfterInsert copies it into the entity after an insert.
 */
package com.android.steadywork.data.model.bean.email;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.app.db.convert.UidReceivedDateConvert;
import java.util.List;
import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMAIL_FOLDER_BEAN".
*/
public class EmailFolderBeanDao extends AbstractDao<EmailFolderBean, Long> {

    public static final String TABLENAME = "EMAIL_FOLDER_BEAN";

    /**
     * Properties of entity EmailFolderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column, and its ordinal is also its
         * cursor index in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, Long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * The property's type is primitive int, so createTable declares the column INTEGER NOT
         * NULL, bindValues always binds it, and readEntity never checks it for NULL.
         */
        public final static Property BoxType = new Property(3, int.class, "boxType", false, "BOX_TYPE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Total = new Property(5, int.class, "total", false, "TOTAL");
        public final static Property UnreadCount = new Property(6, int.class, "unreadCount", false, "UNREAD_COUNT");
        /**
         * The property is typed String because the column holds the converter's text, although the
         * entity field is a list.
         */
        public final static Property UidReceivedDateBeans = new Property(7, String.class, "uidReceivedDateBeans", false, "UID_RECEIVED_DATE_BEANS");
    }

    /**
     * bindValues uses this converter to write the list, and readEntity uses it to read the list
     * back; changing how it encodes changes how rows that already exist decode.
     */
    private final UidReceivedDateConvert uidReceivedDateBeansConverter = new UidReceivedDateConvert();

    public EmailFolderBeanDao(DaoConfig config) {
        super(config);
    }

    public EmailFolderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling createTable on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Wrapper and String fields get nullable columns and primitive fields get NOT NULL ones.
        // AUTOINCREMENT on _id makes SQLite choose the id whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL_FOLDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" INTEGER ," + // 1: accountId
                "\"PATH\" TEXT ," + // 2: path
                "\"BOX_TYPE\" INTEGER NOT NULL ," + // 3: boxType
                "\"NAME\" TEXT ," + // 4: name
                "\"TOTAL\" INTEGER NOT NULL ," + // 5: total
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 6: unreadCount
                "\"UID_RECEIVED_DATE_BEANS\" TEXT );"); // 7: uidReceivedDateBeans
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMAIL_FOLDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmailFolderBean entity) {
        // Null fields skip their bind below, so old bindings must be cleared first. Example: if
        // folder A with path "INBOX" is bound and then folder B with a null path reuses the
        // statement, B would be stored with "INBOX".
        stmt.clearBindings();

        Long id = entity.getId();
        // If the id is null, parameter 1 stays NULL and SQLite assigns the next autoincrement id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getBoxType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getTotal());
        stmt.bindLong(7, entity.getUnreadCount());

        List<EmailFolderBean.UidReceivedDateBean> uidReceivedDateBeans = entity.getUidReceivedDateBeans();
        if (uidReceivedDateBeans != null) {
            // A null list is stored as NULL. A non-null list, even an empty one, is stored as
            // whatever text the converter produces.
            stmt.bindString(8, uidReceivedDateBeansConverter.convertToDatabaseValue(uidReceivedDateBeans));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmailFolderBean entity) {
        // Same mapping as the DatabaseStatement overload, for the platform statement type; a
        // column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getBoxType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getTotal());
        stmt.bindLong(7, entity.getUnreadCount());

        List<EmailFolderBean.UidReceivedDateBean> uidReceivedDateBeans = entity.getUidReceivedDateBeans();
        if (uidReceivedDateBeans != null) {
            stmt.bindString(8, uidReceivedDateBeansConverter.convertToDatabaseValue(uidReceivedDateBeans));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmailFolderBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which equals the column order.
        // offset lets these columns start later in a cursor, for example in a joined query.
        EmailFolderBean entity = new EmailFolderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.getInt(offset + 3), // boxType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // total
            cursor.getInt(offset + 6), // unreadCount
            cursor.isNull(offset + 7) ? null : uidReceivedDateBeansConverter.convertToEntityProperty(cursor.getString(offset + 7)) // uidReceivedDateBeans
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmailFolderBean entity, int offset) {
        // Refreshes an existing entity in place using the same mapping as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBoxType(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotal(cursor.getInt(offset + 5));
        entity.setUnreadCount(cursor.getInt(offset + 6));
        // A NULL column gives a null list, not an empty one.
        entity.setUidReceivedDateBeans(cursor.isNull(offset + 7) ? null : uidReceivedDateBeansConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }

    @Override
    protected final Long updateKeyAfterInsert(EmailFolderBean entity, long rowId) {
        // The row id SQLite returned becomes the entity's id, so later update and delete calls
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EmailFolderBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmailFolderBean entity) {
        // An entity with a null id counts as never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() and refresh on this entity type.
        return true;
    }

}
