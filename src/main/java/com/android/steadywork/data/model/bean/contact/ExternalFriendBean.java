/*
 * Holds one contact, possibly from another tenant, as a mutable bean whose public fields and
 * setters are filled either by the full constructor or one at a time, and turns those raw fields
 * into display text. The name getters add a "~" prefix when workStatus matches the LeaveOffice
 * type, and getShowName prefers the alias over the nickname. The mood fields feed
 * getMoodDuringTime, getMoodString and getMoodImage, which parse server timestamps and pass
 * Calendars to private formatters for leave and outing ranges. getMyTenantId, getMyIMUserId and
 * isExternalFriend compare the contact's tenantId with the current account's myTenantId, while
 * getItemType, getTarget and isShowSuspension serve the base contact type.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Overrides getItemType, getTarget and isShowSuspension from BaseContactBean, and every instance
 * reports the same user item type whatever its tenant.
 */
public class ExternalFriendBean extends BaseContactBean{

    /**
     * Boxed, so it stays null after the no-argument or email constructor until setId or the full
     * constructor assigns it.
     */
    public Long id;
    /**
     * Defaults to 0 until set; equals and hashCode both use it.
     */
    public long userId = 0;//外部用户id
    public String steadyWorkId = "";    //外部用户steadyWorkId
    public String steadyWorkUserId = "";  //外部用户steadyWorkUserId
    /**
     * Compared against myTenantId by isExternalFriend and getMyIMUserId, and passed to ContactUtil
     * when the org chain is built.
     */
    public int tenantId = 0; //外部用户租户ID
    /**
     * Private because getNickName adds the "~" prefix; only getShowName and getTarget read the raw
     * value.
     */
    private String nickName = "";  //外部用户昵称
    public String englishName = ""; //用户英文名
    public String avatar = "";
    public String phoneNo = "";
    public String areaCode = "";
    public String address = "";
    public String jobnumber = "";
    public String imUserId = "";
    public String imGroupId = "";
    public String gender = "";
    /**
     * getShowName uses this ahead of nickName whenever it is non-empty.
     */
    private String userAlias = "";
    public boolean isTop;              //是否置顶
    public boolean isNoDisturb;        //消息免打扰
    /**
     * When this equals the LeaveOffice type, getNickName, getUserAlias and getShowName prefix a
     * non-empty name with "~".
     */
    public int workStatus;            //用户在职状态
    /**
     * Together with isCreateTop, this decides what getTarget and isShowSuspension return.
     */
    public boolean isCreate;
    public List<ContactUserOrgBean> orgs = new ArrayList<>();
    /**
     * The constructor or setOrgIds can make this null; getOrgIds then hands out a fresh empty list
     * on each call without storing it, so anything added to that list is lost.
     */
    private List<Long> orgIds = new ArrayList<>();
    public List<Integer> displayKeys = new ArrayList<>();
    public String postId = "";
    public String postName = "";
    public long supervisorUserId = 0;
    /**
     * 1 selects the vacation image and leave text, 2 the go-out image and offsite text; 0 and any
     * other value give empty strings.
     */
    public int moodStatus = 0;
    /**
     * This pair is parsed by getMoodDuringTime and must match the pattern
     * "yyyy-MM-dd'T'HH:mm:ss.SSSZ", or the range text comes back empty.
     */
    public String moodStartTime = "";
    public String moodEndTime = "";
    /**
     * This second pair is only read by getMoodString through isMoodTimeContainsToday, so the range
     * shown and the current-leave check can come from different values.
     */
    public String moodStartDateTime = "";
    public String moodEndDateTime = "";
    /**
     * Matched against the Am and Pm types of HolidayApplyMarkEnum; any other value leaves the date
     * without a half-day suffix.
     */
    public int moodStartEnum = 0;  //请假开始是上午下午
    public int moodEndEnum = 0;    //请假结束是上午下午
    public int userType = 0;
    public boolean isNotice;           // 是否接收好友申请通知
    public boolean isTeamClock;        // 是否能够查看好友团队打卡数据
    public boolean isMyClock;          // 是否能够查看好友个人打卡数据
    /**
     * Defaults to 1; this class only stores it and hands it back.
     */
    public int searchMatchType = 1;
    /**
     * Lazy cache for getOrgChainString: an empty value means "not built yet", and once filled it
     * is not rebuilt when orgs or tenantId change.
     */
    public String orgChainString = "";
    /**
     * Read together with isCreate by getTarget and isShowSuspension.
     */
    public boolean isCreateTop = false;  //是否是置顶列表 用于区分suspension需要不需要展示
    public String scheduleEmail = "";
    public String enterpriseName = "";
    public boolean isDeleteByFriend = false;
    public boolean isFriend = true;
    /**
     * An explicit value here wins in getMyIMUserId; when it is empty, getMyIMUserId may resolve an
     * id through TenantImUserIdMapping.
     */
    public String myIMUserId = "";
    /**
     * 0 means the account tenant is unknown: getMyTenantId then falls back to tenantId and
     * isExternalFriend returns false.
     */
    private int myTenantId = 0;      //当前账号tenantId
    /**
     * Has no default, so it is null after the shorter constructors; getEmail turns null or empty
     * into "".
     */
    private String email;
    private int externalContactId;
    private boolean isDeleteByExternalContact = false;     //删除外部联系人

