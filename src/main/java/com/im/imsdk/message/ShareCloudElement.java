/*
 * Holds a cloud-drive share: who shared it (avatar, nickname, user and tenant ids), when it was
 * shared, and a list of shared entries. setOriginalMessage parses a JSON string into a temporary
 * instance and copies its six fields here. getOriginalMessage serializes the current state back to
 * JSON, including each entry's public fields.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 分享云盘相关消息
 */
public class ShareCloudElement extends MessageBaseElement {

    /**
     * avatar :
     * nickName :
     * shareList : [{"contentId":0,"fileId":"","isFolder":false,"isSetTop":false,"name":"","operationTime":"","operator":"","parentId":"","path":"","permissionType":0,"shareKey":"","size":0}]
     * shareTimestamp : 0
     * tenantId : 0
     * userId : 0
     */

    private String avatar;
    private String nickName;
    /**
     * Each entry describes one shared file or folder. The list is taken from the parsed instance
     * as is.
     */
    private List<ShareCloudBean> shareList;
    /**
     * Stored as a long, so a millisecond epoch value fits without overflow; it defaults to 0 when
     * unset.
     */
    private long shareTimestamp;
    private int tenantId;
    private long userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public List<ShareCloudBean> getShareList() {
        return this.shareList;
    }

    public long getShareTimestamp() {
        return shareTimestamp;
    }

    public int getTenantId() {
        return tenantId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The raw string is not kept after parsing; later reads of getOriginalMessage come from the
     * fields copied here.
     */
    public void setOriginalMessage(String originalMessage) {
        ShareCloudElement shareFileElement = GsonUtil.jsonToBean(originalMessage, ShareCloudElement.class);
        setShareList(shareFileElement.shareList);
        setNickName(shareFileElement.nickName);
        setAvatar(shareFileElement.avatar);
        setUserId(shareFileElement.userId);
        setTenantId(shareFileElement.tenantId);
        setShareTimestamp(shareFileElement.shareTimestamp);
    }

    public void setShareList(List<ShareCloudBean> shareList) {
        this.shareList = shareList;
    }

    public void setShareTimestamp(long shareTimestamp) {
        this.shareTimestamp = shareTimestamp;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * A plain data holder with public fields and no accessors; the JSON keys match these field
     * names, for example isFolder and size.
     */
    public static class ShareCloudBean implements Serializable {

        public int contentId;
        public String fileId;
        public boolean isFolder;
        public boolean isSetTop;
        public String name;
        public String operationTime;
        public String operator;
        public String parentId;
        public String path;
        public int permissionType;
        public String shareKey;
        public long size;
    }
}
