/*
 * LinearLayout that clips its children's drawing to a rounded rectangle with 8dp corners,
 * following the view's current size.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AutoFixFrameLayout extends LinearLayout {
    /**
     * Corner radius in pixels. It is 0 until init converts 8dp, so every constructor must call
     * init.
     */
    private float mRadius = 0f;

    public AutoFixFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public AutoFixFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoFixFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Scales dp by display density, for example 8dp at density 2.0 gives 16px.
     */
    private float dp2pxF(Context context, float dpVal) {
        ///Android的尺寸单位中，“px”代表像素，“dip”或“dp”代表与密度无关的独立像素，而“sp”则代表与刻度无关的像素。
        ///dip或dp与它们在手机上的像素密度有关。在每英寸160点的显示屏上，1dp=1px。
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        mRadius = dp2pxF(context, 8);//圆角
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current width and height, so the clip follows
        // size changes.
        Path path = new Path();
        RectF rect = new RectF();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, mRadius, mRadius, Path.Direction.CW);
        //通过裁剪区域(小窗口)的方式来改变显示区域（大窗口）
        canvas.clipPath(path);
        // Only children drawn after the clip are cut. The view's own background is drawn before
        // dispatchDraw and keeps square corners.
        super.dispatchDraw(canvas);
    }
}
