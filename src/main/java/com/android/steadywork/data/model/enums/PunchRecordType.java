/*
 * Ties each of six record types to an int code, 1 to 6, and to a string resource id for its label.
 * The id is a compile-time constant from R, so callers turn it into text through Android
 * resources.
 */
package com.android.steadywork.data.model.enums;

import com.android.steadywork.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PunchRecordType {

    NORMAL(1, R.string.record_type_normal),          // 正常,
    HOLIDAY(2, R.string.record_type_leave),          // 请假
    SUPPLEMENT(3, R.string.record_type_fix_missed),      // 补卡
    CORRECT(4, R.string.record_type_calibration), // 校准
    OutOfRange(5, R.string.record_type_out_of_range), //范围外打卡
    GoOut(6, R.string.record_type_go_out);      // 外出


    private static final EnumEntries<PunchRecordType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;
    /**
     * Holds a resource id rather than text, so the label resolves in the device's current locale
     * at the time it is looked up.
     */
    private final int stringResId;

    PunchRecordType(int type, int stringResId) {
        this.type = type;
        this.stringResId = stringResId;
    }

    public static EnumEntries<PunchRecordType> getEntries() {
        return ENTRIES;
    }

    public int getStringResId() {
        return stringResId;
    }

    public int getType() {
        return type;
    }
}
