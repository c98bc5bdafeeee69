/*
 * Holds a shared-post invitation message. onProcessMessage copies the post ID, author, avatar,
 * nickname, image, IM user ID and text from the invitation element into fields read through the
 * getters. It always sets the preview in extra to the sq_post_extra string in square brackets, and
 * replies quote the message as text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMInvitationElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class InvitationMessageBean extends TUIMessageBean {
    /**
     * Each field stays null when the message carries no invitation element, including the boxed
     * Long IDs.
     */
    private String content;
    private Long postId;
    private Long authorUserId;
    private String avatar;
    private String nickName;
    private String image;
    private String imUserId;

    public Long getAuthorUserId() {
        return authorUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

    public String getImUserId() {
        return imUserId;
    }

    @Override
    public String getContent() {
        return content;
    }

    public Long getPostId() {
        return postId;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getInvitationElem() != null){
            V2TIMInvitationElem v2TIMInvitationElem = v2TIMMessage.getInvitationElem();
            content = v2TIMInvitationElem.getContent();
            postId = v2TIMInvitationElem.getPostId();
            avatar = v2TIMInvitationElem.getAvatar();
            nickName = v2TIMInvitationElem.getNickName();
            image = v2TIMInvitationElem.getImage();
            authorUserId = v2TIMInvitationElem.getAuthorUserId();
            imUserId = v2TIMInvitationElem.getImUserId();
        }
        // Runs even without an invitation element, so the preview never depends on the element;
        // e.g. a resource text T yields [T].
        setExtra("["+TUIChatService.getAppContext().getString(R.string.sq_post_extra)+"]");
    }
}
