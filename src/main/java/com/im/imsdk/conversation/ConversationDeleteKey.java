/*
 * Adds a realDelete flag to ConversationKey, so a delete request carries the group, the owner's
 * identity, and whether the delete is hard.
 */
package com.im.imsdk.conversation;

public class ConversationDeleteKey extends ConversationKey {
    private boolean realDelete;  //是否为硬删除

    /**
     * Each constructor sets one identity form, either the tenant ID or the IM user ID, and leaves
     * ConversationKey to derive the other.
     */
    public ConversationDeleteKey(String groupId, int myTenantId, boolean realDelete) {
        super(groupId,myTenantId);
        this.realDelete=realDelete;
    }
    public ConversationDeleteKey(String groupId, String myImUserId, boolean realDelete) {
        super(groupId,myImUserId);
        this.realDelete=realDelete;
    }
    public boolean isRealDelete() {
        return realDelete;
    }

    public void setRealDelete(boolean realDelete) {
        this.realDelete = realDelete;
    }
}
