/*
 * Slides the target view in from one edge of its parent and back out, with the edge chosen by the
 * inherited animationType. It moves the view by translation only, so its layout position is
 * untouched. prepare must run first: it records the current translation as the shown position,
 * pushes the view just past the chosen edge and stores that spot as the hidden position. show
 * animates back to the recorded shown values, and hide slides out again on a shortened timeline.
 * Only the four TranslateFrom types move the view; for any other type anim stays null and nothing
 * animates.
 */
package app.animation;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import popup.PopupAnimation;

/**
 * Description: 移动
 */
public class SlideAnimation extends BaseAnimation {
    public float hiddenX;
    public float hiddenY;
    public float shownX;
    public float shownY;

    public SlideAnimation(View targetView, int animationDuration, PopupAnimation popupAnimation) {
        super(targetView, animationDuration, popupAnimation);

    }

    /**
     * Offsets are added to the current translation, so the view ends just beyond the edge from
     * wherever it sits. Example: left 100, right 300 and translation 0 give translationX -300,
     * which puts its right edge on the parent's left edge. From the right, a parent 1080 wide
     * gives 1080 - 100 = 980.
     */
    private void moveOffscreen() {
        switch (animationType) {
            case TranslateFromLeft:
                view.setTranslationX(-view.getRight() + view.getTranslationX());
                break;
            case TranslateFromTop:
                view.setTranslationY(-view.getBottom() + view.getTranslationY());
                break;
            case TranslateFromRight:
                view.setTranslationX(((View) view.getParent()).getMeasuredWidth() - view.getLeft() +
                        view.getTranslationX());
                break;
            case TranslateFromBottom:
                view.setTranslationY(((View) view.getParent()).getMeasuredHeight() - view.getTop() +
                        view.getTranslationY());
                break;
        }
    }

    @Override
    public void hide() {
        if (canceled) return;
        ViewPropertyAnimator anim = null;
        switch (animationType) {
            case TranslateFromLeft:
                hiddenX = -view.getRight();
                anim = view.animate().translationX(hiddenX);
                break;
            case TranslateFromTop:
                hiddenY = -view.getBottom();
                anim = view.animate().translationY(hiddenY);
                break;
            case TranslateFromRight:
                hiddenX = ((View) view.getParent()).getMeasuredWidth() - view.getLeft();
                anim = view.animate().translationX(hiddenX);
                break;
            case TranslateFromBottom:
                hiddenY = ((View) (view.getParent())).getMeasuredHeight() - view.getTop();
                anim = view.animate().translationY(hiddenY);
                break;
        }
        if (anim != null) {
            // The slide-out runs at 80% of duration, so 300 ms becomes 240 ms. withLayer draws the
            // view through a hardware layer while it moves.
            anim.setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration((long) (duration * .8))
                    .withLayer();
            trackAnimator(anim).start();
        }
    }

    @Override
    public void show() {
        ViewPropertyAnimator anim = null;
        switch (animationType) {
            case TranslateFromLeft:
            case TranslateFromRight:
                anim = view.animate().translationX(shownX);
                break;
            case TranslateFromTop:
            case TranslateFromBottom:
                anim = view.animate().translationY(shownY);
                break;
        }
        if (anim != null) {
            anim.setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(duration)
                    .withLayer()
                    .start();
        }
        Log.e("part", "start: " + view.getTranslationY() + "  endy: " + shownY);
    }

    @Override
    public void prepare() {
        // When the inherited disabled flag is set, the shown and hidden positions keep their
        // previous values and the view is not moved.
        if (disabled) return;
        shownX = view.getTranslationX();
        shownY = view.getTranslationY();
        // 0. 把view移到隐藏的起始位置
        moveOffscreen();
        // 1. 找到完全移出的位置作为[隐藏位置]
        hiddenX = view.getTranslationX();
        hiddenY = view.getTranslationY();

    }

}
