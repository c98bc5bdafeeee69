/*
 * Holds one contact and derives the text, icon names and flags the app shows for it from raw
 * fields. Names and aliases get a "~" prefix whenever workStatus equals the leave-office type, and
 * the display name prefers the alias over the nickname. Leave and out-of-office status (moodStatus
 * 1 and 2) becomes a label, an icon name and a time range by parsing stored timestamp strings and
 * comparing them with App's server time. Tenant fields decide whether the contact is external and
 * which IM user id stands for the current user. The org chain text is looked up through
 * ContactUtil once and cached.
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
import com.tencent.qcloud.tuicore.util.PinyinUtil;

import java.io.Serializable;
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
 * Extends BaseContactBean and overrides getItemType, getTarget and isShowSuspension for it; being
 * Serializable, every non-transient field below, including the list fields, goes into the
 * serialized form.
 */
public class ContactUserBean extends BaseContactBean implements Serializable {
    public long userId = 0L;

    public String steadyWorkId = "";

    public String steadyWorkUserId = "";

    public int tenantId = 0;

    private String nickName = "";

    public String englishName = "";

    public String avatar = "";

    public String phoneNo = "";

    public String areaCode = "";

    public String address = "";

    public String jobnumber = "";

    public String imUserId = "";

    public String imGroupId = "";

    public String gender = "";

    private String userAlias = "";

    /**
     * Only the first entry is read here, by getOrgChainString; the list may be null when set
     * through the full constructor or setOrgs.
     */
    public List<ContactUserOrgBean> orgs = new ArrayList<>();

    /**
     * May become null through the full constructor, setOrgId or setOrgIds; getOrgIds hides that
     * from readers.
     */
    private List<Long> orgIds = new ArrayList<>();

    public List<Integer> displayKeys = new ArrayList<>();

    public String postId = "";

    public String postName = "";

    public long supervisorUserId = 0L;

    /**
     * 0 means no status, 1 leave, 2 out of office; any other value yields empty text, image and
     * time range.
     */
    public int moodStatus = 0;

    /**
     * Both strings must match yyyy-MM-dd'T'HH:mm:ss.SSSZ to be used; getMoodDuringTime shows this
     * pair, and moodEndTime is the expiry bound for every status except leave.
     */
    public String moodStartTime = "";

    public String moodEndTime = "";

    /**
     * Used only for leave (status 1): the end decides expiry, and the pair decides whether the
     * leave covers the current server time.
     */
    public String moodStartDateTime = "";

    public String moodEndDateTime = "";


    /**
     * Compared with the HolidayApplyMarkEnum Am and Pm types to add a half-day label to a leave
     * range; any other value adds nothing.
     */
    public int moodStartEnum = 0;

    public int moodEndEnum = 0;

    public int userType = 0;

    public boolean isNotice = false;

    public boolean isTeamClock = false;

    public boolean isMyClock = false;

    public int searchMatchType = 1;

    /**
     * Acts as a cache for getOrgChainString: an empty value means not yet computed, so setting it
     * to "" forces a fresh lookup.
     */
    public String orgChainString = "";

    /**
     * Only matters together with isCreate: when both are true, getTarget returns a space and
     * isShowSuspension returns false.
     */
    public boolean isCreateTop = false;

    public String scheduleEmail = "";

    public String enterpriseName = "";//联系人所处企业名字

    public boolean isDeleteByFriend = false;

    public boolean isFriend = true;

    /**
     * Sets only scheduleEmail; every other field keeps its initializer, and the private email
     * field stays null, which getEmail turns into "".
     */
    public ContactUserBean(String sEmail) {
        this.scheduleEmail = sEmail;
    }

    /**
     * The Boolean overloads unbox their argument, so passing null throws NullPointerException;
     * boolean callers bind to the primitive overloads below.
     */
    public void setIsDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setIsFriend(Boolean friend) {
        isFriend = friend;
    }

    /**
     * Unboxes the Long, so a null argument throws NullPointerException.
     */
    public void setSupervisorUserId(Long supervisorUserId) {
        this.supervisorUserId = supervisorUserId;
    }

