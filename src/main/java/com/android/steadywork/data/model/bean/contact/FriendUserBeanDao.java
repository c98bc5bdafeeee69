/*
 * Maps FriendUserBean objects to rows of the FRIEND_USER_BEAN SQLite table through greenDAO's
 * AbstractDao, using the Long _id column as the key. Writes go through the two bindValues methods,
 * which copy each field into a prepared statement. Reads go through the two readEntity methods,
 * which pull the same fields back from a cursor. The two list fields pass through the converter
 * instances in both directions. Properties, createTable, the cursor offsets and the bind indexes
 * share one column layout: ordinal n is read at offset + n and bound at parameter n + 1, so all
 * four must change together.
 */
package com.android.steadywork.data.model.bean.contact;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.steadywork.app.db.convert.OrgIdsConvert;
import com.android.steadywork.app.db.convert.OrgsConvert;
import com.android.steadywork.data.model.bean.cloud.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

//我的好友中的数据库表
public class FriendUserBeanDao extends AbstractDao<FriendUserBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable; that SQL spells the name out
     * instead of reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "FRIEND_USER_BEAN";
    //组织信息与数据库字符串之间的转换
    private final OrgsConvert orgsConverter = new OrgsConvert();
    //组织信息的id列表与数据库字符串之间的转换
    private final OrgIdsConvert orgIdsConverter = new OrgIdsConvert();

    /**
     * Properties of entity FriendUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable, so reordering an entry here
         * without also changing the SQL, readEntity and bindValues breaks every read and write.
         * Only Id is flagged as the key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive type such as long marks a column declared NOT NULL, while boxed Long and
         * String mark nullable columns; readEntity and bindValues follow the same split.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property SteadyWorkId = new Property(2, String.class, "steadyWorkId", false, "STEADY_WORK_ID");
        public final static Property SteadyWorkUserId = new Property(3, String.class, "steadyWorkUserId", false, "STEADY_WORK_USER_ID");
        public final static Property TenantId = new Property(4, int.class, "tenantId", false, "TENANT_ID");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property EnglishName = new Property(6, String.class, "englishName", false, "ENGLISH_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property PhoneNo = new Property(8, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property AreaCode = new Property(9, String.class, "areaCode", false, "AREA_CODE");
        public final static Property Jobnumber = new Property(10, String.class, "jobnumber", false, "JOBNUMBER");
        public final static Property ImUserId = new Property(11, String.class, "imUserId", false, "IM_USER_ID");
        public final static Property ImGroupId = new Property(12, String.class, "imGroupId", false, "IM_GROUP_ID");
        public final static Property Gender = new Property(13, String.class, "gender", false, "GENDER");
        public final static Property UserAlias = new Property(14, String.class, "userAlias", false, "USER_ALIAS");
        /**
         * Boolean properties live in INTEGER NOT NULL columns holding 0 or 1, not in a separate
         * boolean column type.
         */
        public final static Property IsTop = new Property(15, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsNoDisturb = new Property(16, boolean.class, "isNoDisturb", false, "IS_NO_DISTURB");
        public final static Property WorkStatus = new Property(17, int.class, "workStatus", false, "WORK_STATUS");
        public final static Property IsCreate = new Property(18, boolean.class, "isCreate", false, "IS_CREATE");
        /**
         * Orgs and OrgIds are declared as String because the list fields are stored as converted
         * text, so a QueryBuilder condition on these columns works on that stored text form.
         */
        public final static Property Orgs = new Property(19, String.class, "orgs", false, "ORGS");
        public final static Property OrgIds = new Property(20, String.class, "orgIds", false, "ORG_IDS");
        public final static Property PostId = new Property(21, String.class, "postId", false, "POST_ID");
        public final static Property PostName = new Property(22, String.class, "postName", false, "POST_NAME");
        public final static Property SupervisorUserId = new Property(23, long.class, "supervisorUserId", false, "SUPERVISOR_USER_ID");
        public final static Property MoodStatus = new Property(24, int.class, "moodStatus", false, "MOOD_STATUS");
        public final static Property MoodStartTime = new Property(25, String.class, "moodStartTime", false, "MOOD_START_TIME");
        public final static Property MoodEndTime = new Property(26, String.class, "moodEndTime", false, "MOOD_END_TIME");
        public final static Property MoodStartEnum = new Property(27, int.class, "moodStartEnum", false, "MOOD_START_ENUM");
        public final static Property MoodEndEnum = new Property(28, int.class, "moodEndEnum", false, "MOOD_END_ENUM");
        public final static Property UserType = new Property(29, int.class, "userType", false, "USER_TYPE");
        public final static Property IsNotice = new Property(30, boolean.class, "isNotice", false, "IS_NOTICE");
        public final static Property IsTeamClock = new Property(31, boolean.class, "isTeamClock", false, "IS_TEAM_CLOCK");
        public final static Property IsMyClock = new Property(32, boolean.class, "isMyClock", false, "IS_MY_CLOCK");
        public final static Property EnterpriseName = new Property(33, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public final static Property IsDeleteByFriend = new Property(34, boolean.class, "isDeleteByFriend", false, "IS_DELETE_BY_FRIEND");
        public final static Property IsFriend = new Property(35, boolean.class, "isFriend", false, "IS_FRIEND");
        /**
         * The column name is MY_IMUSER_ID, with no underscore between IM and USER, unlike
         * IM_USER_ID; hand-written SQL and the unique index must use this exact spelling.
         */
        public final static Property MyIMUserId = new Property(36, String.class, "myIMUserId", false, "MY_IMUSER_ID");
        public final static Property MyTenantId = new Property(37, int.class, "myTenantId", false, "MY_TENANT_ID");
    }

    /**
     * Builds the DAO from its table config alone, with no session passed to the base class.
     */
    public FriendUserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to the base class along with the config.
     */
    public FriendUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Overwrites every field of an existing entity from one cursor row, starting at column offset.
     * With offset 5, for example, the id is read from column 5 and myTenantId from column 42,
     * which lets the row follow other columns in the cursor. Nullable columns are checked with
     * isNull and become null; NOT NULL columns are read directly.
     */
    @Override
    public void readEntity(Cursor cursor, FriendUserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // USER_ID is declared NOT NULL, so it is read without an isNull check straight into the
        // primitive field.
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSteadyWorkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSteadyWorkUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTenantId(cursor.getInt(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnglishName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAreaCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJobnumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImGroupId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGender(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserAlias(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // bindValues stores booleans as 0 or 1, and any non-zero value reads back as true.
        entity.setIsTop(cursor.getShort(offset + 15) != 0);
        entity.setIsNoDisturb(cursor.getShort(offset + 16) != 0);
        entity.setWorkStatus(cursor.getInt(offset + 17));
        entity.setIsCreate(cursor.getShort(offset + 18) != 0);
        // A NULL column stays null and never reaches the converter; only stored text is turned
        // back into the ContactUserOrgBean list by orgsConverter.
        entity.setOrgs(cursor.isNull(offset + 19) ? null : orgsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        // Same rule as orgs: NULL gives a null list, and stored text is turned into the List<Long>
        // of ids by orgIdsConverter.
        entity.setOrgIds(cursor.isNull(offset + 20) ? null : orgIdsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setPostId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPostName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSupervisorUserId(cursor.getLong(offset + 23));
        entity.setMoodStatus(cursor.getInt(offset + 24));
        entity.setMoodStartTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMoodEndTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMoodStartEnum(cursor.getInt(offset + 27));
        entity.setMoodEndEnum(cursor.getInt(offset + 28));
        entity.setUserType(cursor.getInt(offset + 29));
        entity.setIsNotice(cursor.getShort(offset + 30) != 0);
        entity.setIsTeamClock(cursor.getShort(offset + 31) != 0);
        entity.setIsMyClock(cursor.getShort(offset + 32) != 0);
        entity.setEnterpriseName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsDeleteByFriend(cursor.getShort(offset + 34) != 0);
        entity.setIsFriend(cursor.getShort(offset + 35) != 0);
        entity.setMyIMUserId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMyTenantId(cursor.getInt(offset + 37));
    }

    /**
     * Copies every field into the 38 parameters of a prepared statement; parameter n + 1 carries
     * the column with ordinal n, so tenantId (ordinal 4) goes to parameter 5. This overload takes
     * greenDAO's DatabaseStatement. The SQLiteStatement overload below does the same work, and the
     * two must be edited together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, FriendUserBean entity) {
        // A prepared statement can be reused for many entities. Clearing first makes each skipped
        // null field bind as SQL NULL, instead of keeping the value left from the previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so on insert the AUTOINCREMENT primary key assigns
        // a new value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, so every NOT NULL column gets a value; int
        // fields such as tenantId widen to long for bindLong.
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

        String jobnumber = entity.getJobnumber();
        if (jobnumber != null) {
            stmt.bindString(11, jobnumber);
        }

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(12, imUserId);
        }

        String imGroupId = entity.getImGroupId();
        if (imGroupId != null) {
            stmt.bindString(13, imGroupId);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(14, gender);
        }

        String userAlias = entity.getUserAlias();
        if (userAlias != null) {
            stmt.bindString(15, userAlias);
        }
        // true is written as 1 and false as 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(16, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsNoDisturb() ? 1L : 0L);
        stmt.bindLong(18, entity.getWorkStatus());
        stmt.bindLong(19, entity.getIsCreate() ? 1L : 0L);

        // A null list is left unbound and stored as NULL; a non-null list is turned into text by
        // orgsConverter before binding.
        List<ContactUserOrgBean> orgs = entity.getOrgs();
        if (orgs != null) {
            stmt.bindString(20, orgsConverter.convertToDatabaseValue(orgs));
        }

        // The id list follows the same rule: null stays NULL, and anything else is stored as the
        // text produced by orgIdsConverter.
        List<Long> orgIds = entity.getOrgIds();
        if (orgIds != null) {
            stmt.bindString(21, orgIdsConverter.convertToDatabaseValue(orgIds));
        }

        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(22, postId);
        }

        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(23, postName);
        }
        stmt.bindLong(24, entity.getSupervisorUserId());
        stmt.bindLong(25, entity.getMoodStatus());

        String moodStartTime = entity.getMoodStartTime();
        if (moodStartTime != null) {
            stmt.bindString(26, moodStartTime);
        }

        String moodEndTime = entity.getMoodEndTime();
        if (moodEndTime != null) {
            stmt.bindString(27, moodEndTime);
        }
        stmt.bindLong(28, entity.getMoodStartEnum());
        stmt.bindLong(29, entity.getMoodEndEnum());
        stmt.bindLong(30, entity.getUserType());
        stmt.bindLong(31, entity.getIsNotice() ? 1L : 0L);
        stmt.bindLong(32, entity.getIsTeamClock() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsMyClock() ? 1L : 0L);

        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(34, enterpriseName);
        }
        stmt.bindLong(35, entity.getIsDeleteByFriend() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsFriend() ? 1L : 0L);

        String myIMUserId = entity.getMyIMUserId();
        if (myIMUserId != null) {
            stmt.bindString(37, myIMUserId);
        }
        // Parameter 38 is the last one. A new column needs a Properties entry with ordinal 38,
        // parameter 39 in both bindValues overloads, reads at offset + 38 in both readEntity
        // methods, and a new line in createTable.
        stmt.bindLong(38, entity.getMyTenantId());
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * indexes, null checks and converter calls must match it line for line.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, FriendUserBean entity) {
        // Same reason as in the other overload: without clearing, a null field would keep the
        // previous entity's bound value.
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

        String jobnumber = entity.getJobnumber();
        if (jobnumber != null) {
            stmt.bindString(11, jobnumber);
        }

        String imUserId = entity.getImUserId();
        if (imUserId != null) {
            stmt.bindString(12, imUserId);
        }

        String imGroupId = entity.getImGroupId();
        if (imGroupId != null) {
            stmt.bindString(13, imGroupId);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(14, gender);
        }

        String userAlias = entity.getUserAlias();
        if (userAlias != null) {
            stmt.bindString(15, userAlias);
        }
        stmt.bindLong(16, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsNoDisturb() ? 1L : 0L);
        stmt.bindLong(18, entity.getWorkStatus());
        stmt.bindLong(19, entity.getIsCreate() ? 1L : 0L);

        List<ContactUserOrgBean> orgs = entity.getOrgs();
        if (orgs != null) {
            stmt.bindString(20, orgsConverter.convertToDatabaseValue(orgs));
        }

        List<Long> orgIds = entity.getOrgIds();
        if (orgIds != null) {
            stmt.bindString(21, orgIdsConverter.convertToDatabaseValue(orgIds));
        }

        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(22, postId);
        }

        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(23, postName);
        }
        stmt.bindLong(24, entity.getSupervisorUserId());
        stmt.bindLong(25, entity.getMoodStatus());

        String moodStartTime = entity.getMoodStartTime();
        if (moodStartTime != null) {
            stmt.bindString(26, moodStartTime);
        }

        String moodEndTime = entity.getMoodEndTime();
        if (moodEndTime != null) {
            stmt.bindString(27, moodEndTime);
        }
        stmt.bindLong(28, entity.getMoodStartEnum());
        stmt.bindLong(29, entity.getMoodEndEnum());
        stmt.bindLong(30, entity.getUserType());
        stmt.bindLong(31, entity.getIsNotice() ? 1L : 0L);
        stmt.bindLong(32, entity.getIsTeamClock() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsMyClock() ? 1L : 0L);

        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(34, enterpriseName);
        }
        stmt.bindLong(35, entity.getIsDeleteByFriend() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsFriend() ? 1L : 0L);

        String myIMUserId = entity.getMyIMUserId();
        if (myIMUserId != null) {
            stmt.bindString(37, myIMUserId);
        }
        stmt.bindLong(38, entity.getMyTenantId());
    }

    /**
     * Reads only the _id column at the given offset and returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row by passing all 38 columns to the constructor in
     * ordinal order. The argument order must match the FriendUserBean constructor parameters. Many
     * neighbouring arguments share a type, so a swapped pair still compiles and quietly fills the
     * wrong fields.
     */
    @Override
    public FriendUserBean readEntity(Cursor cursor, int offset) {
        FriendUserBean entity = new FriendUserBean( //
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
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // jobnumber
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imUserId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imGroupId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // gender
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userAlias
                cursor.getShort(offset + 15) != 0, // isTop
                cursor.getShort(offset + 16) != 0, // isNoDisturb
                cursor.getInt(offset + 17), // workStatus
                cursor.getShort(offset + 18) != 0, // isCreate
                cursor.isNull(offset + 19) ? null : orgsConverter.convertToEntityProperty(cursor.getString(offset + 19)), // orgs
                cursor.isNull(offset + 20) ? null : orgIdsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // orgIds
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // postId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // postName
                cursor.getLong(offset + 23), // supervisorUserId
                cursor.getInt(offset + 24), // moodStatus
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // moodStartTime
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // moodEndTime
                cursor.getInt(offset + 27), // moodStartEnum
                cursor.getInt(offset + 28), // moodEndEnum
                cursor.getInt(offset + 29), // userType
                cursor.getShort(offset + 30) != 0, // isNotice
                cursor.getShort(offset + 31) != 0, // isTeamClock
                cursor.getShort(offset + 32) != 0, // isMyClock
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // enterpriseName
                cursor.getShort(offset + 34) != 0, // isDeleteByFriend
                cursor.getShort(offset + 35) != 0, // isFriend
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // myIMUserId
                cursor.getInt(offset + 37) // myTenantId
        );
        return entity;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet, whose
     * id is still null.
     */
    @Override
    public Long getKey(FriendUserBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries an id, whether set by the caller or written back by
     * updateKeyAfterInsert. Unlike getKey, this calls getId without a null check, so callers pass
     * a non-null entity.
     */
    @Override
    public boolean hasKey(FriendUserBean entity) {
        return entity.getId() != null;
    }

    /**
     * Declares that FriendUserBean objects may be changed by the DAO, which updateKeyAfterInsert
     * relies on when it sets the id.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Writes the SQLite row id back as the entity's id. Because _id is an INTEGER PRIMARY KEY, the
     * two are the same value: an entity inserted with a null id that lands in row 42 ends up with
     * id 42, and 42 is returned as its key.
     */
    @Override
    public final Long updateKeyAfterInsert(FriendUserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement get IF NOT
        // EXISTS, so running this on a database that already has them does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the ordinals used everywhere else. Primitive fields,
        // booleans included, become INTEGER NOT NULL, while nullable fields and the two converted
        // lists become plain TEXT. AUTOINCREMENT keeps SQLite from reusing the ids of deleted
        // rows. The unique index created next covers IM_USER_ID plus MY_IMUSER_ID, so inserting a
        // second row with the same pair is rejected. Rows with NULL in either column do not clash,
        // because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_USER_BEAN\" (" + //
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
                "\"JOBNUMBER\" TEXT," + // 10: jobnumber
                "\"IM_USER_ID\" TEXT," + // 11: imUserId
                "\"IM_GROUP_ID\" TEXT," + // 12: imGroupId
                "\"GENDER\" TEXT," + // 13: gender
                "\"USER_ALIAS\" TEXT," + // 14: userAlias
                "\"IS_TOP\" INTEGER NOT NULL ," + // 15: isTop
                "\"IS_NO_DISTURB\" INTEGER NOT NULL ," + // 16: isNoDisturb
                "\"WORK_STATUS\" INTEGER NOT NULL ," + // 17: workStatus
                "\"IS_CREATE\" INTEGER NOT NULL ," + // 18: isCreate
                "\"ORGS\" TEXT," + // 19: orgs
                "\"ORG_IDS\" TEXT," + // 20: orgIds
                "\"POST_ID\" TEXT," + // 21: postId
                "\"POST_NAME\" TEXT," + // 22: postName
                "\"SUPERVISOR_USER_ID\" INTEGER NOT NULL ," + // 23: supervisorUserId
                "\"MOOD_STATUS\" INTEGER NOT NULL ," + // 24: moodStatus
                "\"MOOD_START_TIME\" TEXT," + // 25: moodStartTime
                "\"MOOD_END_TIME\" TEXT," + // 26: moodEndTime
                "\"MOOD_START_ENUM\" INTEGER NOT NULL ," + // 27: moodStartEnum
                "\"MOOD_END_ENUM\" INTEGER NOT NULL ," + // 28: moodEndEnum
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 29: userType
                "\"IS_NOTICE\" INTEGER NOT NULL ," + // 30: isNotice
                "\"IS_TEAM_CLOCK\" INTEGER NOT NULL ," + // 31: isTeamClock
                "\"IS_MY_CLOCK\" INTEGER NOT NULL ," + // 32: isMyClock
                "\"ENTERPRISE_NAME\" TEXT," + // 33: enterpriseName
                "\"IS_DELETE_BY_FRIEND\" INTEGER NOT NULL ," + // 34: isDeleteByFriend
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 35: isFriend
                "\"MY_IMUSER_ID\" TEXT," + // 36: myIMUserId
                "\"MY_TENANT_ID\" INTEGER NOT NULL );"); // 37: myTenantId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FRIEND_USER_BEAN_IM_USER_ID_MY_IMUSER_ID" +
                " ON \"FRIEND_USER_BEAN\"" +
                " (\"IM_USER_ID\" ASC,\"MY_IMUSER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // through execSQL; the unique index is removed together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_USER_BEAN\"";
        db.execSQL(sql);
    }
}
