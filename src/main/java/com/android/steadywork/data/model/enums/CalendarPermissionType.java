/*
 * Lists four calendar permission levels with integer codes 1 to 4, read through getType.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//日历权限类型
public enum CalendarPermissionType {
    /**
     * Codes start at 1, so no constant here maps to 0 and a 0 code has no match.
     */
    ViewBasic(1), //查看基础日程安排信息和忙闲信息
    ViewDetails(2),//查看日程详细信息
    Edit(3),
    Admin(4),  //管理员
    ;

    private static final EnumEntries<CalendarPermissionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    CalendarPermissionType(int type) {
        this.type = type;
    }

    public static EnumEntries<CalendarPermissionType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
