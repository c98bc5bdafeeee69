/*
 * Maps three period lengths to the codes 1, 2 and 3 for DAY, WEEK and MONTH; each code is one more
 * than the ordinal, and getEntries keeps that order.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatisticsTimeType {

    DAY(1),    //日
    WEEK(2),    //周
    MONTH(3);    //月

    private static final EnumEntries<StatisticsTimeType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    StatisticsTimeType(int type) {
        this.type = type;
    }

    public static EnumEntries<StatisticsTimeType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
