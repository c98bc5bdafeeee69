/*
 * Picks the picture of a conversation row by its group type. A one-to-one chat uses the contact's
 * avatar. Types 7 and 11 use the channel icon url or a fixed file-transfer picture. Every other
 * type uses group info from SGroupManager. The radius overloads set the corner radius before
 * loading, and all loading goes through the FastImageView setters.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.yz.fastimage.FastImageView;

/**
 * The round picture of a chat: a person's avatar, a group's face (or the picture made of its
 * members' avatars), a channel's or an app's icon.
 */
public class ConversationIconView extends FastImageView {

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRadius(int radius) {
        setCornerRadius(radius);
    }

    public void setImageHeaderUrl(String url, int radius) {
        setRadius(radius);
        setImageHeaderUrl(url);
    }

    public void setGroupImageHeaderUrl(String url, int radius) {
        setRadius(radius);
        setGroupImageHeaderUrl(url);
    }

    /**
     * A null group leaves the view showing what it had.
     */
    public void setGroupInfo(SGroupInfoBean group) {
        if (group == null) {
            return;
        }
        // The fallback order is the group's own avatar url, then the local path of the picture
        // made of member avatars, then the bundled default group picture.
        if (!TextUtils.isEmpty(group.getGroupAvatar())) {
            setGroupImageHeaderUrl(group.getGroupAvatar());
        } else if (!TextUtils.isEmpty(group.getGroupMemberAvatarPath())) {
            setImageHeaderPath(group.getGroupMemberAvatarPath());
        } else {
            setImageName("group_default_avatar.png");
        }
    }

    public void setGroupInfo(SGroupInfoBean group, int radius) {
        setRadius(radius);
        setGroupInfo(group);
    }

    /**
     * The picture of a conversation by its kind.
     */
    public void setConversation(ConversationInfo conversation) {
        // Type 0 is the one-to-one case, the same test ConversationListLayout.title uses for
        // names.
        switch (conversation.getGroupType()) {
            case 0: {
                // The contact is looked up by the SDK conversation; without a contact the bundled
                // default avatar is shown.
                ContactUserBean contact = AppKt.getAppViewModel().getContactUserInfo(conversation.getImConversation());
                if (contact != null) {
                    setImageHeaderUrl(contact.getAvatar());
                } else {
                    setImageName("default_avatar.png");
                }
                break;
            }
            case 7:
                setChannelImageHeaderUrl(conversation.getIconPath());
                break;
            case 11:
                setImageName("app_icon_filetransfer.png");
                break;
            default: {
                // The group is looked up by id and tenant. Without cached info, the conversation's
                // own icon url is loaded as a group picture.
                SGroupInfoBean group = SGroupManager.getGroupInfo(conversation.getGroupId(), conversation.getTenantId());
                if (group != null) {
                    setGroupInfo(group);
                } else {
                    setGroupImageHeaderUrl(conversation.getIconPath());
                }
                break;
            }
        }
    }
}
