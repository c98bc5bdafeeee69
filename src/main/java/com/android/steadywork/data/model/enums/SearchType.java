/*
 * Assigns six search scopes the codes 0 to 5, where ALL is 0 and codes 4 and 5 name combined
 * scopes; getEntries returns a list of the six, created once when the class loads.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchType {

    ALL(0),
    FRIEND(1),                  // 好友
    GROUP(2),                   // 群聊
    CHANNEL(3),                 // 企业频道
    GROUP_AND_CHANNEL(4),       // 群聊+企业频道
    GROUP_AND_CAN_SPEAK_CHANNEL(5); // 群聊 + 可发言更新的企业频道

    private static final EnumEntries<SearchType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    SearchType(int type) {
        this.type = type;
    }

    public static EnumEntries<SearchType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
