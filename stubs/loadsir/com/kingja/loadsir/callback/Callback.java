// Stand-in for LoadSir's Callback: one state page (loading, empty, error...) shown in place of a
// registered view; onCreateView() names its layout. A click on it asks for a reload unless
// onReloadEvent() handles it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** Returns true when the click is handled here and no reload should follow. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The layout of this page (package access for the LoadSir core). */
    public final int layoutId() {
        return onCreateView();
    }

    public final boolean handleClick(Context context, View view) {
        return onReloadEvent(context, view);
    }
}
