// Stand-in for EasySwipeMenuLayout: a row whose content (first child) slides left by a drag, while
// left swiping is allowed, to show the right menu (second child) behind it; resetStatus() closes it.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class EasySwipeMenuLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private boolean canLeftSwipe = true;
    private int contentLeft;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are only passed to ViewGroup, so the content and menu are taken by child
     * order and swiping can be switched only in code. The library instead reads its content and
     * menu view ids and its swipe switches from its own attributes.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return canLeftSwipe && child == getChildAt(0) && getChildCount() > 1;
            }

            /** The drag finds the content over the menu, as it is drawn. */
            @Override
            public int getOrderedChildIndex(int index) {
                return getChildCount() - 1 - index;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > menuWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(EasySwipeMenuLayout.this);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                contentLeft = left;
            }
        });
    }

    /** The content (first child) is drawn over the menu. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) resetStatus();
    }

    /** Closes the menu. */
    public void resetStatus() {
        View content = getChildAt(0);
        if (content == null || content.getLeft() == 0) return;
        if (dragHelper.smoothSlideViewTo(content, 0, content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            content.offsetLeftAndRight(-content.getLeft());
            contentLeft = 0;
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // A child as high as its parent (the menu) is measured again to the row's height, its buttons too.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams().height != LayoutParams.MATCH_PARENT) continue;
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = getChildAt(0);
        if (content != null) content.layout(contentLeft, 0, contentLeft + width, b - t);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width - menu.getMeasuredWidth(), 0, width, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
