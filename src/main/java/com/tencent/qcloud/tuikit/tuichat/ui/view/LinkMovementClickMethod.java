/*
 * Movement method for TextViews that fires a ClickableSpan only on a short tap that starts on the
 * span and is not interrupted. On down it records the span and the time and highlights it with a
 * selection. Moving onto another span, or leaving all spans, drops the press. On up it calls
 * onClick only if a press remains and was held less than the long-press timeout. One shared
 * instance serves all widgets that use it, so the press state is shared as well.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static LinkMovementClickMethod sInstance;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

    /**
     * The span under the last down. It is cleared by every path that ends or cancels a press, so a
     * null here means no tap can fire.
     */
    private ClickableSpan pressedSpan;
    private long downEventTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_CANCEL) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is converted to layout coordinates by removing padding and adding
            // scroll. For example, x 120 with 16px padding and no scroll gives 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only spans covering the touched character count, and only the first of them is used.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    pressedSpan = spans[0];
                    downEventTime = event.getEventTime();
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    return true;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // A move that stays on the pressed span keeps the press; a move onto a
                    // different span cancels it.
                    if (pressedSpan != null) {
                        if (spans[0] != pressedSpan) {
                            Selection.removeSelection(buffer);
                            pressedSpan = null;
                        }
                        return true;
                    }
                    Selection.removeSelection(buffer);
                    pressedSpan = null;
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    ClickableSpan link = pressedSpan;
                    long eventDuration = event.getEventTime() - downEventTime;
                    // The duration is measured from the recorded down time. For example, down at
                    // 1000 ms and up at 1200 ms is 200 ms, which counts as a tap if it is below
                    // the long-press timeout.
                    boolean isTapAction = eventDuration < ViewConfiguration.getLongPressTimeout();
                    Selection.removeSelection(buffer);
                    pressedSpan = null;
                    if (link != null && isTapAction) {
                        link.onClick(widget);
                    }
                    return true;
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    Selection.removeSelection(buffer);
                    pressedSpan = null;
                    return true;
                }
            } else {
                // A touch away from every span cancels any press and falls through to the
                // superclass, so lifting there never fires the pressed span.
                Selection.removeSelection(buffer);
                pressedSpan = null;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
