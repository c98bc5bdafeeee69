/*
 * Draws one pen-colour choice as a filled dot, with a larger white disc behind it while checked,
 * in place of the usual radio button look.
 */
package com.lanvitec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A pen colour choice: a filled dot, ringed in white when chosen.
 */
public class IMGColorRadio extends AppCompatRadioButton {
    private int color = Color.RED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dropping the button drawable and background leaves onDraw's circles as the only visuals.
        setButtonDrawable(null);
        setBackground(null);
        float d = getResources().getDisplayMetrics().density;
        // A 36 dp minimum keeps the dot tappable; at density 2 that is 72 pixels.
        setMinimumWidth((int) (36 * d));
        setMinimumHeight((int) (36 * d));
    }

    public IMGColorRadio(Context context, int color) {
        this(context, (AttributeSet) null);
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 60% of half the shorter side, and the ring is 1.3 times that: a 72 px
        // square gives 21.6 and 28.08, both inside its 36 px half.
        float radius = Math.min(cx, cy) * 0.6f;
        if (isChecked()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 1.3f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
