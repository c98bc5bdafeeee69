/*
 * Maps SGroupInfoBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * a Long row id. createTable lays out 29 columns and a unique index on group id plus tenant id.
 * The bindValues methods copy an entity's fields into statement positions 1 to 29, and the
 * readEntity methods copy cursor columns back. The two list fields go through the converter fields
 * in both directions. The ordinal in Properties, the column order in CREATE TABLE, the bind
 * position (ordinal plus one) and the cursor offset (offset plus ordinal) must stay aligned, so
 * adding or moving a field means editing all of them together.
 */
package com.android.steadywork.data.model.bean.group;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.data.model.bean.cloud.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SGROUP_INFO_BEAN".
 */
public class SGroupInfoBeanDao extends AbstractDao<SGroupInfoBean, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out this name again instead of using the
     * constant, so a rename has to touch them too.
     */
    public static final String TABLENAME = "SGROUP_INFO_BEAN";

    /**
     * Properties of entity SGroupInfoBean, referencing their column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: Id is 0, so it is read at cursor offset + 0
         * and bound at statement position 1. Every property below follows the same
         * ordinal-to-position rule.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupAvatar = new Property(2, String.class, "groupAvatar", false, "GROUP_AVATAR");
        /**
         * Declared as a String property because the column holds text, while the entity keeps a
         * List<String>; groupMemberAvatarConverter turns one into the other.
         */
        public final static Property GroupMemberAvatar = new Property(3, String.class, "groupMemberAvatar", false, "GROUP_MEMBER_AVATAR");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Announcement = new Property(5, String.class, "announcement", false, "ANNOUNCEMENT");
        public final static Property AnnouncementMessage = new Property(6, String.class, "announcementMessage", false, "ANNOUNCEMENT_MESSAGE");
        /**
         * int and boolean properties map to NOT NULL columns, so readEntity reads them without an
         * isNull check and bindValues always binds them.
         */
        public final static Property GroupType = new Property(7, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property MaxUserNumber = new Property(8, int.class, "maxUserNumber", false, "MAX_USER_NUMBER");
        public final static Property CurrentUserNumber = new Property(9, int.class, "currentUserNumber", false, "CURRENT_USER_NUMBER");
        public final static Property ImUserId = new Property(10, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property GroupStatus = new Property(11, int.class, "groupStatus", false, "GROUP_STATUS");
        public final static Property MemberStatus = new Property(12, int.class, "memberStatus", false, "MEMBER_STATUS");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property IsNoDisturb = new Property(13, boolean.class, "isNoDisturb", false, "IS_NO_DISTURB");
        public final static Property CreationDate = new Property(14, String.class, "creationDate", false, "CREATION_DATE");
        /**
         * CreationTime uses the boxed Long, so unlike MessageSelfDestruct its column may be NULL
         * and reads back as null.
         */
        public final static Property CreationTime = new Property(15, Long.class, "creationTime", false, "CREATION_TIME");
        public final static Property HasDissolution = new Property(16, boolean.class, "hasDissolution", false, "HAS_DISSOLUTION");
        public final static Property DissolutionDate = new Property(17, String.class, "dissolutionDate", false, "DISSOLUTION_DATE");
        public final static Property ChannelId = new Property(18, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelType = new Property(19, int.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property AllowAutoJoin = new Property(20, boolean.class, "allowAutoJoin", false, "ALLOW_AUTO_JOIN");
        /**
         * Stored as text produced by managerIdsConverter from the entity's List<String>.
         */
        public final static Property ManagerIds = new Property(21, String.class, "managerIds", false, "MANAGER_IDS");
        public final static Property IsTop = new Property(22, boolean.class, "isTop", false, "IS_TOP");
        public final static Property ApplicationType = new Property(23, int.class, "applicationType", false, "APPLICATION_TYPE");
        public final static Property IsExternalGroup = new Property(24, boolean.class, "isExternalGroup", false, "IS_EXTERNAL_GROUP");
        /**
         * TenantId together with GroupId makes up the unique index created in createTable.
         */
        public final static Property TenantId = new Property(25, int.class, "tenantId", false, "TENANT_ID");
        public final static Property LeaderTenantId = new Property(26, int.class, "leaderTenantId", false, "LEADER_TENANT_ID");
        public final static Property IsDefaultName = new Property(27, int.class, "isDefaultName", false, "IS_DEFAULT_NAME");
        /**
         * Ordinal 28 is the last one, giving 29 columns and bind positions 1 to 29; a new property
         * would take ordinal 29 and position 30.
         */
        public final static Property MessageSelfDestruct = new Property(28, long.class, "messageSelfDestruct", false, "MESSAGE_SELF_DESTRUCT");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads, so the list-to-text format is the same for writes and reads.
     */
    private final GroupMemberAvatarConvert groupMemberAvatarConverter = new GroupMemberAvatarConvert();
    private final ManagerIdsConvert managerIdsConverter = new ManagerIdsConvert();

    public SGroupInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao along with the table configuration.
     */
    public SGroupInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statements. With ifNotExists
        // true, a second call leaves both alone; with false, SQLite fails when either already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so a row inserted with a NULL id gets a new row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SGROUP_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_AVATAR\" TEXT," + // 2: groupAvatar
                "\"GROUP_MEMBER_AVATAR\" TEXT," + // 3: groupMemberAvatar
                "\"GROUP_NAME\" TEXT," + // 4: groupName
                "\"ANNOUNCEMENT\" TEXT," + // 5: announcement
                "\"ANNOUNCEMENT_MESSAGE\" TEXT," + // 6: announcementMessage
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 7: groupType
                "\"MAX_USER_NUMBER\" INTEGER NOT NULL ," + // 8: maxUserNumber
                "\"CURRENT_USER_NUMBER\" INTEGER NOT NULL ," + // 9: currentUserNumber
                "\"IM_USER_ID\" TEXT," + // 10: imUserId
                "\"GROUP_STATUS\" INTEGER NOT NULL ," + // 11: groupStatus
                "\"MEMBER_STATUS\" INTEGER NOT NULL ," + // 12: memberStatus
                "\"IS_NO_DISTURB\" INTEGER NOT NULL ," + // 13: isNoDisturb
                "\"CREATION_DATE\" TEXT," + // 14: creationDate
                "\"CREATION_TIME\" INTEGER," + // 15: creationTime
                "\"HAS_DISSOLUTION\" INTEGER NOT NULL ," + // 16: hasDissolution
                "\"DISSOLUTION_DATE\" TEXT," + // 17: dissolutionDate
                "\"CHANNEL_ID\" TEXT," + // 18: channelId
                "\"CHANNEL_TYPE\" INTEGER NOT NULL ," + // 19: channelType
                "\"ALLOW_AUTO_JOIN\" INTEGER NOT NULL ," + // 20: allowAutoJoin
                "\"MANAGER_IDS\" TEXT," + // 21: managerIds
                "\"IS_TOP\" INTEGER NOT NULL ," + // 22: isTop
                "\"APPLICATION_TYPE\" INTEGER NOT NULL ," + // 23: applicationType
                "\"IS_EXTERNAL_GROUP\" INTEGER NOT NULL ," + // 24: isExternalGroup
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 25: tenantId
                "\"LEADER_TENANT_ID\" INTEGER NOT NULL ," + // 26: leaderTenantId
                "\"IS_DEFAULT_NAME\" INTEGER NOT NULL ," + // 27: isDefaultName
                "\"MESSAGE_SELF_DESTRUCT\" INTEGER NOT NULL );"); // 28: messageSelfDestruct
        // A second row with the same GROUP_ID and TENANT_ID pair violates this index and the
        // insert fails. SQLite treats NULLs as distinct in unique indexes, so rows whose GROUP_ID
        // is NULL do not collide with each other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SGROUP_INFO_BEAN_GROUP_ID_TENANT_ID ON \"SGROUP_INFO_BEAN\"" + " (\"GROUP_ID\" ASC,\"TENANT_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its index, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SGROUP_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SGroupInfoBean entity) {
        // Statements are reused across entities. Clearing first makes every position skipped below
        // for a null field bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves position 1 NULL, so on insert SQLite assigns the row id, which
        // updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String groupAvatar = entity.getGroupAvatar();
        if (groupAvatar != null) {
            stmt.bindString(3, groupAvatar);
        }

        // The list is flattened to one string by the converter. A null list is never passed to it
        // and leaves the column NULL, which readEntity turns back into null.
        List<String> groupMemberAvatar = entity.getGroupMemberAvatar();
        if (groupMemberAvatar != null) {
            stmt.bindString(4, groupMemberAvatarConverter.convertToDatabaseValue(groupMemberAvatar));
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }

        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(6, announcement);
        }

        String announcementMessage = entity.getAnnouncementMessage();
        if (announcementMessage != null) {
            stmt.bindString(7, announcementMessage);
        }
        // Primitive getters cannot be null, so these positions are always bound, which matches the
        // NOT NULL columns.
        stmt.bindLong(8, entity.getGroupType());
        stmt.bindLong(9, entity.getMaxUserNumber());
        stmt.bindLong(10, entity.getCurrentUserNumber());

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(11, imUserId);
        }
        stmt.bindLong(12, entity.getGroupStatus());
        stmt.bindLong(13, entity.getMemberStatus());
        // true binds as 1L and false as 0L; readEntity's getShort(...) != 0 reverses this.
        stmt.bindLong(14, entity.getIsNoDisturb() ? 1L : 0L);

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(15, creationDate);
        }

        // Unboxing happens only after the null check, so a missing creationTime leaves position 16
        // NULL instead of throwing.
        Long creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindLong(16, creationTime);
        }
        stmt.bindLong(17, entity.getHasDissolution() ? 1L : 0L);

        String dissolutionDate = entity.getDissolutionDate();
        if (dissolutionDate != null) {
            stmt.bindString(18, dissolutionDate);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(19, channelId);
        }
        stmt.bindLong(20, entity.getChannelType());
        stmt.bindLong(21, entity.getAllowAutoJoin() ? 1L : 0L);

        List<String> managerIds = entity.getManagerIds();
        if (managerIds != null) {
            stmt.bindString(22, managerIdsConverter.convertToDatabaseValue(managerIds));
        }
        stmt.bindLong(23, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(24, entity.getApplicationType());
        stmt.bindLong(25, entity.getIsExternalGroup() ? 1L : 0L);
        stmt.bindLong(26, entity.getTenantId());
        stmt.bindLong(27, entity.getLeaderTenantId());
        // isDefaultName is an int and is bound as a plain number, not as a 0/1 boolean.
        stmt.bindLong(28, entity.getIsDefaultName());
        // Position 29 corresponds to ordinal 28, the last column in CREATE TABLE.
        stmt.bindLong(29, entity.getMessageSelfDestruct());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement type;
     * both overloads must use identical positions, or rows written through one path will read back
     * wrong.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SGroupInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String groupAvatar = entity.getGroupAvatar();
        if (groupAvatar != null) {
            stmt.bindString(3, groupAvatar);
        }

        List<String> groupMemberAvatar = entity.getGroupMemberAvatar();
        if (groupMemberAvatar != null) {
            stmt.bindString(4, groupMemberAvatarConverter.convertToDatabaseValue(groupMemberAvatar));
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }

        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(6, announcement);
        }

        String announcementMessage = entity.getAnnouncementMessage();
        if (announcementMessage != null) {
            stmt.bindString(7, announcementMessage);
        }
        stmt.bindLong(8, entity.getGroupType());
        stmt.bindLong(9, entity.getMaxUserNumber());
        stmt.bindLong(10, entity.getCurrentUserNumber());

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(11, imUserId);
        }
        stmt.bindLong(12, entity.getGroupStatus());
        stmt.bindLong(13, entity.getMemberStatus());
        stmt.bindLong(14, entity.getIsNoDisturb() ? 1L : 0L);

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(15, creationDate);
        }

        Long creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindLong(16, creationTime);
        }
        stmt.bindLong(17, entity.getHasDissolution() ? 1L : 0L);

        String dissolutionDate = entity.getDissolutionDate();
        if (dissolutionDate != null) {
            stmt.bindString(18, dissolutionDate);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(19, channelId);
        }
        stmt.bindLong(20, entity.getChannelType());
        stmt.bindLong(21, entity.getAllowAutoJoin() ? 1L : 0L);

        List<String> managerIds = entity.getManagerIds();
        if (managerIds != null) {
            stmt.bindString(22, managerIdsConverter.convertToDatabaseValue(managerIds));
        }
        stmt.bindLong(23, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(24, entity.getApplicationType());
        stmt.bindLong(25, entity.getIsExternalGroup() ? 1L : 0L);
        stmt.bindLong(26, entity.getTenantId());
        stmt.bindLong(27, entity.getLeaderTenantId());
        stmt.bindLong(28, entity.getIsDefaultName());
        stmt.bindLong(29, entity.getMessageSelfDestruct());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is non-zero when
        // other columns come first. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public SGroupInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the entity constructor's parameter order. Each
        // column is read at offset plus its ordinal: with offset 0, groupType comes from column 7;
        // with offset 5, it comes from column 12.
        SGroupInfoBean entity = new SGroupInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupAvatar
                cursor.isNull(offset + 3) ? null : groupMemberAvatarConverter.convertToEntityProperty(cursor.getString(offset + 3)), // groupMemberAvatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // announcement
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // announcementMessage
                cursor.getInt(offset + 7), // groupType
                cursor.getInt(offset + 8), // maxUserNumber
                cursor.getInt(offset + 9), // currentUserNumber
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imUserId
                cursor.getInt(offset + 11), // groupStatus
                cursor.getInt(offset + 12), // memberStatus
                cursor.getShort(offset + 13) != 0, // isNoDisturb
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // creationDate
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // creationTime
                cursor.getShort(offset + 16) != 0, // hasDissolution
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dissolutionDate
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // channelId
                cursor.getInt(offset + 19), // channelType
                cursor.getShort(offset + 20) != 0, // allowAutoJoin
                cursor.isNull(offset + 21) ? null : managerIdsConverter.convertToEntityProperty(cursor.getString(offset + 21)), // managerIds
                cursor.getShort(offset + 22) != 0, // isTop
                cursor.getInt(offset + 23), // applicationType
                cursor.getShort(offset + 24) != 0, // isExternalGroup
                cursor.getInt(offset + 25), // tenantId
                cursor.getInt(offset + 26), // leaderTenantId
                cursor.getInt(offset + 27), // isDefaultName
                cursor.getLong(offset + 28) // messageSelfDestruct
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SGroupInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The converter only sees non-NULL text; a NULL column sets the list to null directly.
        entity.setGroupMemberAvatar(cursor.isNull(offset + 3) ? null : groupMemberAvatarConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnnouncement(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnnouncementMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupType(cursor.getInt(offset + 7));
        entity.setMaxUserNumber(cursor.getInt(offset + 8));
        entity.setCurrentUserNumber(cursor.getInt(offset + 9));
        entity.setImUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGroupStatus(cursor.getInt(offset + 11));
        entity.setMemberStatus(cursor.getInt(offset + 12));
        // Any non-zero stored value counts as true, e.g. 1 or 2 become true and only 0 becomes
        // false.
        entity.setIsNoDisturb(cursor.getShort(offset + 13) != 0);
        entity.setCreationDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Keeps a NULL creation time as null, matching the nullable Long field.
        entity.setCreationTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setHasDissolution(cursor.getShort(offset + 16) != 0);
        entity.setDissolutionDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChannelId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChannelType(cursor.getInt(offset + 19));
        entity.setAllowAutoJoin(cursor.getShort(offset + 20) != 0);
        // Mirrors the write in bindValues position 22: stored text is split back into a list by
        // the same converter.
        entity.setManagerIds(cursor.isNull(offset + 21) ? null : managerIdsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setIsTop(cursor.getShort(offset + 22) != 0);
        entity.setApplicationType(cursor.getInt(offset + 23));
        entity.setIsExternalGroup(cursor.getShort(offset + 24) != 0);
        entity.setTenantId(cursor.getInt(offset + 25));
        entity.setLeaderTenantId(cursor.getInt(offset + 26));
        entity.setIsDefaultName(cursor.getInt(offset + 27));
        // Read with getLong and no null check, since the column is NOT NULL and the field is a
        // primitive long.
        entity.setMessageSelfDestruct(cursor.getLong(offset + 28));
    }

    @Override
    public final Long updateKeyAfterInsert(SGroupInfoBean entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert. For example, an entity
        // inserted with a null id that SQLite gives row 42 ends up with id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SGroupInfoBean entity) {
        // A null entity gives a null key here rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SGroupInfoBean entity) {
        // True once the entity has an id, either set by the caller or written back by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that instances can be changed after creation, which the in-place readEntity
        // overload depends on.
        return true;
    }

}
