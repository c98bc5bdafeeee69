/*
 * Identifies a conversation by its group ID plus the local user's identity, which is given either
 * as a tenant ID or as an IM user ID. The getters derive whichever of the two was not given
 * through TenantImUserIdMapping.
 */
package com.im.imsdk.conversation;

import android.text.TextUtils;

import com.im.imsdk.mapping.TenantImUserIdMapping;

public class ConversationKey {
    private String groupId;
    private int myTenantId;
    private String myImUserId;

    public ConversationKey(String groupId, int myTenantId) {
        this.groupId = groupId;
        this.myTenantId = myTenantId;
    }
    public ConversationKey(String groupId, String myImUserId)    {
        this.groupId = groupId;
        this.myImUserId = myImUserId;
    }
    /**
     * Joins the group ID and tenant with an underscore; for example, group "g1" with tenant 5
     * gives "g1_5". A key built from an IM user ID looks up the tenant first.
     */
    public String getConversationId() {
        return groupId +"_"+ getTenantId();
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMyImUserId() {
        if(!TextUtils.isEmpty(myImUserId))
          return myImUserId;
        return TenantImUserIdMapping.getImUserIdByTenantId(myTenantId);
    }

    /**
     * A key built from an IM user ID leaves myTenantId at 0, so it falls through to the mapping,
     * as does any tenant ID of 0 or below.
     */
    public int getTenantId() {
        if(myTenantId>0) return myTenantId;
        return TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }

    public void setTenantId(int tenantId) {
        this.myTenantId = tenantId;
    }
}
