/*
 * Draws its own badge: onDraw paints a filled rounded rectangle over the whole view, then lets the
 * text view draw the count on top. The corner radius is half the height, so a 20 x 20 view gives a
 * circle and a 36 x 20 view a pill.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An unread count: white text on a red round (one digit) or pill (more digits) background.
 */
public class UnreadCountTextView extends AppCompatTextView {
    /**
     * Created once with anti-aliasing, so drawing allocates no paint.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FA5151"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        super.onDraw(canvas);
    }
}
