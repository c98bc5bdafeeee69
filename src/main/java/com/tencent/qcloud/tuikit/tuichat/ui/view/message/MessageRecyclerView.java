/*
 * Keeps a chat presenter and a row click listener on whatever MessageAdapter the list holds,
 * whichever is set first. The setters push each value to an adapter already present, and
 * setAdapter copies any stored values onto a newly set adapter. The constructor installs a
 * CustomLinearLayoutManager, so callers need not set one.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

/**
 * A list of chat messages: it hands its chat and its row click listener to its message adapter.
 */
public class MessageRecyclerView extends RecyclerView {
    /**
     * Stored so that an adapter set later still receives the chat; stays null until setPresenter
     * is called.
     */
    protected ChatPresenter presenter;
    protected OnItemClickListener onItemClickListener;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors reach this one through this(...), so every construction path
        // gets this layout manager.
        setLayoutManager(new CustomLinearLayoutManager(context));
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        // With no adapter yet, or one of another type, nothing is pushed now; setAdapter copies
        // the stored value later.
        if (getAdapter() instanceof MessageAdapter) {
            ((MessageAdapter) getAdapter()).setPresenter(presenter);
        }
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        if (getAdapter() instanceof MessageAdapter) {
            ((MessageAdapter) getAdapter()).setOnItemClickListener(listener);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Only non-null stored values are passed on, so a new adapter is never handed a null
        // presenter or listener from this list.
        if (adapter instanceof MessageAdapter) {
            MessageAdapter messageAdapter = (MessageAdapter) adapter;
            if (presenter != null) {
                messageAdapter.setPresenter(presenter);
            }
            if (onItemClickListener != null) {
                messageAdapter.setOnItemClickListener(onItemClickListener);
            }
        }
    }
}
