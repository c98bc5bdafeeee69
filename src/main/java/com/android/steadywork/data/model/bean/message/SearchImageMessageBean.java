/*
 * Builds a view of an image message for search results from a stored MessageBean. The constructor
 * parses the message's JSON body into ImageMessageBean and derives the file UUIDs and local paths
 * for both the full image and the thumbnail. It then picks an existing local file for path when it
 * finds one. The URL getters turn relative URLs into full ones by prefixing
 * BaseManager.fileDomain, and they return an empty string instead of null.
 */
package com.android.steadywork.data.model.bean.message;

import android.text.TextUtils;

import com.im.imsdk.bean.message.ImageMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuicore.util.ImageUtil;

import java.io.File;

public class SearchImageMessageBean {
    private String groupId;
    private String msgId;
    private int messageStatus;

    private String path;
    private String uuid;
    private String thumbUUID;
    private String thumbPath;
    private String thumbUrl;
    private String Url;
    private int height;
    private int width;
    private int size;

    /**
     * expiryDate keeps this empty default when the image message has no expiry date.
     */
    private String expiryDate = "";
    private String urlCacheMap = "";

    public SearchImageMessageBean(MessageBean messageBean) {
        // The image details live as JSON in the message body. Group, message id, status and URL
        // cache map come from messageBean instead of from this parsed object.
        ImageMessageBean imageMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(),ImageMessageBean.class);
        thumbUrl = imageMessageBean.getThumbUrl();
        Url      = imageMessageBean.getUrl();

        // The thumbnail path is generated with 1 and the full image path with 0, and each uses the
        // UUID taken from its own URL as the file part. The full image path is only a default, and
        // the lookup below may replace it.
        thumbPath = ImageUtil.generateImagePath(messageBean.getGroupId(), messageBean.getReceiver(), FileUtil.getFileUUID(imageMessageBean.getThumbUrl()), 1);
        path      = ImageUtil.generateImagePath(messageBean.getGroupId(), messageBean.getReceiver(), FileUtil.getFileUUID(imageMessageBean.getUrl()),0);
        uuid      = FileUtil.getFileUUID(imageMessageBean.getUrl());
        thumbUUID = FileUtil.getFileUUID(imageMessageBean.getThumbUrl());

        groupId = messageBean.getGroupId();
        // toString needs getMessageId to be non-null; the id is kept as a string.
        msgId   = messageBean.getMessageId().toString();
        height  = imageMessageBean.getHeight();
        width   = imageMessageBean.getWidth();
        size    = imageMessageBean.getSize();

        messageStatus = messageBean.getMessageStatus();

        // TextUtils.isEmpty treats null and an empty string alike, so either one keeps the
        // default.
        if(!TextUtils.isEmpty(imageMessageBean.getExpiryDate())){
            expiryDate = imageMessageBean.getExpiryDate();
        }
        // Prefer the message's own local file, otherwise an existing copy in the download directory
        if (!TextUtils.isEmpty(messageBean.getPath())  && new File(messageBean.getPath()).exists()) {
            path = messageBean.getPath();
        } else {
            // This local variable named path hides the field, so the field has to be written as
            // this.path below. It points to the download-directory copy named by the full image's
            // UUID.
            String path = FileUtil.getImageDownloadDir(messageBean.getGroupId(), messageBean.getReceiver()) + FileUtil.getFileUUID(imageMessageBean.getUrl());
            // When neither file exists, path keeps the value generated above.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                this.path = path;
            }
        }

        urlCacheMap=messageBean.getUrlCacheMap();
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getHeight() {
        return height;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getThumbUUID() {
        return thumbUUID;
    }

    public String getThumbUrl() {
        // Example: a stored thumbUrl of "img/a.jpg" returns fileDomain + "img/a.jpg", while a
        // value starting with "http" is returned as is. The check is a plain prefix test, so
        // "https" values also count.
        if(this.thumbUrl!=null&&!this.thumbUrl.startsWith("http")){
            return BaseManager.fileDomain+this.thumbUrl;
        }else {
            return (this.thumbUrl != null)?this.thumbUrl:"";
        }
    }

    public String getUrl() {
        // Uses the same rule as getThumbUrl: relative values get the file domain prefix, and null
        // becomes an empty string.
        if(this.Url!=null&&!this.Url.startsWith("http")){
            return BaseManager.fileDomain+this.Url;
        }else {
            return (this.Url != null)?this.Url:"";
        }
    }

    public String getUrlCacheMap() {
        return urlCacheMap;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWidth() {
        return width;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbUUID(String thumbUUID) {
        this.thumbUUID = thumbUUID;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUrl(String url) {
        // Writes the capitalised Url field that getUrl reads.
        Url = url;
    }

    public void setUrlCacheMap(String urlCacheMap) {
        this.urlCacheMap = urlCacheMap;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
