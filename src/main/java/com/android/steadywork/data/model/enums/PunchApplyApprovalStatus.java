/*
 * Pairs five approval states with the codes 1 to 5 returned by getType, so each code is the
 * ordinal plus one, with Initiate as 1 and Return as 5.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PunchApplyApprovalStatus {
//    1-发起 2-批准  3-取消申请  4-拒绝5-退回
    Initiate(1),                    // 发起
    Approve(2),                     // 批准
    Withdraw(3),                    // 取消申请
    Refuse(4),                      // 拒绝
    Return(5);                      // 退回

    /**
     * values() is already filled at this point, because enum constants are initialized before the
     * later static fields.
     */
    private static final EnumEntries<PunchApplyApprovalStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PunchApplyApprovalStatus(int type) {
        this.type = type;
    }

    public static EnumEntries<PunchApplyApprovalStatus> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