    //外部联系人添加的显示类型
    private List<Integer> externalCommunicationType = new ArrayList<>();


    /**
     * Only scheduleEmail is set; every other field keeps its declared default, and email stays
     * null.
     */
    public ExternalFriendBean(String sEmail) {
        this.scheduleEmail = sEmail;
    }

    /**
     * The parameter is a boxed Boolean assigned to a primitive field, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setIsDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setIsFriend(Boolean friend) {
        isFriend = friend;
    }

    /**
     * Unboxes into the primitive field, so a null argument throws NullPointerException.
     */
    public void setSupervisorUserId(Long supervisorUserId) {
        this.supervisorUserId = supervisorUserId;
    }

    /**
     * A primitive argument resolves to this overload rather than the boxed one; both store the
     * same value.
     */
    public void setIsDeleteByFriend(boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setIsFriend(boolean friend) {
        isFriend = friend;
    }

    /**
     * Primitive overload; a boxed Long argument picks the boxed overload above instead.
     */
    public void setSupervisorUserId(long supervisorUserId) {
        this.supervisorUserId = supervisorUserId;
    }

    /**
     * Lists are stored by reference, so later changes made through the caller's lists show up
     * here, and null lists are kept as null. isCreateTop, searchMatchType, orgChainString and
     * scheduleEmail are not parameters and keep their defaults.
     */
    public ExternalFriendBean(Long id, long userId, String steadyWorkId, String steadyWorkUserId, int tenantId,
                              String nickName, String englishName, String avatar, String phoneNo, String areaCode, String address,
                              String jobnumber, String imUserId, String imGroupId, String gender, String userAlias, boolean isTop,
                              boolean isNoDisturb, int workStatus, boolean isCreate, List<ContactUserOrgBean> orgs, List<Long> orgIds,
                              List<Integer> displayKeys, String postId, String postName, long supervisorUserId, int moodStatus,
                              String moodStartTime, String moodEndTime, String moodStartDateTime, String moodEndDateTime,
                              int moodStartEnum, int moodEndEnum, int userType, boolean isNotice, boolean isTeamClock,
                              boolean isMyClock, String enterpriseName, boolean isDeleteByFriend, boolean isFriend,
                              String myIMUserId, int myTenantId, String email, int externalContactId, boolean isDeleteByExternalContact,
                              List<Integer> externalCommunicationType) {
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
        this.externalCommunicationType = externalCommunicationType;
    }

    /**
     * Leaves every field at its declared default, with id and email null.
     */
    public ExternalFriendBean () {

    }

    /**
     * Names are compared through their getters, so the "~" prefix for staff who left counts, and a
     * null email equals an empty one. id, tenantId, address, steadyWorkUserId, displayKeys, the
     * mood date-times and enums, userType, enterpriseName, the friend flags and
     * externalCommunicationType are not compared, so beans that differ only there are equal.
     * myIMUserId is read from the field, not resolved.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalFriendBean)) {
            return false;
        }
        ExternalFriendBean that = (ExternalFriendBean) o;
        // getSupervisorUserId returns a boxed Long, so Objects.equals compares the values and not
        // identity. externalContactId and the delete flag are boxed only to call equals, which
        // also compares values. orgs and orgIds are compared element by element through
        // List.equals, and getOrgIds makes a null list equal an empty one.
        return getUserId() == that.getUserId() && isTop() == that.isTop() && isNoDisturb() == that.isNoDisturb()
                && getWorkStatus() == that.getWorkStatus() && isCreate() == that.isCreate()
                && getMoodStatus() == that.getMoodStatus() && isNotice() == that.isNotice()
                && isTeamClock() == that.isTeamClock() && isMyClock() == that.isMyClock()
                && myTenantId == that.myTenantId && Objects.equals(myIMUserId, that.myIMUserId)
                && Objects.equals(getSteadyWorkId(), that.getSteadyWorkId())
                && Objects.equals(getNickName(), that.getNickName())
                && Objects.equals(getEnglishName(), that.getEnglishName())
                && Objects.equals(getAvatar(), that.getAvatar())
                && Objects.equals(getPhoneNo(), that.getPhoneNo())
                && Objects.equals(getAreaCode(), that.getAreaCode())
                && Objects.equals(getJobnumber(), that.getJobnumber())
                && Objects.equals(getImUserId(), that.getImUserId())
                && Objects.equals(getImGroupId(), that.getImGroupId())
                && Objects.equals(getGender(), that.getGender())
                && Objects.equals(getUserAlias(), that.getUserAlias())
                && Objects.equals(getOrgs(), that.getOrgs())
                && Objects.equals(getOrgIds(), that.getOrgIds())
                && Objects.equals(getPostId(), that.getPostId())
                && Objects.equals(getPostName(), that.getPostName())
                && Objects.equals(getSupervisorUserId(), that.getSupervisorUserId())
                && Objects.equals(getMoodStartTime(), that.getMoodStartTime())
                && Objects.equals(getMoodEndTime(), that.getMoodEndTime())
                && Objects.equals(getEmail(), that.getEmail())
                && Integer.valueOf(getExternalContactId()).equals(that.getExternalContactId())
                && Boolean.valueOf(getIsDeleteByExternalContact()).equals(that.getIsDeleteByExternalContact());
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getCreateTop() {
        return isCreateTop;
    }

    public Boolean getDeleteByFriend() {
        return isDeleteByFriend;
    }

    public List<Integer> getDisplayKeys() {
        return displayKeys;
    }

    /**
     * Both null and "" come back as "", which is what equals and hashCode see.
     */
    public String getEmail() {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public List<Integer> getExternalCommunicationType() {
        return externalCommunicationType;
    }

    public int getExternalContactId() {
        return externalContactId;
    }

    /**
     * 返回带区号的手机号，区号或手机号为空时返回空串
     */
    public String getFormatPhone() {
        // Both parts must be non-empty; for example, areaCode "86" and phoneNo "12345" give "+86
        // 12345", while an empty area code gives "" even when a number is present.
        if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phoneNo)) {
            return "+" + areaCode + " " + phoneNo;
        }
        return "";
    }

