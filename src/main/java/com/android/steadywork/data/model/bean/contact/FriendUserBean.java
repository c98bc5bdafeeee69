/*
 * Holds one contact user's profile, per-contact settings and current leave or going-out status, as
 * an item of the contact list built on BaseContactBean. A moodStatus of 1 or 2 plus server
 * timestamps becomes display text: getMoodDuringTime parses both times, then hands them to
 * getAskForLeaveTime for leave or to getOutTime, which asks isCrossDay which end format to use.
 * getTarget and isShowSuspension both read the pair isCreateTop and isCreate, and
 * getOrgChainString builds the organisation path once and caches it in orgChainString. equals and
 * hashCode compare a fixed set of fields.
 */
package com.android.steadywork.data.model.bean.contact;

import android.text.TextUtils;

import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.app.util.StrUtil;
import com.android.steadywork.data.model.enums.HolidayApplyMarkEnum;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

//联系人用户数据模型
public class FriendUserBean extends BaseContactBean {

    //    userID
    public long userId = 0;
    //    steadyWorkID
    public String steadyWorkId = "";
    //    fd id
    public String steadyWorkUserId = "";
    //    企业id
    public int tenantId = 0;
    //    昵称
    public String nickName = "";
    //    英文名
    public String englishName = "";
    //    头像
    public String avatar = "";
    //    手机号
    public String phoneNo = "";
    //    区域编号
    public String areaCode = "";
    //    工号
    public String jobnumber = "";
    //    im id
    public String imUserId = "";
    //    im 群id
    public String imGroupId = "";
    //    性别: 1:男，2:女
    public String gender = "";
    //    用户备注
    public String userAlias = "";
    //    用户企业组织列表
    public List<ContactUserOrgBean> orgs = new ArrayList<>();
    //  企业名称
    public String enterpriseName;
    //    id
    public Long id;
    //    置顶联系人	true - 置顶，false - 未置顶
    public boolean isTop;
    //    是否开启免打扰 	true - 开启，false - 关闭
    public boolean isNoDisturb = false;
    //  是否开启消息通知
    public boolean isNotice = false;
    // 是否开启同团队打卡记录
    public boolean isTeamClock = false;
    // 是否开启个人打卡记录
    public boolean isMyClock = false;
    //    工作状态
    public int workStatus;
    /**
     * Read together with isCreateTop: when both are true, getTarget returns a single space and
     * isShowSuspension returns false.
     */
    public boolean isCreate = false;
    //    用户职位id
    public String postId;
    //    用户职位名称
    public String postName;
    //    是否隐藏 (row view state only; transient, so Gson does not clash it with the base class's isHide)
    public transient boolean isHide = false;
    /**
     * Kept private; getOrgIds hands back a fresh empty list when this is null, and that list is
     * not stored, so adding to it does not change the bean.
     */
    private List<Long> orgIds;
    /**
     * Has setters for both long and Long, and getSupervisorUserId boxes it, so equals compares it
     * by value through Objects.equals.
     */
    public long supervisorUserId;
    //    mood
    public int moodStatus;
    /**
     * Both times must match the server pattern used by getMoodDuringTime, with milliseconds and a
     * numeric zone offset such as +0800, or parsing fails and the status text is empty.
     */
    public String moodStartTime;
    public String moodEndTime;
    /**
     * Compared with the Am and Pm types of HolidayApplyMarkEnum only when formatting leave; any
     * other value leaves that end of the range with no half-day mark.
     */
    public int moodStartEnum;
    public int moodEndEnum;
    /**
     * Carried by both constructors but not compared in equals or hashed.
     */
    public int userType;
    // 是否勾选 (row view state only; transient, so Gson does not clash it with the base class's isSelected)
    public transient boolean isSelected;
    //    搜索匹配类型
    public int searchMatchType = 1;
    //    组织架构字符串
    public String orgChainString = "";
    //    isCreateTop 用于排序
    public boolean isCreateTop = false;

    /**
     * Defaults to false here and isFriend to true; neither takes part in equals.
     */
    public boolean isDeleteByFriend = false;
    public boolean isFriend = true;
    /**
     * myTenantId is compared with tenantId in isExternalFriend; a value of 0 or less means it was
     * never set, and then no contact counts as external.
     */
    public String myIMUserId = "";
    public int myTenantId = 0;

