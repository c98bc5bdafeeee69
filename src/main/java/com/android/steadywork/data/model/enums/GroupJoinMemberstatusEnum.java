/*
 * Gives four group-join member states integer codes 0 to 3, Pending taking 0, exposed through
 * getType and ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupJoinMemberstatusEnum {
    Pending(0),
    Delete(1),//删除
    Invalid(2),//失效
    Agree(3);

    private static final EnumEntries<GroupJoinMemberstatusEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    GroupJoinMemberstatusEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<GroupJoinMemberstatusEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code, which equals ordinal() for all four constants.
     */
    public int getType() {
        return type;
    }
}
