/*
 * Distinguishes two sources by the codes 1 and 2, so no constant has code 0; getType returns the
 * code and getEntries returns a list of both.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReportSourceType {

    SingleChat(1),      //  单聊
    Group(2);           //  群聊

    private static final EnumEntries<ReportSourceType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ReportSourceType(int type) {
        this.type = type;
    }

    public static EnumEntries<ReportSourceType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
