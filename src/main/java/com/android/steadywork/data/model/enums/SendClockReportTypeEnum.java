/*
 * Encodes two opposite actions as 1 for Add and 2 for Remove, leaving 0 unused; getType returns
 * the code, and getEntries returns both constants in that order.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SendClockReportTypeEnum {

    Add(1),    //新增
    Remove(2);  //取消

    private static final EnumEntries<SendClockReportTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    SendClockReportTypeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<SendClockReportTypeEnum> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