    public Boolean getFriend() {
        return isFriend;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Maps "1" and "2" to asset file names; null or any other value gives "".
     */
    public String getGenderImgName() {
        // A switch on a null String throws NullPointerException, so the null check has to come
        // first.
        if (gender != null) {
            switch (gender) {
                case "1":
                    return "chat_gender_male.png";
                case "2":
                    return "chat_gender_female.png";
            }
        }

        return "";
    }

    public Long getId() {
        return id;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public boolean getIsCreate() {
        return isCreate;
    }

    public boolean getIsDeleteByExternalContact() {
        return isDeleteByExternalContact;
    }

    public Boolean getIsDeleteByFriend() {
        return isDeleteByFriend;
    }

    public Boolean getIsFriend() {
        return isFriend;
    }

    public boolean getIsMyClock() {
        return isMyClock;
    }

    public boolean getIsNoDisturb() {
        return isNoDisturb;
    }

    public boolean getIsNotice() {
        return isNotice;
    }

    public boolean getIsTeamClock() {
        return isTeamClock;
    }

    public boolean getIsTop() {
        return isTop;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same user type, so an external friend is listed like any
        // other user row.
        return ContactType.Companion.getUser();
    }

    public String getJobnumber() {
        return jobnumber;
    }

    /**
     * 获取需要展示的请假/外出时间段
     */
    public String getMoodDuringTime() {
        // Status 0 returns before any parsing. 1 is a leave with half-day markers, 2 is an outing,
        // and any other value gives "". A null or unparsable time throws before duringTime is set, so the
        // catch returns "".
        String duringTime = "";
        try {
            // A contact with no status skips building the formatter and parsing entirely.
            if (moodStatus == 0) return "";
            // A new formatter is built on each call, and it is confined to this call because
            // SimpleDateFormat keeps mutable parsing state.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

            Calendar calBegin = Calendar.getInstance();
            Calendar calEnd = Calendar.getInstance();
            Date beginDate = sdf.parse(moodStartTime);
            Date endDate = sdf.parse(moodEndTime);
            if (beginDate == null || endDate == null) return "";
            calBegin.setTime(beginDate);
            calEnd.setTime(endDate);

            // Leave ranges are shown as whole dates, with optional am or pm markers taken from
            // moodStartEnum and moodEndEnum.
            if (moodStatus == 1) {
                duringTime = getAskForLeaveTime(calBegin, calEnd, moodStartEnum, moodEndEnum);
            } else if (moodStatus == 2) {
                // Outings keep the time of day, and the end shows only its time when both ends
                // fall on the same day.
                duringTime = getOutTime(calBegin, calEnd);
            } else {
                return "";
            }
            return duringTime;
        } catch (Exception ex) {
            ex.printStackTrace();
            return duringTime;
        }
    }

    public String getMoodEndDateTime() {
        return moodEndDateTime;
    }

    public int getMoodEndEnum() {
        return moodEndEnum;
    }

    public String getMoodEndTime() {
        return moodEndTime;
    }

    /**
     * Uses the same status mapping as getMoodString, so the image and the text always agree for a
     * given moodStatus.
     */
    public String getMoodImage() {
        if (moodStatus == 1) {
            return "status_vacation.png";
        } else if (moodStatus == 2) {
            return "status_goout.png";
        } else {
            return "";
        }
    }

    public String getMoodStartDateTime() {
        return moodStartDateTime;
    }

    public int getMoodStartEnum() {
        return moodStartEnum;
    }

    public String getMoodStartTime() {
        return moodStartTime;
    }

    public int getMoodStatus() {
        return moodStatus;
    }

    public String getMoodString() {
        if (moodStatus == 1) {

            // A leave counts as current when server time lies between moodStartDateTime and
            // moodEndDateTime; empty or unparsable bounds also count as current and choose the
            // first string.
            if (isMoodTimeContainsToday(moodStartDateTime, moodEndDateTime)) {
                return App.Companion.getInstance().getString(R.string.leave);
            } else {
                return App.Companion.getInstance().getString(R.string.leave_pending);
            }
        } else if (moodStatus == 2) {
            // Outings get the same text whatever the times are; no time check is done.
            return App.Companion.getInstance().getString(R.string.offsite);
        } else {
            return "";
        }
    }

    /**
     * moodEnum 0 formats as "MM/dd HH:mm", any other value as "yyyy/MM/dd". Am and Pm append a
     * fixed suffix with no space, unlike getAskForLeaveTime. Only ParseException is caught, so time
     * must not be null.
     */
    public String getMoodStringFromServerTime(String time, int moodEnum) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        Calendar calBegin = Calendar.getInstance();
        DateFormat format = null;
        // The same moodEnum picks both the format here and the suffix below, so an Am or Pm suffix
        // is added to whichever pattern that value selects.
        if(moodEnum == 0) {
            format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }

        try {
            // Parse failures return "" from the catch; the chosen format is applied to the parsed
            // Date in the default time zone.
            Date beginDate = sdf.parse(time);
            calBegin.setTime(sdf.parse(time));
            if(beginDate != null) {
                String dateStr = format.format(beginDate);
                if(moodEnum == HolidayApplyMarkEnum.Am.getType()) {
                    return  dateStr + "上午";
                } else if(moodEnum == HolidayApplyMarkEnum.Pm.getType()) {
                    return  dateStr + "下午";
                }
                return dateStr;
            }
        } catch (ParseException e) {
            return "";
        }
        return "";
    }

    public String getMyIMUserId() {
        // A stored id takes priority over any lookup.
        if (!TextUtils.isEmpty(myIMUserId)) {
            return myIMUserId;
        }
        // This compares the raw field and not getMyTenantId: with myTenantId 0 and tenantId 0 the
        // mapping is asked for tenant 0, while myTenantId 0 and tenantId 5 falls through and
        // returns the empty or null field.
        if (tenantId == myTenantId) {
            return TenantImUserIdMapping.getImUserIdByTenantId(tenantId);
        }
        return myIMUserId;
    }

    public int getMyTenantId() {
        // Any positive value is trusted; otherwise the contact's own tenant is returned, so for
        // example myTenantId 0 and tenantId 7 give 7, making an unknown account look like the same
        // tenant.
        if(myTenantId > 0) {
            return myTenantId;
        }

        return tenantId;
    }

    public String getNickName() {
        // An empty nickname is not prefixed, so no bare "~" appears; a null nickname is returned
        // as null.
        if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
            return "~" + nickName;
        } else {
            return nickName;
        }
    }

