/*
 * Names four clock-in ways with integer codes 0 to 3, None being 0, read through getType and
 * listed once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInWayEnum {
    None(0),
    Machine(1),//设备打卡
    Phone(2),
    MachineOrPhone(3),//设备和手机都可以打卡
    ;

    private static final EnumEntries<ClockInWayEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ClockInWayEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<ClockInWayEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, equal to ordinal() for every constant declared here.
     */
    public int getType() {
        return type;
    }
}
