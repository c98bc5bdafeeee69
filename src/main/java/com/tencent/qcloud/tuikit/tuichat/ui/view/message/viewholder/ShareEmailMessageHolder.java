/*
 * Displays a shared email message whose body is shown only to a viewer tied to that email. At
 * first the sender line reads as name@tenant through the email_from string, and the body is
 * hidden. Then the current user's profile for the message's tenant is checked against the receiver
 * list, the CC list, the sender and the chat's tenant. On any match, the body is shown if it is
 * present and the sender line is reduced to the bare sender name. Time color, time text and click
 * handlers follow as in the other share holders.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareEmailMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import app.util.Logger;
import app.util.NightModeManager;

/**
 * 自定义消息 邮件-转发消息
 */
public class ShareEmailMessageHolder extends MessageContentHolder {

        private final TextView tvMsgTime; // 时间

        private final TextView tvTitle;
        /**
         * Sender line; its text and visibility depend on whether the viewer matches the email.
         */
        private final TextView tvUser;
        /**
         * Email body preview, hidden unless the viewer matches.
         */
        private final TextView tvContent;

    public ShareEmailMessageHolder(View itemView) {
        super(itemView);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvUser = itemView.findViewById(R.id.tv_user);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_email;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {

        if (!(msg instanceof ShareEmailMessageBean)) {
            return;
        }

        ShareEmailMessageBean shareEmailMessageBean = (ShareEmailMessageBean) msg;

        try {
            tvTitle.setText(shareEmailMessageBean.getTitle());
            // Shown and set before the access check, so a viewer who does not match still sees who
            // sent the email.
            tvUser.setVisibility(View.VISIBLE);
                tvUser.setText(tvContent.getContext().getString(com.android.steadywork.R.string.email_from, shareEmailMessageBean.getSenderName() + "@" + shareEmailMessageBean.getTenantName()));
                // Hidden by default; only the match branch below can show it.
                tvContent.setVisibility(View.GONE);

                boolean isInReceiverAddress = false;

                // Without a profile for this tenant the flag stays false and the restricted view
                // set above remains.
                ContactUserBean contactUserBean = AppKt.getAppViewModel().getMyUserInfo(msg.getMyTenantId());
                if (contactUserBean != null) {
                    if( shareEmailMessageBean.getEmailReceiverAddress().contains(contactUserBean.getEmail()+"_"+shareEmailMessageBean.getTenantId()) ){
                        isInReceiverAddress = true;
                    }else if( shareEmailMessageBean.getEmailCCAddress().contains(contactUserBean.getEmail()+"_"+shareEmailMessageBean.getTenantId()) ){
                        isInReceiverAddress = true;
                    }else if( (shareEmailMessageBean.getEmailSender()+"_"+shareEmailMessageBean.getTenantId()).equals(contactUserBean.getEmail()+"_"+shareEmailMessageBean.getTenantId()) ){
                        isInReceiverAddress = true;
                    }else if ( presenter.getChatInfo().getMyTenantId() == shareEmailMessageBean.getTenantId() ){
                        isInReceiverAddress = true;
                    }
                }
                // Any one of the four checks is enough; their order does not change the result.
                if ( isInReceiverAddress ) {
                    if (TextUtils.isEmpty(shareEmailMessageBean.showContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(shareEmailMessageBean.showContent());
                    }

                    // Replaces the earlier name@tenant text with the plain sender name, or hides
                    // the line when the name is empty.
                    if( TextUtils.isEmpty(shareEmailMessageBean.getSenderName()) ){
                        tvUser.setVisibility(View.GONE);
                    }else{
                        tvUser.setVisibility(View.VISIBLE);
                        tvUser.setText(shareEmailMessageBean.getSenderName());
                    }
                }
        } catch (Exception e) {
            // An exception in the check is logged, and the views keep whatever state they had
            // reached.
            Logger.error(TAG, "layoutViews:" + e.getMessage());
        }

        // 消息时间
        if (msg.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            // Night mode support only changes the time color for messages from others.
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        // 消息内容
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }
}