    public String getOrgChainString() {
        // Only the first org is used. For example, if ContactUtil returns "A/B" and the first
        // org's name is "C", the cached result is "A/B/C"; if it returns "", the result is just
        // "C". A null or empty orgs list returns the current cache unchanged.
        if (orgs != null) {
            if (!orgs.isEmpty()) {
                // The lookup runs only while the cache is empty, so later calls return the stored
                // string.
                if (TextUtils.isEmpty(orgChainString)) {
                    orgChainString = ContactUtil.INSTANCE.findOrgChainString(tenantId,orgs.get(0).getOrgId(), orgs.get(0).getOrgName());
                    if (orgChainString.isEmpty()) {
                        orgChainString = orgs.get(0).getOrgName();
                    } else {
                        orgChainString = orgChainString + "/" + orgs.get(0).getOrgName();
                    }
                }
            }
        }
        return orgChainString;
    }

    public List<Long> getOrgIds() {
        // The replacement list is not stored, so the field stays null and each call gets a new
        // empty list.
        if (orgIds == null) {
            return new ArrayList<>();
        }
        return orgIds;
    }

    public List<ContactUserOrgBean> getOrgs() {
        return orgs;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        // Turns null into "" so callers can display the value directly.
        if (postName == null) {
            return "";
        }
        return postName;
    }

