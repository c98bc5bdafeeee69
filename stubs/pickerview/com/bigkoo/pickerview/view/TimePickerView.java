// Stand-in for Android-PickerView's TimePickerView: shows the time wheels (a custom layout holding
// WheelViews with ids year, month, day, hour, min, second, or a built-in one with cancel / OK) in a
// dialog or over the bottom of the activity; returnData() hands the picked time to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions options;
    private final Context context;
    private final FrameLayout contentContainer;
    private final WheelTime wheelTime;
    private Dialog dialog;
    private ViewGroup decorView;
    private FrameLayout outerLayout;
    private boolean showing;
    private View clickView;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        context = options.context;
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        WheelView[] wheels = new WheelView[6];
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                WheelView found = id != 0 ? custom.findViewById(id) : null;
                wheels[i] = found != null ? found : new WheelView(context);
            }
        } else {
            contentContainer.addView(buildDefaultLayout(wheels));
        }
        wheelTime = new WheelTime(wheels, options);
        if (options.layoutRes != 0 && options.customListener != null) {
            // The listener also gets the WheelTime here, while the library's
            // CustomListener.customLayout takes only the inflated view.
            options.customListener.customLayout(contentContainer.getChildAt(0), wheelTime);
        }
        if (options.timeSelectChangeListener != null) {
            wheelTime.setOnChanged(() -> options.timeSelectChangeListener.onTimeSelectChanged(wheelTime.getDate()));
        }
    }

    private View buildDefaultLayout(WheelView[] wheels) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(options.textContentCancel, options.textColorCancel);
        TextView title = text(options.textContentTitle, options.textColorTitle);
        TextView submit = text(options.textContentConfirm, options.textColorConfirm);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(options.textSizeTitle);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        root.addView(bar);
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow);
        return root;
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(value);
        view.setTextColor(color);
        return view;
    }

    public void setDate(Calendar date) {
        wheelTime.setPicker(date);
    }

    /** Hands the time on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(wheelTime.getDate(), clickView);
    }

    public void show() {
        if (showing) return;
        showing = true;
        if (options.isDialog) {
            getDialog().show();
            return;
        }
        // Unwraps ContextWrapper layers to reach the Activity, where the library casts the context
        // to Activity directly.
        Activity activity = findActivity(context);
        if (activity == null) throw new IllegalStateException("TimePickerView needs an Activity");
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        outerLayout = new FrameLayout(context);
        outerLayout.setBackgroundColor(Color.argb(0x60, 0, 0, 0));
        if (options.outSideCancelable) outerLayout.setOnClickListener(v -> dismiss());
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        outerLayout.addView(contentContainer, params);
        // The view appears at once, without the library's slide-in animation; dismiss likewise
        // removes it with no slide-out.
        decorView.addView(outerLayout);
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
        } else if (decorView != null && outerLayout != null) {
            outerLayout.removeView(contentContainer);
            decorView.removeView(outerLayout);
        }
    }

    public boolean isShowing() {
        // Reports the flag in dialog mode too, unlike the library, whose isShowing always returns
        // false for a dialog picker.
        return showing;
    }

    /** The dialog of a picker shown as one, else null. */
    public Dialog getDialog() {
        if (options.isDialog && dialog == null) {
            // A plain Dialog with the default theme, without the library's own dialog style and
            // scale animation.
            dialog = new Dialog(context);
            dialog.setCancelable(options.outSideCancelable);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            dialog.setContentView(contentContainer);
            dialog.setOnDismissListener(d -> showing = false);
        }
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) return (Activity) current;
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
