/*
 * Names four external-group chat setting kinds with integer codes 0 to 3, None taking 0, read
 * through getType and kept in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//外部群组单聊设置类型
public enum ExternalCommunicationType {
    None(0),
    Add(1), //添加外部群
    Delete(2),//屏蔽外部群
    View(3)//查看外部群
    ;

    private static final EnumEntries<ExternalCommunicationType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ExternalCommunicationType(int type) {
        this.type = type;
    }

    public static EnumEntries<ExternalCommunicationType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, which matches ordinal() for each constant here.
     */
    public int getType() {
        return type;
    }
}
