/*
 * Base for drawables that draw with one anti-aliased paint; alpha and colour filter set from
 * outside go onto that paint and trigger a redraw.
 */
package app.arrow;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Description: 用一支画笔绘制的 Drawable,透明度与颜色过滤作用在画笔上
 */
public abstract class BaseDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent whatever the subclass draws, since the paint's alpha can make any
        // pixel see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
