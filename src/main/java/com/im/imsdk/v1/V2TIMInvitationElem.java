/*
 * Reads the fields of an invitation element held by the base V2TIMElem through typed getters. Each
 * getter fetches getElement(), casts it to InvitationElement and returns the matching field. When
 * no element is attached, the id getters return 0L and the text getters return an empty string, so
 * callers do not need a null check for a missing element.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.InvitationElement;

/**
 *  在线协议邀请元素
 */
public class V2TIMInvitationElem extends V2TIMElem {

    /**
     * 贴子对应的发布者的id
     */
    public Long getAuthorUserId() {
        // Guards the cast below, so a message with no element gives a default value instead of
        // failing.
        if (getElement()==null){
            return 0L;
        }
        // The cast assumes the base element is an InvitationElement; any other element type makes
        // this throw ClassCastException.
        return ((InvitationElement) getElement()).getAuthorUserId();
    }

    /**
     * 主播对应的头像
     */
    public String getAvatar() {
        if (getElement()==null){
            return "";
        }
        return ((InvitationElement) getElement()).getAvatar();
    }


    /**
     * 本次邀请的内容
     */
    public String getContent() {
        if (getElement()==null){
            return "";
        }
        return ((InvitationElement) getElement()).getContent();
    }

    public String getImUserId() {
        if (getElement()==null){
            return "";
        }
        return ((InvitationElement) getElement()).getImUserId();
    }

    public String getImage() {
        if (getElement()==null){
            return "";
        }
        return ((InvitationElement) getElement()).getImage();
    }

    public String getNickName() {
        if (getElement()==null){
            return "";
        }
        return ((InvitationElement) getElement()).getNickName();
    }

    /**
     * 贴子对应的id
     */
    public Long getPostId() {
        if (getElement()==null){
            return 0L;
        }
        return ((InvitationElement) getElement()).getPostId();
    }

    @Override
    public String toString() {
        // Shows only the content, so an element-less invitation prints with an empty content part.
        return "V2TIMCustomContentElem--->content:" + getContent();
    }

}
