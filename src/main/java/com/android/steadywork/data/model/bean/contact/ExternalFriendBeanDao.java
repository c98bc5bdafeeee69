/*
 * Maps ExternalFriendBean objects to rows of the EXTERNAL_FRIEND_BEAN SQLite table and back, as a
 * greenDAO AbstractDao keyed by a Long row id. The Properties list, the CREATE TABLE column list,
 * the bind positions and the cursor offsets all use one column order: property ordinal n is table
 * column n, cursor column offset + n, and statement parameter n + 1. On write, bindValues clears
 * the statement and binds each non-null field, turning booleans into 1 or 0 and the four list
 * fields into strings through converter instances held by this DAO. On read, readEntity reverses
 * each of those steps. After an insert, updateKeyAfterInsert stores the new row id on the entity
 * so later updates and deletes can find the row.
 */
package com.android.steadywork.data.model.bean.contact;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.app.db.convert.DisplayKeysConvert;
import com.android.steadywork.app.db.convert.ExternalCommunicationTypeConvert;
import com.android.steadywork.app.db.convert.OrgIdsConvert;
import com.android.steadywork.app.db.convert.OrgsConvert;
import com.android.steadywork.data.model.bean.cloud.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXTERNAL_FRIEND_BEAN".
*/
public class ExternalFriendBeanDao extends AbstractDao<ExternalFriendBean, Long> {

