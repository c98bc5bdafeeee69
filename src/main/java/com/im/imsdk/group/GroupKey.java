/*
 * Immutable triple of group, account and tenant fixed at construction; it declares no equals or
 * hashCode, so two keys with equal fields are still different map keys.
 */
package com.im.imsdk.group;

/**
 * One group as seen by one of the user's accounts.
 */
public class GroupKey {
    private final String groupId;
    private final String myImUserId;
    private final int myTenantId;

    public GroupKey(String groupId, String myImUserId, int myTenantId) {
        this.groupId = groupId;
        this.myImUserId = myImUserId;
        this.myTenantId = myTenantId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMyImUserId() {
        return myImUserId;
    }

    public int getMyTenantId() {
        return myTenantId;
    }
}
