package com.android.steadywork.app.widget.videochat.ui.layout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a RecyclerView into a pager: after a drag or fling the list settles on a whole page (one
 * list width or height), and the listener hears the index of each newly shown page.
 */
public class PagingScrollHelper {

    public interface OnPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView recyclerView;
    private OnPageChangeListener onPageChangeListener;
    private boolean horizontal = true;
    private int currentPage = -1;
    private int flingDirection;

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            flingDirection = Integer.signum(horizontal ? velocityX : velocityY);
            settle();
            return true;
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (offset() % Math.max(1, pageSize()) != 0) {
                    settle();
                } else {
                    notifyPage();
                }
            }
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.setOnFlingListener(null);
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(scrollListener);
        updateLayoutManager();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Reads the scroll direction again, after the list got another layout manager. */
    public void updateLayoutManager() {
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (layoutManager != null) {
            horizontal = layoutManager.canScrollHorizontally();
        }
    }

    /** Shows page {@code page} at once. */
    public void scrollToPosition(int page) {
        if (recyclerView == null) return;
        int delta = page * pageSize() - offset();
        if (delta != 0) {
            recyclerView.scrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
        }
        notifyPage();
    }

    private int pageSize() {
        return horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
    }

    private int offset() {
        return horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    private void settle() {
        int size = pageSize();
        if (size <= 0) return;
        int offset = offset();
        int page;
        if (flingDirection > 0) {
            page = offset / size + 1;
        } else if (flingDirection < 0) {
            page = offset / size;
        } else {
            page = (offset + size / 2) / size;
        }
        flingDirection = 0;
        int range = horizontal ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
        int lastPage = Math.max(0, (range + size - 1) / size - 1);
        int delta = Math.max(0, Math.min(page, lastPage)) * size - offset;
        if (delta != 0) {
            recyclerView.smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
        } else {
            notifyPage();
        }
    }

    private void notifyPage() {
        int size = pageSize();
        int page = size <= 0 ? 0 : offset() / size;
        if (page != currentPage) {
            currentPage = page;
            if (onPageChangeListener != null) onPageChangeListener.onPageChange(page);
        }
    }
}
