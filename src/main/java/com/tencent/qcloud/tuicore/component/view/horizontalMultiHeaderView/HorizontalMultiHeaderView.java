/*
 * Draws a horizontal row of bordered, overlapping avatar images. setHeaders replaces all children
 * with one FastImageView per URL and stores the count, which onMeasure turns into a size, so the
 * count must be set before measuring; addView's layout request normally ensures that. Each item is
 * 100 px plus a 5 px border on each side, and neighbours overlap by 40 px.
 */
package com.tencent.qcloud.tuicore.component.view.horizontalMultiHeaderView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.fastimage.FastImageView;

import java.util.List;

public class HorizontalMultiHeaderView extends FrameLayout {
    private int itemWidth = 100;
    private float itemBorderWidth = 5;
    private int itemCoverWidth = 40;
    private int headerSize = 0;

    public HorizontalMultiHeaderView(@NonNull Context context) {
        super(context);
    }

    public HorizontalMultiHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMultiHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalMultiHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For n headers: n * (100 + 2 * 5) - (n - 1) * 40. With headerSize 3 that is 3 * 110 - 2 *
        // 40 = 250 px, within what the parent allows.
        int width = (int) (headerSize * (itemWidth + 2 * itemBorderWidth) - ((headerSize - 1) * itemCoverWidth));
        int height = (int) (itemWidth + 2 * itemBorderWidth);
        // resolveSize clamps the wanted size to the parent's limit, and EXACTLY then fixes it, so
        // the frame never exceeds what the parent allows.
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(width, widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    /**
     * Existing children are removed first, so the view holds one avatar per header.
     */
    public void setHeaders(List<String> headers) {
        removeAllViews();
        headerSize = headers.size();
        // Iterates backwards so index 0 is added last; FrameLayout draws later children on top, so
        // the leftmost avatar covers the others.
        for (int i = headers.size() - 1; i >= 0; i--) {
            FastImageView child = new FastImageView(getContext());
            LayoutParams layoutParams = new LayoutParams((int) (itemWidth + 2 * itemBorderWidth), (int) (itemWidth + 2 * itemBorderWidth));
            if (i > 0) {
                // Index 0 keeps margin 0; index 2 gets 2 * 110 - 2 * 40 = 140 px, a step of 70 px
                // per item.
                layoutParams.leftMargin = (int) (i * (itemWidth + 2 * itemBorderWidth) - (i * itemCoverWidth));
            }
            child.setBorderColor(Color.WHITE);
            child.setCornerRadius(itemWidth);
            child.setBorderWidth(itemBorderWidth);
            child.setLayoutParams(layoutParams);
            child.setImageHeaderUrl(headers.get(i));
            addView(child);
        }
    }
}
