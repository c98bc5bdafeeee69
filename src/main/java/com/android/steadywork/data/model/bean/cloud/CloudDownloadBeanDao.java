/*
 * Maps CloudDownloadBean to its SQLite table for greenDAO. createTable and dropTable manage the
 * table, the two bindValues fill an insert or update statement from an entity, and readKey and the
 * readEntity methods rebuild a key or an entity from a cursor row. One column order runs through
 * all of them: Properties ordinals 0–8, the table's columns, bind indexes 1–9 and cursor offsets
 * 0–8. Adding or moving a column means changing each of these together. The key is the nullable
 * Long id, and the database assigns it on insert.
 */
package com.android.steadywork.data.model.bean.cloud;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOUD_DOWNLOAD_BEAN".
*/
public class CloudDownloadBeanDao extends AbstractDao<CloudDownloadBean, Long> {

    /**
     * This has to match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CLOUD_DOWNLOAD_BEAN";

    /**
     * Properties of entity CloudDownloadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, the Java type, the entity property name, whether it is
         * the primary key, and the column name. Only the id is a key, and it maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileUrl = new Property(2, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        /**
         * The primitive long and int properties pair with NOT NULL columns, while the String and
         * Long ones may hold NULL.
         */
        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DownloadSize = new Property(6, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property TimeStamp = new Property(8, long.class, "timeStamp", false, "TIME_STAMP");
    }

    public CloudDownloadBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also gets the session, for a DAO used inside a DaoSession.
     */
    public CloudDownloadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left alone; without it, creating a table that is
        // already there fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite never reuses the row id of a deleted row for a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_DOWNLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT ," + // 1: fileName
                "\"FILE_URL\" TEXT ," + // 2: fileUrl
                "\"FILE_PATH\" TEXT ," + // 3: filePath
                "\"PASSWORD\" TEXT ," + // 4: password
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 5: fileSize
                "\"DOWNLOAD_SIZE\" INTEGER NOT NULL ," + // 6: downloadSize
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"TIME_STAMP\" INTEGER NOT NULL );"); // 8: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, a missing table is skipped instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_DOWNLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudDownloadBean entity) {
        // The statement is reused across entities, so the old bindings are cleared first. A null
        // field is then simply not bound and goes in as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
        // Primitive fields are always bound; the int status is widened to long.
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getDownloadSize());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getTimeStamp());
    }

    /**
     * Same binding for Android's SQLiteStatement; the two overloads have to stay identical or the
     * two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudDownloadBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getDownloadSize());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code works when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CloudDownloadBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the nine-argument constructor's parameter order, which is the
        // column order.
        CloudDownloadBean entity = new CloudDownloadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.getLong(offset + 5), // fileSize
            cursor.getLong(offset + 6), // downloadSize
            cursor.getInt(offset + 7), // status
            cursor.getLong(offset + 8) // timeStamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudDownloadBean entity, int offset) {
        // Refills an existing entity in place from the row, with the same null handling and order
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
        entity.setDownloadSize(cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setTimeStamp(cursor.getLong(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(CloudDownloadBean entity, long rowId) {
        // The new row id becomes the entity's id: the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CloudDownloadBean entity) {
        // A null entity has a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CloudDownloadBean entity) {
        // An entity whose id is null has no key, so it counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
