// Stand-in for XPopup's VerticalRecyclerView: a RecyclerView with a vertical linear layout and an
// optional row divider.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;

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

    /** A one-pixel line between the rows, dark or light after the theme. */
    public void setupDivider(Boolean isDark) {
        ShapeDrawable line = new ShapeDrawable();
        line.getPaint().setColor(Boolean.TRUE.equals(isDark) ? Color.parseColor("#333333") : Color.parseColor("#EEEEEE"));
        line.setIntrinsicHeight(1);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(line);
        addItemDecoration(decoration);
    }
}
