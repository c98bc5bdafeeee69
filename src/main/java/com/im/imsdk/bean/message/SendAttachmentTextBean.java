/*
 * Payload for a message mixing text with file, image and video elements from com.im.imsdk.message,
 * plus mentioned users and an optional reply. Lists start empty, and setters keep the caller's
 * reference without copying. Compared with BaseSendAttachmentTextBean, it has no expiry date, uses
 * element types instead of message beans, and msg starts null instead of empty.
 */
package com.im.imsdk.bean.message;

import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.VideoElement;

import java.util.ArrayList;
import java.util.List;

public class SendAttachmentTextBean {
    private String msg;// 发送消息
    private List<String> users = new ArrayList<>();// @的人
    /**
     * Starts null, unlike the list fields below.
     */
    private ReplyMessage replyMessage;// 回复消息

    /**
     * Integers kept beside the attachment lists; nothing in this class checks them against those
     * lists' sizes.
     */
    private List<Integer> sorted = new ArrayList<>();// 排序
    private List<FileElement> files = new ArrayList<>();// 文件消息
    private List<ImageElement> images = new ArrayList<>();// 图片消息
    private List<VideoElement> videos = new ArrayList<>();// 视频消息
    private List<String> texts = new ArrayList<>();// 文本消息

    public List<FileElement> getFiles() {
        return files;
    }

    public List<ImageElement> getImages() {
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

    public List<VideoElement> getVideos() {
        return videos;
    }

    public void setFiles(List<FileElement> files) {
        this.files = files;
    }

    public void setImages(List<ImageElement> images) {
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

    public void setVideos(List<VideoElement> videos) {
        this.videos = videos;
    }
}
