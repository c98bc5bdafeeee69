/*
 * Span that forces the default, non-bold typeface over its range for both measuring and drawing,
 * so the measured width matches the drawn text.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class NoBoldSpan extends MetricAffectingSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(false);
        tp.setTypeface(android.graphics.Typeface.DEFAULT);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setFakeBoldText(false);
        tp.setTypeface(android.graphics.Typeface.DEFAULT);
    }
}
