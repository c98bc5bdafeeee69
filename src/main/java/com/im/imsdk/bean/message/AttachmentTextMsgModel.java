/*
 * Mutable model for composing a text message with optional mentions, an image, a video and an
 * original MessageBean. Most members are plain accessors. getAtText unwraps a JSON-encoded mention
 * text, and setOriginalMessageBean strips the nested reply from the bean it is given before
 * storing it.
 */
package com.im.imsdk.bean.message;

import android.net.Uri;

import com.im.imsdk.entitys.MessageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentTextMsgModel {
    private String text;// 文本消息
    private String atText;// @消息
    private int atTextType;
    /**
     * Initialised empty and only refilled in place by setAtUserList, so getAtUserList hands out
     * this same instance every time.
     */
    private List<String> atUserList = new ArrayList<>();
    private String snapshotPath;
    private String videoPath;
    private int duration;// 视频时长
    private int videoWidth;// 视频宽
    private int videoHeight;// 视频高
    private String videoType;// 视频类型
    private String imagePath;// 图片地址
    private Uri imgUri;// 图片地址 uri选择获取的图片
    private int type;
    private MessageBean originalMessageBean;

    public String getText() {
        return text;
    }

    public String getAtText() {
        if (atText == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(atText);
            if (object.has("msg")) {
                return object.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return atText;
    }

    public int getAtTextType() {
        return atTextType;
    }

    public List<String> getAtUserList() {
        return atUserList;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public int getType() {
        return type;
    }

    public MessageBean getOriginalMessageBean() {
        return originalMessageBean;
    }

    /**
     * Mutates the bean passed in. When its message is a JSON object with a "replyMessage" key, the
     * key is removed and the rewritten JSON is set back on that same bean. A message that does not
     * parse is kept as is, and a null bean throws NullPointerException.
     */
    public void setOriginalMessageBean(MessageBean originalMessageBean) {
        try {
            JSONObject object = new JSONObject(originalMessageBean.getMessage());
            if (object.has("replyMessage")) {
                object.remove("replyMessage");
                originalMessageBean.setMessage(object.toString());
            }
        } catch (JSONException e) {
            //do nothing
        }
        this.originalMessageBean = originalMessageBean;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAtText(String atText) {
        this.atText = atText;
    }

    public void setAtTextType(int atTextType) {
        this.atTextType = atTextType;
    }

    /**
     * Copies into the existing list instead of keeping the caller's reference, so later changes to
     * the argument are not seen. A null argument throws from addAll.
     */
    public void setAtUserList(List<String> atUserList) {
        this.atUserList.clear();
        this.atUserList.addAll(atUserList);
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public void setType(int type) {
        this.type = type;
    }
}
