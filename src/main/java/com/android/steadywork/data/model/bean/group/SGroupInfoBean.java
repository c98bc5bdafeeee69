/*
 * Holds one chat group's details together with the current user's relation to it, and can travel
 * between Android components as a Parcelable. Several getters substitute defaults, so callers see
 * "" or an empty list instead of null for the avatar, name and manager ids. A groupType of 8 swaps
 * the stored name for an application title looked up from applicationType. The avatar is either
 * the server URL of a custom avatar or the path of a locally cached composite image, whose file
 * name is derived from the member avatar list. writeToParcel, readFromParcel and the Parcel
 * constructor must keep the same field order, and none of them carries id or email.
 */
package com.android.steadywork.data.model.bean.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.steadywork.app.config.UrlConfig;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.utils.MD5Utils;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexPinyinBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SGroupInfoBean extends BaseIndexPinyinBean implements Parcelable {
	private String groupId;
	private String groupAvatar;
	private List<String> groupMemberAvatar;
	private String groupName;
	private String announcement;
	private String announcementMessage;
	private int groupType;
	private int maxUserNumber;
	private int currentUserNumber;
	private String imUserId;
	private int groupStatus;
	private int memberStatus;
	/**
	 * Public and also exposed through two getter and setter pairs, getIsNoDisturb/setIsNoDisturb
	 * and isNoDisturb/setNoDisturb, which all read and write this one field.
	 */
	public boolean isNoDisturb;
	private String creationDate;
	private Long creationTime;
	private boolean hasDissolution;
	private String dissolutionDate;
	private String channelId;
	public int channelType;
	private boolean allowAutoJoin;
	private List<String> managerIds;
	public boolean isTop;
	public int applicationType;
	public boolean isExternalGroup;
	public int tenantId;
	public int leaderTenantId;
	private int isDefaultName;
	private Long id;

	/**
	 * Defaults to "" and is set only by the single-argument constructor or setEmail; the full
	 * constructor leaves it at "".
	 */
	public String email = "";
	// 阅后即焚时间
	public long messageSelfDestruct = 0L;

	public SGroupInfoBean(String email) {
		this.email = email;
	}

    /**
     * Assigns every field except email, which keeps its "" default.
     */
    public SGroupInfoBean(Long id, String groupId, String groupAvatar,
            List<String> groupMemberAvatar, String groupName, String announcement,
            String announcementMessage, int groupType, int maxUserNumber,
            int currentUserNumber, String imUserId, int groupStatus, int memberStatus,
            boolean isNoDisturb, String creationDate, Long creationTime,
            boolean hasDissolution, String dissolutionDate, String channelId,
            int channelType, boolean allowAutoJoin, List<String> managerIds,
            boolean isTop, int applicationType, boolean isExternalGroup, int tenantId,
            int leaderTenantId, int isDefaultName, long messageSelfDestruct) {
        this.id = id;
        this.groupId = groupId;
        this.groupAvatar = groupAvatar;
        this.groupMemberAvatar = groupMemberAvatar;
        this.groupName = groupName;
        this.announcement = announcement;
        this.announcementMessage = announcementMessage;
        this.groupType = groupType;
        this.maxUserNumber = maxUserNumber;
        this.currentUserNumber = currentUserNumber;
        this.imUserId = imUserId;
        this.groupStatus = groupStatus;
        this.memberStatus = memberStatus;
        this.isNoDisturb = isNoDisturb;
        this.creationDate = creationDate;
        this.creationTime = creationTime;
        this.hasDissolution = hasDissolution;
        this.dissolutionDate = dissolutionDate;
        this.channelId = channelId;
        this.channelType = channelType;
        this.allowAutoJoin = allowAutoJoin;
        this.managerIds = managerIds;
        this.isTop = isTop;
        this.applicationType = applicationType;
        this.isExternalGroup = isExternalGroup;
        this.tenantId = tenantId;
        this.leaderTenantId = leaderTenantId;
        this.isDefaultName = isDefaultName;
        this.messageSelfDestruct = messageSelfDestruct;
    }

    public SGroupInfoBean() {
    }

	public GroupKey getGroupKey() {
		// The middle part comes from getMyImUserId, so a tenantId of 0 or below yields a key whose
		// user id part is "".
		return new GroupKey(groupId, getMyImUserId(), tenantId);
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupAvatar() {
		// Maps a null avatar to "", but leaves the value "group_default_avatar.png" unchanged;
		// getAvatar is where that value is treated specially.
		return groupAvatar == null ? "" : groupAvatar;
	}

	public void setGroupAvatar(String groupAvatar) {
		this.groupAvatar = groupAvatar;
	}

	public String getGroupName() {
		// For groupType 8 the stored groupName is ignored, and the title comes from
		// EnterpriseAppBean using applicationType.
		if (groupType == 8) {
			return getApplicationTitle();
		}
		return groupName == null ? "" : groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getAnnouncement() {
		return this.announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public String getAnnouncementMessage() {
		return this.announcementMessage;
	}

	public void setAnnouncementMessage(String announcementMessage) {
		this.announcementMessage = announcementMessage;
	}

	public int getGroupType() {
		return this.groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getMaxUserNumber() {
		return this.maxUserNumber;
	}

	public void setMaxUserNumber(int maxUserNumber) {
		this.maxUserNumber = maxUserNumber;
	}

	public int getCurrentUserNumber() {
		return this.currentUserNumber;
	}

	public void setCurrentUserNumber(int currentUserNumber) {
		this.currentUserNumber = currentUserNumber;
	}

	public String getImUserId() {
		return this.imUserId;
	}

	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}

	public int getGroupStatus() {
		return this.groupStatus;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public boolean getIsNoDisturb() {
		return this.isNoDisturb;
	}

	public void setIsNoDisturb(boolean isNoDisturb) {
		this.isNoDisturb = isNoDisturb;
	}

	public boolean isNoDisturb() {
		return isNoDisturb;
	}

	public void setNoDisturb(boolean noDisturb) {
		isNoDisturb = noDisturb;
	}

	public String getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public Long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public boolean getHasDissolution() {
		return this.hasDissolution;
	}

	public void setHasDissolution(boolean hasDissolution) {
		this.hasDissolution = hasDissolution;
	}

	public boolean isHasDissolution() {
		return hasDissolution;
	}

	public String getDissolutionDate() {
		return this.dissolutionDate;
	}

	public void setDissolutionDate(String dissolutionDate) {
		this.dissolutionDate = dissolutionDate;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public boolean getAllowAutoJoin() {
		return this.allowAutoJoin;
	}

	public void setAllowAutoJoin(boolean allowAutoJoin) {
		this.allowAutoJoin = allowAutoJoin;
	}

	public boolean isAllowAutoJoin() {
		return allowAutoJoin;
	}

	public List<String> getManagerIds() {
		// When the field is null this returns a fresh list, so items added to it are not kept by
		// the bean; call setManagerIds to store them.
		return this.managerIds == null ? new ArrayList<>() : this.managerIds;
	}

	public void setManagerIds(List<String> managerIds) {
		this.managerIds = managerIds;
	}

	public boolean getIsTop() {
		return this.isTop;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean top) {
		isTop = top;
	}

	public int getApplicationType() {
		return this.applicationType;
	}

	public void setApplicationType(int applicationType) {
		this.applicationType = applicationType;
	}

	public boolean getIsExternalGroup() {
		return this.isExternalGroup;
	}

	public void setIsExternalGroup(boolean isExternalGroup) {
		this.isExternalGroup = isExternalGroup;
	}

	public int getTenantId() {
		return this.tenantId;
	}

	public void setTenantId(int tenantId) {
		this.tenantId = tenantId;
	}

	public int getLeaderTenantId() {
		return leaderTenantId;
	}

	public void setLeaderTenantId(int leaderTenantId) {
		this.leaderTenantId = leaderTenantId;
	}

	public int getIsDefaultName() {
		return this.isDefaultName;
	}

	public void setIsDefaultName(int isDefaultName) {
		this.isDefaultName = isDefaultName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getMessageSelfDestruct() {
		return messageSelfDestruct;
	}

	public void setMessageSelfDestruct(long messageSelfDestruct) {
		this.messageSelfDestruct = messageSelfDestruct;
	}

	/**
	 * 获取群成员头像
	 */
	public List<String> getGroupMemberAvatar() {
		// Unlike getManagerIds, this can return null.
		return groupMemberAvatar;
	}

	/**
	 * 设置群成员头像
	 */
	public void setGroupMemberAvatar(List<String> groupMemberAvatar) {
		this.groupMemberAvatar = groupMemberAvatar;
	}

	/**
	 * 获取当前用户的IM_USER_ID
	 */
	public String getMyImUserId() {
		// Looks up the id through TenantImUserIdMapping only for a positive tenantId. With
		// tenantId 0, for example, it returns "" without any lookup.
		return tenantId > 0 ? TenantImUserIdMapping.getImUserIdByTenantId(tenantId): "";
	}

	public String getApplicationTitle() {
		return EnterpriseAppBean.getName(applicationType);
	}

	public String getApplicationIcon() {
		return EnterpriseAppBean.getIcon(applicationType);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in readFromParcel and in the Parcel
		// constructor; neither id nor email is written.
		dest.writeString(this.groupId);
		dest.writeString(this.groupAvatar);
		dest.writeStringList(this.groupMemberAvatar);
		dest.writeString(this.groupName);
		dest.writeString(this.announcement);
		dest.writeString(this.announcementMessage);
		dest.writeInt(this.groupType);
		dest.writeInt(this.maxUserNumber);
		dest.writeInt(this.currentUserNumber);
		dest.writeString(this.imUserId);
		dest.writeInt(this.groupStatus);
		dest.writeInt(this.memberStatus);
		// Each boolean is written as one byte, 1 for true and 0 for false, and readers treat any
		// non-zero byte as true.
		dest.writeByte(this.isNoDisturb ? (byte) 1 : (byte) 0);
		dest.writeString(this.creationDate);
		// writeValue is used because creationTime is a nullable Long. It records a type tag, so a
		// null value comes back as null from readValue.
		dest.writeValue(this.creationTime);
		dest.writeByte(this.hasDissolution ? (byte) 1 : (byte) 0);
		dest.writeString(this.dissolutionDate);
		dest.writeString(this.channelId);
		dest.writeInt(this.channelType);
		dest.writeByte(this.allowAutoJoin ? (byte) 1 : (byte) 0);
		dest.writeStringList(this.managerIds);
		dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
		dest.writeInt(this.applicationType);
		dest.writeByte(this.isExternalGroup ? (byte) 1 : (byte) 0);
		dest.writeInt(this.tenantId);
		dest.writeInt(this.leaderTenantId);
		dest.writeInt(this.isDefaultName);
		dest.writeLong(this.messageSelfDestruct);
	}

	/**
	 * Reads in the same order writeToParcel writes. Fields not carried in the parcel, namely id
	 * and email, keep their current values.
	 */
	public void readFromParcel(Parcel source) {
		this.groupId = source.readString();
		this.groupAvatar = source.readString();
		this.groupMemberAvatar = source.createStringArrayList();
		this.groupName = source.readString();
		this.announcement = source.readString();
		this.announcementMessage = source.readString();
		this.groupType = source.readInt();
		this.maxUserNumber = source.readInt();
		this.currentUserNumber = source.readInt();
		this.imUserId = source.readString();
		this.groupStatus = source.readInt();
		this.memberStatus = source.readInt();
		this.isNoDisturb = source.readByte() != 0;
		this.creationDate = source.readString();
		this.creationTime = (Long) source.readValue(Long.class.getClassLoader());
		this.hasDissolution = source.readByte() != 0;
		this.dissolutionDate = source.readString();
		this.channelId = source.readString();
		this.channelType = source.readInt();
		this.allowAutoJoin = source.readByte() != 0;
		this.managerIds = source.createStringArrayList();
		this.isTop = source.readByte() != 0;
		this.applicationType = source.readInt();
		this.isExternalGroup = source.readByte() != 0;
		this.tenantId = source.readInt();
		this.leaderTenantId = source.readInt();
		this.isDefaultName = source.readInt();
		this.messageSelfDestruct = source.readLong();
	}
	/**
	 * 头像
	 */
	public String getAvatar() {
		// 自定义群头像
		if (!TextUtils.isEmpty(groupAvatar) && !groupAvatar.equals("group_default_avatar.png")) {
			return UrlConfig.INSTANCE.getAvatarUrl() + groupAvatar;
		}
		// 合成群头像
		String groupMemberAvatarPath = getGroupMemberAvatarPath();
		if (TextUtils.isEmpty(groupMemberAvatarPath)) {
			return "";
		}
		return groupMemberAvatarPath;
	}
	/**
	 * 群名
	 */
	@Override
	public String getTarget() {
		// Returns the raw groupName, so unlike getGroupName it may return null and ignores the
		// groupType 8 substitution.
		return groupName;
	}

	/**
	 * 获取群成员头像本地存储路径
	 */
	public String getGroupMemberAvatarPath() {
		// A null or empty member list skips straight to returning "".
		if (groupMemberAvatar != null && !groupMemberAvatar.isEmpty()) {
			List<String> memberAvatarList = new ArrayList<>();
			for (String memberAvatar : groupMemberAvatar) {
				// The hash below is taken over full URLs, not raw entries. Changing the avatar
				// base URL, or the order of members, therefore changes the expected file name.
				memberAvatarList.add(UrlConfig.INSTANCE.getAvatarUrl() + memberAvatar);
			}
			// The JSON text of the URL list is hashed with MD5Utils to form the file name, which
			// is then looked up under TUIConfig's image base directory.
			String fileName = MD5Utils.getMD5String(GsonUtil.toJsonString(memberAvatarList));
			File file = new File(TUIConfig.getImageBaseDir() + fileName);
			// Only checks for an existing regular file and never creates one, so "" is returned
			// until a composite image has been saved under that name.
			if (file.exists() && file.isFile()) {
				return file.getPath();
			}
		}
		return "";
	}

	/**
	 * Required by Parcelable; it rebuilds beans through the Parcel constructor and sizes arrays
	 * for newArray.
	 */
	public static final Creator<SGroupInfoBean> CREATOR = new Creator<SGroupInfoBean>() {
		@Override
		public SGroupInfoBean createFromParcel(Parcel source) {
			return new SGroupInfoBean(source);
		}

		@Override
		public SGroupInfoBean[] newArray(int size) {
			return new SGroupInfoBean[size];
		}
	};

	/**
	 * Restores fields in the same order as writeToParcel. id stays null and email keeps its ""
	 * default, since neither is in the parcel.
	 */
	public SGroupInfoBean(Parcel in) {
		this.groupId = in.readString();
		this.groupAvatar = in.readString();
		this.groupMemberAvatar = in.createStringArrayList();
		this.groupName = in.readString();
		this.announcement = in.readString();
		this.announcementMessage = in.readString();
		this.groupType = in.readInt();
		this.maxUserNumber = in.readInt();
		this.currentUserNumber = in.readInt();
		this.imUserId = in.readString();
		this.groupStatus = in.readInt();
		this.memberStatus = in.readInt();
		this.isNoDisturb = in.readByte() != 0;
		this.creationDate = in.readString();
		this.creationTime = (Long) in.readValue(Long.class.getClassLoader());
		this.hasDissolution = in.readByte() != 0;
		this.dissolutionDate = in.readString();
		this.channelId = in.readString();
		this.channelType = in.readInt();
		this.allowAutoJoin = in.readByte() != 0;
		this.managerIds = in.createStringArrayList();
		this.isTop = in.readByte() != 0;
		this.applicationType = in.readInt();
		this.isExternalGroup = in.readByte() != 0;
		this.tenantId = in.readInt();
		this.leaderTenantId = in.readInt();
		this.isDefaultName = in.readInt();
		this.messageSelfDestruct = in.readLong();
	}
}
