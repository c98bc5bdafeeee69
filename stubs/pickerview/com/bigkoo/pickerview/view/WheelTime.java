// Stand-in for Android-PickerView's WheelTime: drives the year / month / day / hour / minute /
// second wheels of a time picker (only those its type shows), keeps the picked time inside the
// allowed range and gives it back as a Date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelTime {

    private final WheelView year, month, day, hour, minute, second;
    private final PickerOptions options;
    private final Calendar start;
    private final Calendar end;
    private final List<Integer> minutes = new ArrayList<>();
    private Runnable onChanged;

    public WheelTime(WheelView[] wheels, PickerOptions options) {
        year = wheels[0]; month = wheels[1]; day = wheels[2];
        hour = wheels[3]; minute = wheels[4]; second = wheels[5];
        this.options = options;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31);
        int interval = Math.max(1, options.minuteInterval);
        for (int m = 0; m < 60; m += interval) minutes.add(m);
        year.setAdapter(new NumericWheelAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        // Months always run 1 to 12 here, and a pick outside the range is pulled back by
        // setPicker; the library instead narrows the month and day wheels in the first and last
        // year of the range.
        month.setAdapter(new NumericWheelAdapter(1, 12));
        hour.setAdapter(new NumericWheelAdapter(0, 23));
        minute.setAdapter(new ArrayWheelAdapter<>(minutes));
        second.setAdapter(new NumericWheelAdapter(0, 59));
        WheelView[] all = {year, month, day, hour, minute, second};
        for (int i = 0; i < all.length; i++) {
            WheelView wheel = all[i];
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setOnItemSelectedListener(index -> {
                setPicker(getCalendar());
                if (onChanged != null) onChanged.run();
            });
        }
        setPicker(options.date != null ? options.date : Calendar.getInstance());
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** Shows [date], moved into the allowed range. */
    public void setPicker(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        year.setCurrentItem(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        month.setCurrentItem(c.get(Calendar.MONTH));
        day.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        int minuteIndex = 0;
        for (int i = 0; i < minutes.size(); i++) {
            if (minutes.get(i) <= c.get(Calendar.MINUTE)) minuteIndex = i;
        }
        minute.setCurrentItem(minuteIndex);
        second.setCurrentItem(c.get(Calendar.SECOND));
    }

    /** Shows only the wheels whose flag is set; the hidden ones keep their value. */
    public void setEnabledFields(boolean[] fields) {
        WheelView[] all = {year, month, day, hour, minute, second};
        for (int i = 0; i < all.length; i++) {
            all[i].setVisibility(fields[i] ? View.VISIBLE : View.GONE);
        }
    }

    /** The time on all the wheels, hidden ones too (a day past the month's end is moved to its last day). */
    public Calendar getCalendar() {
        Calendar c = calendar(start.get(Calendar.YEAR) + year.getCurrentItem(), month.getCurrentItem(), 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getCurrentItem() + 1, lastDay));
        c.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        c.set(Calendar.MINUTE, minutes.get(Math.min(minute.getCurrentItem(), minutes.size() - 1)));
        c.set(Calendar.SECOND, second.getCurrentItem());
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    private static Calendar calendar(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }
}
