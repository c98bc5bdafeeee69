/*
 * Gives eight statuses int codes 0 to 7 equal to their ordinals, with DEFAULT taking 0. getType
 * returns the code, and getEntries returns one list of all eight, created once when the class
 * loads.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PunchStatus {

    DEFAULT(0),         // default
    NORMAL(1),          // 正常
    LACK(2),            // 缺卡
    NOT_MUST(3),        // 无需打卡
    LATELY(4),          // 迟到
    EARLY(5),           // 早退
    NOT_YET_TIME(6),    // 此时无需打卡
    IN_RANGE_UN_PUNCH(7);    // 当前在打卡地点范围内，且未打卡


    private static final EnumEntries<PunchStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PunchStatus(int type) {
        this.type = type;
    }

    public static EnumEntries<PunchStatus> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }


}
