/*
 * Builds GroupMemberInfo from a member bean, taking only the member id; the two-argument overload
 * also sets the group id, which the one-argument form leaves untouched.
 */
package com.im.imsdk.mapping;

import com.im.imsdk.bean.resp.GroupMemberBean;
import com.im.imsdk.group.GroupMemberInfo;

public class GroupMemberInfoMapping {

    public static GroupMemberInfo getTGroupMemberInfo(GroupMemberBean member) {
        GroupMemberInfo memberInfo = new GroupMemberInfo();
        memberInfo.setUserID(member.getMemberId());
        return memberInfo;
    }

    public static GroupMemberInfo getTGroupMemberInfo(String groupId, GroupMemberBean member) {
        GroupMemberInfo memberInfo = new GroupMemberInfo();
        memberInfo.setGroupID(groupId);
        memberInfo.setUserID(member.getMemberId());
        return memberInfo;
    }
}
