/*
 * Holds one contact's profile, tenant, IM, organisation and leave or business-trip details, and
 * derives display strings from them. The name getters add a "~" prefix when workStatus equals the
 * WorkStatusEnum.LeaveOffice type, and getShowName prefers the alias over the nickname.
 * getMoodDuringTime parses the start and end time strings and passes them to getAskForLeaveTime or
 * getOutTime, which uses isCrossDay. getMoodString instead checks the separate date-time pair
 * against server time through isMoodTimeContainsToday. getOrgChainString caches its result in
 * orgChainString, and equals and hashCode compare most profile fields through getters that turn
 * some null values into empty ones.
 */
package com.android.steadywork.data.model.bean.contact;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.app.util.StrUtil;
import com.android.steadywork.data.model.bean.UserInfo;
import com.android.steadywork.data.model.enums.HolidayApplyMarkEnum;
import com.android.steadywork.data.model.enums.WorkStatusEnum;
import com.im.imsdk.mapping.TenantImUserIdMapping;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Most fields are public and start as empty strings, zero or false, so callers can read them
 * directly. Use the getters where their changes matter: getEmail, getPostName and getOrgIds turn
 * null into empty values, getNickName and getUserAlias add the prefix, and equals and hashCode
 * read through them.
 */
public class ExternalFriendDeleteBean extends BaseContactBean {
    public long userId = 0;//用户id
    public String steadyWorkId = "";//用户稳定工作号
    public String steadyWorkUserId = "";//用户稳定工作用户id
    public int tenantId = 0;//企业id

    private String nickName = "";//用户昵称
    public String englishName = "";//用户英文名
    public String avatar = "";//用户头像
    public String phoneNo = "";//用户手机号
    public String areaCode = "";//用户手机区号
    public String address = "";//用户地址
    public String jobnumber = "";//工号
    public String imUserId = "";//用户IM id
    public String imGroupId = "";//用户IM 组 ID
    public String gender = "";//用户性别
    private String userAlias = "";//用户别名
    /**
     * Only the first element feeds getOrgChainString.
     */
    public List<ContactUserOrgBean> orgs = new ArrayList<>();//用户所在部门信息
    private List<Long> orgIds = new ArrayList<>();//部门Id

    public List<Integer> displayKeys = new ArrayList<>();

    public int searchMatchType = 1;//搜索匹配类型

    public String postId = "";//岗位标识
    public String postName = "";//岗位名称
    public long supervisorUserId = 0;//上级标识
    //岗位状态
    public int moodStatus = 0;//0=在岗，1=请假，2=出差
    public String moodStartTime = "";//心情开始时间
    public String moodEndTime = "";//心情结束时间
    /**
     * In this class the date-time pair is read only by getMoodString's current-time check, while
     * getMoodDuringTime reads moodStartTime and moodEndTime.
     */
    public String moodStartDateTime = "";//心情开始日期时间
    public String moodEndDateTime = "";//心情结束日期时间
    public int moodStartEnum = 0;//0=整天，上午/下午见HolidayApplyMarkEnum
    public int moodEndEnum = 0;//0=整天，上午/下午见HolidayApplyMarkEnum

    public int userType = 0;//用户类型

    public boolean isNotice = false;//是否接收了固定公告
    public boolean isTeamClock = false;//是否接收团队打卡提醒
    public boolean isMyClock = false;//是否接收个人打卡提醒

    /**
     * Cache for getOrgChainString. It stays empty until the first call with a non-empty orgs list
     * fills it, and setOrgChainString can preset it so that the lookup is skipped.
     */
    public String orgChainString = "";
    public boolean isCreateTop = false;//标记是否已创建指定置顶
    public String scheduleEmail = "";//日程Email
    public String enterpriseName = "";//企业名称
    public boolean isDeleteByFriend = false;//在好友列表，true为删除好友，false为添加好友
    public boolean isFriend = true;//在好友列表是否有该好友
    public String myIMUserId = "";//我的IM 用户id
    /**
     * Tenant of the viewing user, where 0 means unset. getMyTenantId then falls back to tenantId,
     * isExternalFriend treats 0 as not external, and getMyIMUserId does its lookup only when this
     * equals tenantId.
     */
    private int myTenantId = 0;
    /**
     * The no-argument constructors leave this null; getEmail maps both null and empty to "", so
     * equals treats them alike.
     */
    private String email;//外部联系人邮箱
    private int externalContactId;//外部联系人id
    private boolean isDeleteByExternalContact = false;//在外部联系人列表，true为删除外联
    /**
     * Boxed and null until set; equals and hashCode ignore it.
     */
    public Long id;
    public boolean isTop;
    public boolean isNoDisturb;
    /**
     * The name getters compare this against WorkStatusEnum.LeaveOffice to decide whether to add
     * the "~" prefix.
     */
    public int workStatus;
    /**
     * Together with isCreateTop, this decides the results of getTarget and isShowSuspension.
     */
    public boolean isCreate;