    /**
     * Stores each argument as given, so the lists are shared with the caller and null arguments
     * stay null, unlike the defaults set by the no-argument constructor. isHide, isSelected,
     * searchMatchType, orgChainString and isCreateTop keep their field initialisers, so the org
     * path is built on first call to getOrgChainString.
     */
    public FriendUserBean(Long id,long userId, String steadyWorkId, String steadyWorkUserId, int tenantId, String nickName, String englishName, String avatar, String phoneNo, String areaCode, String jobnumber, String imUserId, String imGroupId, String gender, String userAlias, boolean isTop, boolean isNoDisturb, int workStatus, boolean isCreate, List<ContactUserOrgBean> orgs, List<Long> orgIds, String postId, String postName, long supervisorUserId, int moodStatus, String moodStartTime, String moodEndTime, int moodStartEnum, int moodEndEnum, int userType, boolean isNotice, boolean isTeamClock, boolean isMyClock, String enterpriseName, boolean isDeleteByFriend, boolean isFriend, String myIMUserId, int myTenantId) {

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
        this.postId = postId;
        this.postName = postName;
        this.supervisorUserId = supervisorUserId;
        this.moodStatus = moodStatus;
        this.moodStartTime = moodStartTime;
        this.moodEndTime = moodEndTime;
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
    }

    /**
     * The Boolean overloads unbox into primitive fields, so passing null throws
     * NullPointerException; the boolean overloads below set the same fields.
     */
    public void setIsDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setIsFriend(Boolean friend) {
        isFriend = friend;
    }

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
     * Sets the defaults that the field initialisers leave out, so orgIds, postId, postName, the
     * mood times and enterpriseName start empty rather than null; id stays null and orgs keeps its
     * initialised empty list.
     */
    public FriendUserBean() {
        this.orgIds = new ArrayList<>();
        this.postId = "";
        this.postName = "";
        this.isHide = false;
        this.supervisorUserId = 0L;
        this.moodStatus = 0;
        this.moodStartTime = "";
        this.moodEndTime = "";
        this.moodStartEnum = 0;
        this.moodEndEnum = 0;
        this.userType = 0;
        this.isNotice = false;
        this.isTeamClock = false;
        this.isMyClock = false;
        this.searchMatchType = 1;
        this.orgChainString = "";
        this.isCreateTop = false;
        this.enterpriseName = "";
        this.isDeleteByFriend = false;
        this.isFriend = true;
        this.myIMUserId = "";
        this.myTenantId = 0;
    }

    /**
     * Builds the leave range as "yyyy/MM/dd" for each end, with the half-day mark added when the
     * start or end mark matches Am or Pm, joined by " - ".
     */
    private String getAskForLeaveTime(Calendar startTime, Calendar endTime, int startMark, int endMark) {
        String popLeaveTimeString = "";

        try {
            // A new formatter is made on each call, so calls on different threads never share one
            // SimpleDateFormat instance.
            DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String startTimeString = sdf.format(startTime.getTime());
            //            上下午标注
            if (startMark == HolidayApplyMarkEnum.Am.getType())
                startTimeString += "上午";
            else if (startMark == HolidayApplyMarkEnum.Pm.getType())
                startTimeString += "下午";

            // The end mark is checked on its own, so a range may carry a mark on one side only.
            String endTimeString = sdf.format(endTime.getTime());
            //            上下午标注
            if (endMark == HolidayApplyMarkEnum.Am.getType())
                endTimeString += "上午";
            else if (endMark == HolidayApplyMarkEnum.Pm.getType())
                endTimeString += "下午";

            popLeaveTimeString = startTimeString + " - " + endTimeString;

        } catch (Exception e) {
            // Any failure while formatting leaves the result as the empty string set above.
            e.printStackTrace();
        }


        return popLeaveTimeString;
    }

