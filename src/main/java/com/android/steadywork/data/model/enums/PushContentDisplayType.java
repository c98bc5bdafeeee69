/*
 * Encodes three display modes as 0, 1 and 2 in declaration order. getType gives the code, and
 * getEntries gives all three as a list built once, so repeated calls return the same object.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushContentDisplayType {

    ShowSessionAndMessageContent(0),        //显示用户和消息内容
    ShowSessionAndMessage(1),               //显示用户和消息不显示内容
    ShowMessage(2);                         //显示消息

    private static final EnumEntries<PushContentDisplayType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PushContentDisplayType(int type) {
        this.type = type;
    }

    public static EnumEntries<PushContentDisplayType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
