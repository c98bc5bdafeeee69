/*
 * Combines a slide with an opacity fade. prepare records the current translation as the resting
 * position, makes the view invisible and shifts it by its own measured width or height toward the
 * chosen side, storing that as the hidden position. show slides back while fading to fully opaque,
 * and hide reverses both over the same duration. Only the four TranslateAlphaFrom types move the
 * view; for any other type the hidden and resting positions coincide, so only alpha changes.
 */
package app.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import popup.PopupAnimation;

/**
 * Description: 移动和透明度渐变的动画
 */
public class SlideFadeAnimation extends BaseAnimation {

    public float hiddenX;
    public float hiddenY;
    public float originalX;
    public float originalY;

    public SlideFadeAnimation(View targetView, int animationDuration, PopupAnimation popupAnimation) {
        super(targetView, animationDuration, popupAnimation);
    }

    @Override
    public void hide() {
        if (canceled) return;
        ViewPropertyAnimator anim = view.animate().translationX(hiddenX).translationY(hiddenY)
                .alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(duration)
                .withLayer();
        trackAnimator(anim).start();
    }

    @Override
    public void show() {
        view.animate().translationX(originalX).translationY(originalY)
                .alpha(1f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(duration)
                .withLayer().start();
    }

    @Override
    public void prepare() {
        originalX = view.getTranslationX();
        originalY = view.getTranslationY();
        view.setAlpha(0f);
        // 0. 把view移到隐藏的起始位置
        moveOffscreen();
        // 1. 找到完全移出的位置作为[隐藏位置]
        hiddenX = view.getTranslationX();
        hiddenY = view.getTranslationY();
    }

    /**
     * Unlike an edge-based offset, this sets an absolute translation of one view size. Example: a
     * view measured 200 wide with TranslateAlphaFromLeft gets translationX -200, whatever its
     * earlier translation was.
     */
    public final void moveOffscreen() {
        switch (animationType) {
            case TranslateAlphaFromLeft:
                view.setTranslationX(-view.getMeasuredWidth());
                break;
            case TranslateAlphaFromTop:
                view.setTranslationY(-view.getMeasuredHeight());
                break;
            case TranslateAlphaFromRight:
                view.setTranslationX(view.getMeasuredWidth());
                break;
            case TranslateAlphaFromBottom:
                view.setTranslationY(view.getMeasuredHeight());
                break;
        }
    }
}
