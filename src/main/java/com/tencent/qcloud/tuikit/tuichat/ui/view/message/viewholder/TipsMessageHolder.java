package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

/**
 * A grey tip line in the middle of the chat (group events, revoked messages).
 */
public class TipsMessageHolder extends MessageBaseHolder {
    private final TextView tipsText;
    private OnItemClickListener onItemClickListener;

    public TipsMessageHolder(View itemView) {
        super(itemView);
        tipsText = itemView.findViewById(R.id.chat_tips_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        tipsText.setText(msg.getExtra());
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTipsEmptySpaceClick(v);
            }
        });
    }
}
