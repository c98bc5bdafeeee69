/*
 * A plain FrameLayout subclass with no added behaviour. Each constructor only forwards to
 * FrameLayout, so it lays out and draws exactly like its parent.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OverlayFrameLayout extends FrameLayout {
    public OverlayFrameLayout(@NonNull Context context) {
        // Passing null attributes makes this the same as inflating with no XML attributes at all.
        super(context, null);
    }

    public OverlayFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public OverlayFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
