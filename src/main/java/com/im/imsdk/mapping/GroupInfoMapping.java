/*
 * Builds a new GroupInfo from the group bean by copying its id, type, leader id and name; every
 * other GroupInfo field keeps its constructed value.
 */
package com.im.imsdk.mapping;

import com.im.imsdk.entitys.GroupInfoBean;
import com.im.imsdk.group.GroupInfo;

public class GroupInfoMapping {

    public static GroupInfo getTGroupInfo(GroupInfoBean gi) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupID(gi.getGroupId());
        groupInfo.setGroupType(gi.getGroupType());
        groupInfo.setLeadId(gi.getLeadId());
        groupInfo.setGroupName(gi.getGroupName());
        return groupInfo;
    }
}
