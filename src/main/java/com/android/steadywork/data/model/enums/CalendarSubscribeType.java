/*
 * Maps five calendar subscription kinds to integer codes 0 to 4, with None taking 0, and keeps
 * them in one shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalendarSubscribeType {
    None(0),
    Default(1), //默认关注
    Subscribe(2),//订阅
    Share(3),
    Create(4),  //创建
    ;

    private static final EnumEntries<CalendarSubscribeType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    CalendarSubscribeType(int type) {
        this.type = type;
    }

    public static EnumEntries<CalendarSubscribeType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code rather than ordinal().
     */
    public int getType() {
        return type;
    }
}
