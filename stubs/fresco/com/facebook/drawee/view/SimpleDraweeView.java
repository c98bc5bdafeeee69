// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco:drawee): the served view cannot be built
// here, since it needs Fresco.initialize and Fresco's native image pipeline; this one is a plain
// ImageView, which also shows the Uri it is given.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SimpleDraweeView extends AppCompatImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
