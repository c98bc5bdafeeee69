/*
 * Maps EmailBean objects to and from rows of the EMAIL_BEAN SQLite table for greenDAO. createTable
 * builds an eighteen-column table with a unique index over account, message id and folder. The two
 * bindValues overloads write an entity into a prepared statement at parameter positions 1 to 18,
 * and both readEntity methods rebuild one from a cursor at offsets 0 to 17. Address and attachment
 * lists pass through converter fields that turn each list into one text column and back. Every
 * part works by position, so Properties, createTable, binding and reading must keep the same
 * column order.
 */
package com.android.steadywork.data.model.bean.email;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.app.db.convert.EmailAttachmentsConvert;
import com.android.steadywork.app.db.convert.EmailUsersConvert;
import com.android.steadywork.data.model.bean.cloud.DaoSession;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMAIL_BEAN".
 */
public class EmailBeanDao extends AbstractDao<EmailBean, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out instead of using the constant, so
     * a rename must change all of them together.
     */
    public static final String TABLENAME = "EMAIL_BEAN";

    /**
     * Properties of entity EmailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index: property k is bound at statement
         * position k+1 and read at cursor offset+k, so SentDate (7) goes to position 8 and is read
         * from offset+7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, Long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property MessageId = new Property(2, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property Subject = new Property(3, String.class, "subject", false, "SUBJECT");
        public final static Property FromAddress = new Property(4, String.class, "fromAddress", false, "FROM_ADDRESS");
        public final static Property ToAddresses = new Property(5, String.class, "toAddresses", false, "TO_ADDRESSES");
        public final static Property CcAddresses = new Property(6, String.class, "ccAddresses", false, "CC_ADDRESSES");
        /**
         * Dates are kept as INTEGER milliseconds since the epoch, written with getTime and read
         * back with new Date(long).
         */
        public final static Property SentDate = new Property(7, Date.class, "sentDate", false, "SENT_DATE");
        public final static Property ReceivedDate = new Property(8, Date.class, "receivedDate", false, "RECEIVED_DATE");
        public final static Property HtmlPath = new Property(9, String.class, "htmlPath", false, "HTML_PATH");
        /**
         * Primitive booleans map to NOT NULL INTEGER columns holding 1 or 0, and any nonzero
         * stored value reads back as true.
         */
        public final static Property IsRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
        public final static Property FolderName = new Property(11, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property AccountEmail = new Property(12, String.class, "accountEmail", false, "ACCOUNT_EMAIL");
        public final static Property Summary = new Property(13, String.class, "summary", false, "SUMMARY");
        public final static Property HasAttachments = new Property(14, boolean.class, "hasAttachments", false, "HAS_ATTACHMENTS");
        public final static Property Attachments = new Property(15, String.class, "attachments", false, "ATTACHMENTS");
        public final static Property InlineAttachments = new Property(16, String.class, "inlineAttachments", false, "INLINE_ATTACHMENTS");
        /**
         * Primitive long, so the column is NOT NULL and is bound on every write without a null
         * check.
         */
        public final static Property Timestamp = new Property(17, long.class, "timestamp", false, "TIMESTAMP");
    }

    /**
     * Each list-valued column has its own converter instance: three address converters share one
     * type, and two attachment converters share another.
     */
    private final EmailUsersConvert fromAddressConverter = new EmailUsersConvert();
    private final EmailUsersConvert toAddressesConverter = new EmailUsersConvert();
    private final EmailUsersConvert ccAddressesConverter = new EmailUsersConvert();
    private final EmailAttachmentsConvert attachmentsConverter = new EmailAttachmentsConvert();
    private final EmailAttachmentsConvert inlineAttachmentsConverter = new EmailAttachmentsConvert();

    public EmailBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO is created through a DaoSession, which is handed to AbstractDao.
     */
    public EmailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so with ifNotExists true the
        // whole method can run again on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets an insert with no bound id get a fresh row id. The unique
        // index then rejects a second row with the same ACCOUNT_ID, MESSAGE_ID and FOLDER_NAME,
        // but SQLite treats NULLs as distinct, so rows with any of those three null are not
        // blocked.
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" INTEGER," + // 1: accountId
                "\"MESSAGE_ID\" INTEGER," + // 2: messageId
                "\"SUBJECT\" TEXT," + // 3: subject
                "\"FROM_ADDRESS\" TEXT," + // 4: fromAddress
                "\"TO_ADDRESSES\" TEXT," + // 5: toAddresses
                "\"CC_ADDRESSES\" TEXT," + // 6: ccAddresses
                "\"SENT_DATE\" INTEGER," + // 7: sentDate
                "\"RECEIVED_DATE\" INTEGER," + // 8: receivedDate
                "\"HTML_PATH\" TEXT," + // 9: htmlPath
                "\"IS_READ\" INTEGER NOT NULL ," + // 10: isRead
                "\"FOLDER_NAME\" TEXT," + // 11: folderName
                "\"ACCOUNT_EMAIL\" TEXT," + // 12: accountEmail
                "\"SUMMARY\" TEXT," + // 13: summary
                "\"HAS_ATTACHMENTS\" INTEGER NOT NULL ," + // 14: hasAttachments
                "\"ATTACHMENTS\" TEXT," + // 15: attachments
                "\"INLINE_ATTACHMENTS\" TEXT," + // 16: inlineAttachments
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 17: timestamp
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EMAIL_BEAN_ACCOUNT_ID_DESC_MESSAGE_ID_DESC_FOLDER_NAME_DESC" +
                " ON \"EMAIL_BEAN\"" +
                " (\"ACCOUNT_ID\" DESC,\"MESSAGE_ID\" DESC,\"FOLDER_NAME\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from raising an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EmailBean entity) {
        // Null fields are skipped rather than bound, so clearing first resets every position to
        // NULL. Without it, a reused statement would keep the previous entity's value in any
        // position this entity leaves unbound.
        stmt.clearBindings();

        // An unbound id stays NULL, and on insert SQLite then assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }

        // A null list leaves the column NULL and reads back as null, while an empty list still
        // passes through the converter and is stored as whatever text it produces.
        List<EmailUserBean> fromAddress = entity.getFromAddress();
        if (fromAddress != null) {
            stmt.bindString(5, fromAddressConverter.convertToDatabaseValue(fromAddress));
        }

        List<EmailUserBean> toAddresses = entity.getToAddresses();
        if (toAddresses != null) {
            stmt.bindString(6, toAddressesConverter.convertToDatabaseValue(toAddresses));
        }

        List<EmailUserBean> ccAddresses = entity.getCcAddresses();
        if (ccAddresses != null) {
            stmt.bindString(7, ccAddressesConverter.convertToDatabaseValue(ccAddresses));
        }

        // Stored as epoch milliseconds: a Date one second after the epoch is bound as 1000.
        java.util.Date sentDate = entity.getSentDate();
        if (sentDate != null) {
            stmt.bindLong(8, sentDate.getTime());
        }

        java.util.Date receivedDate = entity.getReceivedDate();
        if (receivedDate != null) {
            stmt.bindLong(9, receivedDate.getTime());
        }

        String htmlPath = entity.getHtmlPath();
        if (htmlPath != null) {
            stmt.bindString(10, htmlPath);
        }
        // Always bound, as 1 or 0, because IS_READ is NOT NULL.
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(12, folderName);
        }

        String accountEmail = entity.getAccountEmail();
        if (accountEmail != null) {
            stmt.bindString(13, accountEmail);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(14, summary);
        }
        stmt.bindLong(15, entity.getHasAttachments() ? 1L: 0L);

        List<Attachment> attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(16, attachmentsConverter.convertToDatabaseValue(attachments));
        }

        List<Attachment> inlineAttachments = entity.getInlineAttachments();
        if (inlineAttachments != null) {
            stmt.bindString(17, inlineAttachmentsConverter.convertToDatabaseValue(inlineAttachments));
        }
        // Always bound, because TIMESTAMP is NOT NULL.
        stmt.bindLong(18, entity.getTimestamp());
    }

    /**
     * This overload binds the same values at the same positions as the DatabaseStatement one, so
     * any column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, EmailBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }

        List<EmailUserBean> fromAddress = entity.getFromAddress();
        if (fromAddress != null) {
            stmt.bindString(5, fromAddressConverter.convertToDatabaseValue(fromAddress));
        }

        List<EmailUserBean> toAddresses = entity.getToAddresses();
        if (toAddresses != null) {
            stmt.bindString(6, toAddressesConverter.convertToDatabaseValue(toAddresses));
        }

        List<EmailUserBean> ccAddresses = entity.getCcAddresses();
        if (ccAddresses != null) {
            stmt.bindString(7, ccAddressesConverter.convertToDatabaseValue(ccAddresses));
        }

        java.util.Date sentDate = entity.getSentDate();
        if (sentDate != null) {
            stmt.bindLong(8, sentDate.getTime());
        }

        java.util.Date receivedDate = entity.getReceivedDate();
        if (receivedDate != null) {
            stmt.bindLong(9, receivedDate.getTime());
        }

        String htmlPath = entity.getHtmlPath();
        if (htmlPath != null) {
            stmt.bindString(10, htmlPath);
        }
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(12, folderName);
        }

        String accountEmail = entity.getAccountEmail();
        if (accountEmail != null) {
            stmt.bindString(13, accountEmail);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(14, summary);
        }
        stmt.bindLong(15, entity.getHasAttachments() ? 1L: 0L);

        List<Attachment> attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(16, attachmentsConverter.convertToDatabaseValue(attachments));
        }

        List<Attachment> inlineAttachments = entity.getInlineAttachments();
        if (inlineAttachments != null) {
            stmt.bindString(17, inlineAttachmentsConverter.convertToDatabaseValue(inlineAttachments));
        }
        stmt.bindLong(18, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id. The offset lets the row be read when its columns start later in a wider
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmailBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Property order, with column k at offset+k. Nullable columns
        // yield null on SQL NULL, and boolean columns are read as shorts where nonzero means true.
        EmailBean entity = new EmailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // messageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : fromAddressConverter.convertToEntityProperty(cursor.getString(offset + 4)), // fromAddress
            cursor.isNull(offset + 5) ? null : toAddressesConverter.convertToEntityProperty(cursor.getString(offset + 5)), // toAddresses
            cursor.isNull(offset + 6) ? null : ccAddressesConverter.convertToEntityProperty(cursor.getString(offset + 6)), // ccAddresses
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // sentDate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // receivedDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // htmlPath
            cursor.getShort(offset + 10) != 0, // isRead
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // folderName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // accountEmail
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // summary
            cursor.getShort(offset + 14) != 0, // hasAttachments
            cursor.isNull(offset + 15) ? null : attachmentsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // attachments
            cursor.isNull(offset + 16) ? null : inlineAttachmentsConverter.convertToEntityProperty(cursor.getString(offset + 16)), // inlineAttachments
            cursor.getLong(offset + 17) // timestamp
        );
        return entity;
    }

    /**
     * Fills an existing entity in place, using the same offsets and null rules as the constructing
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, EmailBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromAddress(cursor.isNull(offset + 4) ? null : fromAddressConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setToAddresses(cursor.isNull(offset + 5) ? null : toAddressesConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setCcAddresses(cursor.isNull(offset + 6) ? null : ccAddressesConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setSentDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setReceivedDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setHtmlPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Read as a short, so a stored 2 gives true just as 1 does.
        entity.setIsRead(cursor.getShort(offset + 10) != 0);
        entity.setFolderName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAccountEmail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSummary(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHasAttachments(cursor.getShort(offset + 14) != 0);
        entity.setAttachments(cursor.isNull(offset + 15) ? null : attachmentsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setInlineAttachments(cursor.isNull(offset + 16) ? null : inlineAttachmentsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        // The NOT NULL column is read without an isNull check.
        entity.setTimestamp(cursor.getLong(offset + 17));
    }

    @Override
    public final Long updateKeyAfterInsert(EmailBean entity, long rowId) {
        // Copies the row id from the insert into the entity, so an entity inserted with a null id
        // carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EmailBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmailBean entity) {
        // An entity counts as having a key only once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the entity's fields can be written in place, as
        // the in-place readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
