/*
 * Payload for a message combining text with file, image and video attachments, a mention list, an
 * optional reply and an expiry date. Every list and string starts non-null. Setters store the
 * caller's reference without copying, so a null argument, or a later change to the passed list,
 * shows through the getters. Unlike SendAttachmentTextBean, attachments use the FileMessageBean,
 * ImageMessageBean and VideoMessageBean types, and msg starts as an empty string.
 */
package com.im.imsdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class BaseSendAttachmentTextBean {
    private String msg = "";
    private List<String> users = new ArrayList<>();
    /**
     * The only field that starts null, so a getter caller must handle a missing reply.
     */
    private ReplyMessage replyMessage;
    private List<Integer> sorted = new ArrayList<>();
    private List<FileMessageBean> files = new ArrayList<>();
    private List<ImageMessageBean> images = new ArrayList<>();
    private List<VideoMessageBean> videos = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    /**
     * Kept as a plain string, like FileMessageBean.expiryDate; nothing here parses its format.
     */
    private String expiryDate = "";

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<FileMessageBean> getFiles() {
        return files;
    }

    public List<ImageMessageBean> getImages() {
        return images;
    }

    public String getMsg() {
        return msg;
    }

    public ReplyMessage getReplyMessage() {
        return replyMessage;
    }

    public List<Integer> getSorted() {
        return sorted;
    }

    public List<String> getTexts() {
        return texts;
    }

    public List<String> getUsers() {
        return users;
    }

    public List<VideoMessageBean> getVideos() {
        return videos;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFiles(List<FileMessageBean> files) {
        this.files = files;
    }

    public void setImages(List<ImageMessageBean> images) {
        this.images = images;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReplyMessage(ReplyMessage replyMessage) {
        this.replyMessage = replyMessage;
    }

    public void setSorted(List<Integer> sorted) {
        this.sorted = sorted;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public void setVideos(List<VideoMessageBean> videos) {
        this.videos = videos;
    }
}
