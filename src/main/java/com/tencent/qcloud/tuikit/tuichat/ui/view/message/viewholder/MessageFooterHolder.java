/*
 * A list footer row whose visibility follows a loading flag. setLoadingStatus stores the flag, and
 * the next layoutViews call either expands the row to full width and content height or collapses
 * it.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class MessageFooterHolder extends MessageBaseHolder {
    private boolean mLoading;

    public MessageFooterHolder(View itemView) {
        super(itemView);

    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (mLoading) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Zero size together with GONE takes the row out of the list's layout, not only out of
            // drawing.
            layoutParams.height = 0;
            layoutParams.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(layoutParams);
    }


    /**
     * Takes effect only on the next layoutViews call, so the row must be rebound after this call.
     */
    public void setLoadingStatus(boolean mLoading) {
        this.mLoading = mLoading;
    }
}
