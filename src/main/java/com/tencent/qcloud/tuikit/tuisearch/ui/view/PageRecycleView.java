/*
 * A RecyclerView that installs its own vertical LinearLayoutManager and a scroll listener, and
 * reports through OnLoadMoreListener when scrolling stops with the last row on screen. The
 * listener is read when the event fires, so it can be set or changed at any time. Nothing records
 * whether a load is already running: each stop at the bottom calls loadMore again.
 */
package com.tencent.qcloud.tuikit.tuisearch.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that asks for the next page when scrolled to its last row.
 */
public class PageRecycleView extends RecyclerView {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    private OnLoadMoreListener loadMoreListener;

    public PageRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public PageRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Replacing the layout manager with one that is not a LinearLayoutManager turns off load-more,
     * because of the instanceof check below.
     */
    public PageRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checked only when scrolling settles, not on every scrolled pixel, so one fling
                // reaches the listener at most once.
                if (newState != SCROLL_STATE_IDLE || loadMoreListener == null) {
                    return;
                }
                LayoutManager manager = getLayoutManager();
                Adapter<?> adapter = getAdapter();
                if (manager instanceof LinearLayoutManager && adapter != null
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadMoreListener.loadMore();
                }
            }
        });
    }

    /**
     * Passing null stops further loadMore calls, because the scroll listener returns early when
     * there is no listener.
     */
    public void setLoadMoreMessageHandler(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