    public void setIsDeleteByFriend(boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setIsFriend(boolean friend) {
        isFriend = friend;
    }

    public void setSupervisorUserId(long supervisorUserId) {
        this.supervisorUserId = supervisorUserId;
    }

    /**
     * Part of equals and hashCode, unlike isDeleteByFriend and isFriend.
     */
    private boolean isDeleteByExternalContact = false;

    private List<Integer> externalCommunicationType = new ArrayList<>();

    /**
     * Boxed and null until set; it takes no part in equals or hashCode.
     */
    public Long id;

    /**
     * Stores each list reference as given, without copying, so later changes through the caller's
     * lists show up here; null lists are kept as null. orgChainString, searchMatchType,
     * isCreateTop and scheduleEmail are not parameters and keep their initial values.
     */
    public ContactUserBean(Long id, long userId, String steadyWorkId,
            String steadyWorkUserId, int tenantId, String nickName,
            String englishName, String avatar, String phoneNo, String areaCode,
            String address, String jobnumber, String imUserId, String imGroupId,
            String gender, String userAlias, boolean isTop, boolean isNoDisturb,
            int workStatus, boolean isCreate, List<ContactUserOrgBean> orgs,
            List<Long> orgIds, List<Integer> displayKeys, String postId,
            String postName, long supervisorUserId, int moodStatus,
            String moodStartTime, String moodEndTime, String moodStartDateTime,
            String moodEndDateTime, int moodStartEnum, int moodEndEnum,
            int userType, boolean isNotice, boolean isTeamClock, boolean isMyClock,
            String enterpriseName, boolean isDeleteByFriend, boolean isFriend,
            String myIMUserId, int myTenantId, String email, int externalContactId,
            boolean isDeleteByExternalContact, List<Integer> externalCommunicationType) {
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

    public ContactUserBean() {
        this.externalCommunicationType = new ArrayList<>();
    }

    /**
     * These four have no initializer, so a bean built by the String or no-arg constructor starts
     * with false, false, 0 and false.
     */
    public boolean isTop;

    public boolean isNoDisturb;

    public int workStatus;

    public boolean isCreate;

    /**
     * When non-empty, getMyIMUserId returns it directly and skips the tenant mapping lookup.
     */
    public String myIMUserId = "";

    /**
     * A value of 0 or less counts as unset: getMyTenantId then falls back to tenantId and
     * isExternalFriend returns false.
     */
    private int myTenantId = 0;

    private String email;

    private int externalContactId;


    /**
     * Needs both parts non-empty; areaCode "44" and phoneNo "1234" give "+44 1234", while a
     * missing part gives "" rather than a partial number.
     */
    public String getFormatPhone() {
        if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phoneNo)) {
            return "+" + areaCode + " " + phoneNo;
        }
        return "";
    }


