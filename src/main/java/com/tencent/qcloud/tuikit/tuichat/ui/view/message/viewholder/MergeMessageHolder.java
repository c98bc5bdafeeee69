/*
 * Fills a forwarded-history bubble with the bean's title and its abstract lines joined by
 * newlines. Taps reach the listener through the base holder's frame listener. Any other message
 * type is ignored, leaving the views as an earlier binding set them.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * A forwarded chat history: its title and summary lines; a tap opens it.
 */
public class MergeMessageHolder extends MessageContentHolder {
    private final TextView titleText;
    private final TextView contentText;

    public MergeMessageHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.merge_msg_title);
        contentText = itemView.findViewById(R.id.merge_msg_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_merge;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (!(msg instanceof MergeMessageBean)) {
            return;
        }
        MergeMessageBean bean = (MergeMessageBean) msg;
        titleText.setText(bean.getTitle());
        // Each summary entry becomes its own line; for example, ["a", "b"] shows as two lines. The
        // list must not be null, because TextUtils.join iterates it.
        contentText.setText(TextUtils.join("\n", bean.getAbstractList()));
    }
}
