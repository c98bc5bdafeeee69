// Stand-in for XPopup's BubbleAttachPopupView: a popup in a rounded bubble next to its anchor view
// (atView) or touch point (atPoint) - below it unless it does not fit or popupPosition says Top -
// moved by offsetX / offsetY and kept inside the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class BubbleAttachPopupView extends BasePopupView {

    private final GradientDrawable bubble = new GradientDrawable();
    private int arrowHeight;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubble.setColor(0xFFFFFFFF);
        bubble.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        getPopupContentView().setBackground(bubble);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubble.setCornerRadius(radius);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        getPopupContentView().setElevation(size);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        // The shadow color only takes effect from API 28, where view outlines can be colored, and
        // is ignored below that; XPopup instead draws its own bubble shadow on any version.
        if (android.os.Build.VERSION.SDK_INT >= 28) getPopupContentView().setOutlineSpotShadowColor(color);
        return this;
    }

    /** The bubble's arrow is not drawn here; its width is accepted for the callers. */
    public BubbleAttachPopupView setArrowWidth(int width) {
        return this;
    }

    /** The gap the arrow keeps between anchor and bubble. */
    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onContentLaidOut(View content) {
        Rect anchor = new Rect();
        if (popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationInWindow(location);
            anchor.set(location[0], location[1], location[0] + popupInfo.atView.getWidth(),
                    location[1] + popupInfo.atView.getHeight());
        } else if (popupInfo.touchPoint != null) {
            anchor.set((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y,
                    (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        } else {
            return;
        }
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int windowWidth = getWidth();
        int windowHeight = getHeight();
        float x = popupInfo.isCenterHorizontal ? anchor.centerX() - width / 2f : anchor.left;
        x += popupInfo.offsetX;
        boolean top = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && anchor.bottom + arrowHeight + height > windowHeight);
        float y = top ? anchor.top - arrowHeight - height - popupInfo.offsetY : anchor.bottom + arrowHeight + popupInfo.offsetY;
        content.setX(Math.max(0, Math.min(x, windowWidth - width)));
        content.setY(Math.max(0, Math.min(y, windowHeight - height)));
    }
}