    /**
     * 请假日期格式化
     */
    private String getAskForLeaveTime(Calendar startCal, Calendar endCal, int startMark, int endMark) {
        // Formats dates only (yyyy/MM/dd) and appends the localized am or pm string to each end by
        // its own mark, then joins them with " - "; a failure such as a null calendar is caught
        // and yields "".
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String start = formatter.format(startCal.getTime());
            if (startMark == HolidayApplyMarkEnum.Am.getType()) {
                start = start + " " + App.Companion.getInstance().getString(R.string.am);
            } else if (startMark == HolidayApplyMarkEnum.Pm.getType()) {
                start = start + " " + App.Companion.getInstance().getString(R.string.pm);
            }
            String end = formatter.format(endCal.getTime());
            if (endMark == HolidayApplyMarkEnum.Am.getType()) {
                end = end + " " + App.Companion.getInstance().getString(R.string.am);
            } else if (endMark == HolidayApplyMarkEnum.Pm.getType()) {
                end = end + " " + App.Companion.getInstance().getString(R.string.pm);
            }
            return start + " - " + end;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 外出日期格式化
     */
    private String getOutTime(Calendar startCal, Calendar endCal) {
        // A null calendar yields "" without formatting either end.
        if (startCal == null || endCal == null) {
            return "";
        }
        try {
            // Same-day ranges drop the end date: 09:00 to 17:30 on one day gives "MM/dd 09:00 -
            // 17:30" with only the start date shown, while a range ending the next day gives both
            // ends as MM/dd HH:mm.
            boolean isCross = isCrossDay(startCal, endCal);
            DateFormat dateformatter = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            DateFormat timeformatter = new SimpleDateFormat("HH:mm",
                    Locale.getDefault());
            if (isCross) {
                return dateformatter.format(startCal.getTime()) + " - "
                        + dateformatter.format(endCal.getTime());
            } else {
                return dateformatter.format(startCal.getTime()) + " - "
                        + timeformatter.format(endCal.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares year, month and day of month as each calendar reports them; 23:30 on one day
     * against 00:10 on the next differ in day of month, so it returns true. A null calendar
     * returns false.
     */
    private boolean isCrossDay(Calendar startCal, Calendar endCal) {
        if (startCal == null || endCal == null) {
            return false;
        }
        try {
            if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
                return true;
            }
            if (startCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH)) {
                return true;
            }
            return startCal.get(Calendar.DAY_OF_MONTH) != endCal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 返回心情，
     */
    public String getMoodString() {
        // Expiry is checked first, so an elapsed status shows nothing even though moodStatus is
        // still set.
        if (isMoodTimeExpired()) {
            return "";
        }
        if (moodStatus == 0) {
            return "";
        } else if (moodStatus == 1) {
            //请假
            if (isMoodTimeContainsToday(moodStartDateTime, moodEndDateTime)) {
                return App.Companion.getInstance().getString(R.string.leave);
            } else {
                return App.Companion.getInstance().getString(R.string.leave_pending);
            }
        } else if (moodStatus == 2) {
            //外出
            return App.Companion.getInstance().getString(R.string.offsite);
        }
        return "";
    }

    public String getMoodStringFromServerTime(String time, int mark) {
        // Parses a server timestamp and formats it by mark: mark 0 uses MM/dd HH:mm, any other
        // mark uses yyyy/MM/dd.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        DateFormat df = null;
        if (mark == 0) {
            df = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
        try {
            Date dt = formatter.parse(time);
            cal.setTime(formatter.parse(time));
            if (dt != null) {
                String dateStr = df.format(dt);
                // Adds a fixed half-day suffix string here, not the am and pm string resources
                // used by getAskForLeaveTime.
                if (mark == HolidayApplyMarkEnum.Am.getType()) {
                    return dateStr + "上午";
                } else if (mark == HolidayApplyMarkEnum.Pm.getType()) {
                    return dateStr + "下午";
                }
                return dateStr;
            }
        } catch (ParseException e) {
        }
        // A string that does not match the server pattern ends in ParseException, which is
        // swallowed, so the result is "".
        return "";
    }


    /**
     * 返回图标
     */
    public String getMoodImage() {
        // Follows the same expiry and status rules as getMoodString, but leave gets the vacation
        // image whether or not it has started.
        if (isMoodTimeExpired()) {
            return "";
        }
        if (moodStatus == 0) {
            return "";
        } else if (moodStatus == 1) {
            //请假
            return "status_vacation.png";
        } else if (moodStatus == 2) {
            //外出
            return "status_goout.png";
        }
        return "";
    }

    /**
     * 返回请假或外出的时间段
     */
    public String getMoodDuringTime() {
        // Reads moodStartTime and moodEndTime, not the DateTime pair, and hands leave to
        // getAskForLeaveTime with the two marks and out of office to getOutTime.
        try {
            if (moodStatus == 0) {
                return "";
            }
            // No status short-circuits before any parsing; an expired status also returns ""
            // before the range is formatted.
            if (isMoodTimeExpired()) {
                return "";
            }
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            String start = moodStartTime;
            String end = moodEndTime;
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            // A null or malformed time string throws here and the catch below turns it into "".
            Date dt = formatter.parse(start);
            Date edt = formatter.parse(end);
            if (dt != null && edt != null) {
                startCal.setTime(dt);
                endCal.setTime(edt);
                if (moodStatus == 1) {
                    return getAskForLeaveTime(startCal, endCal, moodStartEnum, moodEndEnum);
                } else if (moodStatus == 2) {
                    return getOutTime(startCal, endCal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Despite its name this tests an instant, not a calendar day: it is true when the server time
     * in seconds lies within start to end, with both ends included. Empty or unparsable input
     * returns true.
     */
    private boolean isMoodTimeContainsToday(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return true;
        }
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            Date dt = formatter.parse(startTime);
            Date edt = formatter.parse(endTime);
            if (dt != null && edt != null) {
                // Both sides are cut to whole seconds, so with an end at 12:00:00.900 the range
                // still holds at 12:00:00.500 but not at 12:00:01.
                long nowTime = App.Companion.getServerTime() / 1000;
                long start = dt.getTime() / 1000;
                long end = edt.getTime() / 1000;
                if (nowTime >= start && nowTime <= end)
                    return true;
                else
                    return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 判断用户心情时间是否过期了，
     */
    private boolean isMoodTimeExpired() {
        // Leave expires on moodEndDateTime and every other non-zero status on moodEndTime; an
        // empty or unparsable end never counts as expired.
        if (moodStatus == 0) {
            return false;
        } else {
            String endTime = "";
            if (moodStatus == 1) {
                endTime = moodEndDateTime;
            } else {
                endTime = moodEndTime;
            }
            if (TextUtils.isEmpty(endTime)) {
                return false;
            }
            try {
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                Date edt = formatter.parse(endTime);
                if (edt == null) {
                    return false;
                }
                long nowTime = App.Companion.getServerTime() / 1000;
                long end = edt.getTime() / 1000;
                // Strictly greater, so during the end second itself the status is still live.
                if (nowTime > end) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
            }
            return false;
        }
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setIsNoDisturb(boolean isNoDisturb) {
        this.isNoDisturb = isNoDisturb;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }


    @Override
    public int getItemType() {
        // Marks this bean as the user item kind, as opposed to other BaseContactBean kinds.
        return ContactType.Companion.getUser();
    }


    @Override
    public String getTarget() {
        // A created entry pinned to the top returns a single space instead of a name; otherwise
        // the pinyin of the raw nickname, without the "~" prefix that getNickName adds.
        if (isCreateTop && isCreate) {
            return " ";
        } else {
            return StrUtil.INSTANCE.toPinyin(nickName);
        }
    }

    @Override
    public boolean isShowSuspension() {
        // Returns false only when isCreateTop and isCreate are both true.
        if (isCreateTop) {
            return !isCreate;
        } else {
            return true;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares through getters, so derived forms count: a null and an empty orgIds list
        // compare equal, as do a null and an empty email, and workStatus changes the compared
        // nickname and alias. tenantId, steadyWorkUserId, id, address, displayKeys,
        // enterpriseName, the DateTime mood fields and the friend flags are not compared.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ContactUserBean) {
            ContactUserBean t = (ContactUserBean) obj;
            return this.getUserId() == t.getUserId()
                    && Objects.equals(this.getSteadyWorkId(), t.getSteadyWorkId())
                    && Objects.equals(this.getNickName(), t.getNickName())
                    && Objects.equals(this.getEnglishName(), t.getEnglishName())
                    && Objects.equals(this.getAvatar(), t.getAvatar())
                    && Objects.equals(this.getPhoneNo(), t.getPhoneNo())
                    && Objects.equals(this.getAreaCode(), t.getAreaCode())
                    && Objects.equals(this.getJobnumber(), t.getJobnumber())
                    && Objects.equals(this.getImUserId(), t.getImUserId())
                    && Objects.equals(this.getImGroupId(), t.getImGroupId())
                    && Objects.equals(this.getGender(), t.getGender())
                    && Objects.equals(this.getUserAlias(), t.getUserAlias())
                    && this.isTop() == t.isTop()
                    && this.isNoDisturb() == t.isNoDisturb()
                    && this.getWorkStatus() == t.getWorkStatus()
                    && this.isCreate() == t.isCreate()
                    && Objects.equals(this.getOrgs(), t.getOrgs())
                    && Objects.equals(this.getOrgIds(), t.getOrgIds())
                    && Objects.equals(this.getPostId(), t.getPostId())
                    && Objects.equals(this.getPostName(), t.getPostName())
                    && Objects.equals(this.getSupervisorUserId(), t.getSupervisorUserId())
                    && this.getMoodStatus() == t.getMoodStatus()
                    && Objects.equals(this.getMoodStartTime(), t.getMoodStartTime())
                    && Objects.equals(this.getMoodEndTime(), t.getMoodEndTime())
                    && this.isNotice() == t.isNotice()
                    && this.isTeamClock() == t.isTeamClock()
                    && this.isMyClock() == t.isMyClock()
                    && this.myTenantId == t.myTenantId
                    && Objects.equals(this.myIMUserId, t.myIMUserId)
                    && Objects.equals(this.getEmail(), t.getEmail())
                    && Integer.valueOf(this.getExternalContactId()).equals(t.getExternalContactId())
                    && Boolean.valueOf(this.getIsDeleteByExternalContact()).equals(t.getIsDeleteByExternalContact());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the fields equals compares, except myTenantId; equal beans therefore hash alike.
        // All of them are mutable, so changing one after putting the bean in a HashSet or HashMap
        // key leaves it unfindable.
        return Objects.hash(getUserId(),
                getSteadyWorkId(),
                getNickName(),
                getEnglishName(),
                getAvatar(),
                getPhoneNo(),
                getAreaCode(),
                getJobnumber(),
                getImUserId(),
                getImGroupId(),
                getGender(),
                getUserAlias(),
                isTop(),
                isNoDisturb(),
                getWorkStatus(),
                isCreate(),
                getOrgs(),
                getOrgIds(),
                getPostId(),
                getPostName(),
                getSupervisorUserId(),
                getMoodStatus(),
                getMoodStartTime(),
                getMoodEndTime(),
                isNotice(),
                isTeamClock(),
                isMyClock(),
                myIMUserId,
                getEmail(),
                getExternalContactId(),
                getIsDeleteByExternalContact()
        );
    }

    public boolean isMySelf() {
        // True when any entry in the app's user info map has the same imUserId as this contact; a
        // null map value gives false.
        if (App.Companion.getAppViewModelInstance().getUserInfoMap().getValue() != null) {
            for (UserInfo myInfo : App.Companion.getAppViewModelInstance().getUserInfoMap().getValue().values()) {
                if (myInfo.imUserId.equals(this.imUserId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        // The "~" marks a contact whose workStatus is the leave-office type; an empty nickname is
        // returned unchanged.
        if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
            return "~" + nickName;
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNamePinyin() {
        // Puts "~" before the pinyin of the nickname, whereas getUserAliasPinyin takes the pinyin
        // of "~" plus the alias.
        if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
            return "~" + PinyinUtil.getFullPinyin(nickName);
        }
        return PinyinUtil.getFullPinyin(nickName);
    }

    public long getUserId() {
        return userId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getGender() {
        return gender;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public String getShowName() {
        // The alias wins over the nickname when non-empty; alias "Bob", nickname "Robert" and a
        // leave-office status give "~Bob", and an empty alias with the same status gives
        // "~Robert".
        if (!TextUtils.isEmpty(userAlias)) {
            if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(userAlias)) {
                return "~" + userAlias;
            }
            return userAlias;
        }
        if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(nickName)) {
            return "~" + nickName;
        }
        return nickName;
    }

    public String getUserAliasPinyin() {
        // An empty or null alias returns "" without calling PinyinUtil.
        if (TextUtils.isEmpty(userAlias)) {
            return "";
        }
        if (workStatus == WorkStatusEnum.LeaveOffice.getType()) {
            return PinyinUtil.getFullPinyin("~" + userAlias);
        }
        return PinyinUtil.getFullPinyin(userAlias);
    }

    public boolean isCreate() {
        return isCreate;
    }

    public String getUserAlias() {
        // Null or empty alias returns "" so callers never see null here.
        if (TextUtils.isEmpty(userAlias)) {
            return "";
        }
        if (workStatus == WorkStatusEnum.LeaveOffice.getType()) {
            return "~" + userAlias;
        }
        return userAlias;
    }

    public List<Long> getOrgIds() {
        // The fresh list for a null field is not stored, so additions made to it are lost.
        return orgIds == null ? new ArrayList<>() : orgIds;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        // Null maps to "".
        return postName == null ? "" : postName;
    }

    public String getSupervisorName() {
        // A zero supervisorUserId means none and returns "" without a lookup; otherwise the
        // supervisor is looked up in this contact's tenantId and its raw nickName field is used.
        if (supervisorUserId == 0) {
            return "";
        }
        String supervisorName = "";
        if (ContactUtil.INSTANCE.getUserByUserId(tenantId, supervisorUserId) != null) {
            ContactUserBean supervisor = ContactUtil.INSTANCE.getUserByUserId(tenantId, supervisorUserId);
            if (supervisor != null) {
                supervisorName = supervisor.nickName;
            }
            if (workStatus == WorkStatusEnum.LeaveOffice.getType() && !TextUtils.isEmpty(supervisorName)) {
                supervisorName = "~" + supervisorName;
            }
        }
        return supervisorName;
    }

    public Long getSupervisorUserId() {
        return supervisorUserId;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isMyClock() {
        return isMyClock;
    }

    public String getMyIMUserId() {
        // An explicit myIMUserId wins; when it is empty and this contact is in the same tenant as
        // myTenantId, the id comes from the tenant mapping, else the empty or null myIMUserId is
        // returned as it is.
        if (!TextUtils.isEmpty(myIMUserId)) {
            return myIMUserId;
        }
        if (tenantId == myTenantId) {
            return TenantImUserIdMapping.getImUserIdByTenantId(tenantId);
        } else {
            return myIMUserId;
        }
    }

    /**
     * @return : 1男 2女.
     */
    public String getGenderImgName() {
        if (gender == null) {
            return "";
        }
        switch (gender) {
            case "1"://男
                return "chat_gender_male.png";
            case "2"://女
                return "chat_gender_female.png";
        }
        return "";
    }

    public int getSearchMatchType() {
        return searchMatchType;
    }

    public void setSearchMatchType(int searchMatchType) {
        this.searchMatchType = searchMatchType;
    }

    public String getMoodStartTime() {
        return moodStartTime;
    }


    public String getMoodEndTime() {
        return moodEndTime;
    }

    public String getAddress() {
        return address;
    }

    public List<ContactUserOrgBean> getOrgs() {
        return orgs;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public boolean isTeamClock() {
        return isTeamClock;
    }

    public int getMoodStatus() {
        return moodStatus;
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

    public void setCreateTop(Boolean createTop) {
        isCreateTop = createTop;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public void setMoodEndTime(String moodEndTime) {
        this.moodEndTime = moodEndTime;
    }

    public void setMoodStartTime(String moodStartTime) {
        this.moodStartTime = moodStartTime;
    }

    public void setMoodStatus(int moodStatus) {
        this.moodStatus = moodStatus;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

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

    public void setTeamClock(boolean teamClock) {
        isTeamClock = teamClock;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSteadyWorkId() {
        return steadyWorkId;
    }

    public void setSteadyWorkId(String steadyWorkId) {
        this.steadyWorkId = steadyWorkId;
    }

    public String getSteadyWorkUserId() {
        return steadyWorkUserId;
    }

    public void setSteadyWorkUserId(String steadyWorkUserId) {
        this.steadyWorkUserId = steadyWorkUserId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getMoodEndDateTime() {
        return moodEndDateTime;
    }

    public String getMoodStartDateTime() {
        return moodStartDateTime;
    }

    public void setMoodEndDateTime(String moodEndDateTime) {
        this.moodEndDateTime = moodEndDateTime;
    }

    public void setMoodStartDateTime(String moodStartDateTime) {
        this.moodStartDateTime = moodStartDateTime;
    }

    public String getOrgChainString() {
        // Computed only once: when orgs has entries and the cache is empty, the chain of the first
        // org is fetched and its own name appended, so chain "A/B" and name "C" give "A/B/C", and
        // an empty chain gives just "C". With no orgs the cache is returned as it is.
        if (orgs != null && !orgs.isEmpty() && TextUtils.isEmpty(orgChainString)) {
            orgChainString = ContactUtil.INSTANCE.findOrgChainString(tenantId, orgs.get(0).getOrgId(), orgs.get(0).getOrgName());
            if (orgChainString.isEmpty()) {
                orgChainString = orgs.get(0).getOrgName();
            } else {
                orgChainString = orgChainString + "/" + orgs.get(0).getOrgName();
            }
        }
        return orgChainString;
    }

    public void setOrgChainString(String orgChainString) {
        this.orgChainString = orgChainString;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getMoodStartEnum() {
        return moodStartEnum;
    }

    public int getMoodEndEnum() {
        return moodEndEnum;
    }

    public void setMoodStartEnum(int moodStartEnum) {
        this.moodStartEnum = moodStartEnum;
    }

    public void setMoodEndEnum(int moodEndEnum) {
        this.moodEndEnum = moodEndEnum;
    }

    /**
     * Boxes isCreateTop; setCreateTop unboxes its Boolean, so passing null throws
     * NullPointerException.
     */
    public Boolean getCreateTop() {
        return isCreateTop;
    }

    public Boolean getDeleteByFriend() {
        return isDeleteByFriend;
    }

    public Boolean getFriend() {
        return isFriend;
    }

    public Boolean getIsDeleteByFriend() {
        return isDeleteByFriend;
    }

    public Boolean getIsFriend() {
        return isFriend;
    }

    public void setMyClock(boolean myClock) {
        isMyClock = myClock;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public void setDisplayKeys(List<Integer> displayKeys) {
        this.displayKeys = displayKeys;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public boolean isExternalFriend() {
        // External means the current side's tenant is known (above 0) and differs from the
        // contact's tenant; myTenantId 0 with tenantId 7 is not external.
        return myTenantId != tenantId && myTenantId > 0;
    }

    public void setMyIMUserId(String myIMUserId) {
        this.myIMUserId = myIMUserId;
    }


    public int getMyTenantId() {
        // myTenantId 0 with tenantId 7 returns 7, so callers always get a tenant even when
        // myTenantId was never set.
        return myTenantId > 0 ? myTenantId : tenantId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public String getEmail() {
        // Null or empty maps to "", which equals and hashCode also see.
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * Unboxes the Boolean, so passing null throws NullPointerException.
     */
    public void setDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setFriend(Boolean friend) {
        isFriend = friend;
    }

    public void setIsMyClock(boolean isMyClock) {
        this.isMyClock = isMyClock;
    }

    public void setIsNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsTeamClock(boolean isTeamClock) {
        this.isTeamClock = isTeamClock;
    }

    public boolean getIsCreate() {
        return isCreate;
    }

    public boolean getIsMyClock() {
        return isMyClock;
    }

    public boolean getIsTop() {
        return isTop;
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

    public int getExternalContactId() {
        return externalContactId;
    }

    public void setExternalContactId(int externalContactId) {
        this.externalContactId = externalContactId;
    }

    public boolean getIsDeleteByExternalContact() {
        return isDeleteByExternalContact;
    }

    public void setIsDeleteByExternalContact(boolean deleteByExternalContact) {
        isDeleteByExternalContact = deleteByExternalContact;
    }

    public List<Integer> getExternalCommunicationType() {
        // Unlike getOrgIds, the new list is stored, so callers can add to the returned list and
        // the bean keeps it.
        if (externalCommunicationType == null) {
            externalCommunicationType = new ArrayList<>();
        }
        return externalCommunicationType;
    }

    public void setExternalCommunicationType(List<Integer> externalCommunicationType) {
        this.externalCommunicationType = externalCommunicationType;
    }

    /**
     * Returns the field directly, which may be null after the full constructor or setDisplayKeys.
     */
    public List<Integer> getDisplayKeys() {
        return displayKeys;
    }
}
