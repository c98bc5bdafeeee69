/*
 * Describes ten reminder choices, each with an int code from 0 to 9 and two string resource ids:
 * one for the choice itself and one for a later form of its text. getEntries returns all ten in
 * code order, and the getters return the stored ids unchanged.
 */
package com.android.steadywork.data.model.enums;

import com.android.steadywork.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemindEnum {

    /**
     * None and Begins reuse one id for both texts, so for them getLaterStringResId gives the same
     * label as getStringResId.
     */
    None(0, R.string.schedule_remind_none, R.string.schedule_remind_none),                  //无提醒
    Begins(1, R.string.schedule_remind_begin, R.string.schedule_remind_begin),              // 开始时
    FiveMinutes(2, R.string.schedule_remind_five_minutes, R.string.schedule_remind_five_minutes_later),
    FifteenMinutes(3, R.string.schedule_remind_fifteen_minutes, R.string.schedule_remind_fifteen_minutes_later),
    AnHour(4, R.string.schedule_remind_an_hour, R.string.schedule_remind_an_hour_later),
    OneDay(5, R.string.schedule_remind_one_day, R.string.schedule_remind_one_day_later),
    TwoDay(6, R.string.schedule_remind_two_day, R.string.schedule_remind_two_day_later),
    ThreeDay(7, R.string.schedule_remind_three_day, R.string.schedule_remind_three_day_later),
    OneWeek(8, R.string.schedule_remind_one_week, R.string.schedule_remind_one_week_later),
    OneMonth(9, R.string.schedule_remind_one_month, R.string.schedule_remind_one_month_later);                     //1个月前

    private static final EnumEntries<RemindEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    private final int stringResId;
    /**
     * For FiveMinutes, for example, this is schedule_remind_five_minutes_later, while stringResId
     * is schedule_remind_five_minutes.
     */
    private final int laterStringResId;

    RemindEnum(int type, int stringResId, int laterStringResId) {
        this.type = type;
        this.stringResId = stringResId;
        this.laterStringResId = laterStringResId;
    }

    public static EnumEntries<RemindEnum> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }

    public int getStringResId() {
        return stringResId;
    }

    public int getLaterStringResId() {
        return laterStringResId;
    }
}
