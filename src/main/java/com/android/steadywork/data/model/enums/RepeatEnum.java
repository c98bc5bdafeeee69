/*
 * Maps seven repeat options to int codes 0 to 6, with None as 0, and gives each a string resource
 * id for its label; getEntries returns all seven in code order.
 */
package com.android.steadywork.data.model.enums;

import com.android.steadywork.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepeatEnum {

    None(0, R.string.schedule_repeat_none),              // 不重复
    EveryDay(1, R.string.schedule_repeat_every_day),     //每天
    WorkDay(2, R.string.schedule_repeat_work_day),       //每个工作日
    Weekly(3, R.string.schedule_repeat_every_week),      // 	每周
    EveryTwoWeeks(4, R.string.schedule_repeat_every_two_weeks),  // 每隔两周
    Monthly(5, R.string.schedule_repeat_monthly),        //每月
    EveryYear(6, R.string.schedule_repeat_every_year);   // 每年


    private static final EnumEntries<RepeatEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    /**
     * A resource id from R rather than text, so the caller must resolve it through Android
     * resources, for instance getString on a Context, before showing it.
     */
    private final int stringResId;

    RepeatEnum(int type, int stringResId) {
        this.type = type;
        this.stringResId = stringResId;
    }

    public static EnumEntries<RepeatEnum> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }

    public int getStringResId() {
        return stringResId;
    }
}
