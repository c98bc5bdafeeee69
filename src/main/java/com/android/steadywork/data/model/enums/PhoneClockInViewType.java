/*
 * Names four states for the phone clock-in view with integer codes 0 to 3, None taking 0, read
 * through getType and listed once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PhoneClockInViewType {
    None(0),
    InRange(1),//在范围内
    NotConnectWifi(2),//未链接wifi
    NotInLocation(3),//不在定位范围内
    ;

    private static final EnumEntries<PhoneClockInViewType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    PhoneClockInViewType(int type) {
        this.type = type;
    }

    public static EnumEntries<PhoneClockInViewType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, unaffected if the constants are reordered.
     */
    public int getType() {
        return type;
    }
}
