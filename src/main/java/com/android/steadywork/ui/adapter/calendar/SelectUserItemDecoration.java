/*
 * Draws grouped-list section bands and a pinned group header for a RecyclerView whose BaseAdapter
 * may have header and footer layouts around its data rows. Each layout position is shifted by the
 * header layout count before it is used as a data index. The footer row, whose shifted index
 * equals the data size, gets no band. Colors are picked once in the constructor from night-mode
 * support, and group text uses the regular typeface. Because onDrawOver runs inside a try block, a
 * failure there only skips the pinned header for that frame.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.ui.adapter.friend.BaseAdapter;
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;

import java.util.Objects;

import app.util.NightModeManager;

import com.android.steadywork.app.util.DensityUtil;

public class SelectUserItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint headPaint;
    private final Paint textPaint;
    private final Rect textRect;

    /**
     * Height in pixels of each group band and of the pinned header; all band edges and text
     * baselines below derive from it.
     */
    private final int groupHeaderHeight = DensityUtil.dp2px(35.0F);// 分组标签高度
    private final float headLeftMargin = DensityUtil.dp2px(21.0F);

    private boolean hasHeader = true;

    public SelectUserItemDecoration(Context context) {
        headPaint = new Paint();

        textPaint = new Paint();

        textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        textPaint.setTypeface(Typeface.DEFAULT);

        textRect = new Rect();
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
        if (!(parent.getAdapter() instanceof BaseAdapter))
            return;
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int pos = parent.getChildLayoutPosition(view);
        // The data index is the layout position minus the number of header layouts. With one
        // header layout, layout position 3 maps to data index 2, and the header row itself becomes
        // -1 and gets no offset.
        if (adapter.hasHeaderLayout()) {
            pos -= adapter.getHeaderLayoutCount();
        }
        // The footer row comes right after the last data row, so its index equals the data size;
        // it keeps the offsets from super.
        if (adapter.hasFooterLayout() && pos == adapter.getData().size())
            return;
        if (pos < 0) return;

        if (adapter.isGroupHeader(pos)) {
            if (hasHeader) {
                outRect.set(0, groupHeaderHeight, 0, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (!(parent.getAdapter() instanceof BaseAdapter))
            return;
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int pos = parent.getChildLayoutPosition(child);
            if (adapter.hasHeaderLayout()) {
                pos -= adapter.getHeaderLayoutCount();
            }
            // Reaching the footer row ends the loop, so no child after it in child order is
            // decorated in this pass.
            if (adapter.hasFooterLayout() && pos == adapter.getData().size())
                return;
            if (pos < 0) continue;

            // A band is drawn only where it fits below the top padding; nearer the top, the pinned
            // header from onDrawOver covers that area.
            if (adapter.isGroupHeader(pos)) {
                int top = child.getTop() - groupHeaderHeight - parent.getPaddingTop();
                if (top >= 0) {
                    String title = adapter.getGroupName(pos);
                    c.drawRect(left, child.getTop() - groupHeaderHeight, right, child.getTop(), headPaint);
                    // 绘制文字
                    textPaint.getTextBounds(title, 0, title.length(), textRect);
                    if (hasHeader)
                        c.drawText(title, headLeftMargin, child.getTop() - 1.0f * groupHeaderHeight / 2 + 1.0f * textRect.height() / 2, textPaint);
                }
            } else {
                int top = child.getTop() - groupHeaderHeight - parent.getPaddingTop();
                if (top >= 0) {
                    // Non-group rows get a 4-pixel strip of band color just above them, with no
                    // reserved space, painted beneath the item views.
                    c.drawRect(left, child.getTop() - 4, right, child.getTop(), headPaint);
                }
            }
        }

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Any exception in this block is printed and the pinned header is skipped for that frame.
        // This includes a NullPointerException from requireNonNull when the layout manager or view
        // holder is absent, and a ClassCastException when the layout manager is not a
        // CustomLinearLayoutManager.
        try {
            if (!hasHeader) return;
            if (!(parent.getAdapter() instanceof BaseAdapter)) return;
            BaseAdapter adapter = (BaseAdapter) parent.getAdapter();

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int top = parent.getPaddingTop();

            int firstVisibleItemPosition = ((CustomLinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager())).findFirstVisibleItemPosition();
            String group;
            boolean needDrawPinnedHeader;
            // Layout position 0 is the header layout itself, so nothing is pinned while it is the
            // first visible row. The group comes from data index firstVisibleItemPosition - 1.
            // isGroupHeader(firstVisibleItemPosition) then tests the data entry one past it, which
            // is the next row.
            if (adapter.hasHeaderLayout()) {
                if (firstVisibleItemPosition < 1) return;
                group = adapter.getGroupName(firstVisibleItemPosition - 1);
                needDrawPinnedHeader = adapter.isGroupHeader(firstVisibleItemPosition);
            } else {
                if (firstVisibleItemPosition < 0) return;
                group = adapter.getGroupName(firstVisibleItemPosition);
                // Without a header layout, positions equal data indices. The next row decides
                // whether the header is pushed, or the first data entry does when only one child
                // is laid out.
                if (parent.getChildCount() == 1) {
                    needDrawPinnedHeader = adapter.isGroupHeader(0);
                } else {
                    needDrawPinnedHeader = adapter.isGroupHeader(firstVisibleItemPosition + 1);
                }
            }

            // A blank or whitespace-only group name means no pinned header is drawn at all.
            if (group.trim().isEmpty()) return;

            final RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            final View child = Objects.requireNonNull(holder).itemView;

            if (needDrawPinnedHeader) {
                // The band's bottom follows the first visible row's bottom once that edge rises
                // above one band height. With padding 0, a row bottom at 60 and a 105-px band, the
                // band spans 0 to 60 and the baseline is 60 - 52.5 + 15 = 22.5. The clip keeps the
                // text inside the shrinking band until restore.
                float bottom = top + Math.min(groupHeaderHeight, child.getBottom() - parent.getPaddingTop());
                c.drawRect(left, top, right, bottom, headPaint);
                c.save();
                c.clipRect(left, top, right, (int) bottom);

                textPaint.getTextBounds(group, 0, group.length(), textRect);
                c.drawText(group, headLeftMargin, bottom - 1.0f * groupHeaderHeight / 2 + 1.0f * textRect.height() / 2, textPaint);
                c.restore();
            } else {
                // Otherwise a full-height band is drawn at the top padding edge with the group of
                // the first visible data row.
                c.drawRect(left, top, right, top + groupHeaderHeight, headPaint);

                textPaint.getTextBounds(group, 0, group.length(), textRect);
                c.drawText(group, headLeftMargin, top + 1.0f * groupHeaderHeight / 2 + 1.0f * textRect.height() / 2, textPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
