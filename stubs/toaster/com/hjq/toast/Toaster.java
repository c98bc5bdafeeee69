// Stand-in for Toaster: shows a message as an Android Toast, in the view of the style given to
// init(), from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static IToastStyle<?> style;

    private Toaster() {
    }

    public static void init(Application application, IToastStyle<?> style) {
        Toaster.application = application;
        Toaster.style = style;
    }

    public static void show(CharSequence text) {
        // Before init() is called, a show is dropped silently here, whereas the Toaster library
        // throws IllegalStateException when it has not been initialized.
        if (application == null || text == null || text.length() == 0) return;
        if (Looper.myLooper() == Looper.getMainLooper()) showNow(text);
        else MAIN.post(() -> showNow(text));
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        if (style == null) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
            return;
        }
        View view = style.createView(application);
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        if (message != null) message.setText(text);
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        toast.show();
    }
}