    /**
     * The table name is kept here for callers, but createTable and dropTable spell out the quoted
     * name again rather than reading this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "EXTERNAL_FRIEND_BEAN";

    /**
     * Properties of entity ExternalFriendBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and a column
         * name, and the ordinal must equal the column's position in createTable and in both
         * readEntity methods. Only Id is the key. Its boxed Long type lets it be null before the
         * first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId is a primitive long, so its column is INTEGER NOT NULL and bindValues always
         * binds it, even when it holds 0.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property SteadyWorkId = new Property(2, String.class, "steadyWorkId", false, "STEADY_WORK_ID");
        public final static Property SteadyWorkUserId = new Property(3, String.class, "steadyWorkUserId", false, "STEADY_WORK_USER_ID");
        /**
         * TenantId is a primitive int stored as INTEGER NOT NULL. It is separate from MyTenantId
         * at ordinal 41, and only MyTenantId is part of the unique index.
         */
        public final static Property TenantId = new Property(4, int.class, "tenantId", false, "TENANT_ID");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property EnglishName = new Property(6, String.class, "englishName", false, "ENGLISH_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property PhoneNo = new Property(8, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property AreaCode = new Property(9, String.class, "areaCode", false, "AREA_CODE");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
        public final static Property Jobnumber = new Property(11, String.class, "jobnumber", false, "JOBNUMBER");
        public final static Property ImUserId = new Property(12, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property ImGroupId = new Property(13, String.class, "imGroupId", false, "IM_GROUP_ID");
        public final static Property Gender = new Property(14, String.class, "gender", false, "GENDER");
        public final static Property UserAlias = new Property(15, String.class, "userAlias", false, "USER_ALIAS");
        /**
         * Boolean properties are stored in INTEGER NOT NULL columns as 1 for true and 0 for false.
         * Readers compare the stored value with zero, so any non-zero value reads back as true.
         */
        public final static Property IsTop = new Property(16, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsNoDisturb = new Property(17, boolean.class, "isNoDisturb", false, "IS_NO_DISTURB");
        public final static Property WorkStatus = new Property(18, int.class, "workStatus", false, "WORK_STATUS");
        public final static Property IsCreate = new Property(19, boolean.class, "isCreate", false, "IS_CREATE");
        /**
         * Orgs, OrgIds and DisplayKeys are String columns although the entity holds lists. The
         * converters below do the translation, so a query on one of these properties compares
         * against the converted text, not against list elements.
         */
        public final static Property Orgs = new Property(20, String.class, "orgs", false, "ORGS");
        public final static Property OrgIds = new Property(21, String.class, "orgIds", false, "ORG_IDS");
        public final static Property DisplayKeys = new Property(22, String.class, "displayKeys", false, "DISPLAY_KEYS");
        public final static Property PostId = new Property(23, String.class, "postId", false, "POST_ID");
        public final static Property PostName = new Property(24, String.class, "postName", false, "POST_NAME");
        /**
         * SupervisorUserId is a primitive long like UserId and is stored as INTEGER NOT NULL.
         */
        public final static Property SupervisorUserId = new Property(25, long.class, "supervisorUserId", false, "SUPERVISOR_USER_ID");
        public final static Property MoodStatus = new Property(26, int.class, "moodStatus", false, "MOOD_STATUS");
        public final static Property MoodStartTime = new Property(27, String.class, "moodStartTime", false, "MOOD_START_TIME");
        public final static Property MoodEndTime = new Property(28, String.class, "moodEndTime", false, "MOOD_END_TIME");
        public final static Property MoodStartDateTime = new Property(29, String.class, "moodStartDateTime", false, "MOOD_START_DATE_TIME");
        public final static Property MoodEndDateTime = new Property(30, String.class, "moodEndDateTime", false, "MOOD_END_DATE_TIME");
        /**
         * MoodStartEnum and MoodEndEnum are plain ints in NOT NULL columns, while the four mood
         * time fields before them are nullable text.
         */
        public final static Property MoodStartEnum = new Property(31, int.class, "moodStartEnum", false, "MOOD_START_ENUM");
        public final static Property MoodEndEnum = new Property(32, int.class, "moodEndEnum", false, "MOOD_END_ENUM");
        public final static Property UserType = new Property(33, int.class, "userType", false, "USER_TYPE");
        public final static Property IsNotice = new Property(34, boolean.class, "isNotice", false, "IS_NOTICE");
        public final static Property IsTeamClock = new Property(35, boolean.class, "isTeamClock", false, "IS_TEAM_CLOCK");
        public final static Property IsMyClock = new Property(36, boolean.class, "isMyClock", false, "IS_MY_CLOCK");
        public final static Property EnterpriseName = new Property(37, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public final static Property IsDeleteByFriend = new Property(38, boolean.class, "isDeleteByFriend", false, "IS_DELETE_BY_FRIEND");
        public final static Property IsFriend = new Property(39, boolean.class, "isFriend", false, "IS_FRIEND");
        /**
         * The column name is MY_IMUSER_ID, with no underscore between IM and USER, so raw SQL has
         * to use that exact spelling rather than one built from the property name.
         */
        public final static Property MyIMUserId = new Property(40, String.class, "myIMUserId", false, "MY_IMUSER_ID");
        /**
         * MyTenantId together with ImUserId forms the unique index created in createTable.
         */
        public final static Property MyTenantId = new Property(41, int.class, "myTenantId", false, "MY_TENANT_ID");
        public final static Property Email = new Property(42, String.class, "email", false, "EMAIL");
        /**
         * ExternalContactId is a primitive int, so it is always written as a number and never
         * stored as NULL.
         */
        public final static Property ExternalContactId = new Property(43, int.class, "externalContactId", false, "EXTERNAL_CONTACT_ID");
        public final static Property IsDeleteByExternalContact = new Property(44, boolean.class, "isDeleteByExternalContact", false, "IS_DELETE_BY_EXTERNAL_CONTACT");
        /**
         * This is the last property, at ordinal 45, so the table has 46 columns and bindValues
         * uses parameters 1 through 46.
         */
        public final static Property ExternalCommunicationType = new Property(45, String.class, "externalCommunicationType", false, "EXTERNAL_COMMUNICATION_TYPE");
    }

    /**
     * Each converter is created once per DAO and reused for every row. It turns its list field
     * into one string for the database and turns that string back into a list; the string format
     * is set by the converter's own class.
     */
    private final OrgsConvert orgsConverter = new OrgsConvert();
    private final OrgIdsConvert orgIdsConverter = new OrgIdsConvert();
    private final DisplayKeysConvert displayKeysConverter = new DisplayKeysConvert();
    /**
     * ExternalCommunicationType is a List<Integer> on the entity but a TEXT column, and it is
     * handled exactly like the other three list fields.
     */
    private final ExternalCommunicationTypeConvert externalCommunicationTypeConverter = new ExternalCommunicationTypeConvert();

    /**
     * This constructor builds the DAO from its table configuration alone. The second constructor
     * also passes the owning DaoSession to the base class.
     */
    public ExternalFriendBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ExternalFriendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same "IF NOT EXISTS " prefix applies to both the table and its unique index. Passing
        // true on an existing schema therefore changes nothing, while passing false makes a second
        // call fail on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY it aliases SQLite's rowid: binding NULL there lets
        // SQLite pick the id, and AUTOINCREMENT stops it reusing ids of deleted rows. Every
        // primitive field maps to a NOT NULL column and every object field to a nullable one. The
        // unique index on (IM_USER_ID, MY_TENANT_ID) makes a plain insert fail when another row
        // has the same pair, though SQLite treats NULLs as distinct there, so rows with a null
        // IM_USER_ID never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"EXTERNAL_FRIEND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"STEADY_WORK_ID\" TEXT," + // 2: steadyWorkId
                "\"STEADY_WORK_USER_ID\" TEXT," + // 3: steadyWorkUserId
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 4: tenantId
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"ENGLISH_NAME\" TEXT," + // 6: englishName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"PHONE_NO\" TEXT," + // 8: phoneNo
                "\"AREA_CODE\" TEXT," + // 9: areaCode
                "\"ADDRESS\" TEXT," + // 10: address
                "\"JOBNUMBER\" TEXT," + // 11: jobnumber
                "\"IM_USER_ID\" TEXT," + // 12: imUserId
                "\"IM_GROUP_ID\" TEXT," + // 13: imGroupId
                "\"GENDER\" TEXT," + // 14: gender
                "\"USER_ALIAS\" TEXT," + // 15: userAlias
                "\"IS_TOP\" INTEGER NOT NULL ," + // 16: isTop
                "\"IS_NO_DISTURB\" INTEGER NOT NULL ," + // 17: isNoDisturb
                "\"WORK_STATUS\" INTEGER NOT NULL ," + // 18: workStatus
                "\"IS_CREATE\" INTEGER NOT NULL ," + // 19: isCreate
                "\"ORGS\" TEXT," + // 20: orgs
                "\"ORG_IDS\" TEXT," + // 21: orgIds
                "\"DISPLAY_KEYS\" TEXT," + // 22: displayKeys
                "\"POST_ID\" TEXT," + // 23: postId
                "\"POST_NAME\" TEXT," + // 24: postName
                "\"SUPERVISOR_USER_ID\" INTEGER NOT NULL ," + // 25: supervisorUserId
                "\"MOOD_STATUS\" INTEGER NOT NULL ," + // 26: moodStatus
                "\"MOOD_START_TIME\" TEXT," + // 27: moodStartTime
                "\"MOOD_END_TIME\" TEXT," + // 28: moodEndTime
                "\"MOOD_START_DATE_TIME\" TEXT," + // 29: moodStartDateTime
                "\"MOOD_END_DATE_TIME\" TEXT," + // 30: moodEndDateTime
                "\"MOOD_START_ENUM\" INTEGER NOT NULL ," + // 31: moodStartEnum
                "\"MOOD_END_ENUM\" INTEGER NOT NULL ," + // 32: moodEndEnum
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 33: userType
                "\"IS_NOTICE\" INTEGER NOT NULL ," + // 34: isNotice
                "\"IS_TEAM_CLOCK\" INTEGER NOT NULL ," + // 35: isTeamClock
                "\"IS_MY_CLOCK\" INTEGER NOT NULL ," + // 36: isMyClock
                "\"ENTERPRISE_NAME\" TEXT," + // 37: enterpriseName
                "\"IS_DELETE_BY_FRIEND\" INTEGER NOT NULL ," + // 38: isDeleteByFriend
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 39: isFriend
                "\"MY_IMUSER_ID\" TEXT," + // 40: myIMUserId
                "\"MY_TENANT_ID\" INTEGER NOT NULL ," + // 41: myTenantId
                "\"EMAIL\" TEXT," + // 42: email
                "\"EXTERNAL_CONTACT_ID\" INTEGER NOT NULL ," + // 43: externalContactId
                "\"IS_DELETE_BY_EXTERNAL_CONTACT\" INTEGER NOT NULL ," + // 44: isDeleteByExternalContact
                "\"EXTERNAL_COMMUNICATION_TYPE\" TEXT);"); // 45: externalCommunicationType

        // Create new UNIQ index
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EXTERNAL_FRIEND_BEAN_IM_USER_ID_MY_TENANT_ID ON \"EXTERNAL_FRIEND_BEAN\""
                + " (\"IM_USER_ID\" ASC,\"MY_TENANT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate DROP INDEX
        // is needed. With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXTERNAL_FRIEND_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared statement for insert or update, with parameter n + 1
     * receiving property n to match the column order in createTable. A null field is simply not
     * bound, which leaves that parameter NULL. This overload works through greenDAO's
     * DatabaseStatement wrapper, and the other one must bind in exactly the same way.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ExternalFriendBean entity) {
        // Statements are reused between entities. Without clearing, a field that is null here
        // would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the row id on insert; an id
        // that is already set is written as it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so userId and the other primitive fields are bound
        // without a check.
        stmt.bindLong(2, entity.getUserId());
 
        String steadyWorkId = entity.getSteadyWorkId();
        if (steadyWorkId != null) {
            stmt.bindString(3, steadyWorkId);
        }
 
        String steadyWorkUserId = entity.getSteadyWorkUserId();
        if (steadyWorkUserId != null) {
            stmt.bindString(4, steadyWorkUserId);
        }
        // tenantId is an int bound through bindLong and widened without loss. Parameter 5
        // corresponds to property ordinal 4.
        stmt.bindLong(5, entity.getTenantId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String englishName = entity.getEnglishName();
        if (englishName != null) {
            stmt.bindString(7, englishName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(9, phoneNo);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(10, areaCode);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String jobnumber = entity.getJobnumber();
        if (jobnumber != null) {
            stmt.bindString(12, jobnumber);
        }
 
        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(13, imUserId);
        }
 
        String imGroupId = entity.getImGroupId();
        if (imGroupId != null) {
            stmt.bindString(14, imGroupId);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(15, gender);
        }
 
        String userAlias = entity.getUserAlias();
        if (userAlias != null) {
            stmt.bindString(16, userAlias);
        }
        // Booleans become 1L or 0L. For example, isTop true and isNoDisturb false bind 1 at
        // parameter 17 and 0 at parameter 18.
        stmt.bindLong(17, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsNoDisturb() ? 1L: 0L);
        stmt.bindLong(19, entity.getWorkStatus());
        stmt.bindLong(20, entity.getIsCreate() ? 1L: 0L);
 
        // A list field goes through its converter only when it is non-null. A null list stays NULL
        // in the column and reads back as null, while an empty list is passed to the converter and
        // stored as whatever string it returns.
        List<ContactUserOrgBean> orgs = entity.getOrgs();
        if (orgs != null) {
            stmt.bindString(21, orgsConverter.convertToDatabaseValue(orgs));
        }
 
        List<Long> orgIds = entity.getOrgIds();
        if (orgIds != null) {
            stmt.bindString(22, orgIdsConverter.convertToDatabaseValue(orgIds));
        }
 
        List<Integer> displayKeys = entity.getDisplayKeys();
        if (displayKeys != null) {
            stmt.bindString(23, displayKeysConverter.convertToDatabaseValue(displayKeys));
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(24, postId);
        }
 
        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(25, postName);
        }
        // supervisorUserId is a primitive long and moodStatus is an int, and both are bound as
        // longs.
        stmt.bindLong(26, entity.getSupervisorUserId());
        stmt.bindLong(27, entity.getMoodStatus());
 
        String moodStartTime = entity.getMoodStartTime();
        if (moodStartTime != null) {
            stmt.bindString(28, moodStartTime);
        }
 
        String moodEndTime = entity.getMoodEndTime();
        if (moodEndTime != null) {
            stmt.bindString(29, moodEndTime);
        }
 
        String moodStartDateTime = entity.getMoodStartDateTime();
        if (moodStartDateTime != null) {
            stmt.bindString(30, moodStartDateTime);
        }
 
        String moodEndDateTime = entity.getMoodEndDateTime();
        if (moodEndDateTime != null) {
            stmt.bindString(31, moodEndDateTime);
        }
        // Parameters 32 to 34 take the three int fields as longs, and none of them can be NULL.
        stmt.bindLong(32, entity.getMoodStartEnum());
        stmt.bindLong(33, entity.getMoodEndEnum());
        stmt.bindLong(34, entity.getUserType());
        stmt.bindLong(35, entity.getIsNotice() ? 1L: 0L);
        stmt.bindLong(36, entity.getIsTeamClock() ? 1L: 0L);
        stmt.bindLong(37, entity.getIsMyClock() ? 1L: 0L);
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(38, enterpriseName);
        }
        // isDeleteByFriend and isFriend are two separate flags, each stored as 1 or 0.
        stmt.bindLong(39, entity.getIsDeleteByFriend() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsFriend() ? 1L: 0L);
 
        // myIMUserId goes to parameter 41, which is the MY_IMUSER_ID column.
        String myIMUserId = entity.getMyIMUserId();
        if (myIMUserId != null) {
            stmt.bindString(41, myIMUserId);
        }
        // This value and imUserId at parameter 13 form the unique pair. If another row already
        // holds the same pair, a plain insert fails with a constraint error.
        stmt.bindLong(42, entity.getMyTenantId());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(43, email);
        }
        // externalContactId is bound even when it is 0, because its column is NOT NULL.
        stmt.bindLong(44, entity.getExternalContactId());
        stmt.bindLong(45, entity.getIsDeleteByExternalContact() ? 1L: 0L);
 
        // Parameter 46 is the last one. Adding a property means adding a column in createTable, a
        // bind here and in the other overload, and a read at the matching offset in both
        // readEntity methods.
        List<Integer> externalCommunicationType = entity.getExternalCommunicationType();
        if (externalCommunicationType != null) {
            stmt.bindString(46, externalCommunicationTypeConverter.convertToDatabaseValue(externalCommunicationType));
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but against
     * android.database.sqlite.SQLiteStatement directly. Any change to one overload must be
     * mirrored in the other, or the two write paths will store different rows for the same entity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ExternalFriendBean entity) {
        // Bindings are cleared here for the same reason as in the other overload: a reused
        // statement keeps the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String steadyWorkId = entity.getSteadyWorkId();
        if (steadyWorkId != null) {
            stmt.bindString(3, steadyWorkId);
        }
 
        String steadyWorkUserId = entity.getSteadyWorkUserId();
        if (steadyWorkUserId != null) {
            stmt.bindString(4, steadyWorkUserId);
        }
        stmt.bindLong(5, entity.getTenantId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String englishName = entity.getEnglishName();
        if (englishName != null) {
            stmt.bindString(7, englishName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(9, phoneNo);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(10, areaCode);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String jobnumber = entity.getJobnumber();
        if (jobnumber != null) {
            stmt.bindString(12, jobnumber);
        }
 
        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(13, imUserId);
        }
 
        String imGroupId = entity.getImGroupId();
        if (imGroupId != null) {
            stmt.bindString(14, imGroupId);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(15, gender);
        }
 
        String userAlias = entity.getUserAlias();
        if (userAlias != null) {
            stmt.bindString(16, userAlias);
        }
        stmt.bindLong(17, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsNoDisturb() ? 1L: 0L);
        stmt.bindLong(19, entity.getWorkStatus());
        stmt.bindLong(20, entity.getIsCreate() ? 1L: 0L);
 
        // The same null rule applies to list fields here: only non-null lists reach a converter.
        List<ContactUserOrgBean> orgs = entity.getOrgs();
        if (orgs != null) {
            stmt.bindString(21, orgsConverter.convertToDatabaseValue(orgs));
        }
 
        List<Long> orgIds = entity.getOrgIds();
        if (orgIds != null) {
            stmt.bindString(22, orgIdsConverter.convertToDatabaseValue(orgIds));
        }
 
        List<Integer> displayKeys = entity.getDisplayKeys();
        if (displayKeys != null) {
            stmt.bindString(23, displayKeysConverter.convertToDatabaseValue(displayKeys));
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(24, postId);
        }
 
        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(25, postName);
        }
        stmt.bindLong(26, entity.getSupervisorUserId());
        stmt.bindLong(27, entity.getMoodStatus());
 
        String moodStartTime = entity.getMoodStartTime();
        if (moodStartTime != null) {
            stmt.bindString(28, moodStartTime);
        }
 
        String moodEndTime = entity.getMoodEndTime();
        if (moodEndTime != null) {
            stmt.bindString(29, moodEndTime);
        }
 
        String moodStartDateTime = entity.getMoodStartDateTime();
        if (moodStartDateTime != null) {
            stmt.bindString(30, moodStartDateTime);
        }
 
        String moodEndDateTime = entity.getMoodEndDateTime();
        if (moodEndDateTime != null) {
            stmt.bindString(31, moodEndDateTime);
        }
        stmt.bindLong(32, entity.getMoodStartEnum());
        stmt.bindLong(33, entity.getMoodEndEnum());
        stmt.bindLong(34, entity.getUserType());
        stmt.bindLong(35, entity.getIsNotice() ? 1L: 0L);
        stmt.bindLong(36, entity.getIsTeamClock() ? 1L: 0L);
        stmt.bindLong(37, entity.getIsMyClock() ? 1L: 0L);
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(38, enterpriseName);
        }
        stmt.bindLong(39, entity.getIsDeleteByFriend() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsFriend() ? 1L: 0L);
 
        String myIMUserId = entity.getMyIMUserId();
        if (myIMUserId != null) {
            stmt.bindString(41, myIMUserId);
        }
        stmt.bindLong(42, entity.getMyTenantId());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(43, email);
        }
        stmt.bindLong(44, entity.getExternalContactId());
        stmt.bindLong(45, entity.getIsDeleteByExternalContact() ? 1L: 0L);
 
        // The last list field is written to parameter 46, just as in the DatabaseStatement
        // overload.
        List<Integer> externalCommunicationType = entity.getExternalCommunicationType();
        if (externalCommunicationType != null) {
            stmt.bindString(46, externalCommunicationTypeConverter.convertToDatabaseValue(externalCommunicationType));
        }
    }

