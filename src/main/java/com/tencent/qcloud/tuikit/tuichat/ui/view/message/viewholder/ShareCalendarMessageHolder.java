/*
 * Binds a shared calendar message: the title text, a fixed subscribe label, the formatted send
 * time, and tap and long-press handlers that pass the message to the shared item listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCalendarMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import app.util.NightModeManager;

/**
 * 自定义日历
 */
public class ShareCalendarMessageHolder extends MessageContentHolder {

    /**
     * Bound to the layout's title view; it shows the shared calendar's title.
     */
    private final TextView tvInvite;
    private final TextView tvMsgTime; // 时间
    private final TextView tvSubscription; // 订阅日历

    public ShareCalendarMessageHolder(View itemView) {
        super(itemView);
        tvInvite = itemView.findViewById(R.id.tv_title);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        tvSubscription = itemView.findViewById(R.id.tv_subscription);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_calendar;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {

        // A message of another type leaves the views and listeners as they were.
        if (!(msg instanceof ShareCalendarMessageBean)) {
            return;
        }

        ShareCalendarMessageBean meetingMessageBean = (ShareCalendarMessageBean) msg;

        // 消息时间
        if (msg.isSelf()) {
            // Own messages get one fixed time color; messages from others switch on night mode
            // support.
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }
        // Hours and minutes only, in 24-hour form.
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        // The subscribe label is the same string resource for every message; only the title
        // varies.
        tvSubscription.setText(R.string.to_subscribe);
        tvInvite.setText(meetingMessageBean.getTitle());
        // 消息内容
        msgContentFrame.setOnClickListener(v -> {
            // Tapping hands the view, position and message to the listener only when one is set.
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        // Redirects the long press to the content container and always consumes the event.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }
}
