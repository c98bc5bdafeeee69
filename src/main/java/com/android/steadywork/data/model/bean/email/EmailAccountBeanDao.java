/*
 * Maps EmailAccountBean to the EMAIL_ACCOUNT_BEAN SQLite table. It creates or drops the table,
 * binds an entity's fields into insert and update statements, and builds or refills entities from
 * cursor rows. Column position is the shared contract: property ordinal i, cursor column offset+i
 * and bind index i+1 all name the same field. The EmailConfig object goes through
 * EmailConfigConvert in both directions, stored as a single TEXT column.
 */
package com.android.steadywork.data.model.bean.email;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.app.db.convert.EmailConfigConvert;
import com.android.steadywork.data.model.bean.cloud.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EmailAccountBeanDao extends AbstractDao<EmailAccountBean, Long> {

    public static final String TABLENAME = "EMAIL_ACCOUNT_BEAN";

    /**
     * Properties of entity EmailAccountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (first argument) is the column position. The last argument is the SQL column
         * name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property EmailType = new Property(3, String.class, "emailType", false, "EMAIL_TYPE");
        public final static Property IsChecked = new Property(4, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property LastUsedTime = new Property(5, Long.class, "lastUsedTime", false, "LAST_USED_TIME");
        public final static Property CreatedTime = new Property(6, Long.class, "createdTime", false, "CREATED_TIME");
        /**
         * Declared as String because the config is stored as its converted text, not as the
         * EmailConfig object.
         */
        public final static Property EmailConfig = new Property(7, String.class, "emailConfig", false, "EMAIL_CONFIG");
        public final static Property IsAuthError = new Property(8, boolean.class, "isAuthError", false, "IS_AUTH_ERROR");
    }

    /**
     * One converter instance per DAO, used for both writing and reading the EMAIL_CONFIG column.
     */
    private final EmailConfigConvert emailConfigConverter = new EmailConfigConvert();


    public EmailAccountBeanDao(DaoConfig config) {
        super(config);
    }

    public EmailAccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EMAIL is UNIQUE, so inserting a second row with an email that already exists violates
        // the constraint. IS_AUTH_ERROR is NOT NULL, which matches its primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL_ACCOUNT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EMAIL\" TEXT UNIQUE ," + // 1: email
                "\"PASSWORD\" TEXT," + // 2: password
                "\"EMAIL_TYPE\" TEXT," + // 3: emailType
                "\"IS_CHECKED\" INTEGER," + // 4: isChecked
                "\"LAST_USED_TIME\" INTEGER," + // 5: lastUsedTime
                "\"CREATED_TIME\" INTEGER," + // 6: createdTime
                "\"EMAIL_CONFIG\" TEXT," + // 7: emailConfig
                "\"IS_AUTH_ERROR\" INTEGER NOT NULL );"); // 8: isAuthError
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMAIL_ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, EmailAccountBean entity) {
        // Statements are reused between entities. Null fields are skipped below rather than bound,
        // so clearing first makes them SQL NULL instead of leaving the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT key assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String emailType = entity.getEmailType();
        if (emailType != null) {
            stmt.bindString(4, emailType);
        }

        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            // Stores true as 1 and false as 0. A null Boolean stays NULL.
            stmt.bindLong(5, isChecked ? 1L : 0L);
        }

        Long lastUsedTime = entity.getLastUsedTime();
        if (lastUsedTime != null) {
            stmt.bindLong(6, lastUsedTime);
        }

        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(7, createdTime);
        }

        EmailConfig emailConfig = entity.getEmailConfig();
        if (emailConfig != null) {
            // The config is serialised to text by the converter. readEntity turns it back with
            // convertToEntityProperty.
            stmt.bindString(8, emailConfigConverter.convertToDatabaseValue(emailConfig));
        }
        // Bound unconditionally because the column is NOT NULL and the field cannot be null.
        stmt.bindLong(9, entity.getIsAuthError() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, EmailAccountBean entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement. A
        // column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String emailType = entity.getEmailType();
        if (emailType != null) {
            stmt.bindString(4, emailType);
        }

        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(5, isChecked ? 1L : 0L);
        }

        Long lastUsedTime = entity.getLastUsedTime();
        if (lastUsedTime != null) {
            stmt.bindLong(6, lastUsedTime);
        }

        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(7, createdTime);
        }

        EmailConfig emailConfig = entity.getEmailConfig();
        if (emailConfig != null) {
            stmt.bindString(8, emailConfigConverter.convertToDatabaseValue(emailConfig));
        }
        stmt.bindLong(9, entity.getIsAuthError() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset+0. A NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EmailAccountBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in property order. With offset 0, id is column 0,
        // email column 1 and isAuthError column 8.
        EmailAccountBean entity = new EmailAccountBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // emailType
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isChecked
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lastUsedTime
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createdTime
                cursor.isNull(offset + 7) ? null : emailConfigConverter.convertToEntityProperty(cursor.getString(offset + 7)), // emailConfig
                cursor.getShort(offset + 8) != 0// isAuthError
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EmailAccountBean entity, int offset) {
        // Refills an existing entity in place, column by column, with the same null handling as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmailType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsChecked(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setLastUsedTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreatedTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEmailConfig(cursor.isNull(offset + 7) ? null : emailConfigConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setIsAuthError(cursor.getShort(offset + 8) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(EmailAccountBean entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes find it
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(EmailAccountBean entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmailAccountBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