    /**
     * Reads only the key column, at offset + 0. A NULL there yields a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExternalFriendBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor's current row, starting at column offset, so the
        // entity's columns can follow other columns in the same row. With offset 0, id is column 0
        // and externalCommunicationType is column 45; with offset 10 they are columns 10 and 55.
        // Nullable columns are checked with isNull first, and primitive ones are read directly.
        // The arguments are passed in column order and must match the parameter order of the
        // ExternalFriendBean constructor.
        ExternalFriendBean entity = new ExternalFriendBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // steadyWorkId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // steadyWorkUserId
            cursor.getInt(offset + 4), // tenantId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // englishName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneNo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // areaCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // jobnumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imUserId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imGroupId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // gender
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userAlias
            cursor.getShort(offset + 16) != 0, // isTop
            cursor.getShort(offset + 17) != 0, // isNoDisturb
            cursor.getInt(offset + 18), // workStatus
            cursor.getShort(offset + 19) != 0, // isCreate
            cursor.isNull(offset + 20) ? null : orgsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // orgs
            cursor.isNull(offset + 21) ? null : orgIdsConverter.convertToEntityProperty(cursor.getString(offset + 21)), // orgIds
            cursor.isNull(offset + 22) ? null : displayKeysConverter.convertToEntityProperty(cursor.getString(offset + 22)), // displayKeys
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // postId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // postName
            cursor.getLong(offset + 25), // supervisorUserId
            cursor.getInt(offset + 26), // moodStatus
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // moodStartTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // moodEndTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // moodStartDateTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // moodEndDateTime
            cursor.getInt(offset + 31), // moodStartEnum
            cursor.getInt(offset + 32), // moodEndEnum
            cursor.getInt(offset + 33), // userType
            cursor.getShort(offset + 34) != 0, // isNotice
            cursor.getShort(offset + 35) != 0, // isTeamClock
            cursor.getShort(offset + 36) != 0, // isMyClock
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // enterpriseName
            cursor.getShort(offset + 38) != 0, // isDeleteByFriend
            cursor.getShort(offset + 39) != 0, // isFriend
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // myIMUserId
            cursor.getInt(offset + 41), // myTenantId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // email
            cursor.getInt(offset + 43), // externalContactId
            cursor.getShort(offset + 44) != 0, // isDeleteByExternalContact
            cursor.isNull(offset + 45) ? null : externalCommunicationTypeConverter.convertToEntityProperty(cursor.getString(offset + 45)) // externalCommunicationType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExternalFriendBean entity, int offset) {
        // Refreshes an existing instance in place from the row at offset, setting every field
        // including the id. Any values changed on the object since it was loaded are overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSteadyWorkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSteadyWorkUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // tenantId is read with getInt and no null check, because its column is NOT NULL.
        entity.setTenantId(cursor.getInt(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnglishName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAreaCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJobnumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImGroupId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGender(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserAlias(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Boolean columns are read as a short and compared with 0, so a stored 1 gives true.
        entity.setIsTop(cursor.getShort(offset + 16) != 0);
        entity.setIsNoDisturb(cursor.getShort(offset + 17) != 0);
        entity.setWorkStatus(cursor.getInt(offset + 18));
        entity.setIsCreate(cursor.getShort(offset + 19) != 0);
        // A NULL column skips the converter and sets the list to null; otherwise the stored string
        // is converted back into a list.
        entity.setOrgs(cursor.isNull(offset + 20) ? null : orgsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setOrgIds(cursor.isNull(offset + 21) ? null : orgIdsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setDisplayKeys(cursor.isNull(offset + 22) ? null : displayKeysConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setPostId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPostName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSupervisorUserId(cursor.getLong(offset + 25));
        entity.setMoodStatus(cursor.getInt(offset + 26));
        entity.setMoodStartTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMoodEndTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMoodStartDateTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMoodEndDateTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setMoodStartEnum(cursor.getInt(offset + 31));
        entity.setMoodEndEnum(cursor.getInt(offset + 32));
        entity.setUserType(cursor.getInt(offset + 33));
        entity.setIsNotice(cursor.getShort(offset + 34) != 0);
        entity.setIsTeamClock(cursor.getShort(offset + 35) != 0);
        entity.setIsMyClock(cursor.getShort(offset + 36) != 0);
        entity.setEnterpriseName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsDeleteByFriend(cursor.getShort(offset + 38) != 0);
        entity.setIsFriend(cursor.getShort(offset + 39) != 0);
        entity.setMyIMUserId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // myTenantId is read at offset + 41, and together with imUserId at offset + 12 it gives
        // the pair that the unique index keeps distinct.
        entity.setMyTenantId(cursor.getInt(offset + 41));
        entity.setEmail(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setExternalContactId(cursor.getInt(offset + 43));
        entity.setIsDeleteByExternalContact(cursor.getShort(offset + 44) != 0);
        // This method reads the same 46 offsets as the constructor-based readEntity and must stay
        // in step with it.
        entity.setExternalCommunicationType(cursor.isNull(offset + 45) ? null : externalCommunicationTypeConverter.convertToEntityProperty(cursor.getString(offset + 45)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ExternalFriendBean entity, long rowId) {
        // rowId is the new row's rowid, and because _id is declared INTEGER PRIMARY KEY it is the
        // same value as _id. Storing it on the entity lets later update or delete calls find the
        // row. For example, inserting the first row of a new table yields rowId 1, so getId() then
        // returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExternalFriendBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ExternalFriendBean entity) {
        // This calls entity.getId() directly, so the entity must not be null. The result is true
        // only when an id is set, whether it came from an insert or was assigned directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update and refresh of ExternalFriendBean rows through this DAO.
        return true;
    }
    
}
