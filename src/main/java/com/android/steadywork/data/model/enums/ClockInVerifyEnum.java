/*
 * Ties each clock-in verification method to an integer code and an Android string resource id, so
 * a caller holding a code can find its constant in ENTRIES and show the label from getStringResId.
 */
package com.android.steadywork.data.model.enums;

import com.android.steadywork.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInVerifyEnum {
    /**
     * Codes are sparse (0, 1, 4, 15, 98, 99), so neither ordinal() nor array indexing stands in
     * for them; None points at the empty_string resource.
     */
    None(0,R.string.empty_string),
    Fingerprint(1,R.string.attendance_method_fingerprint),
    IC(4,R.string.attendance_method_ic),
    Face(15,R.string.attendance_method_face),
    PhoneWifi(98,R.string.attendance_method_phone_wifi),
    PhoneLocation(99,R.string.attendance_method_phone_location),
    ;

    private static final EnumEntries<ClockInVerifyEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    private final int stringResId;


    ClockInVerifyEnum(int type, int stringResId) {
        this.type = type;
        this.stringResId = stringResId;
    }

    public static EnumEntries<ClockInVerifyEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns an R.string id to resolve through Resources, not display text itself.
     */
    public int getStringResId() {
        return stringResId;
    }

    public int getType() {
        return type;
    }
}
