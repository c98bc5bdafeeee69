/*
 * Carries one friend request between screens as a Parcelable and into the database through
 * FriendRequestBeanDao. writeToParcel and the Parcel constructor handle the fields in one fixed
 * order. The nullable key is preceded by a byte that says whether it is present. The 13-argument
 * constructor takes the values in the DAO's column order, and the no-argument constructor leaves
 * the field defaults in place.
 */
package com.android.steadywork.data.model.bean.friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One friend request (FRIEND_REQUEST_BEAN), keyed by the server's friendRequestId: who asked
 * (applyUserId), the other user and their enterprise, the request message and its status
 * (FriendRequestStatusType) and when it was made (the server's ISO date-time). The add-friend
 * screen gets it as a Parcelable.
 */
public class FriendRequestBean implements Parcelable {
    /**
     * Declared Long, not long, so it can be null until the request is stored or given a server id.
     */
    private Long friendRequestId;
    private long userId;
    private int tenantId;
    private int myTenantId;
    /**
     * These "" defaults apply only to the no-argument constructor; the other constructors
     * overwrite them and may set null, for example for a NULL column or a null string read from a
     * Parcel.
     */
    private String imUserId = "";
    private String nickName = "";
    private String avatar = "";
    private String gender = "";
    private String orgName = "";
    private String message = "";
    private long applyUserId;
    private int status;
    private String creationDate;

    /**
     * The parameter order matches the column order used by FriendRequestBeanDao.readEntity.
     */
    public FriendRequestBean(Long friendRequestId, long userId, int tenantId, int myTenantId, String imUserId,
                             String nickName, String avatar, String gender, String orgName, String message,
                             long applyUserId, int status, String creationDate) {
        this.friendRequestId = friendRequestId;
        this.userId = userId;
        this.tenantId = tenantId;
        this.myTenantId = myTenantId;
        this.imUserId = imUserId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.gender = gender;
        this.orgName = orgName;
        this.message = message;
        this.applyUserId = applyUserId;
        this.status = status;
        this.creationDate = creationDate;
    }

    public FriendRequestBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later value.
     */
    protected FriendRequestBean(Parcel in) {
        // A flag byte of 0 means the id was null; otherwise a long follows.
        friendRequestId = in.readByte() == 0 ? null : in.readLong();
        userId = in.readLong();
        tenantId = in.readInt();
        myTenantId = in.readInt();
        imUserId = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        gender = in.readString();
        orgName = in.readString();
        message = in.readString();
        applyUserId = in.readLong();
        status = in.readInt();
        creationDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so a flag byte goes first. Example: id 42 is written as
        // byte 1 followed by 42, and a null id is written as byte 0 alone.
        if (friendRequestId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(friendRequestId);
        }
        dest.writeLong(userId);
        dest.writeInt(tenantId);
        dest.writeInt(myTenantId);
        // writeString accepts null and readString gives back null, so null strings survive the
        // round trip.
        dest.writeString(imUserId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(orgName);
        dest.writeString(message);
        dest.writeLong(applyUserId);
        dest.writeInt(status);
        dest.writeString(creationDate);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild beans and arrays from a Parcel.
     */
    public static final Creator<FriendRequestBean> CREATOR = new Creator<FriendRequestBean>() {
        @Override
        public FriendRequestBean createFromParcel(Parcel in) {
            return new FriendRequestBean(in);
        }

        @Override
        public FriendRequestBean[] newArray(int size) {
            return new FriendRequestBean[size];
        }
    };

    public Long getFriendRequestId() {
        return this.friendRequestId;
    }

    public void setFriendRequestId(Long friendRequestId) {
        this.friendRequestId = friendRequestId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getMyTenantId() {
        return this.myTenantId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public String getImUserId() {
        return this.imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getApplyUserId() {
        return this.applyUserId;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
}
