/*
 * Plain holder for one conversation's synced state: its ids, display name and avatar, pin and mute
 * flags, unread and reply counts, mention flags and an SDK message. There is no explicit
 * constructor, so every field starts as null, zero or false until a setter runs. Getters and
 * setters only move values in and out, with no checks or derived fields.
 */
package com.android.steadywork.data.model.bean.sync;

import com.im.imsdk.bean.message.SyncMessage;

public class SyncConversation {
    private String steadyId;
    private String imUserId;
    private String groupId;
    private int senderNameRemark;
    private String name;
    private int tenantId;
    private String avatar;
    /**
     * The field keeps the is prefix while its accessors are isTop() and setTop(boolean); the same
     * pattern holds for isNoDisturb with setNoDisturb.
     */
    private boolean isTop;
    private boolean isNoDisturb;
    /**
     * Plain int counters; nothing here keeps them from going negative or ties them to the stored
     * message.
     */
    private int unReadNum;
    private int expressionReplyCount;
    private boolean hasAtSelf;
    private boolean hasAtAll;
    /**
     * Stores whatever SyncMessage reference setMessage receives, with no copy.
     */
    private SyncMessage message;

    public String getAvatar() {
        return avatar;
    }

    public int getExpressionReplyCount() {
        return expressionReplyCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public SyncMessage getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getSenderNameRemark() {
        return senderNameRemark;
    }

    public String getSteadyId() {
        return steadyId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public boolean isHasAtAll() {
        return hasAtAll;
    }

    public boolean isHasAtSelf() {
        return hasAtSelf;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpressionReplyCount(int expressionReplyCount) {
        this.expressionReplyCount = expressionReplyCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHasAtAll(boolean hasAtAll) {
        this.hasAtAll = hasAtAll;
    }

    public void setHasAtSelf(boolean hasAtSelf) {
        this.hasAtSelf = hasAtSelf;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setMessage(SyncMessage message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter drops the is prefix, so the field has to be named without this. to be
     * assigned.
     */
    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public void setSenderNameRemark(int senderNameRemark) {
        this.senderNameRemark = senderNameRemark;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
