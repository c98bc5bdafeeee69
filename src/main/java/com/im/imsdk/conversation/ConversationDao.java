/*
 * Maps Conversation objects to rows of the SQLite table CONVERSATION through greenDAO's
 * AbstractDao, keyed by the Long _id column. Properties fixes each field's ordinal and column
 * name. createTable declares the columns in that same order, both bindValues overloads bind
 * ordinal N to statement parameter N + 1, and both readEntity overloads read it from cursor column
 * offset + N, so all four lists must stay in step. The last message, the draft and the at-info
 * list are held by the DAO's converter instances and stored as TEXT. A unique index over GROUP_ID
 * and TENANT_ID allows at most one row per non-null group ID and tenant pair.
 */
package com.im.imsdk.conversation;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.im.imsdk.message.DraftMessage;
import com.im.imsdk.message.Message;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CONVERSATION". */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Matches the table name written literally in the SQL of createTable and dropTable, so
     * renaming the table means changing all of them.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to _id. Each ordinal equals the
         * column's position in createTable and its read index in readEntity; for example TenantId,
         * ordinal 28, is bound as parameter 29 and read from offset + 28.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupID = new Property(1, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property LeadId = new Property(3, String.class, "leadId", false, "LEAD_ID");
        public final static Property GroupFaceUrl = new Property(4, String.class, "groupFaceUrl", false, "GROUP_FACE_URL");
        /**
         * Primitive-typed properties such as this long sit in NOT NULL columns, so bindValues
         * binds them with no null check and readEntity reads them directly. The String and
         * converted fields are nullable.
         */
        public final static Property GroupReadSequence = new Property(5, long.class, "groupReadSequence", false, "GROUP_READ_SEQUENCE");
        public final static Property OrderKey = new Property(6, long.class, "orderKey", false, "ORDER_KEY");
        public final static Property UnreadMessageCount = new Property(7, long.class, "unreadMessageCount", false, "UNREAD_MESSAGE_COUNT");
        public final static Property CurrentReadMaxMessageId = new Property(8, long.class, "currentReadMaxMessageId", false, "CURRENT_READ_MAX_MESSAGE_ID");
        public final static Property CurrentMaxMessageId = new Property(9, long.class, "currentMaxMessageId", false, "CURRENT_MAX_MESSAGE_ID");
        public final static Property LastMessage = new Property(10, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property DraftMessage = new Property(11, String.class, "draftMessage", false, "DRAFT_MESSAGE");
        public final static Property ConversationAtInfoList = new Property(12, String.class, "conversationAtInfoList", false, "CONVERSATION_AT_INFO_LIST");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any non-zero
         * value.
         */
        public final static Property Pinned = new Property(13, boolean.class, "pinned", false, "PINNED");
        public final static Property CustomGroupType = new Property(14, int.class, "customGroupType", false, "CUSTOM_GROUP_TYPE");
        public final static Property GroupType = new Property(15, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property ExpressionReplyCount = new Property(16, int.class, "expressionReplyCount", false, "EXPRESSION_REPLY_COUNT");
        public final static Property HasGroupAnnouncement = new Property(17, boolean.class, "hasGroupAnnouncement", false, "HAS_GROUP_ANNOUNCEMENT");
        public final static Property GroupAnnouncementId = new Property(18, int.class, "groupAnnouncementId", false, "GROUP_ANNOUNCEMENT_ID");
        public final static Property MarkReadNumber = new Property(19, long.class, "markReadNumber", false, "MARK_READ_NUMBER");
        public final static Property MarkUnReadNumber = new Property(20, long.class, "markUnReadNumber", false, "MARK_UN_READ_NUMBER");
        public final static Property Status = new Property(21, int.class, "status", false, "STATUS");
        public final static Property GroupStatus = new Property(22, int.class, "groupStatus", false, "GROUP_STATUS");
        public final static Property ChatSessionStatus = new Property(23, int.class, "chatSessionStatus", false, "CHAT_SESSION_STATUS");
        public final static Property MinMessageId = new Property(24, long.class, "minMessageId", false, "MIN_MESSAGE_ID");
        public final static Property MaxMessageId = new Property(25, long.class, "maxMessageId", false, "MAX_MESSAGE_ID");
        public final static Property IsExternalGroup = new Property(26, boolean.class, "isExternalGroup", false, "IS_EXTERNAL_GROUP");
        public final static Property InviteJoinMessageId = new Property(27, long.class, "inviteJoinMessageId", false, "INVITE_JOIN_MESSAGE_ID");
        public final static Property TenantId = new Property(28, int.class, "tenantId", false, "TENANT_ID");
        public final static Property IsNoDisturb = new Property(29, boolean.class, "isNoDisturb", false, "IS_NO_DISTURB");
    }

    /**
     * Turns the Message in lastMessage into the TEXT of LAST_MESSAGE and back. It is only called
     * with non-null values, because a null field is left unbound and a NULL column is read as
     * null.
     */
    private final ConversationConvert lastMessageConverter = new ConversationConvert();
    /**
     * Plays the same role for draftMessage and the DRAFT_MESSAGE column.
     */
    private final DraftMessageConvert draftMessageConverter = new DraftMessageConvert();
    /**
     * Plays the same role for the ConversationAtInfo list, storing the whole list in the single
     * TEXT column CONVERSATION_AT_INFO_LIST.
     */
    private final ConversationAtConvert conversationAtInfoListConverter = new ConversationAtConvert();

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the session on to the base class.
     */
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the CREATE TABLE and the CREATE UNIQUE INDEX. With
        // ifNotExists true, running createTable on an existing schema changes nothing; with false
        // it fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose the _id when none is bound, and it never reuses the id
        // of a deleted row. The unique index below rejects a second row with the same GROUP_ID and
        // TENANT_ID pair. Rows whose GROUP_ID is NULL do not clash, because SQLite treats NULLs as
        // distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupID
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"LEAD_ID\" TEXT," + // 3: leadId
                "\"GROUP_FACE_URL\" TEXT," + // 4: groupFaceUrl
                "\"GROUP_READ_SEQUENCE\" INTEGER NOT NULL ," + // 5: groupReadSequence
                "\"ORDER_KEY\" INTEGER NOT NULL ," + // 6: orderKey
                "\"UNREAD_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 7: unreadMessageCount
                "\"CURRENT_READ_MAX_MESSAGE_ID\" INTEGER NOT NULL ," + // 8: currentReadMaxMessageId
                "\"CURRENT_MAX_MESSAGE_ID\" INTEGER NOT NULL ," + // 9: currentMaxMessageId
                "\"LAST_MESSAGE\" TEXT," + // 10: lastMessage
                "\"DRAFT_MESSAGE\" TEXT," + // 11: draftMessage
                "\"CONVERSATION_AT_INFO_LIST\" TEXT," + // 12: conversationAtInfoList
                "\"PINNED\" INTEGER NOT NULL ," + // 13: pinned
                "\"CUSTOM_GROUP_TYPE\" INTEGER NOT NULL ," + // 14: customGroupType
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 15: groupType
                "\"EXPRESSION_REPLY_COUNT\" INTEGER NOT NULL ," + // 16: expressionReplyCount
                "\"HAS_GROUP_ANNOUNCEMENT\" INTEGER NOT NULL ," + // 17: hasGroupAnnouncement
                "\"GROUP_ANNOUNCEMENT_ID\" INTEGER NOT NULL ," + // 18: groupAnnouncementId
                "\"MARK_READ_NUMBER\" INTEGER NOT NULL ," + // 19: markReadNumber
                "\"MARK_UN_READ_NUMBER\" INTEGER NOT NULL ," + // 20: markUnReadNumber
                "\"STATUS\" INTEGER NOT NULL ," + // 21: status
                "\"GROUP_STATUS\" INTEGER NOT NULL ," + // 22: groupStatus
                "\"CHAT_SESSION_STATUS\" INTEGER NOT NULL ," + // 23: chatSessionStatus
                "\"MIN_MESSAGE_ID\" INTEGER NOT NULL ," + // 24: minMessageId
                "\"MAX_MESSAGE_ID\" INTEGER NOT NULL ," + // 25: maxMessageId
                "\"IS_EXTERNAL_GROUP\" INTEGER NOT NULL ," + // 26: isExternalGroup
                "\"INVITE_JOIN_MESSAGE_ID\" INTEGER NOT NULL ," + // 27: inviteJoinMessageId
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 28: tenantId
                "\"IS_NO_DISTURB\" INTEGER NOT NULL );"); // 29: isNoDisturb
        // CREATE UNIQUE INDEX
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONVERSATION_GROUP_ID_TENANT_ID ON \"CONVERSATION\"" +
                " (\"GROUP_ID\" ASC,\"TENANT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's unique index along with the table. With ifExists false,
        // dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity in column order. Parameters are 1-based,
     * so ordinal N goes to parameter N + 1.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Nullable fields are skipped rather than bound, so clearing first resets every parameter
        // to NULL. Without it, a reused statement would keep the previous entity's value, for
        // example in GROUP_NAME when this entity's name is null.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next _id, which
        // updateKeyAfterInsert then copies back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String leadId = entity.getLeadId();
        if (leadId != null) {
            stmt.bindString(4, leadId);
        }
 
        String groupFaceUrl = entity.getGroupFaceUrl();
        if (groupFaceUrl != null) {
            stmt.bindString(5, groupFaceUrl);
        }
        // These NOT NULL columns are bound unconditionally, so a default 0 from the entity is
        // stored as 0, not NULL.
        stmt.bindLong(6, entity.getGroupReadSequence());
        stmt.bindLong(7, entity.getOrderKey());
        stmt.bindLong(8, entity.getUnreadMessageCount());
        stmt.bindLong(9, entity.getCurrentReadMaxMessageId());
        stmt.bindLong(10, entity.getCurrentMaxMessageId());
 
        // The three object fields go through their converters only when non-null; a null field
        // leaves its TEXT column NULL.
        Message lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(11, lastMessageConverter.convertToDatabaseValue(lastMessage));
        }
 
        DraftMessage draftMessage = entity.getDraftMessage();
        if (draftMessage != null) {
            stmt.bindString(12, draftMessageConverter.convertToDatabaseValue(draftMessage));
        }
 
        List<ConversationAtInfo> conversationAtInfoList = entity.getConversationAtInfoList();
        if (conversationAtInfoList != null) {
            stmt.bindString(13, conversationAtInfoListConverter.convertToDatabaseValue(conversationAtInfoList));
        }
        stmt.bindLong(14, entity.getPinned() ? 1L: 0L);
        stmt.bindLong(15, entity.getCustomGroupType());
        stmt.bindLong(16, entity.getGroupType());
        stmt.bindLong(17, entity.getExpressionReplyCount());
        stmt.bindLong(18, entity.getHasGroupAnnouncement() ? 1L: 0L);
        stmt.bindLong(19, entity.getGroupAnnouncementId());
        stmt.bindLong(20, entity.getMarkReadNumber());
        stmt.bindLong(21, entity.getMarkUnReadNumber());
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getGroupStatus());
        stmt.bindLong(24, entity.getChatSessionStatus());
        stmt.bindLong(25, entity.getMinMessageId());
        stmt.bindLong(26, entity.getMaxMessageId());
        stmt.bindLong(27, entity.getIsExternalGroup() ? 1L: 0L);
        stmt.bindLong(28, entity.getInviteJoinMessageId());
        // tenantId together with groupID (parameter 2) forms the unique index key, so inserting a
        // conversation whose pair already has a row fails with a constraint error.
        stmt.bindLong(29, entity.getTenantId());
        stmt.bindLong(30, entity.getIsNoDisturb() ? 1L: 0L);
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds, but for a raw Android
     * SQLiteStatement; any column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String leadId = entity.getLeadId();
        if (leadId != null) {
            stmt.bindString(4, leadId);
        }
 
        String groupFaceUrl = entity.getGroupFaceUrl();
        if (groupFaceUrl != null) {
            stmt.bindString(5, groupFaceUrl);
        }
        stmt.bindLong(6, entity.getGroupReadSequence());
        stmt.bindLong(7, entity.getOrderKey());
        stmt.bindLong(8, entity.getUnreadMessageCount());
        stmt.bindLong(9, entity.getCurrentReadMaxMessageId());
        stmt.bindLong(10, entity.getCurrentMaxMessageId());
 
        Message lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(11, lastMessageConverter.convertToDatabaseValue(lastMessage));
        }
 
        DraftMessage draftMessage = entity.getDraftMessage();
        if (draftMessage != null) {
            stmt.bindString(12, draftMessageConverter.convertToDatabaseValue(draftMessage));
        }
 
        List<ConversationAtInfo> conversationAtInfoList = entity.getConversationAtInfoList();
        if (conversationAtInfoList != null) {
            stmt.bindString(13, conversationAtInfoListConverter.convertToDatabaseValue(conversationAtInfoList));
        }
        stmt.bindLong(14, entity.getPinned() ? 1L: 0L);
        stmt.bindLong(15, entity.getCustomGroupType());
        stmt.bindLong(16, entity.getGroupType());
        stmt.bindLong(17, entity.getExpressionReplyCount());
        stmt.bindLong(18, entity.getHasGroupAnnouncement() ? 1L: 0L);
        stmt.bindLong(19, entity.getGroupAnnouncementId());
        stmt.bindLong(20, entity.getMarkReadNumber());
        stmt.bindLong(21, entity.getMarkUnReadNumber());
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getGroupStatus());
        stmt.bindLong(24, entity.getChatSessionStatus());
        stmt.bindLong(25, entity.getMinMessageId());
        stmt.bindLong(26, entity.getMaxMessageId());
        stmt.bindLong(27, entity.getIsExternalGroup() ? 1L: 0L);
        stmt.bindLong(28, entity.getInviteJoinMessageId());
        stmt.bindLong(29, entity.getTenantId());
        stmt.bindLong(30, entity.getIsNoDisturb() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, which is the first of this entity's columns starting at
        // offset, and returns null when it is NULL. The offset allows the entity's columns to
        // begin partway into a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds a new Conversation from 30 columns starting at offset, passing them to the
        // constructor in Properties order. NULL text columns become null, NOT NULL numeric columns
        // are read directly, and the three converted columns are decoded only when non-NULL.
        Conversation entity = new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leadId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupFaceUrl
            cursor.getLong(offset + 5), // groupReadSequence
            cursor.getLong(offset + 6), // orderKey
            cursor.getLong(offset + 7), // unreadMessageCount
            cursor.getLong(offset + 8), // currentReadMaxMessageId
            cursor.getLong(offset + 9), // currentMaxMessageId
            cursor.isNull(offset + 10) ? null : lastMessageConverter.convertToEntityProperty(cursor.getString(offset + 10)), // lastMessage
            cursor.isNull(offset + 11) ? null : draftMessageConverter.convertToEntityProperty(cursor.getString(offset + 11)), // draftMessage
            cursor.isNull(offset + 12) ? null : conversationAtInfoListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // conversationAtInfoList
            cursor.getShort(offset + 13) != 0, // pinned
            cursor.getInt(offset + 14), // customGroupType
            cursor.getInt(offset + 15), // groupType
            cursor.getInt(offset + 16), // expressionReplyCount
            cursor.getShort(offset + 17) != 0, // hasGroupAnnouncement
            cursor.getInt(offset + 18), // groupAnnouncementId
            cursor.getLong(offset + 19), // markReadNumber
            cursor.getLong(offset + 20), // markUnReadNumber
            cursor.getInt(offset + 21), // status
            cursor.getInt(offset + 22), // groupStatus
            cursor.getInt(offset + 23), // chatSessionStatus
            cursor.getLong(offset + 24), // minMessageId
            cursor.getLong(offset + 25), // maxMessageId
            cursor.getShort(offset + 26) != 0, // isExternalGroup
            cursor.getLong(offset + 27), // inviteJoinMessageId
            cursor.getInt(offset + 28), // tenantId
            cursor.getShort(offset + 29) != 0 // isNoDisturb
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Overwrites every field of an existing entity with the same mapping as the constructor
        // version, so the instance keeps its identity while its values are refreshed from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeadId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupFaceUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupReadSequence(cursor.getLong(offset + 5));
        entity.setOrderKey(cursor.getLong(offset + 6));
        entity.setUnreadMessageCount(cursor.getLong(offset + 7));
        entity.setCurrentReadMaxMessageId(cursor.getLong(offset + 8));
        entity.setCurrentMaxMessageId(cursor.getLong(offset + 9));
        // A NULL column sets the field to null without calling the converter, so converters never
        // receive null in either direction.
        entity.setLastMessage(cursor.isNull(offset + 10) ? null : lastMessageConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setDraftMessage(cursor.isNull(offset + 11) ? null : draftMessageConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setConversationAtInfoList(cursor.isNull(offset + 12) ? null : conversationAtInfoListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setPinned(cursor.getShort(offset + 13) != 0);
        entity.setCustomGroupType(cursor.getInt(offset + 14));
        entity.setGroupType(cursor.getInt(offset + 15));
        entity.setExpressionReplyCount(cursor.getInt(offset + 16));
        entity.setHasGroupAnnouncement(cursor.getShort(offset + 17) != 0);
        entity.setGroupAnnouncementId(cursor.getInt(offset + 18));
        entity.setMarkReadNumber(cursor.getLong(offset + 19));
        entity.setMarkUnReadNumber(cursor.getLong(offset + 20));
        entity.setStatus(cursor.getInt(offset + 21));
        entity.setGroupStatus(cursor.getInt(offset + 22));
        entity.setChatSessionStatus(cursor.getInt(offset + 23));
        entity.setMinMessageId(cursor.getLong(offset + 24));
        entity.setMaxMessageId(cursor.getLong(offset + 25));
        entity.setIsExternalGroup(cursor.getShort(offset + 26) != 0);
        entity.setInviteJoinMessageId(cursor.getLong(offset + 27));
        entity.setTenantId(cursor.getInt(offset + 28));
        entity.setIsNoDisturb(cursor.getShort(offset + 29) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Called after an insert with SQLite's row id, which equals _id because _id is an INTEGER
        // PRIMARY KEY. Storing it on the entity makes hasKey true and lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that instances may be changed in place, as
        // readEntity(Cursor, Conversation, int) and updateKeyAfterInsert do.
        return true;
    }
    
}
