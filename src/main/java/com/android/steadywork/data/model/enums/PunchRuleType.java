/*
 * Maps three rule kinds to the codes 1, 2 and 3 returned by getType; getEntries lists them in that
 * order, so index i holds code i + 1.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PunchRuleType {

    NORMAL(1),          // 1:一般工时制
    SCHEDULE(2),        // 2:班次制
    FREE(3);            // 3:坐班自由

    private static final EnumEntries<PunchRuleType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PunchRuleType(int type) {
        this.type = type;
    }

    public static EnumEntries<PunchRuleType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
