/*
 * Describes one IM user's membership in one group, tied to the current tenant through myTenantId.
 * The class is used in three roles: it is the row type that SGroupUserInfoBeanDao stores, a
 * Parcelable passed between Android components, and an entry in the pinyin index list it inherits
 * from. Display names are never stored resolved. On every call, getTarget, getAtTarget and
 * isSetAlias look up the contact for imUserId and myTenantId in App.appViewModelInstance, so their
 * results follow whatever that contact data holds at the time. Equality rests on groupId, imUserId
 * and myTenantId, and the parcel form carries only a subset of the fields.
 */
package com.android.steadywork.data.model.bean.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.Objects;

public class SGroupUserInfoBean extends BaseIndexPinyinBean implements Parcelable {

    /** '_id'. */
    private Long id;

    /** 群组ID. */
    private String groupId = "";

    /** IM用户ID. */
    private String imUserId = "";

    /** 用户ID(系统). */
    private Long userId = 0L;

    /** 个人ID(系统). */
    private Long steadyWorkUserId = 0L;

    /** 昵称. */
    private String nickName = "";

    /** 头像. */
    private String avatar = "";

    /** 成员类型. */
    private int memberType;

    /** 是否免打扰. */
    private boolean isNoDisturb;

    /** 成员状态. */
    private int memberStatus;

    /** SteadyID. */
    private String steadyId = "";

    /** 创建日期. */
    private String creationDate = "";

    /** 创建时间戳. */
    private Long creationTimestamp = 0L;

    /** 性别. */
    private String gender = "";

    /** 租户ID. */
    private int tenantId;

    /** 租户名称. */
    private String tenantName = "";

    /** 我的租户ID. */
    private int myTenantId;



    /**
     * Full constructor called by the DAO's readEntity. Its parameter order matches the column
     * order 0 to 16, so adding or moving a field means changing this constructor, the Properties
     * ordinals and the cursor reads together.
     */
    public SGroupUserInfoBean(Long id, String groupId, String imUserId, Long userId, Long steadyWorkUserId, String nickName, String avatar, int memberType, boolean isNoDisturb, int memberStatus, String steadyId, String creationDate, Long creationTimestamp, String gender, int tenantId, String tenantName, int myTenantId) {
        this.id = id;
        this.groupId = groupId;
        this.imUserId = imUserId;
        this.userId = userId;
        this.steadyWorkUserId = steadyWorkUserId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.memberType = memberType;
        this.isNoDisturb = isNoDisturb;
        this.memberStatus = memberStatus;
        this.steadyId = steadyId;
        this.creationDate = creationDate;
        this.creationTimestamp = creationTimestamp;
        this.gender = gender;
        this.tenantId = tenantId;
        this.tenantName = tenantName;
        this.myTenantId = myTenantId;
    }

    public SGroupUserInfoBean() {
    }

    //-------------------------------------Parcelable-------------------------------------

    public SGroupUserInfoBean(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; changing either
        // sequence without the other shifts every later value. id, creationDate,
        // creationTimestamp, gender, tenantId and tenantName are not in the parcel. An unparceled
        // bean therefore keeps their initializers: null id, empty strings, a 0L timestamp and
        // tenantId 0.
        groupId = in.readString();
        imUserId = in.readString();
        // readValue pairs with writeValue, which tags each value with its type, so a null Long
        // round-trips as null instead of failing the way a primitive read would.
        userId = (Long) in.readValue(Long.class.getClassLoader());
        steadyWorkUserId = (Long) in.readValue(Long.class.getClassLoader());
        nickName = in.readString();
        avatar = in.readString();
        memberType = in.readInt();
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        isNoDisturb = in.readByte() != 0;
        memberStatus = in.readInt();
        steadyId = in.readString();
        myTenantId = in.readInt();
    }

    /**
     * Writes eleven values; keep this order in step with the Parcel constructor and
     * readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(imUserId);
        dest.writeValue(userId);
        dest.writeValue(steadyWorkUserId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeInt(memberType);
        dest.writeByte((byte) (isNoDisturb ? 1 : 0));
        dest.writeInt(memberStatus);
        dest.writeString(steadyId);
        dest.writeInt(myTenantId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when rebuilding beans from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<SGroupUserInfoBean> CREATOR = new Creator<SGroupUserInfoBean>() {
        @Override
        public SGroupUserInfoBean createFromParcel(Parcel in) {
            return new SGroupUserInfoBean(in);
        }

        @Override
        public SGroupUserInfoBean[] newArray(int size) {
            return new SGroupUserInfoBean[size];
        }
    };

    /**
     * Refills an existing bean using the same read order as the Parcel constructor. Fields absent
     * from the parcel keep whatever values this bean already held, not the field initializers.
     */
    public void readFromParcel(Parcel in) {
        groupId = in.readString();
        imUserId = in.readString();
        userId = (Long) in.readValue(Long.class.getClassLoader());
        steadyWorkUserId = (Long) in.readValue(Long.class.getClassLoader());
        nickName = in.readString();
        avatar = in.readString();
        memberType = in.readInt();
        isNoDisturb = in.readByte() != 0;
        memberStatus = in.readInt();
        steadyId = in.readString();
        myTenantId = in.readInt();
    }

