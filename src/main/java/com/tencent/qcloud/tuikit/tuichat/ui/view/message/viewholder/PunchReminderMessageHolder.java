/*
 * Renders a clock-in reminder card with a fixed icon. The title, prompt and content come from the
 * bean, and a tap is forwarded to the item click listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

public class PunchReminderMessageHolder extends MessageNotificationHolder {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvDesc;
    private final FastImageView ivIcon;
    private final ShadowLayout shadowLayout;

    public PunchReminderMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_punch_reminder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // The icon is set before the type check, so every message bound here gets the same image.
        ivIcon.setImageName("punch_noti_normal.png");
        if (msg instanceof PunchReminderMessageBean) {
            PunchReminderMessageBean bean = (PunchReminderMessageBean) msg;
            // The prompt goes to the content view and the bean's content goes to the description
            // view.
            setTitleWithTag(tvTitle,bean.getTitle(), msg);
            tvContent.setText(bean.getPrompt());
            tvDesc.setText(bean.getContent());
        }

        // Unlike the exception holder, this listener is set even when the message is not a
        // PunchReminderMessageBean.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
