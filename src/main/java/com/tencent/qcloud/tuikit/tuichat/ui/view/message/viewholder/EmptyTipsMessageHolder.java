/*
 * Sets the root to full width and zero height on every bind, so any message given this holder
 * takes no space in the list; the message and position are not read.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class EmptyTipsMessageHolder extends MessageBaseHolder {

    private final RelativeLayout mRoot;

    public EmptyTipsMessageHolder(View itemView) {
        super(itemView);
        mRoot = itemView.findViewById(R.id.root);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_tips_empty;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
}
