/*
 * Draws a downward-pointing arrow, a shaft with two angled wings meeting at a tip in the bottom
 * centre, stretched over its bounds with the inherited paint. The outline is rebuilt only when the
 * bounds size changes and is reused otherwise.
 */
package app.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Description: 气泡的箭头
 */
public class ArrowDrawable extends BaseDrawable {
    public final Path path = new Path();
    public int cachedWidth = 0;
    public int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int b_width = bounds.width();
        int b_height = bounds.height();

        if (cachedWidth != b_width || cachedHeight != b_height) {
            // Shaft thickness scales with width under integer division: 225 wide gives 30 and 100
            // wide gives 13. With hf about 0.707, a bar of 30 gives off about 21.2 and off2 about
            // 42.4.
            int barSize = b_width * 30 / 225;

            path.reset();
            float hf = (float) Math.sin(Math.PI / 4);
            float off = barSize * hf;
            float off2 = barSize / hf;
            float bw2 = b_width / 2f;
            path.moveTo(bw2, b_height);
            path.lineTo(0, b_height / 2f);
            path.lineTo(off, b_height / 2f - off);
            path.lineTo(bw2 - barSize / 2f, b_height - off2 - barSize / 2f);
            path.lineTo(bw2 - barSize / 2f, 0);
            path.lineTo(bw2 + barSize / 2f, 0);
            path.lineTo(bw2 + barSize / 2f, b_height - off2 - barSize / 2f);
            path.lineTo(b_width - off, b_height / 2f - off);
            path.lineTo(b_width, b_height / 2f);
            path.close();

            cachedWidth = b_width;
            cachedHeight = b_height;
        }

        canvas.drawPath(path, paint);
    }

}
