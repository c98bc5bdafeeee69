/*
 * Shows one centred line of tip text. A revoked message shows a fixed revoked string, an
 * empty-tips bean shows its own text, and any other bean shows its display string. The tap
 * listener is replaced on each bind. A tap on a non-revoked announcement goes to onMessageClick,
 * and any other tap goes to onTipsEmptySpaceClick, as long as a listener was set through
 * setOnItemClickListener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AnnouncementMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.EmptyTipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

/**
 * A grey tip line in the middle of the chat: a group event, a revoked message, or a notice shown
 * by its text.
 */
public class TipsMessageHolder extends MessageBaseHolder {
    private final TextView tipsText;
    /**
     * Null until setOnItemClickListener is called. Until then a tap does nothing.
     */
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
        // Checked first, so a revoked message of any kind, announcement included, shows the
        // revoked string and not its content.
        if (msg.isRevoke()) {
            tipsText.setText(com.android.steadywork.R.string.message_revoked);
        } else if (msg instanceof EmptyTipsMessageBean) {
            tipsText.setText(((EmptyTipsMessageBean) msg).getText());
        } else {
            tipsText.setText(msg.onGetDisplayString());
        }
        itemView.setOnClickListener(v -> {
            // A revoked announcement falls through to the empty-space branch and does not open its
            // detail.
            if (onItemClickListener != null && msg instanceof AnnouncementMessageBean && !msg.isRevoke()) {
                // a company notice opens its detail
                onItemClickListener.onMessageClick(v, position, msg);
            } else if (onItemClickListener != null) {
                onItemClickListener.onTipsEmptySpaceClick(v);
            }
        });
    }
}
