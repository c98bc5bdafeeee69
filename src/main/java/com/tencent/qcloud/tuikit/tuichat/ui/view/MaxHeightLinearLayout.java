/*
 * Caps a LinearLayout's height at a settable maximum by rewriting the height measure spec before
 * the usual measure runs. Integer.MAX_VALUE, the default, and values of zero or less leave
 * measuring unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A LinearLayout that never grows taller than its max height (folded long messages).
 */
public class MaxHeightLinearLayout extends LinearLayout {
    private int maxHeight = Integer.MAX_VALUE;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // Layout is requested only on a real change, so setting the same value again costs
        // nothing.
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE / 2 leaves the default uncapped, and so any larger value too.
        if (maxHeight > 0 && maxHeight < Integer.MAX_VALUE / 2) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // A maximum of 300 under an exact 500 becomes at most 300, and under an exact 200 at
            // most 200. With no parent limit it becomes at most 300. Exact specs turn into
            // AT_MOST, so the layout may end shorter than the parent asked.
            int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
