/*
 * Draws labelled group header bands for a RecyclerView whose adapter is a BaseAdapter.
 * getItemOffsets reserves a band above each group-header item. onDraw paints that band and the
 * group name, or a thin line above other items. onDrawOver paints a sticky band for the first
 * visible item's group at the top. Layout position L is looked up as adapter index L-1, so layout
 * position 0 never gets a band. Colours are fixed in the constructor according to night mode.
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


public class AtDataItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * X position of the group text, measured from the canvas left and not from the list's padding.
     */
    private float headLeftMargin;
    private Paint headPaint;
    /**
     * When false, no space is reserved, no text is drawn and there is no sticky band, but onDraw
     * still paints the band and line backgrounds.
     */
    private boolean hasHeader;
    private Rect textRect;
    private Paint textPaint;
    /**
     * Band height in pixels, used both as the reserved offset and as the height of the drawn band.
     */
    private int groupHeaderHeight = DensityUtil.dp2px(35.0F);

    public AtDataItemDecoration(Context context) {
        this.hasHeader = true;
        this.headLeftMargin = DensityUtil.dp2px(21.0F);
        this.headPaint = new Paint();
        this.textPaint = new Paint();
        this.textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textRect = new Rect();
        // Night mode gets a dark band with white text; otherwise the band is white with dark text.
        if (NightModeManager.isNightModeSupported(context)) {
            this.headPaint.setColor(Color.parseColor("#212121"));
            this.textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(), R.color.color_FFFFFF));
            return;
        }
        this.headPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(), R.color.color_2d2d2d));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if (recyclerView.getAdapter() instanceof BaseAdapter) {
            BaseAdapter baseAdapter = (BaseAdapter) recyclerView.getAdapter();
            // Shifted by one: the child at layout position 3 is checked as index 2, and the child
            // at position 0 keeps the default offsets.
            int childLayoutPosition = recyclerView.getChildLayoutPosition(view) - 1;
            if (childLayoutPosition >= 0) {
                if (baseAdapter.isGroupHeader(childLayoutPosition)) {
                    if (this.hasHeader) {
                        rect.set(0, this.groupHeaderHeight, 0, 0);
                        return;
                    }
                    return;
                }
                // Non-header items reserve no space, so the 4 px line that onDraw paints lies over
                // the bottom of the item above.
                rect.set(0, 0, 0, 0);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        if (recyclerView.getAdapter() instanceof BaseAdapter) {
            BaseAdapter baseAdapter = (BaseAdapter) recyclerView.getAdapter();
            int childCount = recyclerView.getChildCount();
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                int childLayoutPosition = recyclerView.getChildLayoutPosition(childAt) - 1;
                if (childLayoutPosition >= 0) {
                    // A band is drawn only if all of it fits below the top padding. With a 105 px
                    // band and a child whose top is 80 px, 80 - 105 < 0, so nothing is drawn and
                    // the sticky band covers that area.
                    if (baseAdapter.isGroupHeader(childLayoutPosition) && childAt.getTop() - this.groupHeaderHeight - recyclerView.getPaddingTop() >= 0) {
                        canvas.drawRect(paddingLeft, childAt.getTop() - this.groupHeaderHeight, width, childAt.getTop(), this.headPaint);
                        String groupName = baseAdapter.getGroupName(childLayoutPosition);
                        this.textPaint.getTextBounds(groupName, 0, groupName.length(), this.textRect);
                        if (this.hasHeader) {
                            // The baseline is the band's centre plus half the text height. With
                            // top 300, band 105 and text height 30, this gives 300 - 52 + 15 =
                            // 263.
                            canvas.drawText(groupName, this.headLeftMargin, (childAt.getTop() - (this.groupHeaderHeight / 2)) + (this.textRect.height() / 2), this.textPaint);
                        }
                    } else if (childAt.getTop() - this.groupHeaderHeight - recyclerView.getPaddingTop() >= 0) {
                        // Uses the same fit test as header bands, so the 4 px line is skipped
                        // whenever a full band would not fit. Header items that fail the test draw
                        // nothing at all.
                        canvas.drawRect(paddingLeft, childAt.getTop() - 4, width, childAt.getTop(), this.headPaint);
                    }
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        if (this.hasHeader && (recyclerView.getAdapter() instanceof BaseAdapter)) {
            BaseAdapter baseAdapter = (BaseAdapter) recyclerView.getAdapter();
            // Assumes a LinearLayoutManager. A first position of 0, or -1 for an empty list, draws
            // no sticky band.
            int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (findFirstVisibleItemPosition >= 1) {
                // The holder can be null while a layout is in progress; the frame is then skipped.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(findFirstVisibleItemPosition);
                if (holder == null) {
                    return;
                }
                View view = holder.itemView;
                int paddingLeft = recyclerView.getPaddingLeft();
                int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int paddingTop = recyclerView.getPaddingTop();
                if (baseAdapter.isGroupHeader(findFirstVisibleItemPosition)) {
                    // Because layout position L maps to index L-1, index p asks whether the item
                    // just below the first visible one starts a new group. If it does, the band is
                    // cut at the first item's bottom so the next header pushes it up: with a 105
                    // px band and a bottom 60 px below the padding, the band is 60 px tall.
                    float paddingTop2 = paddingTop + Math.min(this.groupHeaderHeight, view.getBottom() - recyclerView.getPaddingTop());
                    canvas.drawRect(paddingLeft, paddingTop, width, paddingTop2, this.headPaint);
                    // Clipping keeps the text inside the shrinking band; the clip is restored
                    // after the text is drawn.
                    canvas.save();
                    canvas.clipRect(paddingLeft, paddingTop, width, paddingTop2);
                    String groupName = baseAdapter.getGroupName(findFirstVisibleItemPosition - 1);
                    this.textPaint.getTextBounds(groupName, 0, groupName.length(), this.textRect);
                    // The baseline follows the shrinking band's bottom, so the name slides up with
                    // it.
                    canvas.drawText(groupName, this.headLeftMargin, (paddingTop2 - (this.groupHeaderHeight / 2)) + (this.textRect.height() / 2), this.textPaint);
                    canvas.restore();
                    return;
                }
                // Otherwise a full-height band with the first visible item's group name is pinned
                // under the top padding.
                float f = paddingTop;
                canvas.drawRect(paddingLeft, f, width, this.groupHeaderHeight + paddingTop, this.headPaint);
                String groupName2 = baseAdapter.getGroupName(findFirstVisibleItemPosition - 1);
                this.textPaint.getTextBounds(groupName2, 0, groupName2.length(), this.textRect);
                canvas.drawText(groupName2, this.headLeftMargin, f + (this.groupHeaderHeight / 2) + (this.textRect.height() / 2), this.textPaint);
            }
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
