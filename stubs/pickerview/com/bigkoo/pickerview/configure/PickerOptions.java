// Stand-in for Android-PickerView's PickerOptions: the settings a TimePickerBuilder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int minuteInterval = 1;
    /**
     * Labels default to empty strings in this stub, where the library leaves them unset and takes
     * the year, month, day and time labels from its own string resources.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public boolean centerLabel = true;
    public boolean cyclic;
    public boolean isDialog;
    public boolean lunarCalendar;
    public boolean outSideCancelable = true;
    public boolean alphaGradient;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = Color.WHITE;
    public String textContentTitle = "";
    public int textSizeTitle = 18;
    /**
     * Fixed English texts in this stub, where the library leaves the cancel and confirm texts
     * unset and reads them from its string resources.
     */
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
}
