/*
 * Draws grouped section bands for a list backed by FriendsAdapter. getItemOffsets reserves a band
 * above each item that starts a group, and onDraw paints that band with the group name under the
 * items. onDrawOver then paints a header pinned at the top padding for the first visible item's
 * group. Each pass converts a layout position into a data index by subtracting the adapter's
 * header rows and stops at header and footer rows. The hasHeader flag, changed by setHasHeader,
 * decides whether bands are reserved, labelled and pinned.
 */
package com.android.steadywork.ui.adapter.friend;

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

import app.util.NightModeManager;

import com.android.steadywork.app.util.DensityUtil;

public class FriendItemDecoration extends RecyclerView.ItemDecoration {

    private Paint headPaint;
    private float headLeftMargin = 0.0F;
    private Paint textPaint;
    private Rect textRect;
    private boolean hasHeader = true;
    /**
     * Band height, shared by the reserved offset, the in-list band and the pinned header so the
     * three line up.
     */
    private final int groupHeaderHeight = DensityUtil.dp2px(35.0F);

    public FriendItemDecoration(Context context) {
        headLeftMargin = DensityUtil.dp2px(21.0F);
        headPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(App.Companion.getInstance().getResources().getDimension(R.dimen.text_size_6));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textRect = new Rect();

        // When isNightModeSupported returns true, the band gets the darker fill with white text;
        // otherwise it gets a white band with dark text.
        if (NightModeManager.isNightModeSupported(context)){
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
        if (parent.getAdapter() instanceof FriendsAdapter) {
            FriendsAdapter adapter = (FriendsAdapter) parent.getAdapter();
            // Layout positions count adapter header rows, so subtracting getHeaderLayoutCount
            // gives the getData() index: with one header row, layout position 3 is data index 2.
            int position = parent.getChildLayoutPosition(view);
            if (adapter.hasHeaderLayout()) {
                position = position - adapter.getHeaderLayoutCount();
            }
            // An index equal to getData().size() is the footer row, and a negative index is a
            // header row; both keep the offsets left by super.
            if (adapter.hasFooterLayout() && position == adapter.getData().size()) {
                return;
            }
            if (position < 0) {
                return;
            }
            if (adapter.isGroupHeader(position)) {
                // With hasHeader false, no space is reserved, so a group's first item sits
                // directly under the previous item.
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
        if (parent.getAdapter() instanceof FriendsAdapter) {
            FriendsAdapter adapter = (FriendsAdapter) parent.getAdapter();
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
                // Reaching the footer ends the whole pass with return.
                if (adapter.hasFooterLayout() && position == adapter.getData().size()) {
                    return;
                }
                if (position < 0) {
                    continue;
                }
                // A band is drawn in the list only when it lies fully below the top padding; one
                // crossing that line is left to the pinned header. Other items get a 4 px strip
                // ending at their top, with no space reserved for it by getItemOffsets.
                if (adapter.isGroupHeader(position)) {
                    //上不越界
                    if (child.getTop() - groupHeaderHeight - parent.getPaddingTop() >= 0) {
                        //View visible area
                        //背景
                        c.drawRect(left, (child.getTop() - groupHeaderHeight), right, child.getTop(), headPaint);
                        //文本
                        String groupName = adapter.getGroupName(position);
                        textPaint.getTextBounds(groupName, 0, groupName.length(), textRect);
                        // The background is drawn even with hasHeader false. The baseline is the
                        // band centre plus half the text height: for a 105 px band and 30 px text,
                        // y = childTop - 52 + 15 = childTop - 37.
                        if (hasHeader) {
                            c.drawText(groupName, headLeftMargin
                                    , child.getTop() - (groupHeaderHeight / 2) + textRect.height() / 2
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
        if (!hasHeader) {
            return;
        }
        if (parent.getAdapter() instanceof FriendsAdapter) {
            FriendsAdapter adapter = (FriendsAdapter) parent.getAdapter();
            // The layout manager must be a LinearLayoutManager, or this cast throws
            // ClassCastException.
            int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View firstHeader;
            String groupName;
            boolean hasHead;
            if (adapter.hasHeaderLayout()) {
                // With header rows, the top item's data index is taken as the adapter position
                // minus one, and isGroupHeader(firstVisibleItemPosition) tests the item after it.
                // Position 0 is the header row, so nothing is pinned.
                if (firstVisibleItemPosition < 1) {
                    return;
                }
                //组名和是否有头部
                groupName = adapter.getGroupName(firstVisibleItemPosition - 1);
                //当前是否属于head
                hasHead = firstVisibleItemPosition < adapter.getData().size()
                        && adapter.isGroupHeader(firstVisibleItemPosition);
            } else {
                if (firstVisibleItemPosition < 0) {
                    return;
                }
                //组名和是否有头部
                groupName = adapter.getGroupName(firstVisibleItemPosition);
                // Without header rows, hasHead is true when the next item starts a new group,
                // which drives the push-up below. With one attached child it tests item 0 instead.
                if (parent.getChildCount() == 1) {
                    hasHead = adapter.isGroupHeader(0);
                } else {
                    //是否有head
                    hasHead = firstVisibleItemPosition + 1 < adapter.getData().size()
                            && adapter.isGroupHeader(firstVisibleItemPosition + 1);
                }
            }
            //获取顶部的item的view
            RecyclerView.ViewHolder firstHolder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            // If no view holder is bound at that position, nothing is pinned this frame.
            if (firstHolder == null) return;
            firstHeader = firstHolder.itemView;
            //X方向padding开始位置
            int left = parent.getPaddingLeft();
            //X方向padding结束位置
            int right = parent.getWidth() - parent.getPaddingRight();
            int top = parent.getPaddingTop();
            if (hasHead) {
                // The band is capped at the top item's bottom edge, so it shrinks as that item
                // leaves. For a 105 px band with the item's bottom 60 px below the padding, bottom
                // = top + 60, and the baseline falls to top + 60 - 52 + h/2.
                int bottom = top + (Math.min(groupHeaderHeight, firstHeader.getBottom() - parent.getPaddingTop()));
                //背景
                c.drawRect(left, top, right, bottom, headPaint);
                // The clip holds while the text is drawn, so the text is cut at the shrinking band
                // edge and appears to slide out of the top; it is undone afterwards.
                c.save();
                c.clipRect(left, top, right, bottom);
                //文本
                textPaint.getTextBounds(groupName, 0, groupName.length(), textRect);
                c.drawText(groupName, headLeftMargin, bottom - groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
                c.restore();
            } else {
                //背景
                c.drawRect(left, top, right, top + groupHeaderHeight, headPaint);
                //文本
                textPaint.getTextBounds(groupName, 0, groupName.length(), textRect);
                c.drawText(groupName, headLeftMargin, top + groupHeaderHeight / 2 + textRect.height() / 2, textPaint);
            }
        }
    }

    /**
     * Offsets change when RecyclerView next asks for them during layout, and the drawing changes
     * at the next frame.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