    public int getSearchMatchType() {
        return searchMatchType;
    }

    public String getShowName() {
        // Alias "A" and nickname "B" with the LeaveOffice status give "~A"; with an empty alias
        // they give "~B"; for other statuses the name comes back unprefixed.
        if (!TextUtils.isEmpty(userAlias)) {

            if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(userAlias)) {
                return "~" + userAlias;
            } else {
                return userAlias;
            }
        } else {
            // This branch reads the raw field, so a null nickname comes back as null.
            if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
                return "~" + nickName;
            } else {
                return nickName;
            }
        }
    }

    public String getSteadyWorkId() {
        return steadyWorkId;
    }

    public String getSteadyWorkUserId() {
        return steadyWorkUserId;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getSupervisorUserId() {
        return supervisorUserId;
    }

    @Override
    public String getTarget() {
        // A created row in the top list returns a single space. Every other row passes the raw
        // nickName, without any "~" prefix, to StrUtil.toPinyin.
        if (isCreateTop && isCreate) {
            return " ";
        } else {
            return StrUtil.INSTANCE.toPinyin(this.nickName);
        }
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getUserAlias() {
        // Returns null or "" unchanged when there is no alias.
        if(workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(userAlias)) {
            return "~" + userAlias;
        } else {
            return userAlias;
        }
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    @Override
    public int hashCode() {
        // Every value hashed here is also compared in equals, through the same getters, so equal
        // beans hash alike; myTenantId is compared there but not hashed, which keeps that rule
        // intact.
        return Objects.hash(getUserId(), getSteadyWorkId(), getNickName(), getEnglishName(),
                getAvatar(), getPhoneNo(), getAreaCode(), getJobnumber(), getImUserId(),
                getImGroupId(), getGender(), getUserAlias(), isTop(), isNoDisturb(), getWorkStatus(),
                isCreate(), getOrgs(), getOrgIds(), getPostId(), getPostName(), getSupervisorUserId(),
                getMoodStatus(), getMoodStartTime(), getMoodEndTime(), isNotice(), isTeamClock(),
                isMyClock(), myIMUserId, getEmail(), getExternalContactId(), getIsDeleteByExternalContact());
    }

    public boolean isCreate() {
        return isCreate;
    }

    /**
     * 是否是外部朋友（是否是跨租户好友）
     */
    public boolean isExternalFriend() {
        // Both conditions must hold: myTenantId 3 with tenantId 5 gives true, while myTenantId 0
        // gives false whatever tenantId is.
        if (myTenantId != tenantId && myTenantId > 0) {
            return  true;
        }
        return false;
    }

    public boolean isMyClock() {
        return isMyClock;
    }

    /**
     * 获取是否是本人
     */
    public boolean isMySelf() {

        App.Companion companion = App.Companion;
        // A null map value means no stored user to compare, so the method returns false.
        if (companion.getAppViewModelInstance().getUserInfoMap().getValue() != null) {
            for (UserInfo userInfo : companion.getAppViewModelInstance().getUserInfoMap().getValue().values()) {
                // A match on any entry's imUserId counts, so this holds for whichever stored
                // UserInfo shares this contact's IM id.
                if (userInfo.imUserId.equals(this.imUserId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public boolean isNotice() {
        return isNotice;
    }

    @Override
    public boolean isShowSuspension() {
        // Only a created row in the top list hides the suspension; a top-list row that is not
        // created, and every row outside the top list, shows it.
        if (isCreateTop) {
            return !isCreate;
        }
        return true;
    }

    public boolean isTeamClock() {
        return isTeamClock;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * 当前服务器时间是否在开始、结束时间区间内
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return 比较结果，时间为空或无法解析时返回true
     */
    private boolean isMoodTimeContainsToday(String beginTime, String endTime) {

        // Missing bounds are treated as "within range", so getMoodString then shows the
        // current-leave text.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {

            return true;
        }
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            Date beginDate = sdf.parse(beginTime);
            Date endDate = sdf.parse(endTime);
            if (beginDate == null || endDate == null) {
                return true;
            }

            // All three values are cut to whole seconds and both ends are inclusive: with begin at
            // 100 s and end at 200 s, a server time of 200999 ms becomes 200 and still counts as
            // inside.
            long now = App.Companion.getServerTime() / 1000;
            long begin = beginDate.getTime() / 1000;
            long end = endDate.getTime() / 1000;

            if (now >= begin && now <= end) {
                return true;
            } else {
                return false;
            }

        } catch (Exception ex) {
            // Any parse or runtime failure is also treated as "within range".
            return true;
        }
    }

    /**
     * 获取请假时间段
     * @param calBegin 开始时间
     * @param calEnd 结束时间
     * @param pamStart 开始是上午下午
     * @param pamEnd 结束是上午下午
     * @return 格式化后的时间段，出错时返回空串
     */
    private String getAskForLeaveTime(Calendar calBegin, Calendar calEnd, int pamStart, int pamEnd ) {

        String time = "";
        try {
            // Each end is formatted as a date, followed by a space and the localized am or pm
            // string when its marker matches, and the two ends are joined with " - ".
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String start = format.format(calBegin.getTime());
            if (pamStart == HolidayApplyMarkEnum.Am.getType()) {
                start = start + " " +  App.Companion.getInstance().getString(R.string.am);
            } else if (pamStart == HolidayApplyMarkEnum.Pm.getType()) {
                start = start + " " + App.Companion.getInstance().getString(R.string.pm);
            }

            String end = format.format(calEnd.getTime());
            if (pamEnd == HolidayApplyMarkEnum.Am.getType()) {
                end = end + " " + App.Companion.getInstance().getString(R.string.am);
            } else if (pamEnd == HolidayApplyMarkEnum.Pm.getType()) {
                end = end + " " + App.Companion.getInstance().getString(R.string.pm);
            }

            time = start + " - " + end;
            return time;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    /**
     * 获取外出时间段
     * @param calBegin 开始时间
     * @param calEnd 结束时间
     * @return 格式化后的时间段，出错时返回空串
     */
    private String getOutTime(Calendar calBegin, Calendar calEnd) {

        String time = "";
        // A null Calendar on either side returns "" without formatting.
        if (calBegin != null && calEnd != null) {
            try {
                DateFormat format1 = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                DateFormat format2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // A same-day outing from 09:00 to 11:30 prints its start as month/day and time but
                // its end as "11:30" only; a cross-day outing prints month/day on both sides.
                if (isCrossDay(calBegin, calEnd)) {
                    time = format1.format(calBegin.getTime()) + " - " + format1.format(calEnd.getTime());
                } else {
                    time = format1.format(calBegin.getTime()) + " - " + format2.format(calEnd.getTime());
                }
                return time;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return time;
    }

    /**
     * 判断是否跨天
     * @param calBegin 开始时间
     * @param calEnd 结束时间
     * @return True 跨天
     */
    private boolean isCrossDay(Calendar calBegin, Calendar calEnd) {

        try {
            if (calBegin != null && calEnd != null) {
                // Year, month and day of month are compared in each Calendar's own zone, and any
                // difference means the range crosses a day; null inputs give false.
                if (calBegin.get(Calendar.YEAR) != calEnd.get(Calendar.YEAR)) {
                    return true;
                }

                if (calBegin.get(Calendar.MONTH) != calEnd.get(Calendar.MONTH)) {
                    return true;
                }

                if (calBegin.get(Calendar.DATE) != calEnd.get(Calendar.DATE)) {

                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    /**
     * Unboxes into a primitive field, so null throws NullPointerException.
     */
    public void setCreateTop(Boolean createTop) {
        isCreateTop = createTop;
    }

    /**
     * Same unboxing rule: a null argument throws.
     */
    public void setDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setDisplayKeys(List<Integer> displayKeys) {
        this.displayKeys = displayKeys;
    }

    /**
     * Null is stored as-is; getEmail hides it by returning "".
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setExternalCommunicationType(List<Integer> externalCommunicationType) {
        this.externalCommunicationType = externalCommunicationType;
    }

    public void setExternalContactId(int externalContactId) {
        this.externalContactId = externalContactId;
    }

    /**
     * A null Boolean throws on unboxing into the primitive field.
     */
    public void setFriend(Boolean friend) {
        isFriend = friend;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setIsCreate(boolean create) {
        isCreate = create;
    }

    public void setIsDeleteByExternalContact(boolean deleteByExternalContact) {
        isDeleteByExternalContact = deleteByExternalContact;
    }

    public void setIsMyClock(boolean myClock) {
        isMyClock = myClock;
    }

    public void setIsNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public void setIsNotice(boolean notice) {
        isNotice = notice;
    }

    public void setIsTeamClock(boolean teamClock) {
        isTeamClock = teamClock;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }


    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public void setMoodEndDateTime(String moodEndDateTime) {
        this.moodEndDateTime = moodEndDateTime;
    }

    public void setMoodEndEnum(int moodEndEnum) {
        this.moodEndEnum = moodEndEnum;
    }

    public void setMoodEndTime(String moodEndTime) {
        this.moodEndTime = moodEndTime;
    }

    public void setMoodStartDateTime(String moodStartDateTime) {
        this.moodStartDateTime = moodStartDateTime;
    }

    public void setMoodStartEnum(int moodStartEnum) {
        this.moodStartEnum = moodStartEnum;
    }

    public void setMoodStartTime(String moodStartTime) {
        this.moodStartTime = moodStartTime;
    }

    public void setMoodStatus(int moodStatus) {
        this.moodStatus = moodStatus;
    }

    public void setMyClock(boolean myClock) {
        isMyClock = myClock;
    }

    public void setMyIMUserId(String myIMUserId) {
        this.myIMUserId = myIMUserId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    /**
     * A non-empty value is returned as-is by getOrgChainString; setting "" makes the next call
     * rebuild the chain from orgs.
     */
    public void setOrgChainString(String orgChainString) {
        this.orgChainString = orgChainString;
    }

    /**
     * Has the same effect as setOrgIds, and null is accepted.
     */
    public void setOrgId(List<Long> orgIds) {

        this.orgIds = orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {

        this.orgIds = orgIds;
    }

    public void setOrgs(List<ContactUserOrgBean> orgs) {
        this.orgs = orgs;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSearchMatchType(int searchMatchType) {
        this.searchMatchType = searchMatchType;
    }

    public void setSteadyWorkId(String steadyWorkId) {
        this.steadyWorkId = steadyWorkId;
    }

    public void setSteadyWorkUserId(String steadyWorkUserId) {
        this.steadyWorkUserId = steadyWorkUserId;
    }


    public void setTeamClock(boolean teamClock) {
        isTeamClock = teamClock;
    }

    /**
     * Changes the result of isExternalFriend and getMyIMUserId, but a cached orgChainString built
     * for the old tenant stays until it is reset.
     */
    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Changing this changes the "~" prefix on the name getters, and so changes what equals and
     * hashCode compute.
     */
    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }
}
