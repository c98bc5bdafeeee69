/*
 * Draws the same grouped-list decoration as DataItemDecoration, but for a BaseAdapter that may add
 * header and footer layouts. Layout positions are shifted back by getHeaderLayoutCount so that
 * isGroupHeader and getGroupName receive data indices. The footer row, found at data index
 * getData().size(), gets no decoration. getItemOffsets reserves the group band, onDraw paints
 * bands and 4-pixel strips under the rows, and onDrawOver pins the current group's band at the
 * top, all sharing the paints, the band height and the hasHeader flag.
 */
package com.android.steadywork.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.ui.adapter.friend.BaseAdapter;

import app.util.NightModeManager;

public class DataItemDecoration1 extends RecyclerView.ItemDecoration {
    /**
     * X coordinate of the group name's left edge (21 dp), taken from the canvas left edge, not
     * from the left padding.
     */
    private float headLeftMargin = 0;
    private Paint headPaint;
    private Paint textPaint;
    /**
     * Shared scratch Rect for getTextBounds; only its height is used.
     */
    private Rect textRect;
    //是否有header，groupheader去掉为false
    private boolean hasHeader = true;
    /**
     * Pixel height shared by the reserved band, the drawn band and the pinned band.
     */
    private int groupHeaderHeight = DensityUtil.dp2px(35);

