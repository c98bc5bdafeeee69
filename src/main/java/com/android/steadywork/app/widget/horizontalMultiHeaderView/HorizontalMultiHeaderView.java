/*
 * Draws a horizontal row of overlapping, white-bordered, rounded avatar images. setHeaders
 * rebuilds the child views and stores their count in headerSize, which onMeasure then uses to size
 * the row. Sizes are fixed pixel values held in fields.
 */
package com.android.steadywork.app.widget.horizontalMultiHeaderView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.fastimage.FastImageView;

import java.util.List;

/**
 * 水平的一行多头像View
 */
public class HorizontalMultiHeaderView extends FrameLayout {

    private int itemWidth = 100;
    private float itemBorderWidth = 5f;
    private int itemCoverWidth = 40;

    /**
     * Avatar count used by onMeasure. It is set only by setHeaders and stays 0 until then.
     */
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
        // Each avatar is itemWidth plus a border on both sides (110 px), and neighbours overlap by
        // itemCoverWidth. So 3 avatars give 3*110 - 2*40 = 250, within what the parent allows.
        int totalWidth = (int) (headerSize * (itemWidth + itemBorderWidth * 2) - (headerSize - 1) * itemCoverWidth);
        // Height is one bordered avatar: 100 + 2*5 = 110 px.
        int totalHeight = (int) (itemWidth + itemBorderWidth * 2);
        // resolveSize keeps the wanted size unless the parent's spec limits it. EXACTLY then makes
        // FrameLayout take that size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(totalWidth, widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(totalHeight, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    /**
     * 设置头像
     */
    public void setHeaders(List<String> headers) {
        // Clearing first keeps repeated calls from stacking old avatars, so the child count
        // matches headerSize.
        removeAllViews();
        headerSize = headers.size();

        // Children are added from last to first, so index 0 is added last and is drawn on top of
        // its right neighbour.
        for (int i = headers.size() - 1; i >= 0; i--) {
            FastImageView headerView = new FastImageView(getContext());

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams((int) (itemWidth + itemBorderWidth * 2), (int) (itemWidth + itemBorderWidth * 2));

            if (i > 0) {
                // Each avatar shifts right by one bordered width less the overlap; for i = 2 that
                // is 2*110 - 2*40 = 140 px.
                frameLayoutParams.leftMargin = (int) (i * (itemWidth + itemBorderWidth * 2) - i * itemCoverWidth);
            }

            headerView.setBorderColor(Color.WHITE);
            // Radius 100 is more than half the 110 px side.
            headerView.setCornerRadius(itemWidth);
            headerView.setBorderWidth(itemBorderWidth);

            headerView.setLayoutParams(frameLayoutParams);

            headerView.setImageName("default_avatar.png");

            addView(headerView);
        }


    }

}
