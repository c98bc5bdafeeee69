package com.android.steadywork.app.widget.videochat.ui.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the call tiles out in pages side by side, scrolled horizontally. A page holds the whole
 * list when it is small (1 tile: full page; 2: one above the other; 3-4: a 2x2 grid), else up to
 * six tiles in 2 columns x 3 rows. In speaker mode the first tile fills the first page on its own
 * and the others follow on the next pages. Pages are as wide as the list and
 * {@link #setLayoutHeight} high.
 */
public class PortraitPageLayoutManager extends RecyclerView.LayoutManager {

    private static final int MAX_COLUMNS = 2;
    private static final int MAX_ROWS = 3;

    private int layoutHeight;
    private boolean speakerMode;
    private int offsetX;
    private final List<Rect> frames = new ArrayList<>();

    /** The height of a page in px (the list's height minus what sits below the pages). */
    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
        requestLayout();
    }

    public void enableSpeakerMode(boolean enable) {
        speakerMode = enable;
        requestLayout();
    }

    public void scrollToPage(int page) {
        offsetX = Math.max(0, Math.min(page, getTotalPageCount() - 1)) * pageWidth();
        requestLayout();
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        if (count == 0) return 0;
        int pages = 0;
        if (speakerMode) {
            pages = 1;
            count--;
        }
        int perPage = perPage(count);
        return perPage == 0 ? pages : pages + (count + perPage - 1) / perPage;
    }

    private static int perPage(int count) {
        if (count <= 2) return count;
        if (count <= 4) return 4;
        return MAX_COLUMNS * MAX_ROWS;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return layoutHeight > 0 ? layoutHeight : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private void computeFrames() {
        frames.clear();
        int count = getItemCount();
        int width = pageWidth();
        int height = pageHeight();
        int first = 0;
        int firstPage = 0;
        if (speakerMode && count > 0) {
            frames.add(new Rect(0, 0, width, height));
            first = 1;
            firstPage = 1;
        }
        int perPage = perPage(count - first);
        int columns = perPage <= 2 ? 1 : MAX_COLUMNS;
        int rows = perPage <= 2 ? Math.max(perPage, 1) : perPage / MAX_COLUMNS;
        for (int i = first; i < count; i++) {
            int page = firstPage + (i - first) / perPage;
            int slot = (i - first) % perPage;
            int column = slot % columns;
            int row = slot / columns;
            int left = page * width + column * width / columns;
            int top = row * height / rows;
            frames.add(new Rect(left, top, page * width + (column + 1) * width / columns, (row + 1) * height / rows));
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        computeFrames();
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    private int maxOffset() {
        return Math.max(0, (getTotalPageCount() - 1) * pageWidth());
    }

    private void fill(RecyclerView.Recycler recycler) {
        int width = pageWidth();
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            if (frame.right <= offsetX || frame.left >= offsetX + width) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(frame.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(frame.height(), View.MeasureSpec.EXACTLY));
            layoutDecorated(view, getPaddingLeft() + frame.left - offsetX, getPaddingTop() + frame.top,
                    getPaddingLeft() + frame.right - offsetX, getPaddingTop() + frame.bottom);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        int consumed = target - offsetX;
        if (consumed == 0) return 0;
        offsetX = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= frames.size()) return;
        scrollToPage(frames.get(position).left / Math.max(1, pageWidth()));
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getTotalPageCount() * pageWidth();
    }
}