    //-------------------------------------Parcelable-------------------------------------

    /**
     * 两个实体对象是否相同.
     * @param o 要比较的对象
     * @return true：是 false：否
     */
    @Override
    public boolean equals(Object o) {
        // 检查object是否和本对象指向同一对象，如果是，返回true。
        if (this == o) return true;

        // 检查object是否为null或者object类型不同。
        if (o == null || getClass() != o.getClass()) return false;

        // 转型为本对象相同的类型，使用此类型进行判断
        SGroupUserInfoBean bean = (SGroupUserInfoBean)o;

        // 使用 == 比较基本类型，使用 equals 比较对象
        return (Objects.equals(imUserId, bean.imUserId) && Objects.equals(groupId, bean.groupId) && (myTenantId == bean.myTenantId));

    }

    /**
     * Hashes only groupId and imUserId, a subset of what equals compares, so equal beans always
     * hash alike. Two beans that differ only in myTenantId share a hash but are not equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groupId, imUserId);
    }

    /**
     * 昵称或用户别名含义.
     *
     * @param showAliasFirst 是否显示用户别名
     * @return 返回昵称或用户别名
     */
    public String getAtTarget(boolean showAliasFirst) {
        // The contact is looked up on every call by IM user and tenant. A null result means there
        // is no known contact, and the stored nickName is returned unchanged.
        ContactUserBean contactUserBean = App.appViewModelInstance.getContactUserInfo(imUserId, myTenantId);
        if (contactUserBean != null) {
            // Example: with showAliasFirst true and alias "A", the result is "A". With an empty
            // alias, or with showAliasFirst false, the choice passes to ContactUtil, which
            // receives nickName as its fallback.
            if(showAliasFirst && !TextUtils.isEmpty(contactUserBean.getUserAlias())) {
                return contactUserBean.getUserAlias();
            } else {
                return ContactUtil.INSTANCE.getUserAliasOrNickNameByImUserId(imUserId, nickName, myTenantId);
            }
        } else {
            return nickName;
        }
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public Long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    public String getGender() {
        return this.gender;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public Long getId() {
        return this.id;
    }

    public String getImUserId() {
        return this.imUserId;
    }

    public boolean getIsNoDisturb() {
        return this.isNoDisturb;
    }

    public int getMemberStatus() {
        return this.memberStatus;
    }

    public int getMemberType() {
        return this.memberType;
    }

    public int getMyTenantId() {
        return this.myTenantId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getSteadyId() {
        return this.steadyId;
    }

    public Long getSteadyWorkUserId() {
        return this.steadyWorkUserId;
    }

    /**
     * 昵称含义.
     *
     * @return 返回昵称
     */
    @Override
    public String getTarget() {
        // Unlike getAtTarget, this never reads the alias directly: with a known contact it always
        // defers to ContactUtil, otherwise it returns nickName. As the base class's target, this
        // string is what the index list works from, so it can change whenever contact data
        // changes.
        ContactUserBean contactUserBean = App.appViewModelInstance.getContactUserInfo(imUserId, myTenantId);
        if (contactUserBean != null) {
            return ContactUtil.INSTANCE.getUserAliasOrNickNameByImUserId(imUserId, nickName, myTenantId);
        } else {
            return nickName;
        }
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public Long getUserId() {
        return this.userId;
    }

    /**
     * 是否设置了用户别名.
     *
     * @return true：用户别名存在 false：用户别名不存在
     */
    public boolean isSetAlias() {
        // True only when a contact exists for imUserId in myTenantId and its alias is neither null
        // nor empty.
        ContactUserBean contactUserBean = App.appViewModelInstance.getContactUserInfo(imUserId, myTenantId);
        return contactUserBean != null && !TextUtils.isEmpty(contactUserBean.getUserAlias());
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationTimestamp(Long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setIsNoDisturb(boolean isNoDisturb) {
        this.isNoDisturb = isNoDisturb;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSteadyId(String steadyId) {
        this.steadyId = steadyId;
    }

    public void setSteadyWorkUserId(Long steadyWorkUserId) {
        this.steadyWorkUserId = steadyWorkUserId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
