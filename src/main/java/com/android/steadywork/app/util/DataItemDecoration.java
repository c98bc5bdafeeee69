/*
 * Decorates a RecyclerView whose adapter is a BaseAdapter as a grouped list. getItemOffsets
 * reserves a band of groupHeaderHeight above each row the adapter marks as a group header. onDraw
 * paints that band with the group name, plus a 4-pixel strip above the other rows. onDrawOver
 * paints a pinned band at the top holding the group name of the first visible row. All three share
 * the paints, the band height and the hasHeader flag, which turns off the reserved space, the band
 * text and the pinned band; with any other adapter type nothing is offset or drawn.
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

public class DataItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * X coordinate of the group name's left edge (21 dp), measured from the canvas left edge, not
     * from the RecyclerView's left padding.
     */
    private float headLeftMargin = 0;
    /**
     * Fills the band backgrounds and the 4-pixel strips; its color is chosen once in the
     * constructor.
     */
    private Paint headPaint;
    private Paint textPaint;
    /**
     * Reused by every getTextBounds call so drawing allocates no Rect per frame; only its height
     * is read, for vertical centering.
     */
    private Rect textRect;
    //是否有header，groupheader去掉为false
    private boolean hasHeader = true;
    /**
     * Height in pixels of both the reserved band and the pinned band; the fit test, the centering
     * and the push-up math below all rely on this one value.
     */
    private int groupHeaderHeight = DensityUtil.dp2px(35);

    public DataItemDecoration(Context context) {
        headLeftMargin = DensityUtil.dp2px(21);
        headPaint = new Paint();
        textPaint = new Paint();
        //字体大小
        textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textRect = new Rect();
        // Colors are fixed here, so a later change of night mode needs a new decoration instance.
        boolean isNightMode = NightModeManager.isNightModeSupported(context);
        if (isNightMode){
            headPaint.setColor(Color.parseColor("#171717"));
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(),R.color.color_FFFFFF));
        }else {
            headPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(),R.color.color_2d2d2d));
        }
    }

    /**
     * Read on every offset and draw call, so the new value applies from the next layout and draw
     * pass.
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
            // Layout position, so the check matches what is on screen; it is -1 (NO_POSITION) for
            // a view not yet laid out, which the guard skips.
            int position = parent.getChildLayoutPosition(view);
            if (position < 0)
                return;
            if (adapter.isGroupHeader(position)) {
                // With hasHeader false the offsets stay as super left them, so group-start rows
                // get no reserved band.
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
        if (recyclerView.getAdapter() instanceof BaseAdapter) {
            BaseAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
            int childCount = recyclerView.getChildCount();
            // 屏幕左边界起点在recyclerview边界向内左移的边距，即条目绘制始点
            final int left = recyclerView.getPaddingLeft();
            // 屏幕右边界的边距，即条目绘制终点
            final int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildLayoutPosition(child);
                if (position < 0)
                    continue;
                //判断是否是每个组的头部
                if (adapter.isGroupHeader(position)) {
                    // Draws only when the whole band lies below the top padding; e.g. top padding
                    // 0, band 105 px, row top at 30 px gives -75, so nothing is drawn there and
                    // the pinned band from onDrawOver covers that area instead.
                    if (child.getTop() - groupHeaderHeight - recyclerView.getPaddingTop() >= 0) {
                        //在条目view位置的上面绘制
                        //分组条目的绘制，整个条目的背景和文字
                        c.drawRect(left, child.getTop() - groupHeaderHeight, right, child.getTop(), headPaint);
                        String text = adapter.getGroupName(position);
                        // Centering: the band middle is top - H/2, and adding half the text-bounds
                        // height lowers the baseline so the glyphs sit centered; both divisions
                        // are integer.
                        textPaint.getTextBounds(text, 0, text.length(), textRect);
                        //有header时才绘制分组文字
                        if (hasHeader)
                            c.drawText(text, headLeftMargin, child.getTop() - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
                    }
                } else {
                    //每组除第一个条目外的条目之间的分割线绘制
                    if (child.getTop() - groupHeaderHeight - recyclerView.getPaddingTop() >= 0) {
                        // A 4-pixel line in the band color directly above each non-header row,
                        // under the same fully-visible test as the band.
                        c.drawRect(left, child.getTop() - 4, right, child.getTop(), headPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, recyclerView, state);
        if (recyclerView.getAdapter() instanceof BaseAdapter) {
            BaseAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
            //没有header时不绘制悬浮头部
            if (!hasHeader) {
                return;
            }
            //返回可为可视区域中第一个的Item position
            int position = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
            if (position < 0)
                return;
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // No bound holder for the first visible position means no pinned band this frame.
            if (holder == null)
                return;
            View viewHolder = holder.itemView;
            // 屏幕左边界起点在recyclerview边界向内左移的边距，即条目绘制始点
            final int left = recyclerView.getPaddingLeft();
            // 屏幕右边界的边距，即条目绘制终点
            final int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            final int paddingTop = recyclerView.getPaddingTop();
            //下一个条目是分组头部时，悬浮头部随当前条目被向上推
            boolean isGroupHeader1 = recyclerView.getChildCount() == 1 ? adapter.isGroupHeader(0) : adapter.isGroupHeader(position + 1);

            if (isGroupHeader1) {
                //偏移距离
                int diff = viewHolder.getBottom() - recyclerView.getPaddingTop();
                int maxBottom = Math.min(groupHeaderHeight, diff);
                int top = paddingTop + maxBottom;
                c.drawRect(left, paddingTop, right, top, headPaint);
                // Keeps the text inside the shrunken header; the clip is restored after the text
                // is drawn.
                c.save();
                c.clipRect(left, paddingTop, right, top);
                String text = adapter.getGroupName(position);
                textPaint.getTextBounds(text, 0, text.length(), textRect);
                c.drawText(text, headLeftMargin, top - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
                c.restore();
            } else {
                // Full-height pinned band at the top padding, with the text centered as in onDraw.
                c.drawRect(left, paddingTop, right, paddingTop + groupHeaderHeight, headPaint);
                String text = adapter.getGroupName(position);
                textPaint.getTextBounds(text, 0, text.length(), textRect);
                c.drawText(text, headLeftMargin, paddingTop + groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
            }
        }

    }
}
