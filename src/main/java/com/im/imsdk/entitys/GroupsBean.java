/*
 * Carries one stored group as a mutable bean with a full positional constructor and a getter and
 * setter per field.
 */
package com.im.imsdk.entitys;

/**
 * A group row of table GROUPS_BEAN; userId is the group's lead.
 */
public class GroupsBean {
    private Long id;
    private String groupId;
    private String groupName;
    private String groupAvatar;
    /**
     * A primitive int, so it is never null and reads 0 when the no-argument constructor is used;
     * the Strings read null instead.
     */
    private int groupType;
    private String userId;

    public GroupsBean() {
    }

    /**
     * Parameters follow field order: id, groupId, groupName, groupAvatar, groupType, userId; three
     * adjacent Strings mean a swapped name and avatar still compile.
     */
    public GroupsBean(Long id, String groupId, String groupName, String groupAvatar, int groupType, String userId) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupType = groupType;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
