/*
 * Names six login sources with integer codes 0 to 5, None taking 0, read through getType and kept
 * once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginSourceEnum {
    None(0),
    App(1),
    Windows(2),
    Web(3),
    Anonymous(4),//匿名登录app
    SDK(5),
    ;

    private static final EnumEntries<LoginSourceEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    LoginSourceEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<LoginSourceEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed constructor code, independent of declaration order.
     */
    public int getType() {
        return type;
    }
}
