/*
 * Gives three cloud-drive entry sources integer codes 0 to 2 in declaration order and exposes them
 * through getType and ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloudDriveH5Enum {
    FromChat(0),
    FromInput(1),//输入框进入
    TransferSource(2),//转发至聊天进入
    ;

    private static final EnumEntries<CloudDriveH5Enum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    CloudDriveH5Enum(int type) {
        this.type = type;
    }

    public static EnumEntries<CloudDriveH5Enum> getEntries() {
        return ENTRIES;
    }

    /**
     * Code equals ordinal() here, but callers should read this value rather than depend on
     * declaration order.
     */
    public int getType() {
        return type;
    }
}
