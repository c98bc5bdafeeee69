/*
 * Names six approval instance states with integer codes 1 to 6 in declaration order, read through
 * getType and listed once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InstanceStatus {
    Running(1), //审批中
    Finished(2),//已同意
    Revoked(3),  //已撤销
    NoAgree(4),//不同意
    Backed(5),  //已回退
    RevokedAfterAgreed(6),//同意后撤销
    ;

    private static final EnumEntries<InstanceStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    InstanceStatus(int type) {
        this.type = type;
    }

    public static EnumEntries<InstanceStatus> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code, always ordinal() plus one here.
     */
    public int getType() {
        return type;
    }

}