    public DataItemDecoration1(Context context) {
        headLeftMargin = DensityUtil.dp2px(21);
        headPaint = new Paint();
        textPaint = new Paint();
        //字体大小
        textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textRect = new Rect();
        // Colors are picked once here; the day-mode text color resource differs from the one
        // DataItemDecoration uses.
        boolean isNightMode = NightModeManager.isNightModeSupported(context);
        if (isNightMode){
            headPaint.setColor(Color.parseColor("#171717"));
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(),R.color.color_FFFFFF));
        }else {
            headPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(),R.color.color_333333));
        }
    }

    /**
     * Read on each offset and draw call, so it applies from the next layout and draw pass.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * 为item view设置偏移量（一般在这里为item设置边距）
     *
     * @param outRect 为getItemOffsets的四个参数， 具体看下面
     * @param view    给view的四个参数设置偏移量
     * @param parent  recyclerview
     * @param state   recyclerview的状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() instanceof BaseAdapter) {
            BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
            // Layout position converted to a data index below; e.g. with one header layout, layout
            // position 3 becomes data index 2 and the header layout itself becomes -1.
            int position = parent.getChildLayoutPosition(view);
            if (adapter.hasHeaderLayout()) {
                position = position - adapter.getHeaderLayoutCount();
            }
            // The footer sits right after the last data item, so its data index equals
            // getData().size(); it keeps the offsets super set.
            if (adapter.hasFooterLayout() && (position == adapter.getData().size())){
                return;
            }
            // Negative indices cover header layouts and views without a layout position.
            if (position < 0)
                return;
            if (adapter.isGroupHeader(position)) {
                // With hasHeader false, group-start rows get no reserved band.
                if (hasHeader)
                    outRect.set(0, groupHeaderHeight, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }

        }
    }

    /**
     * 绘制分组头部的背景和文字，以及组内条目之间的分割线
     */

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDraw(c, recyclerView, state);
        if (!(recyclerView.getAdapter() instanceof BaseAdapter)) {
            return;
        }
        BaseAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
        int childCount = recyclerView.getChildCount();
        // 屏幕左边界起点在recyclerview边界向内左移的边距，即条目绘制始点
        final int left = recyclerView.getPaddingLeft();
        // 屏幕右边界的边距，即条目绘制终点
        final int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildLayoutPosition(child);
            // Same layout-to-data index conversion as in getItemOffsets, done per child.
            if (adapter.hasHeaderLayout()) {
                position = position - adapter.getHeaderLayoutCount();
            }
            // Reaching the footer ends the whole draw pass rather than skipping one child, so any
            // child after it in child order gets no band or strip.
            if (adapter.hasFooterLayout() && (position == adapter.getData().size())){
                return;
            }
            if (position < 0)
                continue;
            //判断是否是每个组的头部
            if (adapter.isGroupHeader(position)) {
                // Draws only when the full band fits below the top padding; a partly scrolled-off
                // band is left to the pinned band in onDrawOver.
                if (child.getTop() - groupHeaderHeight - recyclerView.getPaddingTop() >= 0) {
                    //在条目view位置的上面绘制
                    //分组条目的绘制，整个条目的背景和文字
                    c.drawRect(left, child.getTop() - groupHeaderHeight, right, child.getTop(), headPaint);
                    String text = adapter.getGroupName(position);
                    // Baseline at the band middle plus half the text height centers the glyphs
                    // vertically; the divisions are integer.
                    textPaint.getTextBounds(text, 0, text.length(), textRect);
                    //有header时才绘制分组文字
                    if (hasHeader)
                        c.drawText(text, headLeftMargin, child.getTop() - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
                }
            } else {
                //每组除第一个条目外的条目之间的分割线绘制
                if (child.getTop() - groupHeaderHeight - recyclerView.getPaddingTop() >= 0) {
                    // A 4-pixel line in the band color above each non-header row, under the same
                    // fit test.
                    c.drawRect(left, child.getTop() - 4, right, child.getTop(), headPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, recyclerView, state);
        if (!(recyclerView.getAdapter() instanceof BaseAdapter)) {
            return;
        }
        BaseAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
        //没有header时不绘制悬浮头部
        if (!hasHeader) {
            return;
        }
        //返回可为可视区域中第一个的Item position
        int position = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
        String text;
        boolean isGroupHeader;
        // A fixed offset of one is used here rather than getHeaderLayoutCount(): position 0 is the
        // header layout and returns, the text comes from data index position - 1, and
        // isGroupHeader(position) asks about the data row after it, so the push-up starts when the
        // next row opens a group.
        if (adapter.hasHeaderLayout()){ //使用了HeadLayoutView
            if (position < 1){
                return;
            }
            text = adapter.getGroupName(position - 1);
            isGroupHeader = adapter.isGroupHeader(position);
        }else {
            // Without header layouts, adapter and data positions are the same; with one child laid
            // out, position 0 is checked instead of the next row.
            if (position < 0){
                return;
            }
            text = adapter.getGroupName(position);
            isGroupHeader = recyclerView.getChildCount() == 1 ? adapter.isGroupHeader(0) : adapter.isGroupHeader(position + 1);
        }
        // Looked up with the raw adapter position, because the holder wanted is that of the first
        // visible row, whatever its data index.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        View viewHolder = holder.itemView;
        // 屏幕左边界起点在recyclerview边界向内左移的边距，即条目绘制始点
        final int left = recyclerView.getPaddingLeft();
        // 屏幕右边界的边距，即条目绘制终点
        final int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        final int paddingTop = recyclerView.getPaddingTop();
        //下一个条目是分组头部时，悬浮头部随当前条目被向上推
        if (isGroupHeader) {
            //偏移距离
            int diff = viewHolder.getBottom() - recyclerView.getPaddingTop();
            int maxBottom = Math.min(groupHeaderHeight, diff);
            int top = paddingTop + maxBottom;
            c.drawRect(left, paddingTop, right, top, headPaint);
            // Keeps the text inside the shrunken band; the clip is restored after the text is drawn.
            c.save();
            c.clipRect(left, paddingTop, right, top);
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            c.drawText(text, headLeftMargin, top - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
            c.restore();
        } else {
            // Full-height pinned band at the top padding, with the text centered as in onDraw.
            c.drawRect(left, paddingTop, right, paddingTop + groupHeaderHeight, headPaint);
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            c.drawText(text, headLeftMargin, paddingTop + groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
        }

    }
}
