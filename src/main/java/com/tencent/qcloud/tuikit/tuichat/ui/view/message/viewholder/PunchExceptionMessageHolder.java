/*
 * Renders a clock-in correction reminder card. The title and description are fixed resource
 * strings, the content line starts with the bean's date, and a tap is passed to the item click
 * listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchExceptionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class PunchExceptionMessageHolder extends MessageNotificationHolder {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvDesc;
    private final ShadowLayout shadowLayout;

    public PunchExceptionMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_punch_exception;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Returns before the click listener is set, so a non-matching message gets no new listener
        // here.
        if (!(msg instanceof PunchExceptionMessageBean)) {
            return;
        }
        PunchExceptionMessageBean bean = (PunchExceptionMessageBean) msg;

        setTitleWithTag(tvTitle,tvTitle.getResources().getString(com.android.steadywork.R.string.clock_in_correction_reminder), msg);

        // A space parts the date from the resource text, which the statistics pages also show as a heading.
        tvContent.setText(bean.getDate() + " " + tvContent.getContext().getString(com.android.steadywork.R.string.clock_in_abnormality));
        // The description is a fixed resource, independent of the bean.
        tvDesc.setText(com.android.steadywork.R.string.clock_in_correction_alert);

        // The listener forwards the current position and message, and does nothing when no
        // listener is registered.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
