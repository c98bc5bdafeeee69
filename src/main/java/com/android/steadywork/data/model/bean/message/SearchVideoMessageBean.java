/*
 * Builds a view of a video message for search results from a stored MessageBean. The constructor
 * parses the JSON body into VideoMessageBean and prefixes the snapshot and video URLs with
 * BaseManager.fileDomain. It also derives each file's UUID and its expected path in the download
 * directory. Unlike SearchImageMessageBean, these paths are only computed and never checked
 * against the file system. The URL getters return a null value unchanged rather than as an empty
 * string.
 */
package com.android.steadywork.data.model.bean.message;

import android.text.TextUtils;

import com.im.imsdk.bean.message.VideoMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuicore.TUIConfig;

public class SearchVideoMessageBean {
    private String groupId;
    private String msgId;
    private int duration;
    /**
     * status and messageStatus are both filled from the message status in the constructor, but
     * they have separate setters, so they can end up holding different values.
     */
    private int status;
    private int messageStatus;

    private String imagePath;
    private String imageUUID;
    private String imageUrl;
    private int imageSize;

    private String videoPath;
    private String videoUUID;
    private String videoUrl;
    private int height;
    private int width;
    private int size;

    /**
     * expiryDate stays null when the video message has none; urlCacheMap is copied from the
     * message as it is.
     */
    private String expiryDate ;
    private String urlCacheMap;

    public SearchVideoMessageBean(MessageBean messageBean) {
        VideoMessageBean videoMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), VideoMessageBean.class);
        // The stored URLs are made absolute here, while the UUIDs below are taken from the raw
        // values returned by videoMessageBean.
        imageUrl = BaseManager.fileDomain+videoMessageBean.getSnapshotUrl();
        videoUrl = BaseManager.fileDomain+videoMessageBean.getVideoUrl();
        duration = videoMessageBean.getDuration();

        videoUUID = FileUtil.getFileUUID(videoMessageBean.getVideoUrl());
        // This is the expected local copy: the download directory for this group and receiver plus
        // the file's UUID. The file may not exist yet.
        videoPath = TUIConfig.getVideoDownloadDir(messageBean.getGroupId(), messageBean.getReceiver()) + videoUUID;

        imageUUID = FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl());
        imagePath = TUIConfig.getImageDownloadDir(messageBean.getGroupId(), messageBean.getReceiver()) + imageUUID;

        // imageSize is the snapshot's size, while size, width and height describe the video
        // itself.
        imageSize = videoMessageBean.getSnapshotSize();
        width     = videoMessageBean.getVideoWidth();
        height    = videoMessageBean.getVideoHeight();
        size      = videoMessageBean.getVideoSize();

        groupId = messageBean.getGroupId();
        // toString needs a non-null message id.
        msgId   = messageBean.getMessageId().toString();
        status  = messageBean.getMessageStatus();
        messageStatus  = messageBean.getMessageStatus();
        urlCacheMap=messageBean.getUrlCacheMap();

        // An empty expiry string leaves expiryDate null, because TextUtils.isEmpty treats empty
        // and null alike.
        if(!TextUtils.isEmpty(videoMessageBean.getExpiryDate())){
            expiryDate = videoMessageBean.getExpiryDate();
        }
    }

    public int getDuration() {
        return duration;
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

    public String getImagePath() {
        return imagePath;
    }

    public int getImageSize() {
        return imageSize;
    }

    public String getImageUUID() {
        return imageUUID;
    }

    public String getImageUrl() {
        // A value that does not start with "http" gets fileDomain prepended when it is read; a
        // null value is returned as null.
        if(imageUrl!=null&&!imageUrl.startsWith("http")){
            return BaseManager.fileDomain+imageUrl;
        }else {
            return imageUrl;
        }
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getUrlCacheMap() {

        return urlCacheMap;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public String getVideoUrl() {
        // Uses the same prefix rule as getImageUrl.
        if(videoUrl!=null&&!videoUrl.startsWith("http")){
            return BaseManager.fileDomain+videoUrl;
        }else { return videoUrl;}

    }

    public int getWidth() {
        return width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageUUID(String imageUUID) {
        this.imageUUID = imageUUID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrlCacheMap(String urlCacheMap) {
        this.urlCacheMap = urlCacheMap;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
