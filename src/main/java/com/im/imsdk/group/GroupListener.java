/*
 * Declares callbacks for group events, each naming the group by its String ID first; an
 * implementation must supply all sixteen because none has a default body.
 */
package com.im.imsdk.group;

import java.util.List;
import java.util.Map;

/**
 * Group events: applications, members joining, leaving, invited or kicked, administrators, group
 * info and attribute changes, and the group's end.
 */
public interface GroupListener {
    void onApplicationProcessed(String groupID, GroupMemberInfo opUser, boolean isAgreeJoin, String opReason);

    void onGrantAdministrator(String groupID, GroupMemberInfo opUser, List<GroupMemberInfo> memberList);

    void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap);

    void onGroupCreated(String groupID);

    void onGroupDismissed(String groupID, GroupMemberInfo opUser);

    void onGroupInfoChanged(String groupID, List<GroupInfoChangeItem> changeInfos);

    void onGroupRecycled(String groupID, GroupMemberInfo opUser);

    void onMemberEnter(String groupID, List<GroupMemberInfo> memberList);

    void onMemberInfoChanged(String groupID, List<GroupMemberInfoChangeItem> memberChangeInfoList);

    /**
     * Invite, kick and the two administrator callbacks share one shape: the acting member, then
     * the list of members affected.
     */
    void onMemberInvited(String groupID, GroupMemberInfo opUser, List<GroupMemberInfo> memberList);

    void onMemberKicked(String groupID, GroupMemberInfo opUser, List<GroupMemberInfo> memberList);

    /**
     * Takes a single member and no separate operator, unlike onMemberKicked.
     */
    void onMemberLeave(String groupID, GroupMemberInfo member);

    void onQuitFromGroup(String groupID);

    void onReceiveJoinApplication(String groupID, GroupMemberInfo member, String opReason);

    /**
     * The payload arrives as raw bytes; the interface does not say how to decode them.
     */
    void onReceiveRESTCustomData(String groupID, byte[] customData);

    void onRevokeAdministrator(String groupID, GroupMemberInfo opUser, List<GroupMemberInfo> memberList);
}
