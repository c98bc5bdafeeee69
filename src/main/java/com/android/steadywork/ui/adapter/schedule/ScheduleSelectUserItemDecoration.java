/*
 * Draws grouped section bands for a schedule user list backed by ScheduleBaseAdapter.
 * getItemOffsets reserves a band above each group's first item, and onDraw paints that band with
 * its name under the items. onDrawOver pins the first visible item's group name at the top padding
 * and pushes it up as the next group arrives. Positions are turned into data indices by
 * subtracting the adapter's header rows. Text centring uses float division, and the pinned pass is
 * wrapped in a catch-all that prints and skips the frame on any exception. setHasHeader toggles
 * reserving, labelling and pinning.
 */
package com.android.steadywork.ui.adapter.schedule;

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
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;

import java.util.Objects;

import app.util.NightModeManager;

import com.android.steadywork.app.util.DensityUtil;

public class ScheduleSelectUserItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint headPaint;
    private final float headLeftMargin = DensityUtil.dp2px(21.0F);
    private final Paint textPaint;
    private final Rect textRect;
    private boolean hasHeader = true;
    /**
     * Band height shared by the offset, the in-list band and the pinned header. The pinned band
     * shrinks below it only while it is being pushed out.
     */
    private final int groupHeaderHeight = DensityUtil.dp2px(35.0F);

    public ScheduleSelectUserItemDecoration(Context context) {
        headPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        textPaint.setTypeface(Typeface.DEFAULT);
        textRect = new Rect();

        // The night branch sets only the text colour, so headPaint keeps a new Paint's colour. The
        // day branch uses a fully transparent band, so only the dark text shows.
        if (NightModeManager.isNightModeSupported(context)) {
            textPaint.setColor(ContextCompat.getColor(App.Companion.getInstance().getApplicationContext(), R.color.color_FFFFFF));
        } else {
            headPaint.setColor(Color.parseColor("#00000000"));
            textPaint.setColor(Color.parseColor("#171717"));
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() instanceof ScheduleBaseAdapter) {
            ScheduleBaseAdapter adapter = (ScheduleBaseAdapter) parent.getAdapter();
            // Subtracting getHeaderLayoutCount maps layout positions to getData() indices: with
            // one header row, layout position 3 is data index 2.
            int position = parent.getChildLayoutPosition(view);
            if (adapter.hasHeaderLayout()) {
                position = position - adapter.getHeaderLayoutCount();
            }
            // The footer row (index equal to getData().size()) and header rows (negative index)
            // keep the offsets left by super.
            if (adapter.hasFooterLayout() && position == adapter.getData().size()) {
                return;
            }
            if (position < 0) {
                return;
            }
            if (adapter.isGroupHeader(position)) {
                // With hasHeader false, group-starting items get no extra top space.
                if (hasHeader){
                    //需要跟随移动的
                    outRect.set(0, groupHeaderHeight, 0, 0);
                }
            } else {
                //需要跟随移动的
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getAdapter() instanceof ScheduleBaseAdapter) {
            ScheduleBaseAdapter adapter = (ScheduleBaseAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            View child;
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(child);
                if (adapter.hasHeaderLayout()) {
                    position = position - adapter.getHeaderLayoutCount();
                }
                // Reaching the footer ends the pass with return, so no later child is drawn.
                if (adapter.hasFooterLayout() && position == adapter.getData().size()) {
                    return;
                }
                if (position < 0) {
                    continue;
                }
                // The band is drawn here only when it lies fully below the top padding; otherwise
                // the pinned header covers that spot. Other items get a 4 px strip above their top
                // in the band colour.
                if (adapter.isGroupHeader(position)) {
                    //上不越界
                    if (child.getTop() - groupHeaderHeight - parent.getPaddingTop() >= 0) {
                        //View visible area
                        String groupName = adapter.getGroupName(position);
                        //背景
                        c.drawRect(left, (child.getTop() - groupHeaderHeight), right, child.getTop(), headPaint);
                        //文本
                        textPaint.getTextBounds(groupName, 0, groupName.length(), textRect);
                        // The band background stays even with hasHeader false. For a 105 px band
                        // and 30 px text, the baseline is childTop - 52.5 + 15 = childTop - 37.5,
                        // which centres the glyphs.
                        if (hasHeader) {
                            c.drawText(groupName, headLeftMargin
                                    , child.getTop() - (groupHeaderHeight / (float) 2) + textRect.height() / (float) 2
                                    , textPaint);
                        }
                    }
                } else {
                    //上不越界
                    if (child.getTop() - groupHeaderHeight - parent.getPaddingTop() >= 0) {
                        //背景
                        c.drawRect(left, child.getTop() - 4, right, child.getTop(), headPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // A missing layout manager or view holder makes requireNonNull throw NullPointerException.
        // A different manager class throws ClassCastException. Both are caught below, so that
        // frame has no pinned header.
        try {
            if (!hasHeader) {
                return;
            }
            if (parent.getAdapter() instanceof ScheduleBaseAdapter) {
                ScheduleBaseAdapter adapter = (ScheduleBaseAdapter) parent.getAdapter();
                int firstVisibleItemPosition = ((CustomLinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager())).findFirstVisibleItemPosition();
                View firstHeader;
                String groupName;
                boolean hasHead;
                // With header rows, the adapter position minus one is the top item's data index,
                // and isGroupHeader(firstVisibleItemPosition) tests the next item. This call has
                // no size check.
                if (adapter.hasHeaderLayout()) {
                    if (firstVisibleItemPosition < 1) {
                        return;
                    }
                    //组名和是否有头部
                    groupName = adapter.getGroupName(firstVisibleItemPosition - 1);
                    //当前是否属于head
                    hasHead = adapter.isGroupHeader(firstVisibleItemPosition);
                } else {
                    if (firstVisibleItemPosition < 0) {
                        return;
                    }
                    //组名和是否有头部
                    groupName = adapter.getGroupName(firstVisibleItemPosition);
                    // With a single attached child, the push-up test uses item 0. Otherwise it
                    // checks whether the next item starts a group.
                    if (parent.getChildCount() == 1) {
                        hasHead = adapter.isGroupHeader(0);
                    } else {
                        //是否有head
                        hasHead = adapter.isGroupHeader(firstVisibleItemPosition + 1);
                    }
                }

                // A blank or whitespace-only group name pins nothing, not even the background.
                if (groupName.trim().isEmpty()){
                    return;
                }
                //获取顶部的item的view
                firstHeader = Objects.requireNonNull(parent.findViewHolderForAdapterPosition(firstVisibleItemPosition)).itemView;
                //X方向padding开始位置
                int left = parent.getPaddingLeft();
                //X方向padding结束位置
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = parent.getPaddingTop();
                if (hasHead) {
                    // Capping at the top item's bottom edge shrinks the band as it scrolls away.
                    // For a 105 px band and a bottom 60 px below padding, bottom = top + 60, so
                    // the text rises with it.
                    int bottom = top + (Math.min(groupHeaderHeight, firstHeader.getBottom() - parent.getPaddingTop()));
                    //背景
                    c.drawRect(left, top, right, bottom, headPaint);
                    // The clip is undone once the text is drawn. It keeps the text within the
                    // shrinking band.
                    int saveCount = c.save();
                    c.clipRect(left, top, right, bottom);
                    //文本
                    textPaint.getTextBounds(groupName, 0, groupName.length(), textRect);
                    c.drawText(groupName, headLeftMargin, bottom - groupHeaderHeight / (float) 2 + textRect.height() / (float) 2, textPaint);
                    // restoreToCount returns the canvas to the exact save level taken before the
                    // clip.
                    c.restoreToCount(saveCount);
                } else {
                    //背景
                    c.drawRect(left, top, right, top + groupHeaderHeight, headPaint);
                    //文本
                    textPaint.getTextBounds(groupName, 0, groupName.length(), textRect);
                    c.drawText(groupName, headLeftMargin, top + groupHeaderHeight / (float) 2 + textRect.height() / (float) 2, textPaint);
                }
            }
        }catch (Exception e){
            // The exception is only printed, and drawing goes on with the items already painted.
            e.printStackTrace();
        }
    }

    /**
     * Offsets pick this up at the next layout, and the bands and pinned header at the next frame.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
