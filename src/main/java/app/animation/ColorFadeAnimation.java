/*
 * Animates only the target view's background colour between fully transparent and the configured
 * shadow colour, using an ArgbEvaluator so each channel, alpha included, is blended separately.
 * prepare paints the transparent start state, show fades up to the shadow colour and hide fades
 * back down. setFraction lets a caller drive the same blend by hand. The instant flag turns both
 * fades into zero-length animations that jump straight to the end colour.
 */
package app.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Description: 只有阴影背景的渐变
 */
public class ColorFadeAnimation extends BaseAnimation {
    public int shadowColor;
    // 透明色
    public int transparentColor = Color.TRANSPARENT;
    public ArgbEvaluator evaluator = new ArgbEvaluator();
    public boolean instant = false;

    public ColorFadeAnimation(View targetView, int animationDuration, int shadowColor) {
        super(targetView, animationDuration);
        this.shadowColor = shadowColor;
    }

    public ColorFadeAnimation() {
        super();
    }

    @Override
    public void hide() {
        // When the inherited canceled flag is set, no fade-out starts and the background keeps
        // whatever colour it has.
        if (canceled) return;

        ValueAnimator va = ValueAnimator.ofObject(evaluator, shadowColor, transparentColor);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        trackAnimator(va);
        va.setInterpolator(new FastOutSlowInInterpolator());
        va.setDuration(instant ? 0 : duration).start();
    }

    @Override
    public void show() {
        ValueAnimator va = ValueAnimator.ofObject(evaluator, transparentColor, shadowColor);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        va.setInterpolator(new FastOutSlowInInterpolator());
        va.setDuration(instant ? 0 : duration).start();
    }

    @Override
    public void prepare() {
        view.setBackgroundColor(transparentColor);
    }

    public void setFraction(float f) {
        view.setBackgroundColor(evaluateColor(f));
    }

    /**
     * Example: at f = 0.5 with a shadow of 0x80000000, each channel lands halfway, giving
     * 0x40000000. f = 0 gives transparent and f = 1 gives the shadow colour.
     */
    public int evaluateColor(float f) {
        return (Integer) evaluator.evaluate(f, transparentColor, shadowColor);
    }
}
