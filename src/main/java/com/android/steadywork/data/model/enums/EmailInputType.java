/*
 * Names two email input actions with integer codes 0 and 1, exposed through getType and a shared
 * ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailInputType {
    Attachment(0), //附件
    InsertText(1),
    ;

    private static final EnumEntries<EmailInputType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    EmailInputType(int type) {
        this.type = type;
    }

    public static EnumEntries<EmailInputType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, which matches ordinal() for both constants.
     */
    public int getType() {
        return type;
    }
}