    /**
     * Sets only scheduleEmail; every other field keeps its initializer, so email and id stay null.
     */
    public ExternalFriendDeleteBean(String sEmail) {
        scheduleEmail = sEmail;
    }

    /**
     * The Boolean overloads unbox into primitive fields, so passing null throws
     * NullPointerException. The boolean overloads further down write the same fields.
     */
    public void setIsDeleteByFriend(Boolean isDeleteByFriend) {
        this.isDeleteByFriend = isDeleteByFriend;
    }

    public void setIsFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setSupervisorUserId(Long supervisorUserId) {
        this.supervisorUserId = supervisorUserId;
    }

    public void setIsDeleteByFriend(boolean isDeleteByFriend) {
        this.isDeleteByFriend = isDeleteByFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setSupervisorUserId(long supervisorUserId) {
        this.supervisorUserId = supervisorUserId;
    }

    /**
     * Assigns each argument to its field, and lists are kept by reference, so later changes to the
     * passed lists show through this bean. searchMatchType, orgChainString, isCreateTop and
     * scheduleEmail are not parameters and keep their initializers.
     */
    public ExternalFriendDeleteBean(Long id, long userId, String steadyWorkId, String steadyWorkUserId, int tenantId, String nickName, String englishName, String avatar, String phoneNo, String areaCode, String address, String jobnumber, String imUserId, String imGroupId, String gender, String userAlias, boolean isTop, boolean isNoDisturb, int workStatus, boolean isCreate, List<ContactUserOrgBean> orgs, List<Long> orgIds, List<Integer> displayKeys, String postId, String postName, long supervisorUserId, int moodStatus, String moodStartTime, String moodEndTime, String moodStartDateTime, String moodEndDateTime, int moodStartEnum, int moodEndEnum, int userType, boolean isNotice, boolean isTeamClock, boolean isMyClock, String enterpriseName, boolean isDeleteByFriend, boolean isFriend, String myIMUserId, int myTenantId, String email, int externalContactId, boolean isDeleteByExternalContact) {
        this.id = id;
        this.userId = userId;
        this.steadyWorkId = steadyWorkId;
        this.steadyWorkUserId = steadyWorkUserId;
        this.tenantId = tenantId;
        this.nickName = nickName;
        this.englishName = englishName;
        this.avatar = avatar;
        this.phoneNo = phoneNo;
        this.areaCode = areaCode;
        this.address = address;
        this.jobnumber = jobnumber;
        this.imUserId = imUserId;
        this.imGroupId = imGroupId;
        this.gender = gender;
        this.userAlias = userAlias;
        this.isTop = isTop;
        this.isNoDisturb = isNoDisturb;
        this.workStatus = workStatus;
        this.isCreate = isCreate;
        this.orgs = orgs;
        this.orgIds = orgIds;
        this.displayKeys = displayKeys;
        this.postId = postId;
        this.postName = postName;
        this.supervisorUserId = supervisorUserId;
        this.moodStatus = moodStatus;
        this.moodStartTime = moodStartTime;
        this.moodEndTime = moodEndTime;
        this.moodStartDateTime = moodStartDateTime;
        this.moodEndDateTime = moodEndDateTime;
        this.moodStartEnum = moodStartEnum;
        this.moodEndEnum = moodEndEnum;
        this.userType = userType;
        this.isNotice = isNotice;
        this.isTeamClock = isTeamClock;
        this.isMyClock = isMyClock;
        this.enterpriseName = enterpriseName;
        this.isDeleteByFriend = isDeleteByFriend;
        this.isFriend = isFriend;
        this.myIMUserId = myIMUserId;
        this.myTenantId = myTenantId;
        this.email = email;
        this.externalContactId = externalContactId;
        this.isDeleteByExternalContact = isDeleteByExternalContact;
    }

    /**
     * Leaves every field at its initializer, so email and id remain null.
     */
    public ExternalFriendDeleteBean() {

    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSteadyWorkId(String steadyWorkId) {
        this.steadyWorkId = steadyWorkId;
    }

    public void setSteadyWorkUserId(String steadyWorkUserId) {
        this.steadyWorkUserId = steadyWorkUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setOrgs(List<ContactUserOrgBean> orgs) {
        this.orgs = orgs;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    /**
     * Has the same effect as setOrgIds: both replace the list reference.
     */
    public void setOrgId(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public String getSteadyWorkUserId() {
        return steadyWorkUserId;
    }

    public long getUserId() {
        return userId;
    }

    public String getSteadyWorkId() {
        return steadyWorkId;
    }

    public String getNickName() {
        // Example: nickName "Li" with a LeaveOffice work status returns "~Li". An empty nickName
        // is returned unchanged, without the prefix.
        if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
            return "~" + nickName;
        }
        return nickName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAddress() {
        return address;
    }

    public String getFormatPhone() {
        // Both parts are needed. areaCode "86" and phoneNo "5550100" give "+86 5550100", and if
        // either part is null or empty the result is "".
        if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(phoneNo)) {
            return "";
        } else {
            return "+" + areaCode + " " + phoneNo;
        }
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getMyIMUserId() {
        // A stored value always wins. Otherwise, and only when the contact's tenantId equals
        // myTenantId, the IM id is looked up for that tenant. The looked-up value is not written
        // back, so each call repeats the lookup. For a contact in another tenant, the empty or
        // null stored value is returned.
        if (!TextUtils.isEmpty(myIMUserId)) {
            return myIMUserId;
        } else {
            if (tenantId == myTenantId) {
                return TenantImUserIdMapping.getImUserIdByTenantId(tenantId);
            }
        }
        return myIMUserId;
    }

    public void setMyIMUserId(String myIMUserId) {
        this.myIMUserId = myIMUserId;
    }

    public int getMyTenantId() {
        // Example: myTenantId 0 with tenantId 7 gives 7, while myTenantId 3 gives 3 whatever
        // tenantId is.
        return myTenantId > 0 ? myTenantId : tenantId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderImgName() {
        // Gender code "1" maps to the male image and "2" to the female image; any other value,
        // including null, gives "".
        String sGender = "";
        if (gender != null) {
            switch (gender) {
                case "1":
                    sGender = "chat_gender_male.png";
                    break;
                case "2":
                    sGender = "chat_gender_female.png";
                    break;
                default:
                    break;
            }
        }
        return sGender;
    }

    public String getUserAlias() {
        // Uses the same LeaveOffice prefix rule as getNickName.
        if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(userAlias)) {
            return "~" + userAlias;
        }
        return userAlias;
    }

    public boolean isMySelf() {
        // Scans every UserInfo in the app view model's user-info map and returns true at the first
        // one with the same imUserId. A null map value or no match means the contact is not the
        // current user.
        if (App.Companion.getAppViewModelInstance().getUserInfoMap().getValue() != null) {
            for (UserInfo iInfo : App.Companion.getAppViewModelInstance().getUserInfoMap().getValue().values()) {
                if (iInfo.imUserId.equals(imUserId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getShowName() {
        // The alias takes precedence: alias "Boss" and nickname "Li" give "Boss", or "~Boss" for a
        // LeaveOffice work status. Only an empty alias falls back to the nickname, which follows
        // the same prefix rule.
        if (!TextUtils.isEmpty(userAlias)) {
            if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(userAlias)) {
                return "~" + userAlias;
            }
            return userAlias;
        } else {
            if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
                return "~" + nickName;
            }
            return nickName;
        }
    }

    public List<ContactUserOrgBean> getOrgs() {
        return orgs;
    }

    public String getOrgChainString() {
        // Built from the first org only and cached, so it is recomputed only while the cached
        // value is empty. Example: a parent chain "HQ/Sales" for org "East" gives "HQ/Sales/East",
        // and an empty chain gives just "East". With a null or empty orgs list, the current field
        // value is returned as it is.
        if (orgs != null && !orgs.isEmpty() && TextUtils.isEmpty(orgChainString)) {
            orgChainString = ContactUtil.INSTANCE.findOrgChainString(tenantId, orgs.get(0).getOrgId(), orgs.get(0).getOrgName());
            if (orgChainString.isEmpty()) {
                orgChainString = orgs.get(0).getOrgName();
            } else {
                orgChainString += "/" + orgs.get(0).getOrgName();
            }
        }
        return orgChainString;
    }

    public List<Long> getOrgIds() {
        // Never returns null. A null field yields a new empty list that is not stored, so adding
        // to that list does not change this bean.
        return orgIds == null ? new ArrayList<>() : orgIds;
    }

    public boolean getIsMyClock() {
        return isMyClock;
    }

    public void setIsMyClock(boolean isMyClock) {
        this.isMyClock = isMyClock;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        // Turns null into "", so equals treats a null postName and an empty one as equal.
        return postName == null ? "" : postName;
    }

    public int getMoodStatus() {
        return moodStatus;
    }

    /**
     * setIsTeamClock and setTeamClock both write isTeamClock. The paired setters for top,
     * no-disturb, notice and my-clock work the same way.
     */
    public void setIsTeamClock(boolean teamClock) {
        isTeamClock = teamClock;
    }

    public void setTeamClock(boolean teamClock) {
        isTeamClock = teamClock;
    }

    public Long getSupervisorUserId() {
        // Boxes the primitive field, so the result is never null.
        return supervisorUserId;
    }

    public String getMoodStartTime() {
        return moodStartTime;
    }

    public String getMoodEndTime() {
        return moodEndTime;
    }

    public String getMoodStartDateTime() {
        return moodStartDateTime;
    }

    public String getMoodEndDateTime() {
        return moodEndDateTime;
    }

    public int getMoodStartEnum() {
        return moodStartEnum;
    }

    public int getMoodEndEnum() {
        return moodEndEnum;
    }

    public int getUserType() {
        return userType;
    }

    public boolean getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    public boolean getIsTeamClock() {
        return isTeamClock;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public boolean getIsNoDisturb() {
        return isNoDisturb;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public boolean getIsCreate() {
        return isCreate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public void setIsNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    @Override
    public int getItemType() {
        // Every instance reports the user item type from ContactType.
        return ContactType.Companion.getUser();
    }

    @Override
    public String getTarget() {
        // When isCreateTop and isCreate are both true, the target is a single space instead of
        // text derived from the name. Otherwise it is StrUtil's pinyin conversion of the raw
        // nickName, without the "~" prefix that getNickName may add.
        if (isCreateTop && isCreate) {
            return " ";
        }
        return StrUtil.INSTANCE.toPinyin(nickName);
    }

    @Override
    public boolean isShowSuspension() {
        // With isCreateTop set, entries marked isCreate return false and all others return true;
        // without it, every entry returns true.
        if (isCreateTop) {
            return !isCreate;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // Compares userId, the flags, work and mood status, myTenantId, myIMUserId, the profile
        // strings, orgs, orgIds, post, supervisor, mood start and end times, email,
        // externalContactId and the external-delete flag. tenantId, address, id, steadyWorkUserId,
        // the mood date-time and half-day fields, the friend flags and isCreateTop are not
        // compared. Some getters replace null with an empty value, so a null email equals "" and a
        // null orgIds equals an empty list.
        if (this == o) return true;
        if (!(o instanceof ExternalFriendDeleteBean)) return false;
        ExternalFriendDeleteBean that = (ExternalFriendDeleteBean) o;
        return getUserId() == that.getUserId() &&
                isTop() == that.isTop() &&
                isNoDisturb() == that.isNoDisturb() &&
                getWorkStatus() == that.getWorkStatus() &&
                isCreate() == that.isCreate() &&
                getMoodStatus() == that.getMoodStatus() &&
                isNotice() == that.isNotice() &&
                isTeamClock() == that.isTeamClock() &&
                isMyClock() == that.isMyClock() &&
                myTenantId == that.myTenantId &&
                Objects.equals(myIMUserId, that.myIMUserId) &&
                Objects.equals(getSteadyWorkId(), that.getSteadyWorkId()) &&
                Objects.equals(getNickName(), that.getNickName()) &&
                Objects.equals(getEnglishName(), that.getEnglishName()) &&
                Objects.equals(getAvatar(), that.getAvatar()) &&
                Objects.equals(getPhoneNo(), that.getPhoneNo()) &&
                Objects.equals(getAreaCode(), that.getAreaCode()) &&
                Objects.equals(getJobnumber(), that.getJobnumber()) &&
                Objects.equals(getImUserId(), that.getImUserId()) &&
                Objects.equals(getImGroupId(), that.getImGroupId()) &&
                Objects.equals(getGender(), that.getGender()) &&
                Objects.equals(getUserAlias(), that.getUserAlias()) &&
                Objects.equals(getOrgs(), that.getOrgs()) &&
                Objects.equals(getOrgIds(), that.getOrgIds()) &&
                Objects.equals(getPostId(), that.getPostId()) &&
                Objects.equals(getPostName(), that.getPostName()) &&
                Objects.equals(getSupervisorUserId(), that.getSupervisorUserId()) &&
                Objects.equals(getMoodStartTime(), that.getMoodStartTime()) &&
                Objects.equals(getMoodEndTime(), that.getMoodEndTime()) &&
                Objects.equals(getEmail(), that.getEmail()) &&
                Integer.valueOf(getExternalContactId()).equals(that.getExternalContactId()) &&
                Boolean.valueOf(getIsDeleteByExternalContact()).equals(that.getIsDeleteByExternalContact()) ;
    }

    @Override
    public int hashCode() {
        // Hashes the same getter values as equals, except myTenantId, so equal objects hash alike.
        // Any field added here must also be compared in equals, or equal objects could hash
        // differently.
        return Objects.hash(getUserId(), getSteadyWorkId(), getNickName(), getEnglishName(), getAvatar(), getPhoneNo(), getAreaCode(), getJobnumber(), getImUserId(), getImGroupId(), getGender(), getUserAlias(), isTop(), isNoDisturb(), getWorkStatus(), isCreate(), getOrgs(), getOrgIds(), getPostId(), getPostName(), getSupervisorUserId(), getMoodStatus(), getMoodStartTime(), getMoodEndTime(), isNotice(), isTeamClock(), isMyClock(),  myIMUserId,getEmail(),getExternalContactId(),getIsDeleteByExternalContact());
    }

    public List<Integer> getDisplayKeys() {
        return displayKeys;
    }

    public void setDisplayKeys(List<Integer> displayKeys) {
        this.displayKeys = displayKeys;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public boolean isMyClock() {
        return isMyClock;
    }

    public boolean isTeamClock() {
        return isTeamClock;
    }

    public void setMyClock(boolean myClock) {
        isMyClock = myClock;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public int getSearchMatchType() {
        return searchMatchType;
    }

    public void setSearchMatchType(int searchMatchType) {
        this.searchMatchType = searchMatchType;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public Boolean getCreateTop() {
        return isCreateTop;
    }

    public void setCreateTop(Boolean createTop) {
        isCreateTop = createTop;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public void setOrgChainString(String orgChainString) {
        this.orgChainString = orgChainString;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setMoodStatus(int moodStatus) {
        this.moodStatus = moodStatus;
    }

    public void setMoodStartTime(String moodStartTime) {
        this.moodStartTime = moodStartTime;
    }

    public void setMoodEndTime(String moodEndTime) {
        this.moodEndTime = moodEndTime;
    }

    public void setMoodStartDateTime(String moodStartDateTime) {
        this.moodStartDateTime = moodStartDateTime;
    }

    public void setMoodEndDateTime(String moodEndDateTime) {
        this.moodEndDateTime = moodEndDateTime;
    }

    public void setMoodStartEnum(int moodStartEnum) {
        this.moodStartEnum = moodStartEnum;
    }

    public void setMoodEndEnum(int moodEndEnum) {
        this.moodEndEnum = moodEndEnum;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * getDeleteByFriend and getIsDeleteByFriend return the same field boxed, as do getFriend and
     * getIsFriend.
     */
    public Boolean getDeleteByFriend() {
        return isDeleteByFriend;
    }

    public Boolean getIsDeleteByFriend() {
        return isDeleteByFriend;
    }

    public Boolean getFriend() {
        return isFriend;
    }

    public Boolean getIsFriend() {
        return isFriend;
    }

    public void setDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setFriend(Boolean friend) {
        isFriend = friend;
    }

    public boolean isExternalFriend() {
        // True only when myTenantId is set (positive) and differs from tenantId. Unlike
        // getMyTenantId, this does not fall back, so an unset myTenantId means not external.
        return (myTenantId != tenantId && myTenantId > 0) ;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public String getEmail(){
        // Maps null and empty to "", so callers and equals never see null.
        if(TextUtils.isEmpty(email)){
            return "";
        }
        return email;
    }

    public void setExternalContactId(int externalContactId) {
        this.externalContactId = externalContactId;
    }

    public int getExternalContactId() {
        return externalContactId;
    }

    public void setIsDeleteByExternalContact(boolean deleteByExternalContact) {
        isDeleteByExternalContact = deleteByExternalContact;
    }

    public boolean getIsDeleteByExternalContact() {
        return isDeleteByExternalContact;
    }


    /**
     * @description 生成心情起止时间段
     */
    public String getMoodDuringTime() {
        String sStatus = "";
        try {
            // Status 0 returns "" before any parsing. Status 1 and 2 use the leave and trip
            // formats, and any other status parses the times but still returns "".
            if (this.moodStatus == 0) {
                return sStatus;
            }

            // The pattern expects a timestamp with milliseconds and an offset such as +0800. A
            // string in another shape, or a null string, throws, and the catch below returns "".
            // Calendar.getInstance uses the default time zone, so the output shows local time.
            SimpleDateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            Calendar calInputStart = Calendar.getInstance();
            Calendar calInputEnd = Calendar.getInstance();
            // These are the moodStartTime and moodEndTime fields, not the date-time pair that
            // getMoodString checks.
            Date startDate = inputDf.parse(moodStartTime);
            Date endDate = inputDf.parse(moodEndTime);
            if (startDate != null && endDate != null) {
                calInputStart.setTime(startDate);
                calInputEnd.setTime(endDate);
                if (this.moodStatus == 1) {
                    //请假
                    sStatus = getAskForLeaveTime(calInputStart, calInputEnd, moodStartEnum, moodEndEnum);
                } else if (this.moodStatus == 2) {
                    //出差
                    sStatus = getOutTime(calInputStart, calInputEnd);
                }
            }
            return sStatus;
        } catch (Exception ex) {
            ex.printStackTrace();
            return sStatus;
        }
    }

    /**
     * @description 生成请假时间
     */
    private String getAskForLeaveTime(Calendar calInputStart, Calendar calInputEnd, int moodStartEnum, int moodEndEnum) {
        String sTime = "";
        try {
            // Each end becomes year/month/day, plus the localized am or pm string when its
            // half-day marker matches HolidayApplyMarkEnum.Am or Pm. A 0 (whole-day) marker adds
            // nothing, and the two ends are joined with " - ".
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String sDateFrom = df.format(calInputStart.getTime());
            if (moodStartEnum == HolidayApplyMarkEnum.Am.getType()) {
                sDateFrom = sDateFrom + App.Companion.getInstance().getString(R.string.am);
            } else if (moodStartEnum == HolidayApplyMarkEnum.Pm.getType()) {
                sDateFrom = sDateFrom + App.Companion.getInstance().getString(R.string.pm);
            }
            String sDateTo = df.format(calInputEnd.getTime());
            if (moodEndEnum == HolidayApplyMarkEnum.Am.getType()) {
                sDateTo = sDateTo + App.Companion.getInstance().getString(R.string.am);
            } else if (moodEndEnum == HolidayApplyMarkEnum.Pm.getType()) {
                sDateTo = sDateTo + App.Companion.getInstance().getString(R.string.pm);
            }

            sTime = sDateFrom + " - " + sDateTo;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sTime;
    }

    /**
     * @description 生成出差时间
     */
    private String getOutTime(Calendar calInputStart, Calendar calInputEnd) {
        String sTime = "";
        // A missing calendar gives "" without formatting anything.
        if (calInputStart == null || calInputEnd == null) {
            return sTime;
        }

        try {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm", Locale.getDefault());

            // Example: a trip from 09:30 to 17:00 on one day prints the start as month/day 09:30
            // followed by " - 17:00". If the end falls on another day, both ends carry their
            // month/day.
            if (isCrossDay(calInputStart, calInputEnd)) {
                //跨天
                sTime = df.format(calInputStart.getTime()) + " - " + df.format(calInputEnd.getTime());
            } else {
                //非跨天
                sTime = df.format(calInputStart.getTime()) + " - " + df2.format(calInputEnd.getTime());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sTime;
    }

    /**
     * @description 判断开始与结束时间是否跨天
     */
    private boolean isCrossDay(Calendar calInputStart, Calendar calInputEnd) {
        boolean bCrossDay = false;
        if (calInputStart == null || calInputEnd == null) {
            return bCrossDay;
        }

        try {
            // Year and month are checked as well as day-of-month, so the same day number in a
            // different month or year still counts as crossing a day.
            if (calInputStart.get(Calendar.YEAR) != calInputEnd.get(Calendar.YEAR)) {
                bCrossDay = true;
            } else if (calInputStart.get(Calendar.MONTH) != calInputEnd.get(Calendar.MONTH)) {
                bCrossDay = true;
            } else if (calInputStart.get(Calendar.DAY_OF_MONTH) != calInputEnd.get(Calendar.DAY_OF_MONTH)) {
                bCrossDay = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bCrossDay;
    }

    /**
     * 根据moodstatus和心情时间拼接岗位状态
     */
    public String getMoodString() {
        String sMoodString = "";
        // Only leave depends on time. Inside the moodStartDateTime to moodEndDateTime window it
        // shows the leave string and outside it the pending string. A trip (2) always shows the
        // offsite string, and any other status gives "".
        if (moodStatus == 1) {
            //请假
            if (isMoodTimeContainsToday(moodStartDateTime, moodEndDateTime)) {
                //请假时间包含当前时间，请假
                sMoodString = App.Companion.getInstance().getString(R.string.leave);
            } else {
                //请假时间不包含当前时间，请假未生效
                sMoodString = App.Companion.getInstance().getString(R.string.leave_pending);
            }
        } else if (moodStatus == 2) {
            //出差
            sMoodString = App.Companion.getInstance().getString(R.string.offsite);
        }
        return sMoodString;
    }

    /**
     * 获取外勤图片
     */
    public String getMoodImage() {
        String sImage = "";
        // Leave and trip statuses each map to a fixed image file name, and any other status gives
        // "".
        if (moodStatus == 1) {
            //请假
            sImage = "status_vacation.png";
        } else if (moodStatus == 2) {
            //出差
            sImage = "status_goout.png";
        }
        return sImage;
    }

    /**
     * 获取带上午下午到岗时间
     */
    public String getMoodStringFromServerTime(String sTime, int iMoodEnum) {
        String sMoodString = "";
        // Uses the same input pattern as getMoodDuringTime. A 0 marker formats month/day
        // hour:minute, and any other marker formats year/month/day.
        SimpleDateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        Calendar calInputStart = Calendar.getInstance();
        SimpleDateFormat df;
        if (iMoodEnum == 0) {
            //整天，月日时分
            df = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else {
            //上午或下午，年月日
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
        Date fromDate;
        try {
            // The suffix here is literal Chinese morning or afternoon text rather than the
            // R.string resources that getAskForLeaveTime uses. An unparseable time returns ""
            // because the ParseException is ignored.
            fromDate = inputDf.parse(sTime);
            calInputStart.setTime(inputDf.parse(sTime));
            if (fromDate != null) {
                sMoodString = df.format(fromDate);
                if (iMoodEnum == HolidayApplyMarkEnum.Am.getType()) {
                    sMoodString += "上午";
                } else if (iMoodEnum == HolidayApplyMarkEnum.Pm.getType()) {
                    sMoodString += "下午";
                }
            }
        } catch (ParseException ignored) {

        }
        return sMoodString;
    }

    /**
     * 判断字符串时间是否包含当前时间
     *
     * @param sStartTime 字符串开始时间
     * @param sEndTime   字符串结束时间
     */
    private boolean isMoodTimeContainsToday(String sStartTime, String sEndTime) {
        try {
            // Every failure path returns true: empty input, a null parse result or any exception
            // all count as the leave being in effect.
            if (TextUtils.isEmpty(sStartTime) || TextUtils.isEmpty(sEndTime)) {
                return true;
            }

            SimpleDateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            Date startDate = inputDf.parse(sStartTime);
            Date endDate = inputDf.parse(sEndTime);
            if (startDate == null || endDate == null) {
                return true;
            }
            // Each value is divided by 1000 before comparing, and the range is inclusive at both
            // ends, so a current value equal to the end value still counts as inside.
            long currentTime = App.Companion.getServerTime() / 1000;
            long startTime = startDate.getTime() / 1000;
            long endTime = endDate.getTime() / 1000;
            return currentTime >= startTime && currentTime <= endTime;

        } catch (Exception e) {
            return true;
        }
    }
}
