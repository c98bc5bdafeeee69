// Stand-in for SwipeRevealLayout: a row whose main view (second child) slides left by a drag to
// reveal the view behind it (first child, at the right edge); open()/close() do it in code and a
// SwipeListener is told of each change.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** Told of open / close for ViewBinderHelper, apart from the caller's SwipeListener. */
    interface StateListener {
        void onStateChanged(boolean opened);
    }

    StateListener stateListener;

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean opened;
    private int lastLeft;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no attributes of its own from attrs, such as the drag edge or mode that
     * SwipeRevealLayout takes from XML. Here the menu always sits at the right edge and the main
     * view always slides left.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == mainView();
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
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                lastLeft = left;
                notifyPosition(left);
            }
        });
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(-menuWidth(), animation);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
    }

    private void moveTo(int left, boolean animation) {
        View main = mainView();
        if (main == null) return;
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            main.offsetLeftAndRight(left - main.getLeft());
            lastLeft = left;
            notifyPosition(left);
        }
    }

    private void notifyPosition(int left) {
        int width = menuWidth();
        if (swipeListener != null && width > 0) swipeListener.onSlide(this, -left / (float) width);
        boolean nowOpen = width > 0 && left == -width;
        boolean nowClosed = left == 0;
        if (nowOpen && !opened) {
            opened = true;
            if (stateListener != null) stateListener.onStateChanged(true);
            if (swipeListener != null) swipeListener.onOpened(this);
        } else if (nowClosed && opened) {
            opened = false;
            if (stateListener != null) stateListener.onStateChanged(false);
            if (swipeListener != null) swipeListener.onClosed(this);
        }
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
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
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isMenu = getChildCount() > 1 && i == 0;
            int left = isMenu ? width - child.getMeasuredWidth() : (child == mainView() ? lastLeft : 0);
            child.layout(left, 0, left + (isMenu ? child.getMeasuredWidth() : width), b - t);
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