    /**
     * Formats a going-out range; the start always shows "MM/dd HH:mm", while the end shows the
     * date only when it falls on another day. For example, start 09:00 and end 17:30 on the same
     * day give "MM/dd 09:00 - 17:30" with the month and day filled in.
     */
    private String getOutTime(Calendar startTime,Calendar endTime) {
        String popOutTimeString = "";
        // A missing end returns the empty string instead of half a range.
        if (startTime == null || endTime == null)
            return popOutTimeString;

        try {
            DateFormat sdfA = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            DateFormat sdfB = new SimpleDateFormat("HH:mm", Locale.getDefault());

            if (isCrossDay(startTime,endTime)){
                return sdfA.format(startTime.getTime()) + " - " + sdfA.format(endTime.getTime());
            }
            return sdfA.format(startTime.getTime()) + " - " + sdfB.format(endTime.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return popOutTimeString;
    }

    /**
     * Compares year, then month, then day of month, each read in that calendar's own time zone;
     * checking the year first stops the same month and day in different years counting as one day.
     * Returns false for null input or on an exception.
     */
    private boolean isCrossDay(Calendar startTime,Calendar endTime){
        if (startTime == null || endTime == null)
            return false;

        try {
            if (startTime.get(Calendar.YEAR) != endTime.get(Calendar.YEAR))
                return true;

            if (startTime.get(Calendar.MONTH) != endTime.get(Calendar.MONTH))
                return true;

            return startTime.get(Calendar.DATE) != endTime.get(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /*
     * 重写父类方法
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof lets subclasses compare equal to this class when all checked fields match.
        if (!(obj instanceof FriendUserBean)) return false;
        FriendUserBean model = (FriendUserBean) obj;

        // Leaves out id, steadyWorkUserId, tenantId, enterpriseName, isHide, isSelected, the mood
        // enums, userType, searchMatchType, orgChainString, isCreateTop, isDeleteByFriend and
        // isFriend, so two beans that differ only in those, such as list selection state, are
        // equal. getOrgIds and getPostName map null to empty, so a null org-id list equals an
        // empty one.
        return this.getUserId() == model.getUserId()
                && this.isTop() == model.isTop()
                && this.isNoDisturb() == model.isNoDisturb()
                && this.getWorkStatus() == model.getWorkStatus()
                && this.isCreate() == model.isCreate()
                && this.getMoodStatus() == model.getMoodStatus()
                && this.isNotice() == model.isNotice()
                && this.isTeamClock() == model.isTeamClock()
                && this.isMyClock() == model.isMyClock()
                && this.myTenantId == model.myTenantId
                && this.myIMUserId.equals(model.myIMUserId)
                && Objects.equals(this.getSteadyWorkId(), model.getSteadyWorkId())
                && Objects.equals(this.getNickName(), model.getNickName())
                && Objects.equals(this.getEnglishName(), model.getEnglishName())
                && Objects.equals(this.getAvatar(), model.getAvatar())
                && Objects.equals(this.getPhoneNo(), model.getPhoneNo())
                && Objects.equals(this.getAreaCode(), model.getAreaCode())
                && Objects.equals(this.getJobnumber(), model.getJobnumber())
                && Objects.equals(this.getImUserId(), model.getImUserId())
                && Objects.equals(this.getImGroupId(), model.getImGroupId())
                && Objects.equals(this.getGender(), model.getGender())
                && Objects.equals(this.getUserAlias(), model.getUserAlias())
                && Objects.equals(this.getOrgs(), model.getOrgs())
                && Objects.equals(this.getOrgIds(), model.getOrgIds())
                && Objects.equals(this.getPostId(), model.getPostId())
                && Objects.equals(this.getPostName(), model.getPostName())
                && Objects.equals(this.getSupervisorUserId(), model.getSupervisorUserId())
                && Objects.equals(this.getMoodStartTime(), model.getMoodStartTime())
                && Objects.equals(this.getMoodEndTime(), model.getMoodEndTime());
    }

    /**
     * 返回手机号码格式
     *
     * @return 例如： +86 12345678910
     */
    public String getFormatPhone() {
        // TextUtils.isEmpty treats null as empty, so a missing area code or phone number gives ""
        // and never a half-built number.
        if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phoneNo)) {
            return "+" + areaCode + " " + phoneNo;
        } else {
            return "";
        }
    }

    /**
     * 取得性别图标名称
     * 形如：chat_gender_male.png
     */
    public String getGenderImgName() {
        // tag is empty, so the names are returned as written; a null gender or any code other than
        // "1" or "2" gives "".
        String tag = "";
        String imgName = "";

        if (gender != null) {
            switch (gender) {
                case "1":
                    imgName = tag + "chat_gender_male.png";
                    break;

                case "2":
                    imgName = tag + "chat_gender_female.png";
                    break;
            }
        }

        return imgName;
    }

    /**
     * @return 特殊状态图片名称（当前只有请假和外出）
     * 形如：status_vacation.png
     */
    public String getMoodImage() {
        String tag = "";
        String imgName = "";

        // Uses the same codes as getMoodString and getMoodDuringTime: 1 is leave, 2 is going out,
        // and any other value gives "".
        switch (moodStatus) {
            case 1:
                imgName = tag + "status_vacation.png";
                break;
            case 2:
                imgName = tag + "status_goout.png";
                break;
        }

        return imgName;
    }

    /**
     * @return 含有中文的特殊状态字符串（当前只有请假和外出）
     */
    public String getMoodString() {
        String moodStatusString = "";
        switch (moodStatus) {
            case 1:
                moodStatusString = "请假中";
                break;
            case 2:
                moodStatusString = "外出中";
                break;
        }

        return moodStatusString;
    }

    /**
     * type picks the output pattern: 0 gives "MM/dd HH:mm" and any other value gives "yyyy/MM/dd".
     * The same type is then compared with the Am and Pm types to add a half-day mark, and a parse
     * failure returns "".
     */
    public String getMoodStringFromServerTime(String streamString, int type) {
        // Parses strings such as "...T09:30:00.000+0800": milliseconds and a numeric offset are
        // required by this pattern.
        DateFormat serverSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        String timeString = "";
        DateFormat timeSdf;
        if (type == 0) {
            timeSdf = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else {
            timeSdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }

        try {
            Date stream = serverSdf.parse(streamString); //转换为时间

            calendar.setTime(serverSdf.parse(streamString));
            // The result is formatted in the device's default time zone, so it can show a
            // different hour or day than the server string.
            if (stream != null) {
                timeString = timeSdf.format(stream);

                if (type == HolidayApplyMarkEnum.Am.getType()) {
                    timeString += "上午";
                } else if (type == HolidayApplyMarkEnum.Pm.getType()) {
                    timeString += "下午";
                }
            }
        } catch (ParseException e) {
        }

        return timeString;
    }

    /*
    * 取请假或外出的时间段
    * */
    public String getMoodDuringTime() {
        // Both times are parsed before the status is checked, so a malformed start or end time
        // makes the result "" even for leave; a status other than 1 or 2 also returns "".
        String timeString = "";
        Calendar startTime;
        Calendar endTime;

        try {
            DateFormat serverSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

            startTime = Calendar.getInstance();
            endTime = Calendar.getInstance();

            Date start = serverSdf.parse(moodStartTime);
            Date end = serverSdf.parse(moodEndTime);
            startTime.setTime(start);
            endTime.setTime(end);

            //            请假状态
            if (moodStatus == 1)
                timeString = getAskForLeaveTime(startTime, endTime, moodStartEnum, moodEndEnum);
            //            外出状态
            else if (moodStatus == 2)
                timeString = getOutTime(startTime,endTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeString;
    }

    // getter
    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatar() {
        return avatar;
    }


    /**
     * These Boolean getters box the primitive fields; the getIs and is forms below return the same
     * fields under other names.
     */
    public Boolean getCreateTop() {
        return isCreateTop;
    }

    public Boolean getDeleteByFriend() {
        return isDeleteByFriend;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public Boolean getFriend() {
        return isFriend;
    }

    public String getGender() {
        return gender;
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

    public boolean getIsSelected() {
        return isSelected;
    }

    public boolean getIsTeamClock() {
        return isTeamClock;
    }

    public boolean getIsTop() {
        return isTop;
    }

    /**
     * Reports this item's list type through ContactType, which the base class's list handling
     * reads.
     */
    @Override
    public int getItemType() {
        return ContactType.Companion.getUser();
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public int getMoodEndEnum() {
        return moodEndEnum;
    }

    public String getMoodEndTime() {
        return moodEndTime;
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

    public String getMyIMUserId() {
        return myIMUserId;
    }

    public int getMyTenantId() {
        return myTenantId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Built only while the cached string is empty and orgs has at least one entry, and only from
     * the first org. If the lookup returns "A/B" and that org is named "C", the result is "A/B/C";
     * if it returns "", the result is just "C". The result is stored, so later changes to orgs or
     * tenantId do not rebuild it until setOrgChainString("") clears it.
     */
    public String getOrgChainString() {

        if (orgs != null && !orgs.isEmpty() && TextUtils.isEmpty(orgChainString)) {
            orgChainString = ContactUtil.INSTANCE.findOrgChainString(tenantId, orgs.get(0).getOrgId(), orgs.get(0).getOrgName());
            orgChainString = orgChainString.isEmpty() ? orgs.get(0).getOrgName() : orgChainString + "/" + orgs.get(0).getOrgName();
        }

        return orgChainString;
    }

    public List<Long> getOrgIds() {
        // Never returns null, which keeps equals and hashCode from treating a null list
        // differently from an empty one.
        return orgIds == null ? new ArrayList<>() : orgIds;
    }

    public List<ContactUserOrgBean> getOrgs() {
        return orgs;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    //    职位id
    public String getPostId() {
        return postId;
    }

    //    职位名称
    public String getPostName() {
        // Maps null to "" so callers and equals see the two alike.
        return postName == null ? "" : postName;
    }

    public int getSearchMatchType() {
        return searchMatchType;
    }

    /**
     * 取得显示名称：有备注时取备注，否则取昵称
     */
    public String getShowName() {
        // An alias of "" counts as absent, like null; nickName is returned even if it is itself
        // empty.
        if (!TextUtils.isEmpty(userAlias)) {
            return userAlias;
        } else {
            return nickName;
        }
    }

    public String getSteadyWorkId() {
        return steadyWorkId;
    }

    public String getSteadyWorkUserId() {
        return steadyWorkUserId;
    }

    public Long getSupervisorUserId() {
        return supervisorUserId;
    }

    @Override
    public String getTarget() {
        // Only an entry with both isCreateTop and isCreate set gets " "; a space (code 32) sorts
        // before every letter and digit in plain string order. All other entries return the pinyin
        // of nickName, not of the alias.
        if (isCreateTop && isCreate) {
            return " ";
        } else {
            return StrUtil.INSTANCE.toPinyin(nickName);
        }
    }

    public int getTenantId() {
        return tenantId;
    }

    //备注名字
    public String getUserAlias() {
        return userAlias;
    }

    //userId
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
        // Every value hashed here is also compared in equals, so equal beans hash alike;
        // myTenantId is compared but not hashed. Add any new equals field to both places.
        return Objects.hash(
                getUserId(),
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
                getMyIMUserId()
        );
    }

    public boolean isCreate() {
        return isCreate;
    }

    /**
     * For example, tenantId 5 with myTenantId 3 is external; with myTenantId 0 no contact is
     * external, whatever its tenant.
     */
    public boolean isExternalFriend() {
        return tenantId != myTenantId && myTenantId > 0;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isMyClock() {
        return isMyClock;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isShowSuspension() {
        if (isCreateTop) {
            return !isCreate;
        } else
            return true;
    }

    public boolean isTeamClock() {
        return isTeamClock;
    }

    public boolean isTop() {
        return isTop;
    }



    //=================================================


    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * setCreate and setIsCreate both write isCreate, so either name may be used.
     */
    public void setCreate(boolean create) {
        isCreate = create;
    }

    /**
     * Unboxes its argument, so null throws NullPointerException; the same holds for
     * setDeleteByFriend and setFriend.
     */
    public void setCreateTop(Boolean createTop) {
        isCreateTop = createTop;
    }

    public void setDeleteByFriend(Boolean deleteByFriend) {
        isDeleteByFriend = deleteByFriend;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFriend(Boolean friend) {
        isFriend = friend;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHide(boolean hide) {
        isHide = hide;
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

    public void setIsMyClock(boolean myClock) {
        isMyClock = myClock;
    }

    public void setIsNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public void setIsNotice(boolean notice) {
        isNotice = notice;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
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

    //    mood
    public void setMoodEndEnum(int moodEndEnum) {
        this.moodEndEnum = moodEndEnum;
    }

    public void setMoodEndTime(String moodEndTime) {
        this.moodEndTime = moodEndTime;
    }

    public void setMoodStartEnum(int moodStartEnum) {
        this.moodStartEnum = moodStartEnum;
    }

    /**
     * Must be in the server format parsed by getMoodDuringTime; the start and end are parsed and
     * checked together.
     */
    public void setMoodStartTime(String moodStartTime) {
        this.moodStartTime = moodStartTime;
    }

    /**
     * Decides which formatter getMoodDuringTime uses and which text and image the other mood
     * getters return.
     */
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
     * Setting "" makes the next getOrgChainString call rebuild the path from the first org.
     */
    public void setOrgChainString(String orgChainString) {
        this.orgChainString = orgChainString;
    }

    /**
     * Same effect as setOrgIds; both store the given list reference without copying it.
     */
    public void setOrgId(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    /**
     * Does not clear the cached orgChainString, so the old path stays until it is reset.
     */
    public void setOrgs(List<ContactUserOrgBean> orgs) {
        this.orgs = orgs;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * null is allowed here because getPostName maps it to "".
     */
    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSearchMatchType(int searchMatchType) {
        this.searchMatchType = searchMatchType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
     * Changes the result of isExternalFriend at once, but not an org path already cached.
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

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }
}
