/*
 * Renders a template-change notification card with a title and content text. layoutViews first
 * runs MessageNotificationHolder's layoutViews for every message. Then, only for a
 * TemplateChangeMessageBean, it sets the title through setTitleWithTag and sets the content.
 * Tapping the shadowLayout card forwards the view, bound position and message to
 * onItemClickListener.onMessageClick.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TemplateChangeMessageBean;

/**
 * 模板变更通知
 */
public class TemplateChangeMessageHolder extends MessageNotificationHolder {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final ShadowLayout shadowLayout;

    public TemplateChangeMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_template_change;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        // The superclass bind runs before the type check, so messages of other types still get it.
        super.layoutViews(msg, position);
        if (!(msg instanceof TemplateChangeMessageBean)) {
            return;
        }
        TemplateChangeMessageBean message = ((TemplateChangeMessageBean) msg);

        setTitleWithTag(tvTitle,message.getTitle(),msg);
        tvContent.setText(message.getContent());

        // Only the card responds to taps. When no listener is set, the tap does nothing.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }

}
