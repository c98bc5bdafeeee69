// Stand-in for XPopup's VerticalRecyclerView: a RecyclerView with a vertical linear layout and a
// thin divider between rows (light or dark).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /** Adds a one-pixel divider between rows, dark or light to suit the theme. */
    public void setupDivider(Boolean isDarkTheme) {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ColorDrawable line = new ColorDrawable(Boolean.TRUE.equals(isDarkTheme) ? Color.parseColor("#333333") : Color.parseColor("#E5E5E5"));
        decoration.setDrawable(new android.graphics.drawable.InsetDrawable(line, 0) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }
        });
        addItemDecoration(decoration);
    }
}
