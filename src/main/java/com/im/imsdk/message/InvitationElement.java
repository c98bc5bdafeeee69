/*
 * Holds a shared post invitation as a chat message element and converts it to and from a flat JSON
 * object. The constructor sets the element type code. getInvitationMessage builds the JSON from
 * the seven post and author fields, and setInvitationMessage parses such a string back into them,
 * so both must use the same key names.
 */
package com.im.imsdk.message;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationElement extends MessageBaseElement {
    private Long postId;
    /**
     * 内容简述
     */
    private String content;
    /**
     * 封面
     */
    private String image;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户id
     */
    private Long authorUserId;

    private String imUserId;
    /**
     * 邀请文案
     */
    private String invitationMessage;

    public InvitationElement(){
        setElementType(14);
    }
    public Long getAuthorUserId() {
        return authorUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getImage() {
        return image;
    }

    public String getInvitationMessage() {
        // Ignores the stored invitationMessage field and rebuilds the text from the current
        // fields, so setters called after setInvitationMessage show up here. For example, postId 5
        // and content "hi" with every other field null gives {"postId":5,"content":"hi"}, because
        // org.json's put removes a key whose value is null.
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("postId", postId);
            mainObject.put("content", content);
            mainObject.put("avatar", avatar);
            mainObject.put("nickName", nickName);
            mainObject.put("image", image);
            mainObject.put("authorUserId", authorUserId);
            mainObject.put("imUserId", imUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error the keys added so far are still returned.
        return mainObject.toString();

    }

    public String getNickName() {
        return nickName;
    }

    public Long getPostId() {
        return postId;
    }

    public void setAuthorUserId(Long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInvitationMessage(String invitationMessage) {
        this.invitationMessage = invitationMessage;
        try {
            // A malformed string throws here and is only printed, which leaves every field except
            // the raw invitationMessage text unchanged.
            JSONObject jsonObject = new JSONObject(invitationMessage);
            // postId is required; a missing one throws here, which is only logged. A missing
            // content, avatar, nickName or image becomes null, as it was when the message was built.
            setPostId(jsonObject.getLong("postId"));
            setContent(jsonObject.optString("content", null));
            setAvatar(jsonObject.optString("avatar", null));
            setNickName(jsonObject.optString("nickName", null));
            setImage(jsonObject.optString("image", null));
            // An absent authorUserId becomes 0 and an absent imUserId becomes an empty string,
            // whereas the optional text keys above become null.
            if (jsonObject.has("authorUserId")){
                setAuthorUserId(jsonObject.getLong("authorUserId"));
            }else {
                setAuthorUserId(0l);
            }
            if (jsonObject.has("imUserId")){
                setImUserId(jsonObject.getString("imUserId"));
            }else {
                setImUserId("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
