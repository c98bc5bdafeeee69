/*
 * Draws section headers for a RecyclerView whose adapter is a BaseAdapter. Each row that starts a
 * group gets a band above it showing the group name, other rows get a 4-pixel strip, and the
 * current group's name stays pinned at the top while scrolling. getItemOffsets reserves space for
 * each band, onDraw paints bands beneath the rows, and onDrawOver paints the pinned header over
 * them. The constructor picks the colors once, based on night-mode support. hasHeader turns off
 * the reserved band space, the band text and the pinned header.
 */
package com.android.steadywork.ui.adapter.calendar;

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

import com.android.steadywork.app.util.DensityUtil;

public class ContactsDecoration extends RecyclerView.ItemDecoration {
    private Paint headPaint;
    private Paint textPaint;
    private Rect textRect;

    /**
     * Height in pixels of each group band and of the pinned header; every band edge and text
     * baseline below is computed from it.
     */
    private int groupHeaderHeight = DensityUtil.dp2px(35.0F);// 分组标签高度
    private float headLeftMargin = 0;

    private boolean hasHeader = true;

    public ContactsDecoration(Context context) {
        //分组 距离左边 长度
        headLeftMargin = DensityUtil.dp2px(21.0F);
        headPaint = new Paint();

        textPaint = new Paint();

        textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textRect = new Rect();
        // The colors are set only here, so a later theme change does not alter an existing
        // instance.
        if (NightModeManager.isNightModeSupported(context)) {
            headPaint.setColor(Color.parseColor("#171717"));
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(), R.color.color_FFFFFF));
        } else {
            headPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(), R.color.color_2d2d2d));
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout positions go straight to isGroupHeader and getGroupName, so adapter rows and
        // group data must line up one to one.
        if (!(parent.getAdapter() instanceof BaseAdapter)) return;
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int pos = parent.getChildLayoutPosition(view);
        // getChildLayoutPosition returns -1 for a view without a layout position; such a view
        // keeps the offsets from super.
        if (pos < 0) return;

        if (adapter.isGroupHeader(pos)) {
            if (hasHeader) {
                // A group's first row is pushed down by one band height, leaving room for the band
                // that onDraw paints above it.
                outRect.set(0, groupHeaderHeight, 0, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (!(parent.getAdapter() instanceof BaseAdapter)) return;
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int pos = parent.getChildLayoutPosition(child);
            if (pos < 0) continue;

            if (adapter.isGroupHeader(pos)) {
                // top is how far below the top padding the band would start. A band that would
                // reach into the padding is skipped, leaving that area to the pinned header.
                int top = child.getTop() - groupHeaderHeight - parent.getPaddingTop();
                if (top >= 0) {
                    c.drawRect(left, child.getTop() - groupHeaderHeight, right, child.getTop(), headPaint);
                    // 绘制文字
                    final String title = adapter.getGroupName(pos);
                    textPaint.getTextBounds(title, 0, title.length(), textRect);
                    // Centers the text in the band. With a 105-px band, 30-px text bounds and a
                    // child top of 400, the baseline is 400 - 52 + 15 = 363; the integer division
                    // drops the half pixel.
                    if (hasHeader)
                        c.drawText(title, headLeftMargin, child.getTop() - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
                }
            } else {
                int top = child.getTop() - groupHeaderHeight - parent.getPaddingTop();
                if (top >= 0) {
                    // The 4-pixel strip above a non-group row has no reserved space and is painted
                    // beneath the item views.
                    c.drawRect(left, child.getTop() - 4, right, child.getTop(), headPaint);
                }
            }
        }

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!hasHeader) return;
        if (!(parent.getAdapter() instanceof BaseAdapter)) return;
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();

        // The layout manager must be a LinearLayoutManager, or this cast fails. A result of -1
        // means no row is visible.
        int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < 0) return;

        final RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (holder == null) return;
        final View child = holder.itemView;
        boolean needDrawPinnedHeader;
        // The pinned header is pushed up when the row after the first visible one starts a new
        // group. With a single child, the first data entry decides instead. The size check keeps
        // firstVisibleItemPosition + 1 inside the data.
        if (parent.getChildCount() == 1) {
            needDrawPinnedHeader = adapter.isGroupHeader(0);
        } else {
            needDrawPinnedHeader = firstVisibleItemPosition + 1 < adapter.getData().size()
                    && adapter.isGroupHeader(firstVisibleItemPosition + 1);
        }


        if (needDrawPinnedHeader) {
            // bottom follows the first visible row's bottom once it rises above one band height.
            // With padding 0, a 105-px band and a row bottom at 60, the band spans 0 to 60 and the
            // baseline is 60 - 52 + 15 = 23, so the header slides up as the next group arrives.
            int bottom = top + Math.min(groupHeaderHeight, child.getBottom() - parent.getPaddingTop());
            c.drawRect(left, top, right, bottom, headPaint);
            // The clip limits the text below to the header area and is undone once it is drawn.
            c.save();
            c.clipRect(left, top, right, bottom);

            String group = adapter.getGroupName(firstVisibleItemPosition);
            textPaint.getTextBounds(group, 0, group.length(), textRect);
            c.drawText(group, headLeftMargin, bottom - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
            c.restore();
        } else {
            // Otherwise the full band sits at the top padding edge and shows the group of the
            // first visible row.
            c.drawRect(left, top, right, top + groupHeaderHeight, headPaint);

            String group = adapter.getGroupName(firstVisibleItemPosition);
            textPaint.getTextBounds(group, 0, group.length(), textRect);
            c.drawText(group, headLeftMargin, top + groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
        }

    }

    /**
     * The flag is read on each layout and draw pass; this setter does not request a new one
     * itself.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
