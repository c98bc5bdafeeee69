/*
 * Gives six approval states integer codes 0 to 5 in declaration order, read through getType, with
 * the constants listed once in ENTRIES.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApprovalStatusEnum {
    Normal(0), //正常状态
    Initiate(1), //发起
    Approve(2),//审批中
    Withdraw(3),//撤回
    Refuse(4),  //拒绝
    Return(5),
    ;

    private static final EnumEntries<ApprovalStatusEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ApprovalStatusEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<ApprovalStatusEnum> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the code fixed in the constructor; reordering the constants changes ordinal() but
     * never this value.
     */
    public int getType() {
        return type;
    }
}
