/*
 * Binds an invitation message: an optional image, the sender's avatar and name, the content text,
 * and click and long-click forwarding to the item listener. The name and avatar start from the
 * bean and are then replaced by better sources. If the sender is the user, the user's own profile
 * is used. Otherwise the shared group member cache applies in group chats, then the contact
 * record, where a non-empty alias beats the nickname.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.InvitationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.yz.fastimage.FastImageView;

public class InvitationMessageHolder extends MessageContentHolder {

    private final FastImageView header;
    private final TextView nickname;
    private final TextView tvContent;
    private final FastImageView image;
    private final ConstraintLayout contentView;

    public InvitationMessageHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header);
        nickname = itemView.findViewById(R.id.nickname);
        tvContent = itemView.findViewById(R.id.tv_content);
        image = itemView.findViewById(R.id.image);
        contentView = itemView.findViewById(R.id.content_view);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_invitation;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof InvitationMessageBean)) {
            return;
        }
        InvitationMessageBean bean = (InvitationMessageBean) msg;
        // An empty or null image URL hides the image view, so a reused row shows no earlier
        // picture.
        if (!TextUtils.isEmpty(bean.getImage())) {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(bean.getImage());
        } else {
            image.setVisibility(View.GONE);
        }

        String nick;
        String avatar;
        nick = bean.getNickName();
        avatar = bean.getAvatar();
        // Shows the bean's avatar at once; the resolved avatar is set again below after the
        // overrides.
        header.setImageHeaderUrl(avatar);

        ContactUserBean myUserInfo = getMyUserInfo();
        // The own-user branch needs both IDs present; a null bean ID skips it and every lookup
        // below.
        if (myUserInfo != null && bean.getImUserId() != null && bean.getImUserId().equals(myUserInfo.getImUserId())) {
            nick = myUserInfo.getNickName();
            avatar = myUserInfo.getAvatar();
        } else {
            // sCurrentGroupMembers is a static map on the presenter. It is consulted only for
            // group messages when it holds entries, and a missing member keeps the bean values.
            if (msg.isGroup() && !GroupChatPresenter.sCurrentGroupMembers.isEmpty()) {
                SGroupUserInfoBean groupUserInfoBean = GroupChatPresenter.sCurrentGroupMembers.get(bean.getImUserId());
                if (groupUserInfoBean != null) {
                    nick = groupUserInfoBean.getNickName();
                    avatar = groupUserInfoBean.getAvatar();
                }
            }
            if (bean.getImUserId() != null) {
                // Runs after the group lookup, so a contact record, scoped to the chat's tenant
                // ID, overrides the group member's name and avatar.
                ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(bean.getImUserId(), presenter.getChatInfo().getMyTenantId());
                if (contactUserBean != null) {
                    avatar = contactUserBean.getAvatar();
                    if (!TextUtils.isEmpty(contactUserBean.getUserAlias())) {
                        nick = contactUserBean.getUserAlias();
                    } else {
                        nick = contactUserBean.getNickName();
                    }
                }
            }
        }
        header.setImageHeaderUrl(avatar);
        nickname.setText(nick);

        tvContent.setText(bean.getContent());

        // Long clicks are always consumed, even when no listener is set.
        contentView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        contentView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
