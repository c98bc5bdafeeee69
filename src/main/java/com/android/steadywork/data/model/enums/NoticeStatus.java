/*
 * Names five notice states with integer codes 1 to 5, Draft taking 1, read through getType and
 * kept in a shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoticeStatus {
    Draft(1), //草稿
    SendSuccessfully(2), //发送成功
    Withdrawn(3), //已撤回
    SendFailed(4),//发送失败
    DeleteContent(5), //未读内容已删除
    ;

    private static final EnumEntries<NoticeStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    NoticeStatus(int type) {
        this.type = type;
    }

    public static EnumEntries<NoticeStatus> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the constructor code; no constant maps to 0.
     */
    public int getType() {
        return type;
    }

}
