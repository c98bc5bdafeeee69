/*
 * Renders a shared-notice chat message. The constructor looks up the title and time views once,
 * and layoutVariableViews fills them for each bound message. It sets the title, colours and fills
 * the send time as HH:mm, and wires the content frame. A tap goes to
 * onItemClickListener.onMessageClick, and a long press is forwarded to msg_content_container.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareNoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import app.util.Logger;
import app.util.NightModeManager;

/**
 * 分享通知
 */
public class ShareNoticeMessageHolder extends MessageContentHolder {

    private final TextView tvTitle;
    private final TextView tvMsgTime;

    public ShareNoticeMessageHolder(View itemView) {
        super(itemView);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_notice;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Any other bean returns here and leaves the views untouched, so text and listeners from
        // an earlier bind of this holder stay in place.
        if (!(msg instanceof ShareNoticeMessageBean)) {
            return;
        }
        ShareNoticeMessageBean message = ((ShareNoticeMessageBean) msg);
        //标题
        try {
            // A failure while reading or setting the title is only logged, so the time and the
            // click wiring below still run.
            tvTitle.setText(message.getTitle());
        } catch (Exception e) {
            Logger.error(TAG, "layoutViews:" + e.getMessage());
        }

        // Own messages always get one fixed time colour. For other messages the colour depends on
        // whether night mode is supported: white if it is, grey if not.
        if (msg.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }

        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        // The long press is forwarded to the container only while a listener is set. It is
        // consumed either way, because the lambda always returns true.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

}
