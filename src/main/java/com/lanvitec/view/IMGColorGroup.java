package com.lanvitec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A row of pen colours (IMGColorRadio); the checked one is the pen's colour.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        this(context, null);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds one colour per value, checking the first; ids are generated. */
    public void setColors(int... colors) {
        removeAllViews();
        for (int color : colors) {
            IMGColorRadio radio = new IMGColorRadio(getContext(), color);
            radio.setId(View.generateViewId());
            addView(radio, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (getChildCount() > 0) {
            check(getChildAt(0).getId());
        }
    }

    /** The checked colour; the first colour when none is checked (0 without colours). */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked instanceof IMGColorRadio) {
            return ((IMGColorRadio) checked).getColor();
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IMGColorRadio) {
                return ((IMGColorRadio) getChildAt(i)).getColor();
            }
        }
        return 0;
    }

    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGColorRadio && ((IMGColorRadio) child).getColor() == color) {
                check(child.getId());
                return;
            }
        }
    }
}
