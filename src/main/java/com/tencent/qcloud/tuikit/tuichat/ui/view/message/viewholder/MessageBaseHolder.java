package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

/**
 * One row of the message list. The list gives it its chat (presenter), its mode (forward preview,
 * multi-select) and a click listener, then binds it to a message.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    /** Log tag of the row kind. */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    public ChatPresenter presenter;
    protected boolean isForwardMode;
    /**
     * In forward preview: 1 when the previewed messages are this user's side.
     */
    protected int forwardMode;
    protected boolean isMultiSelectMode;
    protected LinearLayout llNewMessageAlert;
    protected TUIMessageBean lastMessageBean;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        llNewMessageAlert = itemView.findViewById(R.id.ll_new_message_alert);
    }

    /**
     * The layout of this kind of message inside the row; 0 for none.
     */
    public abstract int getVariableLayout();

    public abstract void layoutViews(TUIMessageBean msg, int position);

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setForwardMode(boolean forwardMode, int mode) {
        this.isForwardMode = forwardMode;
        this.forwardMode = mode;
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.isMultiSelectMode = multiSelectMode;
    }

    public void setAdapter(ICommonMessageAdapter adapter) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    public OnItemClickListener getOnItemClickListener() {
        return null;
    }

    public void startHighLight() {
    }

    public void stopHighLight() {
    }

    public void setHighLightBackground(int color) {
    }

    public void clearHighLightBackground() {
    }

    /**
     * The row was recycled and will show another message.
     */
    public void onRecycled() {
    }
}
